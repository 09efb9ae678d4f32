package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Applies the debug customiser's "large" icon setting (MainBroadcastReceiver type 0): the grid
 * sizes are computed again from the preferences and the home pages rebuilt with them.
 */
public final class LayoutScaler {
    public static void apply(MainActivity activity) {
        GridSpec.init(activity);
        StyleCustomizer.refreshHome(activity, null);
    }
}
