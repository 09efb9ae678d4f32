/*
 * Holds one process-wide single-thread executor and guards submissions. A null, shut down or
 * terminated executor, or a null task, is skipped and reported as false instead of submitted.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorUtils {
    /**
     * There is only one worker thread, so tasks from every caller run one after another in
     * submission order.
     */
    private static final ExecutorService sharedSingleThreadExecutor = Executors.newSingleThreadExecutor();

    public static ExecutorService getSharedExecutor() {
        return sharedSingleThreadExecutor;
    }

    public static boolean isExecutorValid(ExecutorService executorService) {
        boolean valid = (executorService == null) || (executorService.isShutdown()) || (executorService.isTerminated()) ? false : true;
        return valid;
    }

    public static boolean runOnExecutor(ExecutorService executorService, Runnable task) {
        boolean submitted = false;
        if ((executorService != null) && (!executorService.isShutdown()) && (!executorService.isTerminated()) && (task != null)) {
            submitted = true;
            // A true result only means the task was handed off, not that it has run or finished.
            executorService.submit(task);
        }

        return submitted;
    }

    public static boolean runOnSharedExecutor(Runnable task) {
        return ExecutorUtils.runOnExecutor(ExecutorUtils.sharedSingleThreadExecutor, task);
    }
}
