/*
 * Applies launcher setting changes to a MainActivity. Each toggle first saves its flag through
 * LauncherPrefs and then either refreshes the home-screen tiles or recreates the activity. An
 * updated app list is not handled here but wrapped in a task and posted through the activity.
 */
package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;

public final class MainSettingsCallback implements InstallResultCallback, SettingsListener {
    public final MainActivity activity;

    public MainSettingsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingChanged(boolean enabled) {
        MainActivity owner = this.activity;
        LauncherPrefs.setGlassTilesEnabled(owner.activity, enabled);
        owner.refreshHomeScreenTiles();
    }

    @Override
    public void onListUpdated(ArrayList installedApps) {
        // Code 8 marks this as the app-list task; the activity runs it through postAction instead
        // of this callback touching the list.
        DatabaseHolder task = new DatabaseHolder((byte) 8, this, installedApps, false);
        activity.postAction(task);
    }

    @Override
    public void onOptionToggled(boolean enabled) {
        MainActivity owner = this.activity;
        LauncherPrefs.setDesktopTileEnabled(owner.activity, enabled);
        // The flag is stored both in prefs and in the activity field before the tiles refresh.
        owner.desktopTilesEnabled = enabled;
        owner.refreshHomeScreenTiles();
    }

    @Override
    public void onThemeChanged(boolean enabled) {
        MainActivity owner = this.activity;
        LauncherPrefs.setAuroraGlass(owner.activity, enabled);
        // The theme flag is saved first, so the recreated activity starts with the new
        // aurora-glass value.
        owner.recreate();
    }
}
