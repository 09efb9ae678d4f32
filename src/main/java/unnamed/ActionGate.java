package unnamed;

import android.app.Activity;

/**
 * The pro gate of the colours screen: the action runs only for a premium user; anyone else is
 * shown the premium dialog (the same rule as LockFeature).
 */
public enum ActionGate {
    INSTANCE;

    public final void run(Activity activity, Runnable action) {
        if (!LauncherPrefs.isPremium(activity)) {
            new PremiumFeaturesDialog(activity).showDialog();
        } else {
            action.run();
        }
    }
}
