package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/** The go-pro home tip's button: logs where the offer was opened from and shows the premium offer. */
public final class HomeTipTracker {
    public final MainActivity activity;
    public final String source;

    public HomeTipTracker(MainActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    public final void show() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        EventLogger.logEvent(source + "_go_pro");
        new PremiumFeaturesDialog(activity).showDialog();
    }
}
