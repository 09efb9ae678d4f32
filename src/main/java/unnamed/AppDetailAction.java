package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

/**
 * Taskbar work for one app, run in the background. Kind 1 ("Remove" in the taskbar app's menu,
 * MainActivity.launchQuickApp) deletes its row from TaskBarAppPackageTable; then kind 3, on the
 * UI thread, takes its entries off the taskbar.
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
            default:
                return;
        }
    }
}
