package com.calroro.w10launcher.activity;

import android.view.View;

import unnamed.LauncherUtils;

/**
 * Listener for the search icon click in the start menu, focuses search bar and shows keyboard.
 */
public class SearchIconClickListener implements View.OnClickListener {

    final OnCreateSetupRunnable onCreateSetup;

    public SearchIconClickListener(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public void onClick(View v) {
        // Focus comes first so the keyboard shown next is tied to the search bar and not another
        // view.
        onCreateSetup.mainActivity.searchBar.requestFocus();
        LauncherUtils.showSoftKeyboard(onCreateSetup.mainActivity.mContext, onCreateSetup.mainActivity.searchBar);
    }
}
