package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Opens one of the launcher's screens by its key ("widgets_screen", ...) the way a "screen" extra
 * of the start intent does.
 */
public final class ScreenOpener {
    public final MainActivity activity;
    public final String screen;

    public ScreenOpener(MainActivity activity, String screen) {
        this.activity = activity;
        this.screen = screen;
    }

    public final void open() {
        PreferenceStore.get(activity.getApplicationContext()).edit().putString("screen", screen).apply();
        activity.openRequestedScreen();
    }
}
