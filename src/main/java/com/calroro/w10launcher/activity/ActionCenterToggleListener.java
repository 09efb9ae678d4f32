/*
 * Click handler for the action center icon that plays the shared scale-down animation on the icon,
 * then opens or closes the panel depending on its current visibility.
 */
package com.calroro.w10launcher.activity;

import android.view.View;

/**
 * Toggles the action center panel when the action center icon is tapped.
 */
public class ActionCenterToggleListener implements View.OnClickListener {
    final OnCreateSetupRunnable setupRunnable;

    public ActionCenterToggleListener(OnCreateSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public void onClick(View v) {
        setupRunnable.mainActivity.iv_action_center.startAnimation(setupRunnable.mainActivity.scaleDownAnimation);
        // Only GONE counts as closed; a panel that is VISIBLE or INVISIBLE goes to
        // hideActionCenterMenu.
        if (setupRunnable.mainActivity.ll_action_center.getVisibility() == View.GONE) {
            setupRunnable.mainActivity.showActionCenterMenu();
        } else {
            setupRunnable.mainActivity.hideActionCenterMenu();
        }
    }
}
