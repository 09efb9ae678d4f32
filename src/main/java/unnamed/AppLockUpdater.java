package unnamed;

import android.content.Intent;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;

/**
 * Mode 0 updates appList2 through appDao. Every other mode updates appList3 through
 * secondaryAppDao. List refreshes go through runOnUiThread, so run() may run off the main thread.
 */
public final class AppLockUpdater implements Runnable {
	public final byte mode;
	public final MainActivity activity;
	public final Intent intent;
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
			// Handles every mode other than 0.
			default: {
				SecondaryAppDao dao = FileExplorerApp.get().secondaryAppDao();
				String activityInfo = intent2.getStringExtra("activity_info");
				String userId = intent2.getStringExtra("userId");
				// The slot is only filled when nothing is stored yet for this activity and user.
				if ((SecondaryAppEntity) Utils.runOnDatabase((AppDatabase_Impl) dao.database, true, false,
						new AppLookup(activityInfo, userId, (byte) 1)) == null
						&& mainActivity.appList3.size() > index) {
					((SecondaryAppEntity) mainActivity.appList3.get(index)).userId = intent2.getStringExtra("userId");
					((SecondaryAppEntity) mainActivity.appList3.get(index)).name = intent2.getStringExtra("name");
					((SecondaryAppEntity) mainActivity.appList3.get(index)).packageName = intent2.getStringExtra("pkg");
					((SecondaryAppEntity) mainActivity.appList3.get(index)).activityInfo = intent2.getStringExtra("activity_info");
					((SecondaryAppEntity) mainActivity.appList3.get(index)).locked = intent2.getBooleanExtra("isLocked", false);
					((SecondaryAppEntity) mainActivity.appList3.get(index)).currentUser = intent2.getBooleanExtra("isCurrentUser", true);
					// A failed save is only logged. The in-memory entry keeps the new values and
					// the refresh is still posted.
					try {
						SecondaryAppDao u = FileExplorerApp.get().secondaryAppDao();
						SecondaryAppEntity entity = (SecondaryAppEntity) mainActivity.appList3.get(index);
						Utils.runOnDatabase((AppDatabase_Impl) u.database, false, true,
								new TransactionCallable(u, entity, (byte) 1));
					} catch (Exception e) {
						Logger.error("MainActivity", e);
					}
					// Refresh variant 0 follows a filled slot. Variant 1 covers an existing entry
					// or an index beyond the list's size.
					mainActivity.runOnUiThread(new SecondaryListRefresh(this, (byte) 0));
				} else {
					mainActivity.runOnUiThread(new SecondaryListRefresh(this, (byte) 1));
				}
				return;
			}
			case 0: {
				String name = intent2.getStringExtra("name");
				String activityInfo = intent2.getStringExtra("activity_info");
				String userId = intent2.getStringExtra("userId");
				intent2.getBooleanExtra("isCurrentUser", false);
				// Same rule as the secondary list: fill only when no stored entry matches and
				// index is within appList2.
				if ((StartMenuAppInfo) Utils.runOnDatabase((AppDatabase_Impl) FileExplorerApp.get().appDao().database, true, false,
						new AppLookup(activityInfo, userId, (byte) 4)) == null
						&& mainActivity.appList2.size() > index) {
					((StartMenuAppInfo) mainActivity.appList2.get(index)).setUserId(intent2.getStringExtra("userId"));
					((StartMenuAppInfo) mainActivity.appList2.get(index)).setName(name);
					((StartMenuAppInfo) mainActivity.appList2.get(index)).setPkg(intent2.getStringExtra("pkg"));
					((StartMenuAppInfo) mainActivity.appList2.get(index)).setInfoName(intent2.getStringExtra("activity_info"));
					((StartMenuAppInfo) mainActivity.appList2.get(index)).setLocked(intent2.getBooleanExtra("isLocked", false));
					((StartMenuAppInfo) mainActivity.appList2.get(index)).setCurrentUser(intent2.getBooleanExtra("isCurrentUser", true));
					try {
						PlaylistDialogState hBT = FileExplorerApp.get().appDao();
						StartMenuAppInfo gBT = (StartMenuAppInfo) mainActivity.appList2.get(index);
						Utils.runOnDatabase((AppDatabase_Impl) hBT.database, false, true,
								new AppEntityUpdate(hBT, gBT, (byte) 0));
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
