/*
 * Collects flow values by calling the delegate with each one. COROUTINE_SUSPENDED passes through
 * so the caller suspends, and any other result becomes Unit.
 */
package unnamed;

public final class SuspendEmitter implements FlowCollector {
    public final SuspendBridge delegate;

    public SuspendEmitter(SuspendFunction2 function) {
        this.delegate = function;
    }

    @Override // unnamed.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        Object result = delegate.call(continuation, value);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
