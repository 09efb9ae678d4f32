/*
 * Resets the search box on the activity: it empties the text field, drops its focus, empties the
 * suggestion adapter and collapses the expandable results panel. Every view is reached through the
 * click listener's activity reference.
 */
package com.calroro.w10launcher.activity;

import android.widget.AutoCompleteTextView;

import unnamed.ViewIds;

public class ClearCortanaSearchRunnable implements Runnable {

    private final CortanaItemClickListener itemClickListener;

    public ClearCortanaSearchRunnable(CortanaItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void run() {
        ((AutoCompleteTextView) itemClickListener.mainActivity.findViewById(ViewIds.ac_tv_search_cortana)).setText("");
        itemClickListener.mainActivity.findViewById(ViewIds.ac_tv_search_cortana).clearFocus();
        itemClickListener.mainActivity.cortanaAdapter.clear();
        itemClickListener.mainActivity.cortanaExpandableLayout.setExpanded(false, true);
    }
}
