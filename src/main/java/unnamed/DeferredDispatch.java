/*
 * Runnable that carries an owner, a timestamp and a delay. When run, it takes the task runner from
 * the owner's metrics components, registers it through AppComponents, and schedules a DispatchTask
 * that wraps this object with selector 3.
 */
package unnamed;

import java.util.Objects;

public final class DeferredDispatch implements Runnable {
    public final DeferredOwner owner;
    public final long timestamp;
    public final long delay;

    public DeferredDispatch(DeferredOwner owner, long timestamp, long delay) {
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.timestamp = timestamp;
        this.delay = delay;
    }

    @Override
    public final void run() {
        TaskRunner3 taskRunner = ((AppComponents) ((MetricsHolder) owner.metrics).components).taskRunner;
        AppComponents.register(taskRunner);
        taskRunner.schedule(new DispatchTask(this, (byte) 3));
    }
}
