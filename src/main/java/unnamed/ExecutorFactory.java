/*
 * Builds a thread pool by handing the thread count and factory to BackgroundExecutor.create.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorFactory {
    public static ThreadPoolExecutor newExecutor(int threads, ThreadFactory factory) {
        return BackgroundExecutor.create(threads, factory);
    }
}
