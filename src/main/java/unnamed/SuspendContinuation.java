/*
 * Resumes owner by storing the resumed value in result, setting the sign bit of label while
 * keeping its low bits, then calling owner.invoke(null, this).
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final SuspendFunction2 owner;

    public SuspendContinuation(SuspendFunction2 suspendFunction2, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = suspendFunction2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
