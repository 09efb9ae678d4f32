package unnamed;

import android.content.Intent;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

import java.util.ArrayList;

/**
 * An app picked in AppsListActivity (extras userId, name, pkg, activity_info, isLocked,
 * isCurrentUser), run on MainActivity's executor. Kind 0 (request 12 from the taskbar, "name" is
 * the taskbar entry being changed): on the UI thread (kind 2) that entry now launches the picked
 * app and the taskbar is saved. Kind 1 (request 45): the picked app joins "Play and explore"
 * (StartMenuPlaySectionTable) unless it is there already.
 */
public final class IntentResultTask implements Runnable {
    public final MainActivity activity;
    public final Intent data;
    public final byte kind;

    public IntentResultTask(MainActivity activity, Intent data, byte kind) {
        this.activity = activity;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        String pkg = data.getStringExtra("pkg");
        String userId = data.getStringExtra("userId");
        switch (kind) {
            case 0:
                activity.runOnUi(new IntentResultTask(activity, data, (byte) 2));
                return;
            case 1: {
                DesktopDao dao = FileExplorerApp.getDatabase().startMenuPlaySectionDAO();
                new IntentSectionTask(activity, data, (byte) 5).addTo(dao.getAll(), new AppInfo(), dao::bulkInsert);
                return;
            }
            case 2: {
                int index = activity.findItemIndex(data.getStringExtra("name"));
                if (index < 0) {
                    return;
                }
                String infoName = data.getStringExtra("activity_info");
                // The entry takes the picked app's own label; the taskbar finds entries by label.
                String label = data.getStringExtra("name");
                for (Object entry : activity.allApps) {
                    AppDetail app = (AppDetail) entry;
                    if (pkg.equals(app.pkg) && infoName != null && infoName.equals(app.activityInfoName) && app.userId.equals(userId)) {
                        label = app.label;
                        break;
                    }
                }
                ((DragTracker) activity.appDetailItems.get(index)).set(userId, label, pkg, infoName,
                        data.getBooleanExtra("isLocked", false), data.getBooleanExtra("isCurrentUser", true));
                if (activity.gridAdapter != null) {
                    activity.gridAdapter.notifyItemChanged(index);
                }
                activity.runInBackground(new DockListRunnable(activity, new ArrayList(activity.appDetailItems), (byte) 5));
                return;
            }
            default:
                return;
        }
    }
}
