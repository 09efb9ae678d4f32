package com.calroro.w10launcher.activity;

import android.util.Log;

import java.util.List;

import unnamed.ViewItemEntity;

/**
 * Displays the ad image on the UI thread and triggers an app grid refresh
 * when the desktop view was not yet created.
 */
public class AdsDisplayTask implements Runnable {
    final AdsFetchTask fetchTask;
    final List viewItems;

    public AdsDisplayTask(AdsFetchTask fetchTask, List viewItems) {
        this.fetchTask = fetchTask;
        this.viewItems = viewItems;
    }

    @Override
    public void run() {
        if (!viewItems.isEmpty() && ((ViewItemEntity) viewItems.get(0)).pageNo == fetchTask.pageAdTask.position) {
            fetchTask.pageAdTask.pageListener.mainActivity.loadAdImage(((ViewItemEntity) this.viewItems.get(0)).url);
        }

        // Refresh desktop app grid if not yet created
        if (!fetchTask.pageAdTask.pageListener.mainActivity.desktopView.isCreated) {
            Log.i("onPageSelected", "refreshAppGrid called");
            fetchTask.pageAdTask.pageListener.mainActivity.desktopView.refreshAppGrid(new AdsRefreshCallback(this));
        } else if (fetchTask.pageAdTask.pageListener.mainActivity.isDraggingFromStartMenu) {
            fetchTask.pageAdTask.pageListener.mainActivity.startDesktopDragPreview();
        }

        // Reload widgets if a refresh was requested
        if (fetchTask.pageAdTask.pageListener.mainActivity.desktopView.refreshWidgets) {
            fetchTask.pageAdTask.pageListener.mainActivity.desktopView.refreshWidgets();
            fetchTask.pageAdTask.pageListener.mainActivity.desktopView.refreshWidgets = false;
        }
    }
}
