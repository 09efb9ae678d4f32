/*
 * Final link of the post-uninstall refresh chain: it receives the life-at-a-glance list and, with
 * the play and apps lists carried by earlier callbacks, refills MainActivity's three section lists
 * and notifies the section adapter.
 */
package com.calroro.w10launcher.activity;

import java.util.ArrayList;

import unnamed.AppEntry;
import unnamed.AppsListCallback;

public class LifeAtGlanceResultListener implements AppsListCallback {
    final PlaySectionResultCallback playSectionCallback;
    /**
     * Holds the list delivered to PlaySectionResultCallback.onResult, the apps section result.
     */
    final ArrayList appsSection;

    public LifeAtGlanceResultListener(PlaySectionResultCallback playSectionCallback, ArrayList appsSection) {
        this.playSectionCallback = playSectionCallback;
        this.appsSection = appsSection;
    }

    @Override
    public void onResult(ArrayList<AppEntry> result) {

        // Each list is cleared and refilled in place rather than reassigned, so every holder of
        // the same list object sees the new entries.
        playSectionCallback.appsSectionCallback.appUninstallRunnable.packageRemovedTask.appInstallReceiver.mainActivity.lifeAtGlanceList.clear();
        playSectionCallback.appsSectionCallback.appUninstallRunnable.packageRemovedTask.appInstallReceiver.mainActivity.lifeAtGlanceList.addAll(result);

        playSectionCallback.appsSectionCallback.appUninstallRunnable.packageRemovedTask.appInstallReceiver.mainActivity.appsSectionList.clear();
        playSectionCallback.appsSectionCallback.appUninstallRunnable.packageRemovedTask.appInstallReceiver.mainActivity.appsSectionList.addAll(appsSection);

        playSectionCallback.appsSectionCallback.appUninstallRunnable.packageRemovedTask.appInstallReceiver.mainActivity.playSectionList.clear();
        playSectionCallback.appsSectionCallback.appUninstallRunnable.packageRemovedTask.appInstallReceiver.mainActivity.playSectionList.addAll(playSectionCallback.playSection);
        // The adapter is notified once, after all three lists hold their new contents.
        playSectionCallback.appsSectionCallback.appUninstallRunnable.packageRemovedTask.appInstallReceiver.mainActivity.notifySectionAdapter();
    }
}
