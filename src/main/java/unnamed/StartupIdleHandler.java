package unnamed;

import android.os.MessageQueue;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Queued by the deferred start-up (kind 2): once the main queue first goes idle the launcher's
 * start is reported as fully drawn; it runs once.
 */
public final class StartupIdleHandler implements MessageQueue.IdleHandler {
    public final MainActivityStartupTask task;
    public final byte kind;

    public StartupIdleHandler(MainActivityStartupTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final boolean queueIdle() {
        MainActivity activity = (MainActivity) task.host.owner;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.reportFullyDrawn();
        }
        return false;
    }
}
