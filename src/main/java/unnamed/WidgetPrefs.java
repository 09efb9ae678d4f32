package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launcher's settings file as the widget provider names it; see PreferenceStore.
 */
public final class WidgetPrefs {

    private WidgetPrefs() {
    }

    public static SharedPreferences get(Context context) {
        return PreferenceStore.getPreferences(context);
    }
}
