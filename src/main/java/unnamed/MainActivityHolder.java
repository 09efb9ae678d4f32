package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.StartMenuApp;

import java.util.ArrayList;

/**
 * Background work for one app from the start-menu menus (MenuClickListener). Kind 0 removes it
 * from the "Play and explore" group (StartMenuPlaySectionTable, then kind 2 on the UI thread drops
 * the tile); kind 1 pins it to the taskbar (kind 3 on the UI thread adds it to the taskbar list,
 * which is then saved as DockListRunnable saves it).
 */
public final class MainActivityHolder implements Runnable {
    public final MainActivity activity;
    public final AppDetail app;
    public final byte kind;

    public MainActivityHolder(MainActivity activity, AppDetail app, byte kind) {
        this.activity = activity;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    FileExplorerApp.getDatabase().startMenuPlaySectionDAO().deleteItemByPkg(app.pkg);
                } catch (Exception e) {
                    Logger.logError("MainActivity", e);
                }
                activity.runOnUi(new MainActivityHolder(activity, app, (byte) 2));
                return;
            case 1:
                activity.runOnUi(new MainActivityHolder(activity, app, (byte) 3));
                return;
            case 2:
                for (int i = activity.favoriteApps.size() - 1; i >= 0; i--) {
                    StartMenuApp tile = (StartMenuApp) activity.favoriteApps.get(i);
                    if (tile != null && app.pkg.equals(tile.pkg)) {
                        activity.favoriteApps.remove(i);
                    }
                }
                if (activity.appListAdapter2 != null) {
                    activity.appListAdapter2.notifyChanged();
                }
                return;
            case 3:
                for (Object entry : activity.appDetailItems) {
                    DragTracker existing = (DragTracker) entry;
                    // The same app of the same profile is not pinned twice.
                    if (app.pkg.equals(existing.pkg) && existing.isCurrentUser == app.isCurrentUser) {
                        PrefsUtil.showMessage(activity, com.real.launcher.wp.ten.R.string.taskbar_item_already_present, activity.activity, 0);
                        return;
                    }
                }
                DragTracker item = new DragTracker();
                item.set(app.userId, app.label, app.pkg, app.activityInfoName, app.isLocked, app.isCurrentUser);
                activity.appDetailItems.add(item);
                if (activity.gridAdapter != null) {
                    activity.gridAdapter.notifyDataSetChanged();
                }
                activity.runInBackground(new DockListRunnable(activity, new ArrayList(activity.appDetailItems), (byte) 5));
                return;
            default:
                return;
        }
    }
}
