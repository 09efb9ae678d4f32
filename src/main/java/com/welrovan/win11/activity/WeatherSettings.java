/*
 * Shows the stored weather (city, temperature and icon), lets the user switch between Celsius and
 * Fahrenheit, and refreshes the weather for the device location. The unit is saved through
 * SharedPrefs as "C" or "F". The refresh first asks for location permission through Utils, then
 * after a 5000 ms delay picks coordinates from GPS or from the stored data. It skips the sync when
 * the place is unchanged and the stored date is recent; otherwise it calls Utils.syncData and
 * redraws the views. Any change the user can see sets RESULT_OK so the caller can refresh.
 */
package com.welrovan.win11.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.welrovan.win11.listener.OnOkListener;
import com.welrovan.win11.util.GPSTracker;
import com.welrovan.win11.util.SharedPrefs;
import com.welrovan.win11.util.Utils;
import com.welrovan.win11.weather.WeatherInfo;
import com.real.launcher.wp.ten.R;
import com.real.launcher.wp.ten.databinding.ActivityWeatherSettingsBinding;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WeatherSettings extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private android.app.ProgressDialog pd_progressDialog;
    /**
     * Replaced in onCreate by the "weather_keys" intent extra, or by null if that extra is absent,
     * and passed through to Utils.syncData.
     */
    private ArrayList<String> weather_keys = new ArrayList<>();
    private Activity mContext;
    private int cx, cy;
    private ImageView iv_weather_icon;
    private TextView tv_city, tv_temp, tv_celsius, tv_fahrenheit;
    private ActivityWeatherSettingsBinding binding;

    /**
     * Everything runs inside the permission callback, so it takes effect only once
     * Utils.getLocationPermission calls onOk. The GPSTracker is created before the delay and read
     * only after it.
     */
    private void locationClick() {
        Utils.getLocationPermission(mContext, new OnOkListener() {
            @Override
            public void onOk() {
                final WeatherInfo data = Utils.retrieveWeatherInfo(mContext);
                final GPSTracker gps = new GPSTracker(mContext);

                // When there is no stored location, or it is one of the placeholders "Earth" or
                // "Globe", the stored date is blanked. When that date reads back empty, the
                // isEmpty() test below rejects the skip and forces a fresh sync.
                if (data == null || data.location == null || data.location.equals("Earth") || data.location.equals("Globe")) {
                    SharedPrefs.setWeatherDate(mContext, "");
                }
                final String test_weather_date = SharedPrefs.getWeatherDate(mContext);

                try {
                    pd_progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The Handler is tied to the looper of the thread creating it, here the main
                // thread, so the runnable can touch views and the dialog directly after the 5000
                // ms wait.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        double latitude = 0;
                        double longitude = 0;

                        // A GPS fix is used only when both coordinates are non-zero. Otherwise the
                        // stored lat/lon are used, and with no stored data both stay 0.
                        if (gps.canGetLocation()
                                && (gps.getLatitude() != 0.0d)
                                && (gps.getLongitude() != 0.0d)) {
                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();
                        } else if (data != null) {
                            latitude = data.lat;
                            longitude = data.lon;
                        }

                        String name = Utils.getLocationAddress(mContext, latitude, longitude);
                        // Skip the refresh when the place is unchanged and the stored weather is still recent
                        if ((data == null
                                || data.location == null
                                || name == null
                                || data.location.equals(name))
                                && !test_weather_date.isEmpty() && Utils.calculateTimeDifference(test_weather_date, true) <= 30) {
                            // For example, with stored location "Paris", a resolved name "Paris"
                            // and a stored date for which calculateTimeDifference returns 12, the
                            // refresh is skipped. If it returns 45, execution continues to the
                            // sync.
                            try {
                                pd_progressDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }

                        // A 0 in either coordinate counts as "no location", so nothing is synced
                        // and only the dialog is closed.
                        if (latitude != 0.0D && longitude != 0.0D) {
                            // syncData also receives the progress dialog. The callback dismisses
                            // it again, which is why the dismiss there is wrapped in try/catch.
                            Utils.syncData(latitude, longitude,
                                    mContext, pd_progressDialog, weather_keys, new OnOkListener() {
                                        @Override
                                        public void onOk() {
                                            try {
                                                pd_progressDialog.dismiss();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            // The info is read again because the sync has stored
                                            // fresh data; the value captured before the delay is
                                            // now stale.
                                            final WeatherInfo data = Utils.retrieveWeatherInfo(mContext);
                                            tv_city.setText(data.location);
                                            tv_temp.setText(SharedPrefs.getWeatherUnit(mContext).equals("C")
                                                    ? Utils.kelvinToCelsius(data.current.temp) + "\u00B0C"
                                                    : Utils.kelvinToFahrenheit(data.current.temp) + "\u00B0F");
                                            iv_weather_icon.setImageResource(Utils.getWeatherDrawable(data.current.weather.get(0).icon));
                                            // The result is set only when a sync finishes, not
                                            // when the refresh is skipped or no location was
                                            // found.
                                            setResult(RESULT_OK);
                                        }
                                    });
                        } else {
                            try {
                                pd_progressDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 5000);
            }
        });
    }

    /**
     * Both branches save the unit, whatever isSave says. The temperature text changes only when
     * stored weather exists. The selected option gets the blue background with white text, and the
     * other option gets gray with black.
     */
    private void setTempUnit(boolean isCelsius, boolean isSave) {
        final WeatherInfo data = Utils.retrieveWeatherInfo(mContext);

        if (isCelsius) {
            SharedPrefs.setWeatherUnit(mContext, "C");
            if (data != null) {
                tv_temp.setText(Utils.kelvinToCelsius(data.current.temp) + "\u00B0C");
            }

            tv_celsius.setBackgroundResource(R.drawable.blue_top_rounded_corner);
            tv_fahrenheit.setBackgroundResource(R.drawable.gray_bottom_rounded_corner);
            tv_celsius.setTextColor(Color.WHITE);
            tv_fahrenheit.setTextColor(Color.BLACK);
        } else {
            SharedPrefs.setWeatherUnit(mContext, "F");
            if (data != null) {
                tv_temp.setText(Utils.kelvinToFahrenheit(data.current.temp) + "\u00B0F");
            }

            tv_celsius.setBackgroundResource(R.drawable.gray_top_rounded_corner);
            tv_fahrenheit.setBackgroundResource(R.drawable.blue_bottom_rounded_corner);
            tv_celsius.setTextColor(Color.BLACK);
            tv_fahrenheit.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void onBackPressed() {
        Utils.closeWithCircularConceal(mContext, binding.getRoot(), cx, cy);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == R.id.iv_back) {
            Utils.closeWithCircularConceal(mContext, binding.getRoot(), cx, cy);
        } else if (id == R.id.ll_get_location) {
            locationClick();
        } else if (id == R.id.tv_celsius) {
            // A unit change counts as a visible change, so the caller is told through RESULT_OK as
            // well.
            setTempUnit(true, true);
            setResult(RESULT_OK);
        } else if (id == R.id.tv_fahrenheit) {
            setTempUnit(false, true);
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        binding = ActivityWeatherSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        mContext = this;

        cx = getIntent().getIntExtra("x", 50);
        cy = getIntent().getIntExtra("y", 1400);
        Utils.openWithCircularReveal(binding.getRoot(), cx, cy);

        // The dialog is created before any click can reach locationClick, which shows it.
        pd_progressDialog = new android.app.ProgressDialog(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom));
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setMessage(" Please wait...");
        pd_progressDialog.setCancelable(false);
        pd_progressDialog.setTitle("Location Update");

        // getSerializableExtra returns null when the extra is missing, and that null replaces the
        // empty list set at declaration.
        weather_keys = (ArrayList<String>) getIntent().getSerializableExtra("weather_keys");
        tv_city = findViewById(R.id.tv_city);
        tv_temp = findViewById(R.id.tv_temp);
        iv_weather_icon = findViewById(R.id.iv_weather_icon);
        tv_celsius = findViewById(R.id.tv_celsius);
        tv_fahrenheit = findViewById(R.id.tv_fahrenheit);
        LinearLayout dlg_ll_get_location = findViewById(R.id.ll_get_location);

        // Without stored weather, the city, temperature and icon views and the unit highlight keep
        // their layout defaults.
        final WeatherInfo data = Utils.retrieveWeatherInfo(mContext);
        if (data != null) {
            tv_city.setText(data.location);
            iv_weather_icon.setImageResource(Utils.getWeatherDrawable(data.current.weather.get(0).icon));

            // Any stored value other than "C" is treated as Fahrenheit.
            String unit = SharedPrefs.getWeatherUnit(mContext);
            if (unit.equals("C")) {
                tv_temp.setText(Utils.kelvinToCelsius(data.current.temp) + "\u00B0C");
                setTempUnit(true, false);
            } else {
                tv_temp.setText(Utils.kelvinToFahrenheit(data.current.temp) + "\u00B0F");
                setTempUnit(false, false);
            }
        }

        findViewById(R.id.iv_back).setOnClickListener(this);
        dlg_ll_get_location.setOnClickListener(this);
        tv_celsius.setOnClickListener(this);
        tv_fahrenheit.setOnClickListener(this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When the user has chosen not to be asked again, the app-settings dialog offers the
        // system screen where the permission can be turned on. Otherwise a toast is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setThemeResId(R.style.AlertDialogCustom).build().show();
        } else {
            Toast.makeText(mContext, "Required permission is not granted.!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only request code 28 re-runs locationClick, so the refresh continues once the user
        // grants the permission.
        if (requestCode == 28) {
            locationClick();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions sorts the results and calls onPermissionsGranted or onPermissionsDenied
        // above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
