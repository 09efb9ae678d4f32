/*
 * Runs on the UI thread after a page's stored items are deleted. It looks up the DesktopView for
 * that page index in the pager adapter and asks it to refresh its app grid; DesktopRefreshCallback
 * then finishes the reload.
 */
package com.calroro.w10launcher.activity;

import desktop.CustomViews.DesktopView;

public class DesktopRefreshRunnable implements Runnable {

    final ClearDesktopItemsRunnable clearRunnable;

    public DesktopRefreshRunnable(ClearDesktopItemsRunnable clearRunnable) {
        this.clearRunnable = clearRunnable;
    }

    @Override
    public void run() {
        DesktopView desktopView = clearRunnable
            .resultCallback    // WidgetsResultCallback
            .pageCallback      // PageInitCallback
            .mainActivity      // MainActivity
            .desktopViewPagerAdapter
            .views
            .get(
                clearRunnable
                    .resultCallback
                    .pageCallback
                    .pageIndex
            );
        // When no view is held for this index, the chain ends here and no items are initialized.
        if (desktopView != null) {
            desktopView.refreshAppGrid(new DesktopRefreshCallback(this, desktopView));
        }
    }
}
