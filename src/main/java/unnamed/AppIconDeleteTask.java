package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.List;

/**
 * Posted when an app's icon leaves the desktop: its row becomes an empty cell ("AppEmpty" on the
 * desktop, deleted inside a folder), then onDone runs on the UI thread.
 */
public final class AppIconDeleteTask implements Runnable {
    public final long id;
    public final String pkg;
    public final Runnable onDone;
    public final Activity activity;

    public AppIconDeleteTask(long id, String pkg, Runnable onDone, Activity activity) {
        this.id = id;
        this.pkg = pkg;
        this.onDone = onDone;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            List<ViewItemEntity> rows = dao.getItemById(id);
            if (!rows.isEmpty()) {
                dao.deleteItem(rows.get(0));
            }
        } catch (Exception e) {
            Logger.logError("HomeRepository", e);
        }
        if (onDone != null) {
            activity.runOnUiThread(onDone);
        }
    }
}
