package unnamed;

import android.content.Context;

/**
 * The app-config response kept between fetches (MainActivity.fetchAppConfigs reads it to skip the
 * network for an hour).
 */
public final class ConfigStore {

    /**
     * The cached response under "cached_config_response", or "" when none is kept.
     */
    public static String loadCachedConfig(Context context) {
        return AppPrefs.getPreferences(context.getApplicationContext()).getString("cached_config_response", "");
    }
}
