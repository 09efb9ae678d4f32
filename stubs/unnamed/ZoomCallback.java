// Stand-in: work posted to the magnifier tool's camera controller (torch, zoom applied). The magnifier engine itself is not in this tree; only MagnifierTool, which no code constructs, names it.
package unnamed;

public final class ZoomCallback implements Runnable {
    public ZoomCallback(ZoomController controller, boolean on, byte kind) {
    }

    public ZoomCallback(ZoomController controller, byte kind) {
    }

    @Override
    public void run() {
    }
}
