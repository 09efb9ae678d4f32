package com.calroro.w10launcher.activity;

import static com.calroro.w10launcher.activity.LauncherTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LauncherUtils;
import unnamed.WeatherWidget;

/**
 * Job 21: opened to locate, with the weather keys its caller passes, the weather screen fetches the weather where the
 * device is (One Call, stand-in server), keeps it, and shows it in the chosen unit, as does the launcher's weather widget.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherSettingsTest {

    @Test
    public void locateFetchesStoresAndShowsTheWeather() throws Exception {
        LauncherTestSupport.startServer();
        Application app = locatedAt(52.52, 13.41);
        Intent intent = new Intent(app, WeatherSettings.class).putExtra("locate", true)
                .putExtra("weather_keys", new ArrayList<>(List.of("test-key")));
        WeatherSettings settings = Robolectric.buildActivity(WeatherSettings.class, intent).setup().get();
        for (int i = 0; i < 100 && LauncherUtils.retrieveWeatherInfo(app) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // 284.65 K is kept as fetched and shown as 11 °C; picking °F shows 52 °F.
        assertEquals(284.65, LauncherUtils.retrieveWeatherInfo(app).current.temp, 1e-9);
        assertEquals("11\u00B0C", settings.binding.tvTemp.getText().toString());
        ((View) settings.binding.tvCelsius.getParent()).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u00B0F").performClick();
        assertEquals("52\u00B0F", settings.binding.tvTemp.getText().toString());

        WeatherWidget widget = new WeatherWidget(LauncherTestSupport.startLauncher());
        assertEquals("52\u00B0F", ((TextView) widget.getViewContainer().findViewById(R.id.tv_temp)).getText().toString().trim());
    }

    /** Job 21: opened from the desktop's weather widget, which has no weather keys to pass, a lookup says it failed and its "Please wait" closes. */
    @Test
    public void lookupWithoutKeysClosesItsDialog() throws Exception {
        MainActivity launcher = DesktopHomeTest.startPaid();
        DesktopHomeTest.tapWidget(launcher.homeScreen, DesktopHomeTest.placeWidget(launcher, 15));
        Intent intent = DesktopHomeTest.started(launcher, WeatherSettings.class).intent;
        WeatherSettings settings = Robolectric.buildActivity(WeatherSettings.class, intent).setup().get();
        locatedAt(52.52, 13.41);

        settings.binding.llGetLocation.performClick();
        assertEquals(settings.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.locationHelper.progressDialog.dialog.isShowing());
    }

    /** The device's location, granted to the app, is there. */
    private static Application locatedAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return app;
    }
}
