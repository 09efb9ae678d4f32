package unnamed;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Kind 15: the consent information asked for by the settings' security section was updated, so
 * the screen keeps it for its consent row (target: a TaskWidgetHolder holding the screen).
 */
public final class PoolCallback implements Runnable {
    public final Object target;
    public final Object arg;
    public final byte kind;

    public PoolCallback(Object target, Object arg, byte kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 15) {
            ((LauncherSettingsActivity) ((TaskWidgetHolder) target).content).settingsHolder = (SettingsHolder2) arg;
        }
    }
}
