package com.calroro.w10launcher.activity;

import android.view.View;

/**
 * Opens the launcher settings panel and hides the start menu.
 */
public class OpenSettingsListener implements View.OnClickListener {
    final OnCreateSetupRunnable setupRunnable;

    public OpenSettingsListener(OnCreateSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public void onClick(View v) {
        setupRunnable.mainActivity.hideStartMenu();
        setupRunnable.mainActivity.openLauncherSettings();
    }
}
