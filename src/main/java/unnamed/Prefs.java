package unnamed;

import android.content.Context;

/**
 * Start menu text color as StartMenuAdapter asks for it; see LauncherPrefs.
 */
public final class Prefs {

    private Prefs() {
    }

    public static String getStartMenuTextColor(Context context) {
        return LauncherPrefs.getStartMenuTextColor(context);
    }
}
