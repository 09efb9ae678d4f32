package unnamed;

/** An online-menu action that does nothing while it is blocked (a draw offer already made). */
public final class ConditionalAction implements Runnable {
    public final Runnable action;
    public final boolean blocked;

    public ConditionalAction(Runnable action, boolean blocked) {
        this.action = action;
        this.blocked = blocked;
    }

    @Override
    public final void run() {
        if (!blocked) {
            action.run();
        }
    }
}
