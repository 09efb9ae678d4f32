/*
 * Abstract base for modules: subclasses must supply adapters, sessions, event dispatch and
 * handling, flush, close, release and task resolution, while the lifecycle callbacks default to
 * no-ops and the cancel, retry and skip checks default to false.
 */
package unnamed;

import java.util.Set;

public abstract class BaseModule {
    public void applyFilters(Set what) {
    }

    public abstract Adapter createAdapter(AdapterRequest context);

    public abstract Session createSession(ModuleContext executor, SessionOptions options, ComposeFunction listener);

    public abstract void dispatch(DispatchEvent executor);

    public abstract void flush(ModuleContext report);

    public Policy getDefaultPolicy() {
        return Policies.DEFAULT;
    }

    public abstract ModuleDescriptor getDescriptor();

    public ModuleOptions getOptions() {
        // Null means the module has no options, so callers must check before use.
        return null;
    }

    public long getTimeoutMillis() {
        return 1000L;
    }

    public abstract void handleEvent(ModuleContext executor, ComposeFunction event);

    public boolean isCancelable() {
        return false;
    }

    public boolean isEnabled() {
        // Read on every call, so changing the shared flag affects every module that keeps this
        // default; the stored value must be a non-null Boolean or the cast or unboxing throws.
        return ((Boolean) FeatureFlags.ENABLED.get()).booleanValue();
    }

    public boolean isRetryable() {
        return false;
    }

    public void onAttached(Composer composer) {
    }

    public abstract void onClose(ModuleContext executor);

    public void onDetached(Composer composer) {
    }

    public void onPause() {
    }

    public void onReset() {
    }

    public abstract void release(ModuleContext report);

    public abstract TaskResult resolve(ServiceTask subscription);

    public boolean shouldSkip() {
        return false;
    }

    public abstract Session mergeSession(ModuleContext executor, SessionOptions options, Session state);
}
