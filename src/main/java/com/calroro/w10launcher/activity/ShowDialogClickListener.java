/*
 * Click handler that builds a PremiumFeaturesDialog with the activity's context and shows it,
 * creating a new dialog on each click.
 */
package com.calroro.w10launcher.activity;

import android.view.View;

import unnamed.PremiumFeaturesDialog;

/**
 * Shows the PremiumFeaturesDialog on click.
 */
public class ShowDialogClickListener implements View.OnClickListener {
    final OnCreateSetupRunnable setupRunnable;

    public ShowDialogClickListener(OnCreateSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public void onClick(View v) {
        (new PremiumFeaturesDialog(setupRunnable.mainActivity.mContext)).showDialog();
    }
}
