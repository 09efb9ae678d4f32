/*
 * Small helpers that join numbers and paths into strings, size a grid span, map an effect name to
 * its index and save a string preference.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public final class ErrorUtils {
    /**
     * A name's position in this array is its effect id, so the order must stay fixed: DEFAULT is 0
     * and FADE is 5.
     */
    private static final String[] EFFECTS = {"DEFAULT", "DISINTEGRATE", "EXPLODE", "IMPLODE", "SPIRAL", "FADE", "WATER_FALL", "COLLAPSE"};

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * The number goes after the prefix despite the argument order, so concat(3, "page") gives
     * page3.
     */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static String keyFor(int value, String prefix) {
        return prefix + value;
    }

    public static String fieldKey(int index, String prefix) {
        return prefix + index;
    }

    public static String buildKey(int index, String separator, StringBuilder builder) {
        return builder.append(index).append(separator).toString();
    }

    public static String formatDpi(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendSuffix(File file, StringBuilder builder, String suffix) {
        return builder.append(file.getPath()).append(suffix).toString();
    }

    /**
     * Computes (count - step) * gap + cells; for example, count 4, step 1, gap 10 and cells 50
     * give 80.
     */
    public static int dimension(int count, int step, int gap, int cells) {
        return (count - step) * gap + cells;
    }

    public static int spanPixels(int count, int step, int gap, int cells) {
        return dimension(count, step, gap, cells);
    }

    public static int parseEffectId(String name) {
        for (int i = 0; i < EFFECTS.length; i++) {
            if (EFFECTS[i].equals(name)) {
                return i;
            }
        }
        // An unknown or null name ends up here, because equals on each entry returns false for
        // null.
        throw new IllegalArgumentException("No effect " + name);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        putString(PreferenceStore.get(context.getApplicationContext()), key, value);
    }
}
