/*
 * View binding for the weather settings screen. inflate creates the layout and bind looks up its
 * eight required child views, storing them in public fields for callers. setSettings then fills
 * those views from a WeatherUtils.Settings: the unit marks first, then city, temperature and icon
 * when cached weather exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calroro.w10launcher.model.weather.WeatherData;

public final class WeatherSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  private final RelativeLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivWeatherIcon;

  public final LinearLayout llGetLocation;

  public final LinearLayout rlTitleBar;

  public final TextView tvCelsius;

  public final TextView tvCity;

  public final TextView tvFahrenheit;

  public final TextView tvTemp;

  private WeatherSettingsBinding(RelativeLayout rootView, ImageView ivBack,
      ImageView ivWeatherIcon, LinearLayout llGetLocation,
      LinearLayout rlTitleBar, TextView tvCelsius, TextView tvCity,
      TextView tvFahrenheit, TextView tvTemp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivWeatherIcon = ivWeatherIcon;
    this.llGetLocation = llGetLocation;
    this.rlTitleBar = rlTitleBar;
    this.tvCelsius = tvCelsius;
    this.tvCity = tvCity;
    this.tvFahrenheit = tvFahrenheit;
    this.tvTemp = tvTemp;
  }

  /**
   * Shows the cached weather in the chosen unit and marks that unit; without cached weather the
   * views keep their laid-out text.
   */
  public void setSettings(WeatherUtils.Settings settings) {
    // Exactly one unit is marked. With metric true, Celsius is selected at full alpha and
    // Fahrenheit is unselected at alpha 0.5; with metric false it is the reverse.
    tvCelsius.setSelected(settings.metric);
    tvFahrenheit.setSelected(!settings.metric);
    tvCelsius.setAlpha(settings.metric ? 1f : 0.5f);
    tvFahrenheit.setAlpha(settings.metric ? 0.5f : 1f);
    WeatherData data = settings.weather;
    // The unit marks are applied before this return, so they change even when no weather is
    // cached.
    if (data == null || data.current == null) {
      return;
    }
    tvCity.setText(data.location);
    // The stored temperature is passed to the kelvin conversions, and the result is followed by a
    // degree sign and the unit letter.
    tvTemp.setText(settings.metric
        ? LauncherUtils.kelvinToCelsius((float) data.current.temp) + "\u00B0C"
        : LauncherUtils.kelvinToFahrenheit((float) data.current.temp) + "\u00B0F");
    // Only the first weather entry picks the icon; a null or empty list leaves the current image
    // in place.
    if (data.current.weather != null && !data.current.weather.isEmpty()) {
      ivWeatherIcon.setImageResource(LauncherUtils.getWeatherDrawable(data.current.weather.get(0).icon));
    }
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WeatherSettingsBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the layout is inflated unattached.
    return inflate(inflater, null, false);
  }

  public static WeatherSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, so bind receives the layout's own root
    // rather than the parent. The parent is added to by hand afterwards.
    View root = inflater.inflate(LayoutResources2.activity_weather_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static WeatherSettingsBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID that just failed.
    missingId: {
      id = ViewIds.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_weather_icon;
      ImageView ivWeatherIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_get_location;
      LinearLayout llGetLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGetLocation == null) {
        break missingId;
      }

      id = ViewIds.rl_titleBar;
      LinearLayout rlTitleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_celsius;
      TextView tvCelsius = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCelsius == null) {
        break missingId;
      }

      id = ViewIds.tv_city;
      TextView tvCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = ViewIds.tv_fahrenheit;
      TextView tvFahrenheit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFahrenheit == null) {
        break missingId;
      }

      id = ViewIds.tv_temp;
      TextView tvTemp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new WeatherSettingsBinding((RelativeLayout) rootView, ivBack, ivWeatherIcon,
          llGetLocation, rlTitleBar, tvCelsius, tvCity, tvFahrenheit, tvTemp);
    }
    // The numeric ID is turned into its resource name for the message. If the reporter returns,
    // bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter.reportNull("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
