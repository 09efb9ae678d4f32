/*
 * Countdown that checks the control center flag when time runs out. A set isControlCenterRunning
 * flag is only reset. An unset flag leads to a toast asking the user to enable the control center
 * service, shown only while the activity context is still live.
 */
package com.calroro.w10launcher.activity;

import android.os.CountDownTimer;
import android.widget.Toast;

public class ControlCenterTimer extends CountDownTimer {

    private final MainActivity mainActivity;

    public ControlCenterTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mainActivity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Not used
    }

    @Override
    public void onFinish() {
        if (mainActivity.isControlCenterRunning) {
            mainActivity.isControlCenterRunning = false;
        } else if (mainActivity.mContext != null && !mainActivity.mContext.isFinishing() && !mainActivity.mContext.isDestroyed()) {
            // The literal 1 is the value of Toast.LENGTH_LONG.
            Toast.makeText(mainActivity.mContext, "Enable control center service", 1).show();
        }
    }
}
