/*
 * Coroutine class in suspend-lambda form with arity 2. invoke builds a fresh copy through create,
 * which stores the scope argument in result, and then runs invokeSuspend on that copy. Every copy
 * carries the same scope, store and loader, which are passed on to the two child tasks.
 */
package unnamed;

/**
 * Coroutine body that launches two undispatched child coroutines in the scope it receives.
 */
public final class SettingsLoadCoroutine extends SuspendLambdaBase implements ComposeFunction {

    public SettingsLoadCoroutine(MarkerInterface scope, JobHolder store, StateOwner loader, Continuation continuation) {
        // Arity 2 matches invoke's two arguments: the scope and the continuation.
        super(2, continuation);
        this.scope = scope;
        this.store = store;
        this.loader = loader;
    }

    // ── Continuation bookkeeping ──────────────────────────────────────────────────────────────
    public final MarkerInterface scope;
    public final StateOwner    loader;
    public final JobHolder       store;
    // coroutine scope handed to create()
    public Object             result;

    // ── Invoke helpers ────────────────────────────────────────────────────────────────────────

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope scope1 = (CoroutineScope) scope;
        Continuation cont2 = (Continuation) continuation;
        ((SettingsLoadCoroutine) create(cont2, scope1)).invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        JobHolder store = this.store;
        StateOwner loader = this.loader;
        SettingsLoadCoroutine coroutine = new SettingsLoadCoroutine(scope, store, loader, completion);
        // invokeSuspend casts this back to CoroutineScope, so only a copy made by create can run
        // invokeSuspend.
        coroutine.result = value;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object coroutineResult) {
        // Rethrows if the resume value is a failure, before either child starts.
        ResultUtils.throwOnFailure(coroutineResult);
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        StartLoopTask animationLoop = new StartLoopTask(scope, store, null, (byte) 0);
        // UNDISPATCHED runs the child on the current thread until its first suspension, so the
        // loop task is already running before the persist task is built.
        QuickTileUtils.launchWithDefaults(coroutineScope, null, CoroutineStart.UNDISPATCHED, animationLoop, 1);
        StateOwner loader = this.loader;
        SuspendTask persistTask = new SuspendTask(scope, loader, null, (byte) 16);
        QuickTileUtils.launchWithDefaults(coroutineScope, null, CoroutineStart.UNDISPATCHED, persistTask, 1);
        return UnitValue.INSTANCE;
    }
}
