/*
 * Four interchangeable accessors for the launcher's settings file. Each forwards straight to
 * PreferenceStore.getPreferences, so all return the same SharedPreferences and differ only by
 * name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launcher's settings file under the names some callers use; see PreferenceStore.
 */
public final class AppPrefs {

    /**
     * Only static accessors; the class is never instantiated.
     */
    private AppPrefs() {
    }

    public static SharedPreferences get(Context context) {
        return PreferenceStore.getPreferences(context);
    }

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceStore.getPreferences(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceStore.getPreferences(context);
    }

    public static SharedPreferences getDefaultPrefs(Context context) {
        return PreferenceStore.getPreferences(context);
    }
}
