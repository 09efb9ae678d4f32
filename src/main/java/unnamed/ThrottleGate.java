package unnamed;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * A callback held by its owner, selected by kind.
 * Kind 14: the consent update MainActivityTask2 10 asked for is done, so the guard that stops a
 * second request while one is under way is lifted (owner: that task).
 * Kind 11 (onDone): the first PIN is set, so the launcher lock goes on as its switch asked (owner:
 * the launcher lock's SettingsHolder).
 */
public final class ThrottleGate implements Runnable, EventListener {
    public final Object owner;
    public final byte kind;

    public ThrottleGate(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14:
                MainActivity.isLocked = false;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDone() {
        switch (kind) {
            case 11:
                LauncherSettingsActivity activity = ((SettingsHolder) owner).activity;
                PreferenceStore.getPrefs(activity.getApplicationContext()).edit().putBoolean("isLockLauncher", true).apply();
                activity.lockLauncherToggle.setChecked(true);
                return;
            default:
                return;
        }
    }
}
