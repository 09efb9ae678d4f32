/*
 * Writes one boolean into the launcher's shared preferences file and applies the change without
 * waiting for disk.
 */
package unnamed;

import android.content.Context;

/** Writes to the launcher's preferences (PreferenceStore). */
public final class PrefsHelper {
    private PrefsHelper() {
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceStore.getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
