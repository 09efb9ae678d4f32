package com.calroro.w10launcher.activity;

import android.view.View;

/**
 * Listener for the start-menu text click, toggles the start menu.
 */
public class StartMenuTextClickListener implements View.OnClickListener {

    final OnCreateSetupRunnable onCreateSetup;

    public StartMenuTextClickListener(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public void onClick(View v) {
        // Same call as the menu icon listener, so tapping either one has the same effect.
        onCreateSetup.mainActivity.showHideStartMenuText();
    }
}
