package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

/**
 * Taskbar work for one app, run in the background. Kind 1 ("Remove" in the taskbar app's menu,
 * MainActivity.launchQuickApp) deletes its row from TaskBarAppPackageTable; then kind 3, on the
 * UI thread, takes its entries off the taskbar. Kind 2 (Hide on a hidden app) deletes its
 * HiddenAppPackageTable row and, on the UI thread, unmarks it (TaskRunner4 kind 2); then, as kind 0
 * does once an app is hidden (TaskRunner4 kind 1), the start menu is read again (FirstLoadTask).
 */
public final class AppDetailAction implements Runnable {
    public final MainActivity activity;
    public final AppDetail appDetail;
    public final byte kind;

    public AppDetailAction(MainActivity activity, AppDetail appDetail, byte kind) {
        this.activity = activity;
        this.appDetail = appDetail;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                try {
                    DaoQueries.execute(FileExplorerApp.getDatabase().taskBarAppDAO().database,
                            "DELETE FROM TaskBarAppPackageTable WHERE Package = ? AND userId = ?", appDetail.pkg, appDetail.userId);
                } catch (Exception e) {
                    Logger.logError("MainActivity", e);
                }
                activity.runOnUi(new AppDetailAction(activity, appDetail, (byte) 3));
                return;
            case 3:
                for (int i = activity.appDetailItems.size() - 1; i >= 0; i--) {
                    DragTracker entry = (DragTracker) activity.appDetailItems.get(i);
                    if (appDetail.pkg.equals(entry.pkg) && appDetail.userId.equals(entry.userId)) {
                        activity.appDetailItems.remove(i);
                    }
                }
                if (activity.gridAdapter != null) {
                    activity.gridAdapter.notifyDataSetChanged();
                }
                return;
            case 2:
                FileExplorerApp.getDatabase().hiddenAppDao().deleteItem(appDetail.pkg, appDetail.isCurrentUser);
                activity.runOnUi(new TaskRunner4(this, (byte) 2));
            case 0:
                new FirstLoadTask(activity, false, (byte) 0).run();
                return;
            default:
                return;
        }
    }
}
