package com.calroro.w10launcher.activity;

import unnamed.OkCallback;

/**
 * Callback after the desktop view refreshes its icon grid.
 * Marks the grid as created and restores drag-preview if needed.
 */
public class AdsRefreshCallback implements OkCallback {
    final AdsDisplayTask displayTask;

    public AdsRefreshCallback(AdsDisplayTask displayTask) {
        this.displayTask = displayTask;
    }

    @Override
    public void onOk() {
        displayTask.fetchTask.pageAdTask.pageListener.mainActivity.desktopView.isCreated = true;
        if (displayTask.fetchTask.pageAdTask.pageListener.mainActivity.isDraggingFromStartMenu) {
            displayTask.fetchTask.pageAdTask.pageListener.mainActivity.startDesktopDragPreview();
        }
    }
}
