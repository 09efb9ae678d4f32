/*
 * Second link of the section-loading chain: it receives the apps section list, keeps the
 * life-at-a-glance list passed from AppsSectionCallback, and requests the play section list with a
 * SectionedGridsCallback carrying the apps list.
 */
package com.calroro.w10launcher.activity;

import java.util.ArrayList;

import unnamed.AppEntry;
import unnamed.AppsListCallback;

/**
 * Callback that receives the apps section list and chains to loading the play section list.
 */
public class PlaySectionCallback implements AppsListCallback {

    final AppsSectionCallback appsSectionCallback;
    /**
     * Kept until SectionedGridsCallback copies it into the activity.
     */
    final ArrayList<AppEntry> lifeAtGlance;

    public PlaySectionCallback(AppsSectionCallback appsSectionCallback,
                               ArrayList<AppEntry> lifeAtGlance) {
        this.appsSectionCallback = appsSectionCallback;
        this.lifeAtGlance = lifeAtGlance;
    }

    @Override
    public void onResult(ArrayList<AppEntry> appsSection) {
        appsSectionCallback.onCreateSetup.mainActivity.getPlaySectionListBackground(new SectionedGridsCallback(this, appsSection));
    }
}
