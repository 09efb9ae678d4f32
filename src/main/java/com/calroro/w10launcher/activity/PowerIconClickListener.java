package com.calroro.w10launcher.activity;

import android.view.View;

/** Listener for the power icon click delegating to the activity's power handler. */
public class PowerIconClickListener implements View.OnClickListener {

    final OnCreateSetupRunnable onCreateSetup;

    public PowerIconClickListener(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public void onClick(View v) {
        // Same handler as the power text; the view passed in here is the icon.
        onCreateSetup.mainActivity.powerClick(v);
    }
}
