/*
 * Continuation that, on resume, stores the result, marks resultState and re-invokes the owning
 * function with itself.
 */
package unnamed;

public final class ContinuationWrapper extends BaseContinuation {
    public final SuspendFunction owner;
    public Object result;
    public int resultState;
    
    public ContinuationWrapper(SuspendFunction function, BaseContinuation completion) {
        super(completion);
        this.owner = function;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the lower bits are kept.
        resultState |= Integer.MIN_VALUE;
        return owner.invoke(this);
    }
}
