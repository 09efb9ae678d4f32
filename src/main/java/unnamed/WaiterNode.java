/*
 * Node linked through next. ROOT is a sentinel, and the no-argument constructor passes itself and
 * the calling thread to ThreadRegistry.helper.
 */
package unnamed;

public final class WaiterNode {

    public static final WaiterNode ROOT = new WaiterNode(0);
    public volatile Thread waiterThread;
    public volatile WaiterNode next;

    public WaiterNode() {
        Thread currentThread = Thread.currentThread();
        ThreadRegistry.helper.setThread(this, currentThread);
    }

    // Sentinel constructor: records no thread.
    public WaiterNode(int unused) {
    }
}
