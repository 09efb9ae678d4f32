/*
 * Runs one background task when a feature flag allows it. The task goes to the default executor,
 * or to a thread pool sized and prioritized from other flags.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHelper {
    public final TaskConfig config;
    public final NetworkClient callback;
    public final PingEvent.Factory eventFactory = new PingEvent.Factory();

    public ExecutorHelper(TaskConfig loop, NetworkClient enqueueFactory) {
        this.config = loop;
        this.callback = enqueueFactory;
    }

    public final void runTask(Context ctx, Config loop) {
        Flag taskFlag = ConfigKeys2.taskEnabled;
        FlagStore source = FlagRegistry.instance.flags;
        if (!(Boolean) source.get(taskFlag)) {
            return;
        }
        Executor executor = ExecutorHolder.defaultExecutor;
        if ((Boolean) source.get(ConfigKeys2.customPoolEnabled)) {
            int priority = (Integer) source.get(ConfigKeys2.threadPriority);
            AdThreadFactory factory = new AdThreadFactory(priority);
            int concurrency = (Integer) source.get(ConfigKeys2.poolSize);
            // A fixed pool of poolSize threads at the configured priority, built anew on each
            // call. Because allowCoreThreadTimeOut is set, its threads exit after 10 idle seconds.
            executor = new ThreadPoolExecutor(concurrency, concurrency, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), factory);
            ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
        }
        executor.execute(new DispatchTask3(this, ctx, loop, (byte) 22));
    }

}
