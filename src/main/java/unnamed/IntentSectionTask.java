package unnamed;

import android.content.Intent;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.StartMenuApp;
import com.real.launcher.wp.ten.R;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * A start-menu app picked in AppsListActivity (extras userId, name, pkg, activity_info, isLocked,
 * isCurrentUser), run on MainActivity's executor. Kind 0 (request 12, "Play and explore" with a
 * position): the group's entry at that position now holds the picked app, unless the app is in the
 * group already. Kind 1 (request 46): the picked app joins the "Apps" group
 * (StartMenuAppsSectionTable) unless it is there already. On the UI thread, kind 2 replaces the
 * "Play and explore" tile, 3 adds the "Apps" tile, 4 says the tile exists and 5 adds a
 * "Play and explore" tile (IntentResultTask 1).
 */
public final class IntentSectionTask implements Runnable {
    public final MainActivity activity;
    public final Intent data;
    public final byte kind;

    public IntentSectionTask(MainActivity activity, Intent data, byte kind) {
        this.activity = activity;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DesktopDao dao = FileExplorerApp.getDatabase().startMenuPlaySectionDAO();
                int position = data.getIntExtra("position", -1);
                if (holdsPicked(dao.getAll())) {
                    return;
                }
                if (activity.bluetoothList == null || position < 0 || position >= activity.bluetoothList.size()) {
                    return;
                }
                AppInfo entry = (AppInfo) activity.bluetoothList.get(position);
                fill(entry);
                // As in AppLockUpdater, a failed save is only logged and the tile still changes.
                try {
                    DaoQueries.execute(dao.database, "UPDATE StartMenuPlaySectionTable SET userId = ?, Name = ?, Package = ?, Info = ?, isLocked = ?, isCurrentUser = ? WHERE id = ?",
                            entry.userId, entry.name, entry.pkg, entry.infoName, entry.isLocked, entry.isCurrentUser, entry.id);
                } catch (Exception e) {
                    Logger.logError("MainActivity", e);
                }
                activity.runOnUi(new IntentSectionTask(activity, data, (byte) 2));
                return;
            }
            case 1: {
                StartMenuAppsDao dao = FileExplorerApp.getDatabase().startMenuAppsSectionDAO();
                new IntentSectionTask(activity, data, (byte) 3).addTo(dao.getAll(), new StartMenuAppsSectionEntity(), dao::bulkInsert);
                return;
            }
            case 2: {
                int position = data.getIntExtra("position", -1);
                if (position >= 0 && position < activity.favoriteApps.size()) {
                    activity.favoriteApps.set(position, tile(R.string.play_and_explore));
                }
                break;
            }
            case 3:
                activity.cachedIcons.add(tile(R.string.apps));
                break;
            case 4:
                PrefsUtil.showMessage(activity, R.string.tile_already_exists, activity.activity, 0);
                return;
            case 5:
                activity.favoriteApps.add(tile(R.string.play_and_explore));
                break;
            default:
                return;
        }
        if (activity.appListAdapter2 != null) {
            activity.appListAdapter2.notifyChanged();
        }
    }

    /**
     * A new tile of a group (kinds 3 and 5): unless the group's rows hold the picked app, it is
     * stored as a new row and this task shows its tile. A failed insert is only logged.
     */
    public final <T extends AppInfo> void addTo(List<T> rows, T entry, Consumer<List<T>> insert) {
        if (holdsPicked(rows)) {
            return;
        }
        fill(entry);
        try {
            insert.accept(Collections.singletonList(entry));
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
            return;
        }
        activity.runOnUi(this);
    }

    /** Whether the rows hold the picked app (same package and user); then kind 4 says so. */
    public final boolean holdsPicked(List<? extends AppInfo> rows) {
        String pkg = data.getStringExtra("pkg");
        String userId = data.getStringExtra("userId");
        for (AppInfo row : rows) {
            if (row.pkg.equals(pkg) && row.userId.equals(userId)) {
                activity.runOnUi(new IntentSectionTask(activity, data, (byte) 4));
                return true;
            }
        }
        return false;
    }

    /** The row takes the picked app's extras. */
    public final void fill(AppInfo entry) {
        entry.userId = data.getStringExtra("userId");
        entry.name = data.getStringExtra("name");
        entry.pkg = data.getStringExtra("pkg");
        entry.infoName = data.getStringExtra("activity_info");
        entry.isLocked = data.getBooleanExtra("isLocked", false);
        entry.isCurrentUser = data.getBooleanExtra("isCurrentUser", true);
    }

    /** The group's tile for the picked app, built as MainActivity.loadStartMenuApps builds it. */
    public final StartMenuApp tile(int sectionRes) {
        String pkg = data.getStringExtra("pkg");
        return new StartMenuApp(data.getStringExtra("activity_info"), activity.resolveLabel(pkg, data.getStringExtra("name")), pkg,
                data.getBooleanExtra("isCurrentUser", true), data.getBooleanExtra("isLocked", false), data.getStringExtra("userId"),
                -1, "#26FFFFFF", activity.getString(sectionRes));
    }
}
