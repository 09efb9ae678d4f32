/*
 * Copies app details from an intent's extras into one slot of a MainActivity list, saves that
 * entry with blocking database calls, then posts a list refresh through runOnUiThread. The mode
 * picks the target: 0 uses appList2 with the life DAO and StartMenuAppInfo setters, and any other
 * value uses appList3 with the apps DAO and StartMenuAppsSectionEntity fields. Both paths first
 * look up an existing row by the activity_info and userId extras. They write only when no row is
 * found and index is inside the list. A refresh with mode 0 follows a write attempt, and mode 1
 * follows a skipped one.
 */
package unnamed;

import android.content.Intent;

import androidx.room.util.DBUtil;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;

public final class AppLockUpdater implements Runnable {
	public final byte mode;
	public final MainActivity activity;
	public final Intent intent;
	/**
	 * Position of the slot to overwrite; a value not below the chosen list's size skips the write
	 * and leads to the mode 1 refresh.
	 */
	public final int index;

	public AppLockUpdater(MainActivity activity, Intent intent, int index, byte mode) {
		this.mode = mode;
		this.activity = activity;
		this.intent = intent;
		this.index = index;
	}

	@Override
	public final void run() {
		byte mode = this.mode;
		Intent intent2 = intent;
		MainActivity mainActivity = activity;
		int index = this.index;
		switch (mode) {
			default: {
				StartMenuAppsDao dao = FileExplorerApp.getDatabase().startMenuAppsDao();
				String activityInfo = intent2.getStringExtra("activity_info");
				String userId = intent2.getStringExtra("userId");
				// The slot is only filled when nothing is stored yet for this activity and user.
				if ((StartMenuAppsSectionEntity) DBUtil.performBlocking((AppDatabase_Impl) dao.database, true, false,
						new AppQuery(activityInfo, userId, (byte) 1)) == null
						&& mainActivity.appList3.size() > index) {
					((StartMenuAppsSectionEntity) mainActivity.appList3.get(index)).userId = intent2.getStringExtra("userId");
					((StartMenuAppsSectionEntity) mainActivity.appList3.get(index)).name = intent2.getStringExtra("name");
					((StartMenuAppsSectionEntity) mainActivity.appList3.get(index)).pkg = intent2.getStringExtra("pkg");
					((StartMenuAppsSectionEntity) mainActivity.appList3.get(index)).infoName = intent2.getStringExtra("activity_info");
					((StartMenuAppsSectionEntity) mainActivity.appList3.get(index)).isLocked = intent2.getBooleanExtra("isLocked", false);
					((StartMenuAppsSectionEntity) mainActivity.appList3.get(index)).isCurrentUser = intent2.getBooleanExtra("isCurrentUser", true);
					// A failed update is logged and swallowed, so the mode 0 refresh is still
					// posted even when nothing reached the database.
					try {
						StartMenuAppsDao u = FileExplorerApp.getDatabase().startMenuAppsDao();
						// The entity is re-read from the list after its fields were set, so the
						// update saves the values just copied from the intent.
						StartMenuAppsSectionEntity entity = (StartMenuAppsSectionEntity) mainActivity.appList3.get(index);
						DBUtil.performBlocking((AppDatabase_Impl) u.database, false, true,
								new AppEntityUpdateTask(u, entity, (byte) 6));
					} catch (Exception e) {
						Logger.error("MainActivity", e);
					}
					mainActivity.runOnUiThread(new AppListRefresh(this, (byte) 0));
				} else {
					mainActivity.runOnUiThread(new AppListRefresh(this, (byte) 1));
				}
				return;
			}
			case 0: {
				String name = intent2.getStringExtra("name");
				String activityInfo = intent2.getStringExtra("activity_info");
				String userId = intent2.getStringExtra("userId");
				intent2.getBooleanExtra("isCurrentUser", false);
				// Same existence check as the other branch, but against the life DAO's database
				// with AppQuery mode 4; a missing isCurrentUser extra is later stored as true.
				if ((StartMenuAppInfo) DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase().startMenuLifeDao().database, true, false,
						new AppQuery(activityInfo, userId, (byte) 4)) == null
						&& mainActivity.appList2.size() > index) {
					((StartMenuAppInfo) mainActivity.appList2.get(index)).setUserId(intent2.getStringExtra("userId"));
					((StartMenuAppInfo) mainActivity.appList2.get(index)).setName(name);
					((StartMenuAppInfo) mainActivity.appList2.get(index)).setPkg(intent2.getStringExtra("pkg"));
					((StartMenuAppInfo) mainActivity.appList2.get(index)).setInfoName(intent2.getStringExtra("activity_info"));
					((StartMenuAppInfo) mainActivity.appList2.get(index)).setLocked(intent2.getBooleanExtra("isLocked", false));
					((StartMenuAppInfo) mainActivity.appList2.get(index)).setCurrentUser(intent2.getBooleanExtra("isCurrentUser", true));
					try {
						StartMenuLifeDao hBT = FileExplorerApp.getDatabase().startMenuLifeDao();
						StartMenuAppInfo gBT = (StartMenuAppInfo) mainActivity.appList2.get(index);
						DBUtil.performBlocking((AppDatabase_Impl) hBT.database, false, true,
								new AppEntityUpdateTask(hBT, gBT, (byte) 0));
					} catch (Exception e) {
						Logger.error("MainActivity", e);
					}
					mainActivity.runOnUiThread(new AppListRefresh(this, (byte) 0));
				} else {
					mainActivity.runOnUiThread(new AppListRefresh(this, (byte) 1));
				}
				return;
			}
		}
	}
}
