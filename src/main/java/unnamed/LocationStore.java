package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.util.LongSparseArray;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The prayer-time location, kept in the "prayer_location" preferences (name, lat, lon, auto).
 */
public final class LocationStore {

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("prayer_location", Context.MODE_PRIVATE);
    }

    /** The stored place, or null when none was set yet. */
    public static PrayerLocation load(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("lat")) {
            return null;
        }
        return new PrayerLocation(prefs.getString("name", ""), Double.longBitsToDouble(prefs.getLong("lat", 0)),
                Double.longBitsToDouble(prefs.getLong("lon", 0)), prefs.getBoolean("auto", false));
    }

    public static PrayerLocation getLastLocation(Context context) {
        return load(context);
    }

    public static void save(Context context, PrayerLocation location) {
        prefs(context).edit().putString("name", location.name)
                .putLong("lat", Double.doubleToLongBits(location.latitude))
                .putLong("lon", Double.doubleToLongBits(location.longitude))
                .putBoolean("auto", location.automatic).apply();
    }

    /**
     * Runs once the location permission is granted: the device's last known position becomes the
     * place, then refresh runs.
     */
    @SuppressLint("MissingPermission")
    public static void ensureGranted(Context context, Runnable refresh) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        }
        if (best != null) {
            save(context, new PrayerLocation("", best.getLatitude(), best.getLongitude(), true));
        }
        refresh.run();
    }

    /** Adds a labelled text field holding value to the column. */
    public static TextInputLayout addField(Context context, LinearLayout column, int hint, int inputType, String value) {
        TextInputLayout layout = new TextInputLayout(context);
        layout.setHint(context.getString(hint));
        EditText input = new EditText(layout.getContext());
        input.setInputType(inputType);
        input.setText(value);
        layout.addView(input);
        column.addView(layout);
        return layout;
    }

    /** Keeps the fix in the array under its time. */
    public static void update(LocationRecord record, LongSparseArray array) {
        array.put(record.time, record);
    }
}
