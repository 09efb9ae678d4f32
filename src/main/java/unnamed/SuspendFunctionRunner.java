package unnamed;

/** Continuation used when resuming {@link SuspendFunction#run}. */
public final class SuspendFunctionRunner extends ContinuationBase {

    public int label;
    public final SuspendFunction suspendFn;
    public Object result;
    public Object savedOwner;

    public SuspendFunctionRunner(SuspendFunction suspendFn, ContinuationBase parent) {
        super(parent);
        this.suspendFn = suspendFn;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this continuation as being resumed
        this.label |= 0x80000000;
        // run gets this object so it can read result and label and resume from where it suspended.
        return suspendFn.run(null, this);
    }
}
