package com.calroro.w10launcher.activity;

import android.view.View;

import unnamed.LauncherUtils;

/**
 * Listener for the search text click in the start menu, expands and shows keyboard.
 */
public class SearchTextClickListener implements View.OnClickListener {

    final OnCreateSetupRunnable onCreateSetup;

    public SearchTextClickListener(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public void onClick(View v) {
        // Unlike the search icon, the text also calls showHideStartMenuText before focusing the
        // bar and opening the keyboard.
        onCreateSetup.mainActivity.showHideStartMenuText();
        onCreateSetup.mainActivity.searchBar.requestFocus();
        LauncherUtils.showSoftKeyboard(onCreateSetup.mainActivity.mContext, onCreateSetup.mainActivity.searchBar);
    }
}
