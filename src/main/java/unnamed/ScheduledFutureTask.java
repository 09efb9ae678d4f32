/*
 * Wraps a future from TaskScheduler so that it can act as both a BaseFutureTask and a
 * ScheduledFuture. The work is scheduled in the constructor, and the delay, ordering and
 * cancellation calls all go to the scheduler's future.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledFutureTask extends BaseFutureTask implements ScheduledFuture {

    public final ScheduledFuture scheduledFuture;

    public ScheduledFutureTask(TaskScheduler scheduler) {
        // Scheduling happens during construction, and the scheduled runnable is built around this
        // instance.
        scheduledFuture = scheduler.schedule(new TileWidgetView(this, (byte) 6));
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return scheduledFuture.getDelay(timeUnit);
    }

    @Override
    public final int compareTo(Object obj) {
        Delayed delayed = (Delayed) obj;
        // Ordering is compared on the wrapped future, not on this wrapper.
        return scheduledFuture.compareTo(delayed);
    }

    @Override
    public final void cancel() {
        Future f = scheduledFuture;
        Object obj = this.state;
        // Interrupting is requested only when the task's state is a CancelState whose mayInterrupt
        // flag is set; any other state cancels without interrupting.
        f.cancel(obj instanceof CancelState && ((CancelState) obj).mayInterrupt);
    }
}
