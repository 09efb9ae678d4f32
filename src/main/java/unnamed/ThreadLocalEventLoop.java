/*
 * Keeps one EventLoop per thread in a thread-local slot and creates it lazily through EventLoops
 * on first access. Callers can replace the stored loop or clear it.
 */
package unnamed;

/**
 * Holds the event loop of the current thread, creating it on first use.
 */
@SuppressWarnings("WeakerAccess")
public final class ThreadLocalEventLoop {
    public static final ThreadLocalEventLoop INSTANCE = new ThreadLocalEventLoop();

    private static final ThreadLocal<EventLoop> ref = ThreadLocals.commonThreadLocal(
            new ThreadName("ThreadLocalEventLoop"));

    private ThreadLocalEventLoop() {

    }

    /**
     * Reads the slot and, if it is empty, creates and stores a new loop, so later calls on the
     * same thread return that loop until it is reset or replaced.
     */
    public final EventLoop getEventLoop$kotlinx_coroutines_core() {
        EventLoop eventLoop = ref.get();
        if (eventLoop == null) {
            eventLoop = EventLoops.createEventLoop();
            ref.set(eventLoop);
        }
        return eventLoop;
    }

    public final void resetEventLoop$kotlinx_coroutines_core() {
        ref.set(null);
    }

    public final void setEventLoop$kotlinx_coroutines_core(EventLoop eventLoop) {
        ref.set(eventLoop);
    }

    public final EventLoop currentOrNull$kotlinx_coroutines_core() {
        return ref.get();
    }
}
