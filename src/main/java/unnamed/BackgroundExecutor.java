/*
 * Builds thread pools with a fixed thread count and an unbounded queue, plus one shared pool sized
 * to the processor count. The execute-style helpers without an Executor argument all hand work to
 * that shared pool; the two that take one use it instead.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundExecutor {
    public static final ThreadPoolExecutor executor = create(Runtime.getRuntime().availableProcessors(), null);

    public static ThreadPoolExecutor create(int threads, ThreadFactory factory) {
        // The unbounded queue keeps the pool at exactly threads workers; extra tasks wait rather
        // than being rejected.
        ThreadPoolExecutor pool = factory == null
                ? new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>())
                : new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
        // Core threads time out too, so a pool idle for 30 seconds holds no threads.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public static ThreadPoolExecutor newExecutor(int threads, ThreadFactory factory) {
        return create(threads, factory);
    }

    public static ThreadPoolExecutor createExecutor(int threads, ThreadFactory factory) {
        return create(threads, factory);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void execute(Executor target, Runnable runnable) {
        target.execute(runnable);
    }

    public static void executeShared(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void post(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void run(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void submit(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Returns false instead of throwing when the executor refuses the task, as a shut-down pool
     * does.
     */
    public static boolean trySubmit(Executor target, Runnable runnable) {
        try {
            target.execute(runnable);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }
}
