package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

/**
 * Kind 1, after an app was opened from the desktop: its notification count is cleared on its
 * desktop items (off the main thread) and, when {@code refresh} is set, the desktop redrawn.
 */
public final class AppEntryTask implements Runnable {
    public final MainActivity activity;
    public final String name;
    public final String pkg;
    public final boolean refresh;
    public final byte kind;

    public AppEntryTask(MainActivity activity, String name, String pkg, boolean refresh, byte kind) {
        this.activity = activity;
        this.name = name;
        this.pkg = pkg;
        this.refresh = refresh;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DaoQueries.execute(FileExplorerApp.getDatabase(), "UPDATE ViewItemTable SET noti_count = 0 WHERE label = ? AND pkg = ?",
                name, pkg);
        if (refresh && activity.homeScreen != null) {
            activity.runOnUiThread(() -> activity.homeScreen.refreshAllViews());
        }
    }
}
