package com.calroro.w10launcher.activity;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.List;

import unnamed.ViewItemEntity;

/**
 * Background task that loads the desktop ad items from the local database
 * and hands them to the UI thread.
 */
public class AdsFetchTask implements Runnable {
    final DesktopPageAdTask pageAdTask;

    public AdsFetchTask(DesktopPageAdTask pageAdTask) {
        this.pageAdTask = pageAdTask;
    }

    @Override
    public void run() {
        List<ViewItemEntity> list = FileExplorerApp.getDatabase()
                .viewItemDao()
                .getAdsItem("Desktop", "AppAdIcon");

        pageAdTask.pageListener.mainActivity.runOnUiThread(new AdsDisplayTask(this, list));
    }
}
