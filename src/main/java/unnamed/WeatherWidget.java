/*
 * Inflates a small weather tile, caches its icon and text views, registers itself on the hosting
 * activity and fills the views from stored weather data. The constructor calls updateWeather once,
 * and later calls refresh the same views. When no weather data is available, the views keep their
 * previous content.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.weather.WeatherData;
import com.real.launcher.wp.ten.R;

public class WeatherWidget {

    private final Context context;

    private final View viewContainer;

    private final ImageView iv_weather_icon;
    private final TextView tv_temp;
    private final TextView tv_high_temp;
    private final TextView tv_low_temp;

    public WeatherWidget(Context context) {
        this.context = context;

        viewContainer = LayoutInflater.from(context).inflate(R.layout.weather_square_light, null, false);

        iv_weather_icon = viewContainer.findViewById(R.id.iv_weather_icon);
        tv_temp = viewContainer.findViewById(R.id.tv_temp);
        tv_high_temp = viewContainer.findViewById(R.id.tv_high_temp);
        tv_low_temp = viewContainer.findViewById(R.id.tv_low_temp);

        // The context must be the main activity; any other context throws ClassCastException here.
        MainActivity mainActivity = (MainActivity) context;
        mainActivity.weatherLightWidget = this;

        updateWeather();
    }

    public View getViewContainer() {
        return viewContainer;
    }

    public void updateWeather() {
        WeatherData response = LauncherUtils.retrieveWeatherInfo(context);
        if (response == null) return;

        String unit;
        String tempUnit = LauncherSettings.getWeatherUnit(context);
        // Any stored unit other than C falls back to Fahrenheit.
        if (tempUnit.equals("C")) unit = "°C";
        else unit = "°F";

        // The icon comes from the first current-weather entry; the high and low come from the
        // first daily forecast.
        iv_weather_icon.setImageResource(LauncherUtils.getWeatherDrawable(response.current.weather.get(0).icon));
        tv_temp.setText(LauncherUtils.getConvertedTemp((float) response.current.temp, unit) + " " + response.location);
        tv_high_temp.setText(LauncherUtils.getConvertedTemp((float) response.daily.get(0).temp.max, unit));
        tv_low_temp.setText(LauncherUtils.getConvertedTemp((float) response.daily.get(0).temp.min, unit));
    }
}
