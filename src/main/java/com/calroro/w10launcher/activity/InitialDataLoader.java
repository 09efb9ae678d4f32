/*
 * Loads launcher data from the database into MainActivity fields on a background thread: theme
 * info, theme icons, hidden and locked apps, start menu sections and recent apps, then seeds the
 * life-at-a-glance section when needed. Each load sits in its own try block, so one failure shows
 * a toast and the rest still run.
 */
package com.calroro.w10launcher.activity;

import com.calroro.w10launcher.FileExplorerApp;

import unnamed.LauncherSettings;
import unnamed.LauncherUtils;
import unnamed.RecentAppPackage;
import unnamed.StringResources;

/**
 * This class contains the tasks to be serialized on the bg thread only.
 */
public class InitialDataLoader implements Runnable {

    final MainActivity mainActivity;

    public InitialDataLoader(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {

        try {
            mainActivity.themeInfo = FileExplorerApp.getDatabase().themeInfoDAO().getAll();
            // The notification icon refresh is posted only after themeInfo has loaded; a failure
            // skips it.
            mainActivity.runOnUiThread(new NotiIconRefreshRunnable(this));
        } catch (Exception e) {
            LauncherUtils.showToast( mainActivity.mContext,"Theme loading failed. Restart App");
        }

        try {
            if (FileExplorerApp.getDatabase().themeAppIconsDAO() != null) {
                // themeAppIcons is cleared before filling, whereas hiddenApps and lockedApps below
                // are appended to as they stand.
                mainActivity.themeAppIcons.clear();
                mainActivity.themeAppIcons.addAll(FileExplorerApp.getDatabase().themeAppIconsDAO().getAll());
            }
        } catch (Exception e) {
            LauncherUtils.showToast( mainActivity.mContext,"Theme icon loading failed. Restart App");
        }

        try {
            mainActivity.hiddenApps.addAll(FileExplorerApp.getDatabase().hiddenAppPackageDAO().getAll());
        } catch (Exception e) {
            LauncherUtils.showToast( mainActivity.mContext,"Hidden app loading failed. Restart App");
        }

        try {
            mainActivity.lockedApps.addAll(FileExplorerApp.getDatabase().lockedAppPackageDAO().getAll());
        } catch (Exception e) {
            LauncherUtils.showToast( mainActivity.mContext,"Locked app loading failed. Restart App");
        }

        try {
            mainActivity.appsSectionInfo = FileExplorerApp.getDatabase().startMenuAppsSectionDAO().getAll();
        } catch (Exception e) {
            LauncherUtils.showToast( mainActivity.mContext,"Start menu icons loading failed. Restart App");
        }

        try {
            mainActivity.playSectionInfo = FileExplorerApp.getDatabase().startMenuPlaySectionDAO().getAll();
        } catch (Exception e) {
            LauncherUtils.showToast( mainActivity.mContext,"Start menu play section loading failed. Restart App");
        }

        try {
            mainActivity.recentAppInfo = FileExplorerApp.getDatabase().recentAppPackageDAO().getAll();

            // check for recent apps which are uninstalled and delete them from database
            for (int i = mainActivity.recentAppInfo.size() - 1; i >= 0; i--) {
                RecentAppPackage recentAppDetail = mainActivity.recentAppInfo.get(i);
                if (!LauncherUtils.isAppInstalled(mainActivity.mContext, recentAppDetail.getPkg())) {
                    // The stale row is deleted from the database and from the in-memory list
                    // together.
                    FileExplorerApp.getDatabase().recentAppPackageDAO().deleteItemByPkg(recentAppDetail.getPkg());
                    mainActivity.recentAppInfo.remove(i);
                }
            }
        } catch (Exception e) {
            LauncherUtils.showToast( mainActivity.mContext,"Recent apps loading failed. Restart App");
        }

        // Check for first time life at Glance
        try {
            // Seeding runs when either flag is false; a failing deleteAll is ignored so the items
            // are still added.
            if (!LauncherSettings.getIsLifeAtGlanceSaved(mainActivity.mContext) || !LauncherSettings.getIsLifeAtGlanceUpdated(mainActivity.mContext)) {
                try {
                    FileExplorerApp.getDatabase().startMenuLifeSectionDAO().deleteAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mainActivity.addLifeAtGlanceItemsToDB();
                // The flags are set on the UI thread only after addLifeAtGlanceItemsToDB returns
                // normally, so a failed seed leaves them false and is tried again on the next run.
                mainActivity.runOnUiThread(this::updateLifeAtGlanceFlags);
            }
        } catch (Exception e) {
            // Any exception while seeding lands here and shows the localized load-failure toast on
            // the UI thread instead of setting the flags.
            mainActivity.runOnUiThread(this::showLoadFailedToast);
        }

    }

    //Main thread task
    private void updateLifeAtGlanceFlags() {
        LauncherSettings.setIsLifeAtGlanceSaved(mainActivity.mContext, true);
        LauncherSettings.setIsLifeAtGlanceUpdated(mainActivity.mContext, true);
    }

    //Main thread task
    private void showLoadFailedToast() {
        LauncherUtils.showToast(mainActivity.mContext, mainActivity.getString(StringResources.start_menu_items_loading_failed));
    }
}
