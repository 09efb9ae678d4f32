/*
 * Shows a long toast asking the user to update Google Play Services, then closes the activity.
 */
package com.calroro.w10launcher.activity;

import android.widget.Toast;

public class GmsCompatErrorRunnable implements Runnable {

    private final MainActivity mainActivity;

    public GmsCompatErrorRunnable(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        try {
            // Any failure to show the toast is ignored so that closing still happens.
            Toast.makeText(
                mainActivity.getApplicationContext(),
                "Google Play Services compatibility issue. Please update Google Play Services and restart the app.",
                Toast.LENGTH_LONG
            ).show();
        } catch (Exception ignore) {}

        try {
            mainActivity.finish();
        } catch (Exception e) {
            // If finish itself throws, the whole process exits instead.
            System.exit(0);
        }
    }
}
