/*
 * Slider listener that turns user drags into screen brightness changes when the app may write
 * system settings, and opens the permission screen when a drag ends without that permission.
 */
package com.calroro.w10launcher.activity;

import android.widget.SeekBar;

import unnamed.LauncherUtils;

/**
 * OnSeekBarChangeListener for the brightness slider.
 */
public class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity mainActivity;

    public BrightnessSeekBarListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            if (fromUser) {
                if (LauncherUtils.checkSystemWritePermission(mainActivity.mContext)) {
                    // Squares the slider fraction so low positions change brightness in finer
                    // steps: progress 128 gives a ratio near 0.502, and round(0.252 × 255) sets
                    // brightness 64, while progress 255 gives 255.
                    float ratio = (float) (((float) progress) / 255.0f);
                    mainActivity.setBrightnessSeekbarProgress();
                    mainActivity.setBrightness(Math.round(ratio * ratio * 255));
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Checked after each drag ends, so a user without write access is sent to the permission
        // settings with request code 32.
        if (!LauncherUtils.checkSystemWritePermission(mainActivity.mContext)) {
            LauncherUtils.openAndroidPermissionsMenu(mainActivity.mContext, 32);
        }
    }
}
