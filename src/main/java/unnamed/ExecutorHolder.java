/*
 * Three static names for the one BackgroundExecutor executor, plus a separate per-instance
 * executor slot.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public static final Executor shared = BackgroundExecutor.executor;
    public static final Executor EXECUTOR = shared;
    public static final Executor defaultExecutor = shared;
    // The ExecutorService of an ExecutorProvider (WorkerHolder.cacheSettings).
    public Object executor;
}
