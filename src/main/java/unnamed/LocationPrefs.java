package unnamed;

import android.content.Context;

/**
 * The weather location the user typed in, or null when the device location is used.
 */
public final class LocationPrefs {

    private LocationPrefs() {
    }

    public static String getManualLocation(Context context) {
        return PreferenceStore.getPreferences(context.getApplicationContext()).getString("manual_location", null);
    }
}
