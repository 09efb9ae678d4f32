package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launcher's settings file as ThemeDetailActivity names it; see PreferenceStore.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceStore.getPreferences(context);
    }
}
