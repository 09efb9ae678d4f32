package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the taskbar (dock) in its new order after an edit: kind 3 a move within the taskbar, 4 a
 * removal, 5 an app dropped onto it. The table is rewritten from the given list; the gap shown
 * while an icon is dragged is not saved.
 */
public final class DockListRunnable implements Runnable {
    public final MainActivity activity;
    public final List items;
    public final byte kind;

    public DockListRunnable(MainActivity activity, List items, byte kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            TaskBarAppDao dao = FileExplorerApp.getDatabase().taskBarAppDao();
            ArrayList rows = new ArrayList();
            for (Object entry : items) {
                DragTracker tracker = (DragTracker) entry;
                if (tracker == null || tracker.pkg == null || "\0taskbar-gap".equals(tracker.pkg)) {
                    continue;
                }
                TaskBarItem row = new TaskBarItem();
                row.setUserId(tracker.userId);
                row.setName(tracker.label);
                row.setPkg(tracker.pkg);
                row.setInfoName(tracker.infoName);
                row.setLocked(tracker.isLocked);
                row.setCurrentUser(tracker.isCurrentUser);
                rows.add(row);
            }
            DaoQueries.execute(dao.database, "DELETE FROM TaskBarAppPackageTable");
            dao.bulkInsert(rows);
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
        }
    }
}
