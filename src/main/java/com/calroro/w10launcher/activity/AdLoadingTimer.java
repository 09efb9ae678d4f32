/*
 * Counts down for the given time and then closes the ad loading dialog through
 * dismissAdLoadingDialog(true); onTick is empty, so only the end of the countdown has any effect.
 */
package com.calroro.w10launcher.activity;

import android.os.CountDownTimer;

//Timer for dismissing the ad loading dialog

public class AdLoadingTimer extends CountDownTimer {
    final MainActivity mainActivity;
    public AdLoadingTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        mainActivity.dismissAdLoadingDialog(true);
    }
}
