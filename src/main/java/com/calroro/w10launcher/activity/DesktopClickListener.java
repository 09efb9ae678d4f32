/*
 * Click handler that closes the start menu when it is VISIBLE, reaching the activity through the
 * setup runnable; any other visibility leaves it alone.
 */
package com.calroro.w10launcher.activity;

import android.view.View;

/**
 * Hides the start menu when it is visible.
 */
public class DesktopClickListener implements View.OnClickListener {
    final OnCreateSetupRunnable setupRunnable;

    public DesktopClickListener(OnCreateSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public void onClick(View v) {
        if (setupRunnable.mainActivity.startMenu.getVisibility() == View.VISIBLE) {
            setupRunnable.mainActivity.hideStartMenu();
        }
    }
}
