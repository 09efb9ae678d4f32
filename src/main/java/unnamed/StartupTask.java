package unnamed;

/**
 * Deferred start-up work. Kind 4 is posted by LifecycleDispatcher 4 s after the first activity is
 * created; nothing in the tree says what it did (no caller, field or comment names its work), so it
 * does nothing. Kind 0 (the ad SDK's warm-up, DispatchTask3) has no work of its own in this app either.
 */
public final class StartupTask implements Runnable {
    public final Object target;
    public final byte kind;

    public StartupTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
