/*
 * Static helpers for building a LinearLayout with an orientation, adding a child with weighted
 * layout params, linear blends, reading or removing a list element counted from the end,
 * subtracting one, joining strings and logging errors. Several names share the same body, and the
 * logging methods forward to ErrorLogger or android.util.Log.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public final class ColumnFactory {
    public static LinearLayout createColumn(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    /**
     * This method and the four after it only call createColumn.
     */
    public static LinearLayout create(Context context, int orientation) {
        return createColumn(context, orientation);
    }

    public static LinearLayout newLinearLayout(Context context, int orientation) {
        return createColumn(context, orientation);
    }

    public static LinearLayout linear(Context context, int orientation) {
        return createColumn(context, orientation);
    }

    public static LinearLayout createLayout(Context context, int orientation) {
        return createColumn(context, orientation);
    }

    public static LinearLayout createLinearLayout(Context context, int orientation) {
        return createColumn(context, orientation);
    }

    /**
     * For example, width 0 with weight 1 lets the child share the row's leftover space.
     */
    public static void addWeighted(int width, int height, float weight, LinearLayout parent, View child) {
        parent.addView(child, new LinearLayout.LayoutParams(width, height, weight));
    }

    /**
     * Shifts target by from, scales by factor and adds base: (5-1)*2+3 = 11. The four-argument
     * blend computes the same.
     */
    public static float interpolate(float target, float from, float factor, float base) {
        return (target - from) * factor + base;
    }

    public static float blend(float target, float from, float factor, float base) {
        return (target - from) * factor + base;
    }

    /**
     * With value 2, scale 3, offset 1, factor 0.5 and base 4: (6+1)*0.5+4 = 7.5.
     */
    public static float blend(float value, float scale, float offset, float factor, float base) {
        return (value * scale + offset) * factor + base;
    }

    /**
     * fromEnd 1 removes the last element. A value of 0 or one above the size throws
     * IndexOutOfBoundsException.
     */
    public static Object take(int fromEnd, ArrayList<?> list) {
        return list.remove(list.size() - fromEnd);
    }

    /**
     * Returns, without removing, the element fromEnd places from the end, where 1 is the last. No
     * randomness is involved.
     */
    public static Object pickRandom(int fromEnd, ArrayList<?> list) {
        return list.get(list.size() - fromEnd);
    }

    /**
     * Turns a 1-based value into a 0-based index. The next three methods do the same.
     */
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }

    public static int stateOrdinal(int value) {
        return value - 1;
    }

    public static int typeIndex(int value) {
        return value - 1;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinStrings(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static void logError(Throwable e, StringBuilder message, String tag) {
        ErrorLogger.logError(e, message, tag);
    }

    public static void logFailure(Throwable e, StringBuilder message, String tag) {
        ErrorLogger.logError(e, message, tag);
    }

    /**
     * Unlike the overloads above, logs directly, with the throwable's message appended to message.
     */
    public static void logFailure(Throwable e, String message, String tag) {
        android.util.Log.e(tag, message + e.getMessage(), e);
    }
}
