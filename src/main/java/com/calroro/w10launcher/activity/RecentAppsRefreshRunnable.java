/*
 * Posted by PackageRemovedTask after an uninstall; on the UI thread it redraws the recent apps
 * thumbnails, but only when the recent apps setting is enabled.
 */
package com.calroro.w10launcher.activity;

import unnamed.LauncherSettings;

public class RecentAppsRefreshRunnable implements Runnable {
    final PackageRemovedTask packageRemovedTask;

    public RecentAppsRefreshRunnable(PackageRemovedTask packageRemovedTask) {
        this.packageRemovedTask = packageRemovedTask;
    }

    @Override
    public void run() {
        // refresh recent apps thumbnails
        if (LauncherSettings.getRecentAppsEnabled(packageRemovedTask.appInstallReceiver.mainActivity.mContext))
            packageRemovedTask.appInstallReceiver.mainActivity.displayRecentAppsThumbs();

    }
}
