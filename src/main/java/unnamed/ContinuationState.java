/*
 * Holds the saved index, value, result and label of a suspended SuspendTask call. On resume it
 * stores the result and re-enters execute, passing itself as the continuation.
 */
package unnamed;

public final class ContinuationState extends ContinuationBase {
    public int savedIndex;
    public StateValue savedValue;
    public Object result;
    public int label;
    public final SuspendTask task;

    public ContinuationState(SuspendTask task, ContinuationBase completion) {
        super(completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.label |= 0x80000000;
        return task.execute(0, null, this);
    }
}
