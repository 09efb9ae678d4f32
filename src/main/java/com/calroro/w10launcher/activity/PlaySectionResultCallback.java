/*
 * Third link of the uninstall refresh chain: it keeps the play section list from the previous
 * callback, takes the apps section result, and asks getLifeAtGlanceListBackground for the last
 * list, passing both on.
 */
package com.calroro.w10launcher.activity;

import java.util.ArrayList;

import unnamed.AppEntry;
import unnamed.AppsListCallback;

public class PlaySectionResultCallback implements AppsListCallback {
    final AppsSectionResultCallback appsSectionCallback;
    final ArrayList playSection;

    public PlaySectionResultCallback(AppsSectionResultCallback appsSectionCallback, ArrayList playSection) {
        this.appsSectionCallback = appsSectionCallback;
        this.playSection = playSection;
    }

    @Override
    public void onResult(ArrayList<AppEntry> result) {

        appsSectionCallback.appUninstallRunnable.packageRemovedTask.appInstallReceiver.mainActivity.getLifeAtGlanceListBackground(new LifeAtGlanceResultListener(this, result));
    }
}
