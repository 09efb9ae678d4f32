package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.StartMenuApp;

/**
 * Start-menu "Apps" group work for one app, run in the background (MenuClickListener 6, option
 * 2). Kind 1 removes the app from the group: its row leaves StartMenuAppsSectionTable, then
 * (kind 2, on the UI thread) its tile leaves the group's list.
 */
public final class ResolveAppAction implements Runnable {
    public final MainActivity activity;
    public final AppDetail app;
    public final byte kind;

    public ResolveAppAction(MainActivity activity, AppDetail app, byte kind) {
        this.activity = activity;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                try {
                    FileExplorerApp.getDatabase().startMenuAppsSectionDAO().deleteItem(app.pkg, app.isCurrentUser);
                } catch (Exception e) {
                    Logger.logError("MainActivity", e);
                }
                activity.runOnUi(new ResolveAppAction(activity, app, (byte) 2));
                return;
            case 2:
                for (int i = activity.cachedIcons.size() - 1; i >= 0; i--) {
                    StartMenuApp tile = (StartMenuApp) activity.cachedIcons.get(i);
                    if (tile != null && app.pkg.equals(tile.pkg) && tile.isCurrentUser == app.isCurrentUser) {
                        activity.cachedIcons.remove(i);
                    }
                }
                if (activity.appListAdapter2 != null) {
                    activity.appListAdapter2.notifyChanged();
                }
                return;
            default:
                return;
        }
    }
}
