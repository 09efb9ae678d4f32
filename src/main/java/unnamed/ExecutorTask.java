/*
 * Wraps a task so it can be queued on an executor; run does nothing but call the wrapped task, on
 * whichever thread the executor uses.
 */
package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/** Kind 0: a task MainActivity.runOnExecutor hands to its executor. */
public final class ExecutorTask implements Runnable {
    public final MainActivity activity;
    public final Runnable task;
    public final byte kind;

    public ExecutorTask(MainActivity activity, Runnable task, byte kind) {
        this.activity = activity;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.task.run();
    }
}
