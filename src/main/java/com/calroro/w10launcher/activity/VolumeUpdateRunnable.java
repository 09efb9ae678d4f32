/*
 * Runs on a worker thread and sets the music stream volume to the seek bar's progress, but only
 * when notification policy access is granted. Without that access, OpenPolicyAccessRunnable is
 * posted to the UI thread to open the grant screen. Any exception posts a toast instead.
 */
package com.calroro.w10launcher.activity;

import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.Toast;

import unnamed.StringResources;

public class VolumeUpdateRunnable implements Runnable {

    final VolumeSeekBarListener volumeListener;
    private final SeekBar seekBar;

    public VolumeUpdateRunnable(VolumeSeekBarListener volumeListener, SeekBar seekBar) {
        this.volumeListener = volumeListener;
        this.seekBar = seekBar;
    }

    @Override
    public void run() {
        try {
            // With a null notification manager, nothing happens at all.
            if (volumeListener.mainActivity.notificationManager != null) {
                if (volumeListener.mainActivity.notificationManager.isNotificationPolicyAccessGranted()) {
                    // Progress is passed unchanged as the volume index, so progress 7 sets index
                    // 7; flag 0 requests no system volume panel or sound.
                    volumeListener.audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        seekBar.getProgress(),
                        0
                    );
                } else {
                    volumeListener.mainActivity.runOnUiThread(new OpenPolicyAccessRunnable(this));
                }
            }
        } catch (Exception e) {
            // The toast is posted because a worker thread has no looper to show it; it is skipped
            // if the activity has gone by then.
            volumeListener.mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (volumeListener.mainActivity.activity != null && !volumeListener.mainActivity.activity.isFinishing() && !volumeListener.mainActivity.activity.isDestroyed()) {
                        Toast.makeText(
                            volumeListener.mainActivity.activity,
                            volumeListener.mainActivity.getString(StringResources.mobile_doesnt_allow),
                            Toast.LENGTH_LONG
                        ).show();
                    }
                }
            });
        }
    }
}
