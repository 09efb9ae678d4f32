/*
 * When the timer finishes it checks isControlCenterRunning on the activity. If the flag is still
 * false, a long toast asks the user to enable the service; if it is true, the flag is reset to
 * false for the next check.
 */
package com.welrovan.win11.activity;

import android.os.CountDownTimer;
import android.widget.Toast;

class MainActivity$ControlCenterTimer
  extends CountDownTimer
{
  final MainActivity mainActivity;
  
  MainActivity$ControlCenterTimer(MainActivity paramMainActivity,long paramLong1, long paramLong2)
  {
    super(paramLong1, paramLong2);
    mainActivity = paramMainActivity;
  }
  
  public void onFinish() {
    if (!mainActivity.isControlCenterRunning) {
      Toast.makeText(mainActivity.mContext, "Enable control center service", Toast.LENGTH_LONG).show();
    } else {
      mainActivity.isControlCenterRunning = false;
    }
  }
  
  public void onTick(long millisUntilFinished) {}
}
