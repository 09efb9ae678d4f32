package com.calroro.w10launcher.activity;

import android.view.View;

/**
 * Listener for the start-menu icon click, toggles the start menu.
 */
public class StartMenuClickListener implements View.OnClickListener {

    final OnCreateSetupRunnable onCreateSetup;

    public StartMenuClickListener(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public void onClick(View v) {
        // Same call as the menu text listener, so the icon and the text behave alike.
        onCreateSetup.mainActivity.showHideStartMenuText();
    }
}
