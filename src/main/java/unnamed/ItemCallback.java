package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Result of an add to the desktop started by MainActivity. Kind 1 follows the Apps & Games icon
 * (MainActivity.addAppsGamesIcon): once it is placed, "is_apps_games_icon_placed" is stored so it
 * is not placed again.
 */
public final class ItemCallback implements BooleanCallback {
    public final byte kind;
    public final MainActivity activity;

    public ItemCallback(MainActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success) {
        if (success && this.activity.activity != null) {
            PreferenceStore.get(this.activity.activity.getApplicationContext()).edit().putBoolean("is_apps_games_icon_placed", true).apply();
        }
    }
}
