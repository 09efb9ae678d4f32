package unnamed;

import android.app.Activity;

/**
 * The pro gate of the colours screen: the action runs only while the feature is unlocked
 * (LockFeature.INSTANCE, whose chip the screen shows); otherwise LockFeature asks for the upgrade.
 */
public enum ActionGate {
    INSTANCE;

    public final void run(Activity activity, Runnable action) {
        LockFeature.INSTANCE.runIfUnlocked(activity, action);
    }
}
