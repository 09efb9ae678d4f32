/*
 * Suspend lambda of arity 3 whose kind byte selects among three variants that behave the same.
 * invoke ignores its first two arguments, builds a fresh instance bound to the third argument as
 * continuation, and runs invokeSuspend with UnitValue.INSTANCE. invokeSuspend rethrows a failed
 * result through ResultUtils.throwOnFailure and otherwise returns UnitValue.INSTANCE.
 */
package unnamed;

public final class TypedSuspendLambda extends ContinuationBase implements StateHolder2 {
    public final byte kind;

    public TypedSuspendLambda(int i, Continuation continuation, byte b) {
        super(i, continuation);
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        TypedSuspendLambda typedSuspendLambda;
        // Kinds 0 and 1 are kept; any other kind becomes 2 in the new instance.
        byte b = this.kind;
        if (b == 0) {
            typedSuspendLambda = new TypedSuspendLambda(3, (Continuation) obj3, (byte) 0);
        } else if (b != 1) {
            typedSuspendLambda = new TypedSuspendLambda(3, (Continuation) obj3, (byte) 2);
        } else {
            typedSuspendLambda = new TypedSuspendLambda(3, (Continuation) obj3, (byte) 1);
        }
        return typedSuspendLambda.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.kind;
        if (b == 0) {
            ResultUtils.throwOnFailure(obj);
        } else if (b != 1) {
            ResultUtils.throwOnFailure(obj);
        } else {
            ResultUtils.throwOnFailure(obj);
        }
        return UnitValue.INSTANCE;
    }
}
