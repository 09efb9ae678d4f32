package com.calroro.w10launcher.activity;

import android.view.View;

/** Listener for the power text click delegating to the activity's power handler. */
public class PowerClickListener implements View.OnClickListener {

    final OnCreateSetupRunnable onCreateSetup;

    public PowerClickListener(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public void onClick(View v) {
        // Same handler as the power icon; the view passed in here is the text view.
        onCreateSetup.mainActivity.powerClick(v);
    }
}
