/*
 * Start button click handler that plays the shared scale-down animation, then opens the start menu
 * through StartMenuOpenTimer when it is GONE and closes it otherwise.
 */
package com.calroro.w10launcher.activity;

import android.graphics.Color;
import android.view.View;

import unnamed.ViewIds;

/**
 * Toggles the start menu visibility when the start button is tapped.
 */
public class StartMenuToggleListener implements View.OnClickListener {
    final OnCreateSetupRunnable setupRunnable;

    public StartMenuToggleListener(OnCreateSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public void onClick(View v) {
        setupRunnable.mainActivity.start.startAnimation(setupRunnable.mainActivity.scaleDownAnimation);
        if (setupRunnable.mainActivity.startMenu.getVisibility() == View.GONE) {
            // A zero-length timer with 100 ms ticks performs the open, and the background of the
            // start menu icon strip is then cleared to transparent.
            new StartMenuOpenTimer(this, 0, 100).start();
            setupRunnable.mainActivity.findViewById(ViewIds.visible_start_menu_icons).setBackgroundColor(Color.TRANSPARENT);
        } else {
            setupRunnable.mainActivity.hideStartMenu();
        }
    }
}
