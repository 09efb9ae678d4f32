package unnamed;

/**
 * A deferred piece of work and what follows it: execute runs the action, then onComplete.
 */
public final class PendingAction {
    public final Runnable action;
    public final Runnable onComplete;

    public PendingAction(Runnable action, Runnable onComplete) {
        this.action = action;
        this.onComplete = onComplete;
    }

    public final void execute() {
        action.run();
        onComplete.run();
    }
}
