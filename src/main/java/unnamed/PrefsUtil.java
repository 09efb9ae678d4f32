package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * Small shared helpers: bounded int settings of the tools and games, toasts and snackbars, and the
 * item-kind tests of the home screen grid.
 */
public final class PrefsUtil {

    private PrefsUtil() {
    }

    // Bounded int settings: the stored value, or def when absent, kept within [min, max].

    public static int getClampedInt(SharedPreferences prefs, String key, int def, int max, int min) {
        return Math.max(min, Math.min(max, prefs.getInt(key, def)));
    }

    public static int readInt(SharedPreferences prefs, String key, int def, int max, int min) {
        return getClampedInt(prefs, key, def, max, min);
    }

    public static int readClampedInt(SharedPreferences prefs, String key, int def, int max, int min) {
        return getClampedInt(prefs, key, def, max, min);
    }

    public static int getIntInRange(SharedPreferences prefs, String key, int def, int max, int min) {
        return getClampedInt(prefs, key, def, max, min);
    }

    public static int getIndex(SharedPreferences prefs, String key, int def, int max, int min) {
        return getClampedInt(prefs, key, def, max, min);
    }

    public static int getInt(SharedPreferences prefs, String key, int def, int max, int min) {
        return getClampedInt(prefs, key, def, max, min);
    }

    // Messages

    public static void showMessage(Context context, int resId, Activity activity, int duration) {
        Toast.makeText(activity, context.getString(resId), duration).show();
    }

    public static void showToast(Context context, int resId, Activity activity, int duration) {
        showMessage(context, resId, activity, duration);
    }

    public static void showErrorToast(Context context, int resId, Activity activity, int duration) {
        showMessage(context, resId, activity, duration);
    }

    public static void showSnackbar(Activity activity, int resId, View root, int duration) {
        Snackbar.make(root, activity.getString(resId), duration).show();
    }

    // Home screen items

    /**
     * Item type 3 is a widget; widgets are laid out apart from the icon grid.
     */
    public static boolean isWidgetType(int type) {
        return type == 3;
    }

    public static boolean isEligible(int kind) {
        return isWidgetType(kind);
    }

    /**
     * System tiles (keys "computer.*") keep their place and size.
     */
    public static boolean isExcluded(String key) {
        return key != null && key.startsWith("computer.");
    }

    public static boolean isHidden(String key) {
        return isExcluded(key);
    }

    public static boolean hasValue(String value) {
        return !TextUtils.isEmpty(value);
    }

    // Text

    public static String dropLast(String text, int count, int unused) {
        return text.substring(0, Math.max(0, text.length() - count));
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String appendInt(int value, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(value).toString();
    }

    /**
     * Baseline that centres text with the given font ascent/descent on y.
     */
    public static float centeredBaseline(float ascent, float descent, float divisor, float y) {
        return y - (ascent + descent) / divisor;
    }

    /**
     * Query name of a leaderboard period (2 week, 3 day, 4 event; anything else all).
     */
    public static String periodName(int period) {
        switch (period) {
            case 2:
                return "week";
            case 3:
                return "day";
            case 4:
                return "event";
            default:
                return "all";
        }
    }
}
