/*
 * Starts the reload for one desktop page when its view items arrive. It marks the page as
 * first-time in both the portrait and landscape settings. It then requests the page's widget data,
 * passing the items on through WidgetsResultCallback.
 */
package com.calroro.w10launcher.activity;

import java.util.List;

import unnamed.BitmapUtils;
import unnamed.LauncherSettings;
import unnamed.ResultListener;
import unnamed.ViewItemEntity;

public class PageInitCallback implements ResultListener {

    final MainActivity mainActivity;
    final int pageIndex;

    public PageInitCallback(MainActivity mainActivity, int pageIndex) {
        this.mainActivity = mainActivity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onResult(List<ViewItemEntity> viewItems) {
        // The page index is turned into a string because the settings are keyed by text, for
        // example page 2 uses the key "2".
        LauncherSettings.setPortFirstTime(mainActivity.mContext, String.valueOf(pageIndex), true);
        LauncherSettings.setLandFirstTime(mainActivity.mContext, String.valueOf(pageIndex), true);
        BitmapUtils.getWidgetsData(
            mainActivity.mContext,
            pageIndex,
            new WidgetsResultCallback(this, viewItems)
        );
    }
}
