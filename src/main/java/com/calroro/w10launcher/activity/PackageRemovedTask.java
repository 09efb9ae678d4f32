/*
 * Cleans up after an app removal on a background thread: it deletes the package from the desktop
 * items, recent apps, gesture, taskbar and start menu tables, refreshes taskbar and
 * life-at-a-glance data, then posts the desktop and recent apps updates to the UI thread.
 */
package com.calroro.w10launcher.activity;

import com.calroro.w10launcher.FileExplorerApp;

import unnamed.AppDetail;

public class PackageRemovedTask implements Runnable {
    final AppInstallReceiver appInstallReceiver;
    final String packageName;

    public PackageRemovedTask(AppInstallReceiver appInstallReceiver, String packageName) {
        this.appInstallReceiver = appInstallReceiver;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        //delete the app from viewItemDao as well against deleted package name
        FileExplorerApp.getDatabase().viewItemDao().deleteItemByPkg(packageName, "include_both_folders");
        // A bare AppDetail carrying only pkg is what lockUnlockDesktopApp receives to find the
        // app.
        AppDetail appDetail = new AppDetail();
        appDetail.pkg = packageName;
        try {
            FileExplorerApp.getDatabase().recentAppPackageDAO().deleteItemByPkg(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // deleting app from db if found
            FileExplorerApp.getDatabase().gestureDataDAO().deleteItemByPkg(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FileExplorerApp.getDatabase().taskBarAppDAO().deleteItemByPkg(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FileExplorerApp.getDatabase().startMenuAppsSectionDAO().deleteItemByPkg(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FileExplorerApp.getDatabase().startMenuPlaySectionDAO().deleteItemByPkg(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // refresh taskbar apps
        appInstallReceiver.mainActivity.getTaskBarApps(false);
        // update default life at a glance view item nad apps item
        appInstallReceiver.mainActivity.restoreDefaultItemLifeAtGlance(packageName);
        // The two UI runnables are posted in this order, so the desktop and section refresh starts
        // before the recent apps thumbnails refresh.
        appInstallReceiver.mainActivity.runOnUiThread(new AppUninstallRunnable(this, appDetail));
        appInstallReceiver.mainActivity.runOnUiThread(new RecentAppsRefreshRunnable(this));
    }
}
