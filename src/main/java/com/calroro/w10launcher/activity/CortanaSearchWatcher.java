package com.calroro.w10launcher.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import unnamed.LauncherUtils;
import unnamed.ViewIds;

/**
 * Updates the search suggestions every time the search text changes.
 */
public class CortanaSearchWatcher implements TextWatcher {

    private final MainActivity mainActivity;

    public CortanaSearchWatcher(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not used
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            boolean isOnline = LauncherUtils.isOnline(mainActivity.mContext);
            // When offline, the suggestions are emptied and the no-internet notice is shown
            // instead of running a search.
            if (isOnline) {
                mainActivity.showSearchResults(mainActivity.mContext, s.toString());
                mainActivity.findViewById(ViewIds.tv_internet_available).setVisibility(View.GONE);
            } else {
                mainActivity.cortanaList.clear();
                mainActivity.cortana_adapter.notifyDataSetChanged();
                mainActivity.findViewById(ViewIds.tv_internet_available).setVisibility(View.VISIBLE);
            }
        } else {
            // Empty text only clears the suggestions. The internet notice keeps whatever
            // visibility it had.
            mainActivity.cortana_adapter.clear();
            mainActivity.cortana_adapter.notifyDataSetChanged();
        }
    }
}
