package unnamed;

/** Holds an action (a Runnable) run later by SwitchRunnable kind 26. */
public final class DeferredActionHolder {
    public final Object action;

    public DeferredActionHolder(Object action) {
        this.action = action;
    }
}
