package unnamed;

/**
 * Runs a callback as a Runnable. Kind 0: tells the EventListener a desktop page has finished
 * loading (HomeScreenView.runWithCallback).
 */
public final class ListenerRunnable implements Runnable {
    public final Object listener;
    public final byte kind;

    public ListenerRunnable(Object listener, byte kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                ((EventListener) listener).onDone();
                return;
        }
    }
}
