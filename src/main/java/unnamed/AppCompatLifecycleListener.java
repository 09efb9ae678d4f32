/*
 * Restores the host's app-compat state once a context is ready. The delegate's before and after
 * hooks wrap the consumption of the saved bundle stored under "androidx:appcompat".
 */
package unnamed;

public final class AppCompatLifecycleListener implements OnContextReadyListener {
    public final ToolHost activity;

    public AppCompatLifecycleListener(ToolHost toolHost) {
        this.activity = toolHost;
    }

    @Override
    public final void onContextReady(ContextSource contextSource) {
        ToolHost toolHost = this.activity;
        CompatDelegate delegate = toolHost.getCompatDelegate();
        delegate.beforeStateRestore();
        // The registry is cast to DeferredOwner, so it must be one or this throws
        // ClassCastException.
        DeferredOwner deferredOwner = (DeferredOwner) toolHost.stateController.registry;
        deferredOwner.consumeRestoredState("androidx:appcompat");
        delegate.afterStateRestore();
    }
}
