/*
 * Click handler that first closes the start menu and then opens the launcher settings panel, both
 * through the activity reached from the setup runnable.
 */
package com.calroro.w10launcher.activity;

import android.view.View;

/**
 * Second open-settings listener, same behaviour as OpenSettingsListener.
 */
public class OpenSettingsListenerAlt implements View.OnClickListener {
    final OnCreateSetupRunnable setupRunnable;

    public OpenSettingsListenerAlt(OnCreateSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public void onClick(View v) {
        setupRunnable.mainActivity.hideStartMenu();
        setupRunnable.mainActivity.openLauncherSettings();
    }
}
