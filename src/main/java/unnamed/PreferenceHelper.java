package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The launcher's settings file as ThemeDetailActivity names it; see PreferenceStore.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    /**
     * Loads the consent form for the settings screen (ActionTask kind 25). No form is needed (see
     * SettingsHolder2), so there is nothing to load and neither callback runs.
     */
    public static void bind(Context context, Object onLoaded, Object onFailed) {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceStore.getPreferences(context);
    }
}
