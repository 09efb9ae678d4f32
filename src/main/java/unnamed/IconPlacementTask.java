package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Runs on the UI thread after MainActivityTask 22 has looked for the Apps & Games desktop icon.
 * Kind 1: when the icon is already there it is recorded as placed; otherwise it is added.
 * Either way the in-flight flag set by the startup check is cleared.
 */
public final class IconPlacementTask implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final boolean found;

    public IconPlacementTask(MainActivity activity, boolean found, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.found = found;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        if (this.found) {
            if (mainActivity.activity != null) {
                PreferenceStore.get(mainActivity.activity.getApplicationContext()).edit().putBoolean("is_apps_games_icon_placed", true).apply();
            }
            mainActivity.appsGamesIconPlaced = false;
            return;
        }
        mainActivity.addAppsGamesIcon(false);
        mainActivity.appsGamesIconPlaced = false;
    }
}
