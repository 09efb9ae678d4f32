/*
 * Countdown used as a timeout: when it runs out it calls dismissAdLoadingDialog(true) on the
 * owning activity, and its ticks do nothing.
 */
package com.welrovan.win11.activity;

import android.os.CountDownTimer;

class MainActivity$AdLoadingTimer
  extends CountDownTimer
{
  final MainActivity mainActivity;

  MainActivity$AdLoadingTimer(MainActivity paramMainActivity, long paramLong1, long paramLong2)
  {
    super(paramLong1, paramLong2);
    mainActivity = paramMainActivity;
  }
  
  public void onFinish()
  {
    mainActivity.dismissAdLoadingDialog(true);
  }
  
  public void onTick(long millisUntilFinished) {}
}
