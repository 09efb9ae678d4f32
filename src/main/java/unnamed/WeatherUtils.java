package unnamed;

import android.content.Context;

import com.calroro.w10launcher.model.weather.WeatherData;

/** Reads what the weather settings screen shows: the cached weather and the chosen unit. */
public final class WeatherUtils {

    /** The values WeatherSettingsBinding.setSettings puts on the screen. */
    public static final class Settings {
        /** True for "C" (the default), false for "F". */
        public boolean metric;
        /** The cached weather; null when none has been fetched yet. */
        public WeatherData weather;
    }

    public static Settings loadSettings(Context context) {
        Settings settings = new Settings();
        settings.metric = "C".equals(LauncherPrefs.getWeatherUnit(context));
        settings.weather = LauncherUtils.retrieveWeatherInfo(context);
        return settings;
    }
}
