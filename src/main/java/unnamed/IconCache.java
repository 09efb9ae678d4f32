package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * The icons built under the current look. A new theme or style empties it and bumps
 * ThemedIconUtils.generation, the stamp icon requests carry, so no icon of the old look is served;
 * reload reads the theme's icon table again.
 */
public abstract class IconCache {
    public static final HashMap entries = new HashMap();

    public static void clear() {
        entries.clear();
        ThemedIconUtils.generation++;
    }

    public static void reload(Context context) {
        ThemedIconUtils.refreshThemeAsync(context, IconCache::clear);
    }
}
