package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.icu.text.TimeZoneNames;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The world clock tool: the chosen zones (comma-joined under "zones") each with its current time,
 * and "conv_zone", the zone times are converted to. Tapping a row removes the zone; "Add city"
 * lists the zones of the regions below (built off the main thread by StartDelayTask kind 16).
 */
public final class WorldClockPicker extends LinearLayout {
    public static final String[] REGION_PREFIXES = {"Africa/", "America/", "Antarctica/", "Asia/", "Atlantic/", "Australia/", "Europe/", "Indian/", "Pacific/"};

    public final SharedPreferences prefs;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final ArrayList zones = new ArrayList();
    public String convZone;
    public String convertZone;
    public boolean loading;

    public WorldClockPicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        prefs = context.getSharedPreferences("world_clock", 0);
        String saved = prefs.getString("zones", "");
        if (!saved.isEmpty()) {
            zones.addAll(Arrays.asList(saved.split(",")));
        }
        convZone = prefs.getString("conv_zone", "");
        refresh();
    }

    /** The city part of a zone id, localized where the platform knows it. */
    public static String getCityName(TimeZoneNames names, String zoneId) {
        String city = names != null ? names.getExemplarLocationName(zoneId) : null;
        if (city == null || city.isEmpty()) {
            city = zoneId.substring(zoneId.lastIndexOf('/') + 1).replace('_', ' ');
        }
        return city;
    }

    public final int dpToPx(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final void refresh() {
        convertZone = convZone;
        removeAllViews();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("EEE HH:mm", Locale.getDefault());
        for (Object item : zones) {
            String zoneId = (String) item;
            TextView row = new TextView(getContext());
            row.setPadding(dpToPx(16.0f), dpToPx(8.0f), dpToPx(16.0f), dpToPx(8.0f));
            row.setText(getCityName(null, zoneId) + "  " + ZonedDateTime.now(ZoneId.of(zoneId)).format(format));
            row.setOnClickListener(new ActionClickListener3(this, zoneId, (byte) 9));
            addView(row);
        }
        Button add = new Button(getContext());
        add.setText(R.string.tl_worldclock_add_city);
        add.setOnClickListener(v -> {
            if (!loading) {
                loading = true;
                new Thread(new StartDelayTask(this, Locale.getDefault(), (byte) 16)).start();
            }
        });
        addView(add);
    }
}
