/*
 * Opens the system date and time settings screen when the date block is long-pressed, reaching the
 * activity through the shared startup runnable.
 */
package com.calroro.w10launcher.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Opens the system date/time settings on long click.
 */
public class DateSettingsLongClickListener implements View.OnLongClickListener {

    final OnCreateSetupRunnable onCreateSetup;

    public DateSettingsLongClickListener(OnCreateSetupRunnable onCreateSetup) {
        this.onCreateSetup = onCreateSetup;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            // If starting the activity throws, for example because nothing resolves the intent,
            // the exception is printed and the launcher keeps running.
            onCreateSetup.mainActivity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the long press unconsumed, so on release Android can also deliver
        // the ordinary click, which DateTimeClickListener handles on the same view.
        return false;
    }
}
