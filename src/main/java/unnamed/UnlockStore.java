package unnamed;

import android.content.Context;

/**
 * Whether a paid store item has been unlocked without premium: the item last unlocked by a reward
 * (LauncherPrefs.saveRewardUnlocked, "reward_unlocked_id_<type>") or, for a theme, by today's
 * check-in (LauncherSettings.isThemeUnlocked).
 */
public final class UnlockStore {

    /**
     * A paid item needs unlocking while the premium lock is on and the user is not premium,
     * unless it was unlocked for free (isUnlocked).
     */
    public static boolean needsUnlock(Context context, String type, String id, boolean isPaid) {
        return isPaid && AppSettings.isPremiumLockEnabled(context) && !com.calroro.w10launcher.activity.MainActivity.isPremium
                && !isUnlocked(context, type, id);
    }

    public static boolean isUnlocked(Context context, String type, String id) {
        if (id == null || id.isEmpty()) {
            return false;
        }
        if ("Theme".equals(type) && LauncherSettings.isThemeUnlocked(context, id)) {
            return true;
        }
        return id.equals(PreferenceStore.getPreferences(context.getApplicationContext()).getString("reward_unlocked_id_" + type, ""));
    }
}
