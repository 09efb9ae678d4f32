/*
 * Opens the system screen for granting notification policy access; VolumeUpdateRunnable posts this
 * when that access is missing. If starting the settings activity throws, for example because no
 * activity handles the action, a toast reports the feature as unsupported.
 */
package com.calroro.w10launcher.activity;

import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import unnamed.StringResources;

public class OpenPolicyAccessRunnable implements Runnable {

    private final VolumeUpdateRunnable volumeUpdateRunnable;

    public OpenPolicyAccessRunnable(VolumeUpdateRunnable volumeUpdateRunnable) {
        this.volumeUpdateRunnable = volumeUpdateRunnable;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            volumeUpdateRunnable.volumeListener.mainActivity.startActivity(intent);
        } catch (Exception e) {
            // The duration 1 equals Toast.LENGTH_LONG.
            Toast.makeText(
                volumeUpdateRunnable.volumeListener.mainActivity.activity,
                volumeUpdateRunnable.volumeListener.mainActivity.getString(StringResources.feature_not_supported),
                1
            ).show();
        }
    }
}
