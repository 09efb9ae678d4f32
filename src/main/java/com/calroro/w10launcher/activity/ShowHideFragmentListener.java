/*
 * Click handler that passes every click to the activity's showHideFragment, which decides between
 * showing and hiding; the listener holds no state of its own.
 */
package com.calroro.w10launcher.activity;

import android.view.View;

/**
 * Shows or hides the fragment through MainActivity.
 */
public class ShowHideFragmentListener implements View.OnClickListener {
    final OnCreateSetupRunnable setupRunnable;

    public ShowHideFragmentListener(OnCreateSetupRunnable setupRunnable) {
        this.setupRunnable = setupRunnable;
    }

    @Override
    public void onClick(View v) {
        setupRunnable.mainActivity.showHideFragment();
    }
}
