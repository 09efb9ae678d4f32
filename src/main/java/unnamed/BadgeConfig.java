package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The notification-badge choice read back from the keys ConfigBuilder.save writes: style 0 a dot,
 * 1 a plain pill, 2 a pill with the count; colour 0 the tile's own colour, 1 to 5 the presets.
 * defaultFlags changes with the choice, so tiles drawn under an older one draw again.
 */
public final class BadgeConfig {
    public static final int[] colors = {0xFFE81123, 0xFFE81123, 0xFF0078D7, 0xFF107C10, 0xFFFF8C00, 0xFF881798};
    public static int style = 2;
    public static int colorIndex;
    public static int defaultFlags = -1;

    public static void load(Context context) {
        SharedPreferences prefs = PreferenceStore.get(context);
        style = prefs.getInt("badge_style", 2);
        colorIndex = prefs.getInt("badge_color", 0);
        defaultFlags = style * 8 + colorIndex;
    }

    public static void ensureLoaded(Context context) {
        load(context);
    }
}
