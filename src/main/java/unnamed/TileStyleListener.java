package unnamed;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;

/**
 * Told by the desktop-style dialog that the style changed, so the settings result asks the
 * launcher to redraw its desktop tiles.
 */
public final class TileStyleListener implements Runnable {
    public final LauncherSettingsActivity activity;

    public TileStyleListener(LauncherSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.desktopTileChanged = true;
    }
}
