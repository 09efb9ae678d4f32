/*
 * Static helpers with no shared state: boolean preferences read through PreferenceStore and
 * written with apply, GradientDrawable construction, string joining, clamped size arithmetic and
 * form rows. Several methods only forward unchanged to another one, such as readBoolean,
 * createShape, appendRow and rowThenLabel.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import java.util.Iterator;

public final class BitFormatter {
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Always passes the application context to PreferenceStore, whatever context the caller
        // gives.
        return PreferenceStore.get(context.getApplicationContext()).getBoolean(key, defValue);
    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background,
        // reporting no failure.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static GradientDrawable newGradientDrawable(int shape) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }

    public static GradientDrawable createShape(int shape) {
        return newGradientDrawable(shape);
    }

    public static StringBuilder builder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String wrap(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }

    /**
     * Appends to the caller's builder and returns all of its contents, so text already in it comes
     * first: "Size " plus 42 and "MB" gives "Size 42MB".
     */
    public static String formatWithSuffix(long value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    public static String describe(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static int toPixels(float density, float dp, int min) {
        // Truncates before clamping: density 2.75 and 10dp give 27.5, cut to 27, and then raised
        // to min if that is larger.
        return Math.max(min, (int) (density * dp));
    }

    public static int scale(int size, float factor, int min) {
        // Rounds rather than truncates: 100 * 0.333 gives 33, and any result below min is lifted
        // to min.
        return Math.max(min, Math.round(size * factor));
    }

    public static int computeSpan(float ratio, float span, int min) {
        return Math.max(min, Math.round(ratio * span));
    }

    public static int nextRowIndex(int row, int step, int size, int column) {
        // Row-major index: row 2, step 1, size 8 and column 3 give (2 + 1) * 8 + 3 = 27.
        return (row + step) * size + column;
    }

    public static CharSequence addRow(LinearLayout parent, CharSequence label, String value, Context context, int nextLabel) {
        // Adds a row for the label with this value, then returns the text of the next label
        // resource, so one call can feed the label of the next.
        ViewFactory2.addRow(parent, label).setText(value);
        return context.getText(nextLabel);
    }

    public static CharSequence appendRow(LinearLayout parent, CharSequence label, String value, Context context, int nextLabel) {
        return addRow(parent, label, value, context, nextLabel);
    }

    public static CharSequence rowThenLabel(LinearLayout parent, CharSequence label, String value, Context context, int nextLabel) {
        return addRow(parent, label, value, context, nextLabel);
    }

    public static IllegalStateException newIllegalState(Iterator<?> items) {
        // Builds the message by calling next(), which uses up an item and throws
        // NoSuchElementException if none is left.
        return new IllegalStateException("Unexpected item " + items.next());
    }
}
