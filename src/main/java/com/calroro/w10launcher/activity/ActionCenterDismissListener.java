/*
 * Click handler that closes the action center panel through the activity reached from the setup
 * runnable; a click while the panel is not visible does nothing.
 */
package com.calroro.w10launcher.activity;

import android.view.View;

/**
 * Dismisses the action center panel if it is visible.
 */
public class ActionCenterDismissListener implements View.OnClickListener {
    final OnCreateSetupRunnable setupRunnable;

    public ActionCenterDismissListener(OnCreateSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public void onClick(View v) {
        if (setupRunnable.mainActivity.ll_action_center.getVisibility() == View.VISIBLE) {
            setupRunnable.mainActivity.hideActionCenterMenu();
        }
    }
}
