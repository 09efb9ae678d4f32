/*
 * Toggles the hidden calendar panel when the date and time block is tapped: it plays the
 * activity's shared scale-down animation on the block, then shows or hides the calendar depending
 * on the panel's current visibility.
 */
package com.calroro.w10launcher.activity;

import android.view.View;

import unnamed.ViewIds;

/**
 * Toggles calendar visibility when the date/time block is clicked.
 */
public class DateTimeClickListener implements View.OnClickListener {

    final OnCreateSetupRunnable onCreateSetup;

    public DateTimeClickListener(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public void onClick(View v) {
        View ll_date_time = onCreateSetup.mainActivity.findViewById(ViewIds.ll_date_time);
        ll_date_time.startAnimation(onCreateSetup.mainActivity.scaleDownAnimation);
        // Only GONE counts as hidden here; a VISIBLE or INVISIBLE panel takes the hide branch.
        if (onCreateSetup.mainActivity.ll_hidden_calendar.getVisibility() == View.GONE) {
            onCreateSetup.mainActivity.showCalendar();
        } else {
            onCreateSetup.mainActivity.hideCalendar();
        }
    }
}
