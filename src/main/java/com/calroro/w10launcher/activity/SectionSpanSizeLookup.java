/*
 * Column-span rule for the sectioned start menu grid: positions whose section view type is 0 take
 * two columns, and all other valid positions take one.
 */
package com.calroro.w10launcher.activity;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * SpanSizeLookup for the sectioned apps grid. Items of section view type 0
 * span 2 columns, all other items span 1 column.
 */
public class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SectionedGridsCallback gridsCallback;

    public SectionSpanSizeLookup(SectionedGridsCallback gridsCallback) {
        this.gridsCallback = gridsCallback;
    }

    @Override
    public int getSpanSize(int position) {
        try {
            // Valid positions run from 0 up to the sum of the three list sizes plus 3, exclusive.
            // Lists of 4, 6 and 10 items allow positions 0 to 22. Positions outside that range, or
            // any exception, give a span of 0.
            if (position >= 0 && position < gridsCallback.playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.lifeAtGlanceList.size()
                    + gridsCallback.playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.playSectionList.size()
                    + gridsCallback.playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.appsSectionList.size() + 3) {
                if (gridsCallback.playSectionCallback.appsSectionCallback.onCreateSetup.mainActivity.sectionAdapter.getSectionItemViewType(position) != 0) {
                    return 1;
                } else {
                    return 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
