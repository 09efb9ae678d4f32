package com.calroro.w10launcher.activity;

import unnamed.AppDetail;

public class AppUninstallRunnable implements Runnable {

    final PackageRemovedTask packageRemovedTask;

    final AppDetail appDetail;

    public AppUninstallRunnable(PackageRemovedTask packageRemovedTask, AppDetail appDetail) {
        this.packageRemovedTask = packageRemovedTask;
        this.appDetail = appDetail;
    }

    /**
     * Runs on the UI thread after PackageRemovedTask has cleared the package's rows. appDetail
     * carries only the package name.
     */
    @Override
    public void run() {
        // if app deleted from desktop memu, delete from desktop screen
        packageRemovedTask.appInstallReceiver.mainActivity.lockUnlockDesktopApp(appDetail, true, "is_app_uninstall");
        // for Life at a glance section refresh
        packageRemovedTask.appInstallReceiver.mainActivity.getPlaySectionListBackground(new AppsSectionResultCallback(this));
    }
}
