/*
 * Final link of the section-loading chain: with all three lists in hand, it refills the activity's
 * three section lists, wraps each in a titled AppSection and rebuilds the sectioned adapter from
 * scratch. The grid RecyclerView then gets a two-column GridLayoutManager whose span lookup comes
 * from SectionSpanSizeLookup, and the adapter is attached last. The activity's list objects are
 * cleared and refilled in place rather than replaced.
 */
package com.calroro.w10launcher.activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.AppEntry;
import unnamed.AppSection;
import unnamed.AppsListCallback;
import unnamed.StringResources;
import unnamed.ViewIds;

/**
 * Callback that fills the section lists and builds the sectioned grids
 * once the play section list has been loaded.
 */
public class SectionedGridsCallback implements AppsListCallback {

    /**
     * Path back through the chain to the life-at-a-glance list, the startup runnable and the
     * activity.
     */
    final PlaySectionCallback playSectionCallback;
    /**
     * Apps list from the previous step, held until the play list arrives.
     */
    final ArrayList<AppEntry> appsSection;

    public SectionedGridsCallback(PlaySectionCallback playSectionCallback,
                                  ArrayList<AppEntry> appsSection) {
        this.playSectionCallback = playSectionCallback;
        this.appsSection = appsSection;
    }

    @Override
    public void onResult(ArrayList<AppEntry> playSection) {
        // Clear then addAll replaces the contents while the activity keeps the same list object;
        // an empty result leaves the list empty.
        playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.lifeAtGlanceList.clear();
        playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.lifeAtGlanceList.addAll(playSectionCallback.lifeAtGlance);

        playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.appsSectionList.clear();
        playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.appsSectionList.addAll(appsSection);
        playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.playSectionList.clear();
        playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.playSectionList.addAll(playSection);

        // New AppSection objects are built on every call, each with its localized title and the
        // list just filled.
        playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.lifeAtGlanceSectionedGrid = new AppSection(playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.mContext, playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.getString(StringResources.life_at_a_glance),
                playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.lifeAtGlanceList);
        playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.appsSectionedGrid = new AppSection(playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.mContext, playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.getString(StringResources.apps),
                playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.appsSectionList);
        playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.playExploreSectionedGrid = new AppSection(playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.mContext, playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.getString(StringResources.play_and_explore),
                playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.playSectionList);

        // Removing all sections first keeps repeated runs from stacking duplicates; the sections
        // are then added as life at a glance, play and explore, then apps, which is not the order
        // the lists were loaded in.
        playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.sectionAdapter.removeAllSections();
        playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.sectionAdapter.addSection("life_at_a_glance", playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.lifeAtGlanceSectionedGrid);
        playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.sectionAdapter.addSection("play_and_explore", playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.playExploreSectionedGrid);
        playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.sectionAdapter.addSection("apps", playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.appsSectionedGrid);

        RecyclerView rv_sectioned_grids = playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.findViewById(ViewIds.rv_sectioned);
        rv_sectioned_grids.setHasFixedSize(true);
        // Two spans per row; SectionSpanSizeLookup, built with this callback, decides each
        // position's span count.
        final GridLayoutManager glm = new GridLayoutManager(playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.mContext, 2);
        rv_sectioned_grids.setLayoutManager(glm);
        glm.setSpanSizeLookup(new SectionSpanSizeLookup(this));
        // The adapter is set after the layout manager and span lookup are configured, so the first
        // layout already uses them.
        rv_sectioned_grids.setAdapter(playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.sectionAdapter);
    }
}
