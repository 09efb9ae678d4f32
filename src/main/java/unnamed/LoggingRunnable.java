package unnamed;

import android.util.Log;

/**
 * Runs a task on MainActivity's executor and logs, under the given tag, anything it throws, so a
 * failing task does not kill the worker thread.
 */
public final class LoggingRunnable implements Runnable {
    public final Runnable task;
    public final String tag;

    public LoggingRunnable(Runnable task, String tag) {
        this.task = task;
        this.tag = tag;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } catch (Throwable t) {
            Log.e(tag, "Task failed on executor: " + t.getMessage(), t);
        }
    }
}
