package unnamed;

import android.content.Context;

/**
 * Whether a paid store item has been unlocked without premium: the item last unlocked by a reward
 * (LauncherPrefs.saveRewardUnlocked, "reward_unlocked_id_<type>") or, for a theme, by today's
 * check-in (LauncherSettings.isThemeUnlocked).
 */
public final class UnlockStore {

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
