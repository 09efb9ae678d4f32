/*
 * Applies the volume seek bar only when the user lifts their finger. onStopTrackingTouch starts a
 * new thread running VolumeUpdateRunnable, and progress changes while dragging are ignored.
 */
package com.calroro.w10launcher.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final MainActivity mainActivity;
    final AudioManager audioManager;

    public VolumeSeekBarListener(MainActivity activity, AudioManager audioManager) {
        this.mainActivity = activity;
        this.audioManager = audioManager;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Each release starts a fresh thread, so the audio call stays off the UI thread.
        Thread volumeUpdateThread = new Thread(new VolumeUpdateRunnable(this, seekBar));
        volumeUpdateThread.start();
    }
}
