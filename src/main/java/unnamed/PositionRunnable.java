package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Work on one "Life at a glance" position, run in the background. Kind 1 ("Remove" in the tile's
 * menu, MainActivity.launchQuickApp) deletes the entry at that position of appList2 from
 * StartMenuLifeSectionTable and reloads the group's tiles (AppItemsCallback).
 */
public final class PositionRunnable implements Runnable {
    public final MainActivity activity;
    public final int position;
    public final byte kind;

    public PositionRunnable(MainActivity activity, int position, byte kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 1 || activity.appList2 == null || position < 0 || position >= activity.appList2.size()) {
            return;
        }
        StartMenuAppInfo entry = (StartMenuAppInfo) activity.appList2.get(position);
        try {
            DaoQueries.execute(FileExplorerApp.getDatabase().startMenuLifeSectionDAO().database,
                    "DELETE FROM StartMenuLifeSectionTable WHERE id = ?", entry.getId());
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
        }
        activity.runInstallCallback(new AppItemsCallback(activity));
    }
}
