package com.calroro.w10launcher.activity;

import java.util.ArrayList;

import unnamed.AppEntry;
import unnamed.AppsListCallback;

/**
 * Callback that receives the life-at-a-glance apps list and chains to loading the apps section list.
 */
public class AppsSectionCallback implements AppsListCallback {

    final OnCreateSetupRunnable onCreateSetup;

    public AppsSectionCallback(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public void onResult(ArrayList<AppEntry> lifeAtGlance) {
        // First link: hands the life-at-a-glance list to the next callback, which waits for the
        // apps section list.
        onCreateSetup.mainActivity.getAppsSectionListBackground(new PlaySectionCallback(this, lifeAtGlance));
    }
}
