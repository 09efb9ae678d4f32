package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Runs a task at its scheduled time.
 */
public interface TaskScheduler {
    ScheduledFuture schedule(Runnable task);
}
