/*
 * Routes work to executors. MAIN is MainThreadExecutor's shared instance, execute hands work to
 * BackgroundExecutor, and executeOn uses whatever executor it is given.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN = MainThreadExecutor.INSTANCE;

    public static void execute(Runnable runnable) {
        BackgroundExecutor.execute(runnable);
    }

    public static void executeOn(Executor executor, Runnable runnable) {
        executor.execute(runnable);
    }
}
