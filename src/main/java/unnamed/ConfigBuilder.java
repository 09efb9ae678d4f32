package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.util.LinkedHashMap;

/**
 * Two holders under one name: the quick panel's tile config that QuickTileUtils.buildConfig fills
 * (columns, rows and a TileEntry per tile key, in insertion order), and the notification-badge
 * dialog's choice (style and colour index), saved on each change.
 */
public final class ConfigBuilder {
    /** Names of badge styles 0 to 2 and badge colours 0 to 5 (BadgeConfig). */
    public static final int[] STYLE_NAMES = {R.string.badge_style_dot, R.string.badge_style_plain, R.string.badge_style_count};
    public static final int[] COLOR_NAMES = {R.string.badge_colour_tile, R.string.badge_colour_red, R.string.badge_colour_blue,
            R.string.badge_colour_green, R.string.badge_colour_orange, R.string.badge_colour_purple};
    public final byte kind;
    public final Context context;
    public final LinkedHashMap entries = new LinkedHashMap();
    public int columns;
    public int rows;
    public int style;
    public int color;

    public ConfigBuilder(byte kind) {
        this.kind = kind;
        this.context = null;
    }

    public ConfigBuilder(Context context) {
        this.kind = 0;
        this.context = context;
    }

    /** Keeps the badge style and colour index; BadgeConfig.load reads them back. */
    public final void save() {
        PreferenceStore.get(context).edit()
                .putInt("badge_style", style)
                .putInt("badge_color", color)
                .apply();
    }

    /** A bold section title of the badge dialog, 16 dp above and 4 dp below. */
    public static TextView sectionHeader(Context context, int textRes, float density) {
        TextView view = new TextView(context);
        view.setText(textRes);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setPadding(0, Math.round(16f * density), 0, Math.round(4f * density));
        return view;
    }
}
