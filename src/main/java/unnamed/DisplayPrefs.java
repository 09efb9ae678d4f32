package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Whether panels are drawn see-through: true while live or static blur is on; see LauncherPrefs.
 */
public final class DisplayPrefs {

    private DisplayPrefs() {
    }

    public static boolean isTranslucent(MainActivity activity) {
        return LauncherPrefs.isAnyBlurEnabled(activity);
    }
}
