/*
 * Cancels the scope when the lifecycle state compares at or below DESTROYED: once at construction,
 * and again on every later event, where it also unregisters itself. getScope returns that same
 * scope.
 */
package unnamed;

// Cancels the scope once the observed lifecycle is destroyed.
public final class LifecycleDisposer implements StateObserver, CoroutineCtx {
	public final ScrollCallback lifecycle;
	public final Deferred scope;

	public LifecycleDisposer(ScrollCallback lifecycle, Deferred scope) {
		this.lifecycle = lifecycle;
		this.scope = scope;
		if (lifecycle.state == LifecycleState.DESTROYED) {
			JobUtils.cancel(scope, null);
		}
	}

	@Override
	public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
		ScrollCallback lifecycle = this.lifecycle;
		// compareTo <= 0 matches DESTROYED and any state ordered before it.
		if (lifecycle.state.compareTo(LifecycleState.DESTROYED) <= 0) {
			lifecycle.removeObserver(this);
			JobUtils.cancel(scope, null);
		}
	}

	@Override
	public final Deferred getScope() {
		return scope;
	}
}
