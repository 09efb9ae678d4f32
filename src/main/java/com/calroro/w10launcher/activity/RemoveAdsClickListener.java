package com.calroro.w10launcher.activity;

import android.view.View;

import unnamed.PremiumFeaturesDialog;

/** Listener for the remove-ads text click showing the premium features dialog. */
public class RemoveAdsClickListener implements View.OnClickListener {

    final OnCreateSetupRunnable onCreateSetup;

    public RemoveAdsClickListener(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on each click, using the activity context held by the setup
        // runnable.
        new PremiumFeaturesDialog(onCreateSetup.mainActivity.mContext).showDialog();
    }
}
