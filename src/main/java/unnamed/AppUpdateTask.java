/*
 * A Runnable with two unrelated jobs, chosen by which constructor built it. Mode 0 hands a uid,
 * Uri, flag and Bundle to a UriDispatcher's handler. Mode 1 stores an app in the recent-apps
 * table, but only if its key is not already among MainActivity's entry keys. In that case it first
 * deletes listed ids when the flag is set, then posts ActionTask2 back to the activity's UI
 * thread. The shared fields mean different things in each mode, so run casts them by mode.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.model.Attributes;

import java.util.ArrayList;
import java.util.Arrays;

public final class AppUpdateTask implements Runnable {
    /**
     * 0 selects the dispatcher path. run sends any other value down the recent-app path.
     */
    public final byte mode;
    public final Object target;
    /**
     * Holds the Attributes in mode 1 and the Uri in mode 0.
     */
    public final Object attributes;
    public final int index;
    public final boolean flag;
    /**
     * Holds the list of ids to delete in mode 1 and the Bundle in mode 0.
     */
    public final Cloneable payload;

    /**
     * timestamp is stored as index and becomes the item's position plus one. recentAvailable
     * chooses whether combinedList's ids are deleted before the insert.
     */
    public AppUpdateTask(MainActivity activity,
                  Attributes attrs,
                  int timestamp,
                  boolean recentAvailable,
                  ArrayList<Integer> combinedList) {
        this.target = activity;
        this.attributes = attrs;
        this.index = timestamp;
        this.flag = recentAvailable;
        this.payload = combinedList;
        this.mode = 1;
    }


    public AppUpdateTask(UriDispatcher task,
                         int uid,
                         Uri uri,
                         boolean saveToCloud,
                         Bundle bundle) {
        this.target = task;
        this.index = uid;
        this.attributes = uri;
        this.flag = saveToCloud;
        this.payload = bundle;
        this.mode = 0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            // The dispatcher path forwards all four values unchanged and touches no database.
            case 0:
                ((UriDispatcher) target).handler.handle(index, (Uri) attributes, flag, (Bundle) payload);
                break;
            default:
                Attributes attrs = (Attributes) attributes;
                try {
                    // If the key built from package and user flag already exists, nothing is
                    // inserted, deleted or posted.
                    if (!MainActivity.loadEntryKeys().contains(MainActivity.buildKey(attrs.pkg, attrs.isCurrentUser))) {
                        RecentAppPackage recentItem = new RecentAppPackage();
                        recentItem.setUserId(attrs.userId);
                        recentItem.setName(attrs.name);
                        recentItem.setPkg(attrs.pkg);
                        recentItem.setInfoName(attrs.infoName);
                        recentItem.setApp(attrs.isApp);
                        // Example: an index of 4 stores position 5.
                        recentItem.setPosition(this.index + 1);
                        recentItem.setLocked(attrs.isLocked);
                        recentItem.setCurrentUser(attrs.isCurrentUser);
                        // Each database step has its own try. A failed insert or deletion is
                        // logged, and the UI post below still runs.
                        if (!this.flag) {
                            try {
                                RecentAppPackageDao dao1 = FileExplorerApp.getDatabase().recentAppDao();
                                RecentAppPackage[] items = {recentItem};
                                dao1.bulkInsert(Arrays.asList(items));
                            } catch (Exception e) {
                                CrashLogger.log("MainActivity", e);
                            }
                        } else {
                            try {
                                final ArrayList<Integer> idsToDelete = (ArrayList<Integer>) payload;
                                // One failed deletion stops the remaining ids in the list. The
                                // insert below is still attempted because it sits in a separate
                                // try.
                                for (Integer id : idsToDelete) {
                                    FileExplorerApp.getDatabase().recentAppDao().deleteById(id);
                                }
                            } catch (Exception e) {
                                CrashLogger.log("MainActivity", e);
                            }

                            try {
                                RecentAppPackageDao dao = FileExplorerApp.getDatabase().recentAppDao();
                                RecentAppPackage[] items = {recentItem};
                                dao.bulkInsert(Arrays.asList(items));
                            } catch (Exception e) {
                                CrashLogger.log("MainActivity", e);
                            }
                        }

                        ((MainActivity) target).runOnUiThread(new ActionTask2(this, (byte) 22));
                    }
                } catch (Exception e) {
                    // Catches failures in the key lookup or in building the record. These skip the
                    // UI post.
                    CrashLogger.log("MainActivity", e);
                }
                break;
        }
    }
}
