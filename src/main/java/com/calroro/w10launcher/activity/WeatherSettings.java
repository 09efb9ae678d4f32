/*
 * Weather settings screen: temperature unit, location lookup and the permission flow for location.
 * It opens with a circular reveal centered on the x/y intent extras. On first creation it may
 * trigger a delayed action: when "locate" is set, or when "fetch_now" is set and no usable weather
 * is cached. Results for permission request code 28 reach the granted/denied handlers through
 * PermissionUtils2. onDestroy tears down the LocationHelper's handler callbacks, location
 * listeners and progress dialog.
 */
package com.calroro.w10launcher.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.model.weather.WeatherData;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CompletionCallback;
import androidx.activity.EdgeToEdge;
import unnamed.LauncherUtils;
import unnamed.LocationCallback;
import unnamed.LocationHelper;
import unnamed.MaterialProgressDialog;
import unnamed.MiscUtils;
import unnamed.OpenAppInfoListener;
import unnamed.PermissionResultCallback;
import unnamed.PermissionUtils2;
import unnamed.PreferenceStore;
import unnamed.RunnableClickListener;
import unnamed.SettingsActionListener;
import unnamed.SettingsBackCallback;
import unnamed.SettingsClickListener;
import unnamed.ToolHost;
import unnamed.Updater;
import unnamed.WeatherSettingsBinding;
import unnamed.WeatherUtils;

public class WeatherSettings extends ToolHost implements View.OnClickListener, Updater {

    public static final int defaultCode = 0;
    public WeatherSettingsBinding binding;
    public LocationHelper locationHelper;
    public WeatherSettings context;

    /**
     * Registered on the back-press dispatcher in onCreate, bound to this activity's lifecycle.
     */
    public final SettingsBackCallback permissionCallback = new SettingsBackCallback(this, (byte) 0);
    public int offsetX;
    public int offsetY;

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        binding = WeatherSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        LauncherUtils.setViewInsets(findViewById(android.R.id.content),
                ViewGroup.LayoutParams.WRAP_CONTENT, true, true);
        getWindow().getDecorView().setSystemUiVisibility(0);
        context = this;
        // Reveal origin in pixels. It defaults to (50, 1400) when the caller passes no
        // coordinates.
        offsetX = getIntent().getIntExtra("x", 50);
        offsetY = getIntent().getIntExtra("y", 1400);
        
        LauncherUtils.openWithCircularReveal(binding.getRoot(), offsetX, offsetY);

        getOnBackPressedDispatcher().addCallback(this, permissionCallback);
        context = this;
        locationHelper = new LocationHelper(this);
        binding.ivBack.setOnClickListener(new SettingsActionListener(this, (byte) 0));
        binding.setSettings(WeatherUtils.loadSettings(context));

