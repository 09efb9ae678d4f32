package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * "Go Pro" from a launcher screen: logs where it came from and starts the remove-ads purchase
 * through MainActivity's billing (the purchase decides; nothing is unlocked here).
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
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).startPurchase(null);
        }
    }
}
