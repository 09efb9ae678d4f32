/*
 * Deletes the stored desktop items for one page index, then posts a DesktopRefreshRunnable to the
 * UI thread so the page is rebuilt from the widget data this object carries.
 */
package com.calroro.w10launcher.activity;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.ArrayList;

public class ClearDesktopItemsRunnable implements Runnable {

    final WidgetsResultCallback resultCallback;
    final ArrayList widgetsData;

    public ClearDesktopItemsRunnable(WidgetsResultCallback resultCallback, ArrayList widgetsData) {
        this.resultCallback = resultCallback;
        this.widgetsData = widgetsData;
    }

    @Override
    public void run() {
        try {
            FileExplorerApp.getDatabase().viewItemDao()
                .deleteDesktopPageItems(
                    resultCallback.pageCallback.pageIndex
                );
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This post runs even when the delete throws, because the catch above only prints the
        // error.
        resultCallback.pageCallback.mainActivity.runOnUiThread(
            new DesktopRefreshRunnable(this)
        );
    }
}
