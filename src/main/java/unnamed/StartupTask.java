package unnamed;

/**
 * Deferred start-up work. Kind 4 is posted by LifecycleDispatcher 4 s after the first activity is
 * created; what it did is not in this tree, so it does nothing. Kind 0 (the ad SDK's warm-up,
 * DispatchTask3) has no work of its own in this app either.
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
