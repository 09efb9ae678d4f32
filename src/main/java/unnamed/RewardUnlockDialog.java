package unnamed;

import android.app.Activity;

/**
 * The unlock offer of a paid store item (type "Theme", "Wallpapers", ...): premium, or a rewarded
 * ad. The ads SDK loads no rewarded ad and billing answers unpaid, so the premium offer is what
 * shows; onUnlocked runs only once the item is unlocked.
 */
public class RewardUnlockDialog {
    public final Activity activity;
    public final String type;
    public final String id;
    public final String title;
    public final Runnable onUnlocked;

    public RewardUnlockDialog(Activity activity, String type, String id, String title, Runnable onUnlocked) {
        this.activity = activity;
        this.type = type;
        this.id = id;
        this.title = title;
        this.onUnlocked = onUnlocked;
    }

    public final void show() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        PremiumFeaturesDialog dialog = new PremiumFeaturesDialog(activity);
        dialog.setId(id);
        dialog.setTitle(title);
        dialog.showDialog();
    }
}
