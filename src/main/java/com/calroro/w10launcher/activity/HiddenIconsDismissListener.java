package com.calroro.w10launcher.activity;

import android.view.View;

/**
 * Hides the hidden icons panel.
 */
public class HiddenIconsDismissListener implements View.OnClickListener {
    final OnCreateSetupRunnable setupRunnable;

    public HiddenIconsDismissListener(OnCreateSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public void onClick(View v) {
        setupRunnable.mainActivity.hideHiddenIcons();
    }
}
