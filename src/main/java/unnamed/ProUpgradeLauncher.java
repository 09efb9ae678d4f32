package unnamed;

import android.app.Activity;

/**
 * "Go Pro" from a launcher screen: logs where it came from and shows the premium offer, as the
 * other Go Pro and remove-ads entries do (its purchase decides; nothing is unlocked here).
 */
public final class ProUpgradeLauncher {
    public final Activity activity;
    public final String source;

    public ProUpgradeLauncher(Activity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    public final void launch() {
        EventLogger.logEvent("go_pro_" + source);
        new PremiumFeaturesDialog(activity).showDialog();
    }
}
