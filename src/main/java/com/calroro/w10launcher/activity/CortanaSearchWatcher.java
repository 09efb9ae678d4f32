/*
 * Reacts to edits of the search box; only afterTextChanged does work. Non-empty text starts a
 * suggestion lookup when the device is online. Offline, the results are emptied and a notice is
 * shown. Emptying the field clears the adapter.
 */
package com.calroro.w10launcher.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import unnamed.LauncherUtils;
import unnamed.ViewIds;

public class CortanaSearchWatcher implements TextWatcher {

    private final MainActivity mainActivity;
    private final byte kind;

    public CortanaSearchWatcher(MainActivity activity, byte kind) {
        this.mainActivity = activity;
        this.kind = kind;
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
            boolean isOnline = LauncherUtils.isOnline(mainActivity.activity);
            if (isOnline) {
                mainActivity.showSearchResults(mainActivity.activity, s.toString());
                // The offline notice is hidden only on the branch that starts a lookup.
                mainActivity.findViewById(ViewIds.tv_internet_available).setVisibility(View.GONE);
            } else {
                // The backing results list is cleared directly and the adapter notified, so
                // suggestions from an earlier query disappear while offline.
                mainActivity.cortanaResults.clear();
                mainActivity.cortanaAdapter.notifyDataSetChanged();
                mainActivity.findViewById(ViewIds.tv_internet_available).setVisibility(View.VISIBLE);
            }
        } else {
            // For empty text no network check is made, and the adapter is cleared itself rather
            // than the results list.
            mainActivity.cortanaAdapter.clear();
            mainActivity.cortanaAdapter.notifyDataSetChanged();
        }
    }
}
