/*
 * Last step of the desktop page reload chain. When the DesktopView reports its app grid refreshed,
 * it calls initializeDesktopItems with the page's view items, widget data and page index. Each
 * value is read back through the runnable, clear task and callbacks that carried it.
 */
package com.calroro.w10launcher.activity;

import desktop.CustomViews.DesktopView;

import unnamed.OkCallback;

public class DesktopRefreshCallback implements OkCallback {

    private final DesktopRefreshRunnable refreshRunnable;
    private final DesktopView desktopView;

    public DesktopRefreshCallback(DesktopRefreshRunnable refreshRunnable, DesktopView desktopView) {
        this.refreshRunnable = refreshRunnable;
        this.desktopView = desktopView;
    }

    @Override
    public void onOk() {
        refreshRunnable.clearRunnable
            .resultCallback
            .pageCallback
            .mainActivity
            .initializeDesktopItems(
                refreshRunnable.clearRunnable.resultCallback.viewItems,
                refreshRunnable.clearRunnable.widgetsData,
                desktopView,
                refreshRunnable.clearRunnable.resultCallback.pageCallback.pageIndex
            );
    }
}
