/*
 * Small static helpers for building strings, clamping and centring numbers, and creating
 * LinearLayouts and padded TextViews. Each method is independent and keeps no state. Several are
 * thin forwards to another helper here: lerp(int…) forwards to clamp, withPadding to builderOf,
 * pillBackground to paddedBackground, and createRow to row.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Interpolation {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder withPadding(String text, String padding) {
        return builderOf(text, padding);
    }

    public static String key(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    /**
     * Keeps text from start up to fromEnd characters before its end, e.g. ("abcdef", 2, 1) gives
     * "bcd"; a start past that end throws StringIndexOutOfBoundsException.
     */
    public static String removeRange(String text, int fromEnd, int start) {
        return text.substring(start, text.length() - fromEnd);
    }

    /**
     * Caps value at limit - size, then raises it to min, so min wins when limit - size is below
     * it: (100, 30, 90, 0) gives 70.
     */
    public static int clamp(int limit, int size, int value, int min) {
        return Math.max(min, Math.min(value, limit - size));
    }

    /**
     * Integer division rounded up, then floored at min: (10, 3, 1) gives 12 / 3 = 4; a zero
     * divisor throws ArithmeticException.
     */
    public static int divideCeil(int value, int divisor, int min) {
        return Math.max(min, (value + divisor - 1) / divisor);
    }

    public static int lerp(int limit, int size, int value, int min) {
        return clamp(limit, size, value, min);
    }

    /**
     * Shifts value by offset, caps it at max and floors it at min, e.g. (12, 2, 8, 0) gives 8.
     */
    public static int clampIndex(int value, int offset, int max, int min) {
        return Math.max(min, Math.min(value - offset, max));
    }

    /**
     * Splits what is left of available after size * scale into divisor parts: (100, 0.5, 300, 2)
     * gives 125.
     */
    public static float lerp(float size, float scale, float available, float divisor) {
        return (available - size * scale) / divisor;
    }

    public static float computeOffset(int size, float scale, float divisor, float center) {
        return center - size * scale / divisor;
    }

    /**
     * Only the padding touches the view; the returned GradientDrawable is new and is not attached
     * to it.
     */
    public static GradientDrawable paddedBackground(TextView view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
        return new GradientDrawable();
    }

    public static GradientDrawable pillBackground(TextView view, int left, int top, int right, int bottom) {
        return paddedBackground(view, left, top, right, bottom);
    }

    public static LinearLayout createLinearLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    public static LinearLayout row(Context context, int gravity) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(gravity);
        return layout;
    }

    public static LinearLayout createRow(Context context, int gravity) {
        return row(context, gravity);
    }
}