        binding.llGetLocation.setOnClickListener(new SettingsClickListener(this, (byte) 0));
        ((View) binding.tvCelsius.getParent()).setOnClickListener(new SettingsClickListener(this, (byte) 1));
        // Skipped on recreation, so rotating the screen does not start a second location or
        // weather fetch.
        if (savedInstanceState == null) {
            boolean fetch = getIntent().getBooleanExtra("locate", false);
            if (!fetch && getIntent().getBooleanExtra("fetch_now", false)) {
                // Fetch only when no cached weather is available
                WeatherData cached = LauncherUtils.retrieveWeatherInfo(context);
                // Fetches when the cached data, its current block or its weather list is missing
                // or empty. Example: a cache whose current.weather is an empty list counts as no
                // data and triggers the fetch.
                fetch = cached == null
                        || cached.current == null
                        || cached.current.weather == null
                        || cached.current.weather.isEmpty();
            }
            if (fetch) {
                // The 400 ms delay gives the reveal animation time to play before the action runs.
                binding.getRoot().postDelayed(new SettingsActionListener(this, (byte) 1), 400);
            }
        }
    }

    public final TextView createOptionView(String text, boolean selected, Runnable onClick) {
        // Sizes are in dp, converted to pixels by display density. At density 2.0 the padding is
        // 32 px, the minimum height 104 px, the corner radius 28 px and the top margin 16 px.
        float d = getResources().getDisplayMetrics().density;
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(0xFF1C1C1E);
        tv.setTextSize(17);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(Math.round(16 * d), 0, Math.round(16 * d), 0);
        tv.setMinHeight(Math.round(52 * d));
        // Only the selected option gets the check drawable, placed at the end side so it follows
        // RTL layouts.
        if (selected) tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.ic_glass_check,0);

        GradientDrawable g = new GradientDrawable();
        g.setColor(0xFFF2F2F7);
        g.setCornerRadius(14 * d);
        // The ripple is drawn in translucent black over the rounded gray background. With a null
        // mask, the ripple is clipped to the background's rounded shape.
        tv.setBackground(new RippleDrawable(ColorStateList.valueOf(0x1F000000), g, null));
        tv.setOnClickListener(new RunnableClickListener(onClick, (byte) 5));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, Math.round(8 * d), 0, 0);
        tv.setLayoutParams(lp);
        return tv;
    }

    public final void saveUnitPreference(boolean metric) {
        WeatherSettings ctx = context;
        // "C" is stored for metric and "F" for anything else.
        String value = metric ? "C" : "F";
        SharedPreferences prefs = PreferenceStore.getPreferences(ctx.getApplicationContext());

        // apply() writes asynchronously. The settings reloaded right after come back from the
        // in-memory SharedPreferences, so they already show the new unit.
        prefs.edit().putString("weather_unit", value).apply();
        binding.setSettings(WeatherUtils.loadSettings(context));
        // RESULT_OK tells the caller that a setting changed.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        // Only request code 28 is handled here. Other codes are ignored.
        if (requestCode == 28) {
            LocationHelper helper = locationHelper;
            WeatherSettings activity = ((WeatherSettings) helper.activity);
            // The dialog is not shown once the helper or the activity is shutting down, since
            // attaching a window to a dead activity throws.
            if (!helper.destroyed && !activity.isFinishing() && !activity.isDestroyed()) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
                    builder.setTitle(R.string.weather_location_needed);
                    builder.setMessage(R.string.weather_location_denied);
                    builder.setPositiveButton(R.string.weather_open_app_info, new OpenAppInfoListener(activity, (byte)16));
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.show();
                } catch (RuntimeException e) {
                    // If building or showing the dialog throws a RuntimeException, a toast with
                    // the same denial message is shown instead.
                    MiscUtils.makeToast(activity, R.string.weather_location_denied, 1).show();
                }

            }
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, ArrayList perms) {
        if (requestCode == 28) {
            LocationHelper locationHelper = this.locationHelper;
            CompletionCallback callback = (CompletionCallback) locationHelper.pendingCallback;
            // Resumes the location request that was waiting for permission. If none is pending,
            // granting does nothing further.
            if (callback != null) {
                locationHelper.requestLocation(callback);
            }
        }
    }

    @Override
    public final void onDestroy() {
        LocationHelper helper = locationHelper;
        // The destroyed flag is set first so the denied handler stops showing dialogs from here
        // on.
        helper.destroyed = true;
        ((Handler) helper.handler).removeCallbacksAndMessages(null);
        // Each listener is unregistered from its own LocationManager before the list is cleared.
        // This stops location updates from reaching a destroyed activity.
        for (LocationCallback l : (ArrayList<LocationCallback>) helper.listeners) {
            LocationManager lm = l.locationManager;
            if (lm != null) {
                lm.removeUpdates(l);
            }
        }
        ((ArrayList) helper.listeners).clear();
        LauncherUtils.dismissDialog((MaterialProgressDialog) helper.progressDialog);
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes through PermissionUtils2, which dispatches to the callback built around
        // this activity.
        PermissionUtils2.dispatchResult(requestCode, permissions, grantResults, new PermissionResultCallback(this));
    }

}
