/*
 * Loads the start menu app section from the database and replaces the activity's appsSectionInfo
 * with it. Entries whose package is no longer installed are pruned from that list and deleted from
 * the database. AppEntry objects for the rest go to the callback on the UI thread.
 */
package com.calroro.w10launcher.activity;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppEntry;
import unnamed.AppsListCallback;
import unnamed.LauncherUtils;
import unnamed.StartMenuAppsSectionEntity;
import unnamed.StringResources;

public class StartMenuAppsLoader implements Runnable {

    private final MainActivity mainActivity;
    private final AppsListCallback callback;

    public StartMenuAppsLoader(MainActivity activity, AppsListCallback callback) {
        this.mainActivity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        mainActivity.appsSectionInfo = FileExplorerApp.getDatabase().startMenuAppsSectionDAO().getAll();
        // Capacity is the full section size; any uninstalled entries make the final list shorter.
        ArrayList<AppEntry> apps = new ArrayList<>(mainActivity.appsSectionInfo.size());

        // An explicit iterator is used so it.remove() can prune appsSectionInfo during the loop
        // without a ConcurrentModificationException.
        Iterator<StartMenuAppsSectionEntity> it = mainActivity.appsSectionInfo.iterator();
        while (it.hasNext()) {
            StartMenuAppsSectionEntity entity = it.next();
            if (LauncherUtils.isAppInstalled(mainActivity.mContext, entity.pkg)) {
                // Every kept entry gets the same fixed extras: -1, a translucent white color
                // string and the play-and-explore label.
                apps.add(new AppEntry(
                    entity.userId,
                    entity.name,
                    entity.pkg,
                    entity.infoName,
                    entity.isLocked,
                    entity.isCurrentUser,
                    -1,
                    "#26FFFFFF",
                    mainActivity.getString(StringResources.play_and_explore)
                ));
            } else {
                it.remove();
                // The row is deleted by package and isCurrentUser, matching the entity just
                // removed from the list.
                FileExplorerApp.getDatabase().startMenuAppsSectionDAO().deleteItem(entity.pkg, entity.isCurrentUser);
            }
        }

        if (callback != null) {
            // With a null callback the result list is discarded, but the pruning above has already
            // taken effect.
            mainActivity.runOnUiThread(() -> callback.onResult(apps));
        }
    }
}
