package com.calroro.w10launcher.activity;

import android.view.View;

import unnamed.UserNameDialog;

/** Listener for the user name click launching the user name edit dialog. */
public class UserNameClickListener implements View.OnClickListener {

    final OnCreateSetupRunnable onCreateSetup;

    public UserNameClickListener(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public void onClick(View v) {
        // Gets the activity's preferences and editor; this listener always passes null as the
        // fourth argument.
        new UserNameDialog(onCreateSetup.mainActivity.mContext, onCreateSetup.mainActivity.sharedPreferences, onCreateSetup.mainActivity.editor, null).showDialog();
    }
}
