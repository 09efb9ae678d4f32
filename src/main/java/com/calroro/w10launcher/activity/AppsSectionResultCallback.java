/*
 * Second link of the refresh chain after an uninstall: it takes the list delivered by
 * getPlaySectionListBackground and passes it, inside a PlaySectionResultCallback, on to
 * getAppsSectionListBackground.
 */
package com.calroro.w10launcher.activity;

import java.util.ArrayList;

import unnamed.AppEntry;
import unnamed.AppsListCallback;

public class AppsSectionResultCallback implements AppsListCallback {
    final AppUninstallRunnable appUninstallRunnable;

    public AppsSectionResultCallback(AppUninstallRunnable appUninstallRunnable) {
        this.appUninstallRunnable = appUninstallRunnable;
    }

    @Override
    public void onResult(ArrayList<AppEntry> result) {
        appUninstallRunnable.packageRemovedTask.appInstallReceiver.mainActivity.getAppsSectionListBackground(new PlaySectionResultCallback(this, result));
    }
}
