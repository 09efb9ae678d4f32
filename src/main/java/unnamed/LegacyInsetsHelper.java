package unnamed;

/**
 * Follow-ups of a DelegateHolder. Kind 15: the first-start items were stored on the current page
 * (DelegateHolder 16), so the desktop pages are drawn again. Kind 22: page 1 was rebuilt after a
 * page removal (DelegateHolder), nothing more follows. Kind 11 (LauncherSettingsActivity's PIN set)
 * is not written yet.
 */
public final class LegacyInsetsHelper implements Runnable, EventListener {
    public final Object delegateHolder;
    public final byte kind;

    public LegacyInsetsHelper(Object delegateHolder, byte kind) {
        this.delegateHolder = delegateHolder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 15) {
            ((PinHolder) ((HolderWrapper) ((DelegateHolder) delegateHolder).delegate).target).activity.refreshHomeScreens();
        }
    }

    @Override
    public final void onDone() {
    }
}
