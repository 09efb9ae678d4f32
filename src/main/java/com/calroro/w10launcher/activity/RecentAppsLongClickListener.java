/*
 * Long-click handler that shows the recent apps popup anchored on the pressed view, then returns
 * false, reporting the long press as not consumed.
 */
package com.calroro.w10launcher.activity;

import android.view.View;

/**
 * Long-click listener that opens the recent apps popup.
 */
public class RecentAppsLongClickListener implements View.OnLongClickListener {
    final OnCreateSetupRunnable setupRunnable;

    public RecentAppsLongClickListener(OnCreateSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public boolean onLongClick(View v) {
        setupRunnable.mainActivity.recentAppsPopup(v);
        return false;
    }
}
