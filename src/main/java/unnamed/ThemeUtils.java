/*
 * Static helpers for theme colours. One check logs an error when the current theme lacks the
 * AppCompat windowActionBar attribute. Two lookups read a single colour or colour state list for
 * an attribute. The disabled-colour helper prefers the state list's disabled entry and otherwise
 * scales the colour's alpha by the theme's disabledAlpha. Both lookups write the attribute into
 * the shared static TEMP_ARRAY before reading it, so calls from several threads at once would
 * overwrite each other's attribute.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {
    /**
     * A negated attribute id matches the state being off, so this set selects "not enabled".
     */
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = {};
    /**
     * One-slot attribute array reused by the lookups; index 0 of each TypedArray refers to its
     * single entry.
     */
    public static final int[] TEMP_ARRAY = new int[1];
    /**
     * Per-thread TypedValue, created on first use, so each thread reuses one instance to read
     * disabledAlpha.
     */
    public static final ThreadLocal TYPED_VALUE = new ThreadLocal();

    public static void checkAppCompatTheme(Context context, View view) {
        TypedArray a = context.obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme);
        try {
            // A missing value is only logged; the view keeps working and nothing is thrown.
            if (!a.hasValue(androidx.appcompat.R.styleable.AppCompatTheme_windowActionBar)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that"
                        + " can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            // Recycling in finally returns the TypedArray even if the check throws.
            a.recycle();
        }
    }

    public static int getDisabledThemeColor(Context context, int themeAttr) {
        ColorStateList csl = getThemeColorStateList(context, themeAttr);
        // A stateful list answers directly with its disabled-state colour, falling back to its
        // default colour when no state matches.
        if (csl != null && csl.isStateful()) {
            return csl.getColorForState(DISABLED_STATE_SET, csl.getDefaultColor());
        } else {
            TypedValue tv = (TypedValue) TYPED_VALUE.get();
            if (tv == null) {
                tv = new TypedValue();
                TYPED_VALUE.set(tv);
            }

            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
            float disabledAlpha = tv.getFloat();
            int color = getThemeColor(context, themeAttr);
            // RGB is kept and only alpha is scaled; e.g. alpha 255 with disabledAlpha 0.5 gives
            // round(127.5) = 128.
            return androidx.core.graphics.ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * disabledAlpha));
        }
    }

    public static int getThemeColor(Context context, int attr) {
        TEMP_ARRAY[0] = attr;
        TypedArray a = context.obtainStyledAttributes((AttributeSet) null, TEMP_ARRAY);

        int color;
        try {
            // Falls back to 0 (fully transparent) when the attribute does not resolve to a colour.
            color = a.getColor(0, 0);
        } finally {
            a.recycle();
        }

        return color;
    }

    public static ColorStateList getThemeColorStateList(Context context, int attr) {
        TEMP_ARRAY[0] = attr;
        TypedArray a = context.obtainStyledAttributes((AttributeSet) null, TEMP_ARRAY);

        ColorStateList colorStateList;
        try {
            // The resource-id path via PermissionUtil is tried first. When the id is 0 or that
            // load returns null, the TypedArray's own getColorStateList is used, which may also
            // yield null. The early return still runs the finally block, so the array is recycled
            // on every path.
            if (a.hasValue(0)) {
                int baseColorResId = a.getResourceId(0, 0);
                if (baseColorResId != 0) {
                    ColorStateList baseColor = PermissionUtil.loadColorStateList(context, baseColorResId);
                    if (baseColor != null) {
                        return baseColor;
                    }
                }
            }

            colorStateList = a.getColorStateList(0);
        } finally {
            a.recycle();
        }

        return colorStateList;
    }
}
