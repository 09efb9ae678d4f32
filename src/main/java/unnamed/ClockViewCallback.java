package unnamed;

/**
 * Runs once a lock gate of the widget picker is passed, by kind: 0 the picker opens again so its
 * entries show unlocked.
 */
public final class ClockViewCallback implements Runnable {
    public final WorldClockView view;
    public final byte kind;

    public ClockViewCallback(WorldClockView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.close();
        view.show();
    }
}
