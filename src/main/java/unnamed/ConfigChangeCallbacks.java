/*
 * Remembers the night-mode bits of the app's configuration and reacts only when a change flips
 * them. When the activity is still alive and the saved theme's mode is 2, it redraws the home
 * screens. If a StyleCustomizer instance exists, it also updates that instance and schedules a
 * refresh.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Registered on the application by StyleCustomizer.install: when the system switches between light
 * and dark, looks in "auto" mode (mode 2) are drawn again on the home screens.
 */
public final class ConfigChangeCallbacks implements ComponentCallbacks {
    public final Context app;
    public final MainActivity activity;
    public int nightMode;

    public ConfigChangeCallbacks(Context app, MainActivity activity) {
        this.app = app;
        this.activity = activity;
        this.nightMode = app.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        int night = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Changes such as rotation or locale leave the night bits as they are and stop here.
        if (night == nightMode) {
            return;
        }
        nightMode = night;
        // nightMode is stored before this check, so a flip seen while the activity is going away
        // is not acted on later.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Fixed light or dark modes do not follow the system, so only mode 2 needs a redraw.
        if (ThemeManager.loadTheme(activity).mode == 2) {
            StyleCustomizer.refreshHome(activity, null);
            if (StyleCustomizer.instance != null) {
                StyleCustomizer.instance.updateState(false);
                StyleCustomizer.instance.scheduleUpdate();
            }
        }
    }

    @Override
    public final void onLowMemory() {
    }
}
