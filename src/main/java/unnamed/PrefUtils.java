package unnamed;

import android.content.SharedPreferences;

/**
 * Single-value writes and bounded reads of a SharedPreferences file; see PrefsUtil.
 */
public final class PrefUtils {

    private PrefUtils() {
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static int getIntInRange(SharedPreferences prefs, String key, int def, int max, int min) {
        return PrefsUtil.getClampedInt(prefs, key, def, max, min);
    }
}
