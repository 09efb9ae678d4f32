package unnamed;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Told by the desktop-style dialog what changed: the choice is saved and the settings result asks
 * the launcher to redraw its desktop tiles; aurora glass also redraws this screen.
 */
public final class TileStyleListener implements SettingsListener {
    public final LauncherSettingsActivity activity;

    public TileStyleListener(LauncherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOptionToggled(boolean enabled) {
        LauncherPrefs.setDesktopTileEnabled(activity, enabled);
        activity.desktopTileChanged = true;
    }

    @Override
    public final void onSettingChanged(boolean enabled) {
        LauncherPrefs.setGlassTilesEnabled(activity, enabled);
        activity.desktopTileChanged = true;
    }

    @Override
    public final void onThemeChanged(boolean enabled) {
        LauncherPrefs.setAuroraGlass(activity, enabled);
        activity.desktopTileChanged = true;
        activity.recreate();
    }
}
