package unnamed;

/**
 * Follow-ups of a DelegateHolder. Kind 15: the first-start items were stored on the current page
 * (DelegateHolder 16), so the desktop pages are drawn again. Kind 22: page 1 was rebuilt after a
 * page removal (DelegateHolder), nothing more follows. Kind 11: the PIN asked for by the settings'
 * launcher-lock switch was set (PinDialog "set_pin"), so the switch is turned on again and goes
 * through its own checks.
 */
public final class LegacyInsetsHelper implements Runnable, EventListener, OkCallback {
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

    @Override
    public final void onOk() {
        if (kind == 11) {
            ((com.calroro.w10launcher.activity.LauncherSettingsActivity) delegateHolder).lockLauncherToggle.setChecked(true);
        }
    }
}
