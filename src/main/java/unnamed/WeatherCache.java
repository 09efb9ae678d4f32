package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last weather reading the launcher stored ("weather_cache": temperatures in Celsius and
 * their fetch time "fetched_at"), for the search panel's weather suggestion.
 */
public final class WeatherCache {
    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("weather_cache", Context.MODE_PRIVATE);
    }

    /** Current temperature first; null when nothing is stored. */
    public static float[] getLastTemperatures(Context context) {
        SharedPreferences prefs = getPreferences(context);
        if (!prefs.contains("temp_c")) {
            return null;
        }
        return new float[]{prefs.getFloat("temp_c", Float.NaN)};
    }
}
