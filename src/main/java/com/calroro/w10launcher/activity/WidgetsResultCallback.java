/*
 * Receives a page's widget data and continues the page reload. It hands that data, together with
 * this callback's page callback and view items, to a ClearDesktopItemsRunnable that runs through
 * the activity's background executor.
 */
package com.calroro.w10launcher.activity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DesktopItem;
import unnamed.ResultCallback2;

public class WidgetsResultCallback implements ResultCallback2 {

    final PageInitCallback pageCallback;
    final List viewItems;

    public WidgetsResultCallback(PageInitCallback pageCallback, List viewItems) {
        this.pageCallback = pageCallback;
        this.viewItems = viewItems;
    }

    @Override
    public void onResult(ArrayList<DesktopItem> widgetsData) {
        pageCallback.mainActivity.executeInBackground(
            new ClearDesktopItemsRunnable(this, widgetsData)
        );
    }
}
