package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.real.launcher.wp.ten.R;

import java.util.WeakHashMap;

/**
 * Colours of the taskbar buttons under the home look (ThemeConfig): the dark and tinted looks
 * draw them in the look's label colour, which wins over the taskbar accent filter; other looks
 * keep the accent filter, or the icons' own colours when there is none.
 */
public abstract class TileColorUtils {
    /** Per-view state of the icon loads, kept only while the view lives. */
    public static final WeakHashMap cache = new WeakHashMap();
    public static final WeakHashMap states = new WeakHashMap();
    /** Posts the loaded icons back to the main thread. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** The look's label colour, or 0 when the look keeps the icons' colours. */
    public static int resolveTileColor(Context context) {
        ThemeConfig theme = ThemeManager.getTheme(context);
        if (!theme.hasCustomColors()) {
            return 0;
        }
        return theme.useDarkText ? DisplaySettings.primaryTextColor(theme) : DisplaySettings.secondaryTextColor(theme);
    }

    /** The look's colour as a filter, or null when the look keeps the icons' colours. */
    public static PorterDuffColorFilter getBaseFilter(Context context) {
        int color = resolveTileColor(context);
        return color == 0 ? null : new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static PorterDuffColorFilter getIconColorFilter(Context context) {
        return getBaseFilter(context);
    }

    public static void applyTint(ImageView view, int color, PorterDuffColorFilter accent) {
        applyFilters(view, color == 0 ? null : new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN), accent);
    }

    /** The base filter wins over the accent; with neither, an earlier filter is cleared. */
    public static void applyFilters(View view, PorterDuffColorFilter base, PorterDuffColorFilter accent) {
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView image = (ImageView) view;
        if (base != null) {
            image.setColorFilter(base);
        } else if (accent != null) {
            image.setColorFilter(accent);
        } else {
            image.clearColorFilter();
        }
    }

    /** The hidden-icons arrow: black on the light tiles of a restyled light look, else white. */
    public static int hiddenIconsResource(Context context) {
        ThemeConfig theme = ThemeManager.getTheme(context);
        return theme.isThemed() && theme.useDarkText ? R.drawable.up_arrow_black : R.drawable.up_arrow_white;
    }

    public static void applyIcon(ImageView view, int resId, PorterDuffColorFilter filter) {
        view.setImageResource(resId);
        applyFilters(view, null, filter);
    }
}
