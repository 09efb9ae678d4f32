package unnamed;

import android.content.Context;

/**
 * Appearance setting as AcrylicUtils asks for it; see AppearanceUtils.
 */
public final class ThemePrefs {

    private ThemePrefs() {
    }

    public static boolean isDarkTheme(Context context) {
        return AppearanceUtils.isDarkMode(context);
    }
}
