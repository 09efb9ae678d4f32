/*
 * Thin helpers: boolean preference access delegated to BitFormatter, string concatenation, and
 * float formulas used in layout math.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class MathUtils {
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return BitFormatter.getBoolean(context, key, defValue);
    }

    /**
     * Same result as getBoolean; both go through BitFormatter.getBoolean.
     */
    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        BitFormatter.putBoolean(prefs, key, value);
    }

    public static String buildMessage(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String buildMessage(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /**
     * The int is appended as decimal digits, so ("x", 5, "y") yields a builder holding "x5y".
     */
    public static StringBuilder builderOf(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static float addScaled(float value, float scale, float factor, float base) {
        return value * scale * factor + base;
    }

    /**
     * Offset that centers size inside total: total 1080, size 800, divisor 2, base 10 gives 280 /
     * 2 + 10 = 150.
     */
    public static float centerBetween(int total, float size, float divisor, float base) {
        return (total - size) / divisor + base;
    }

    /**
     * Interpolates from low toward high, then scales: fraction 0.25, high 10, low 2 gives (2 + 8 *
     * 0.25) * base = 4 * base.
     */
    public static float scaleBetween(float fraction, float high, float low, float base) {
        return (low + (high - low) * fraction) * base;
    }

    /**
     * With first 3, second 4, sum 20, factor 0.5 the result is (20 - 12) * 0.5 = 4.
     */
    public static float scaledDifference(float first, float second, float sum, float factor) {
        return (sum - first * second) * factor;
    }
}
