package unnamed;

import android.app.Activity;

/** The unlock offer of a paid wallpaper; see RewardUnlockDialog. */
public final class UnlockDialog extends RewardUnlockDialog {

    public UnlockDialog(Activity activity, String type, String id, String title, Runnable onUnlocked) {
        super(activity, type, id, title, onUnlocked);
    }
}
