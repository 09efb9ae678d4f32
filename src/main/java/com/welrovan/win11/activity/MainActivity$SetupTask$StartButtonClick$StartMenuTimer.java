/*
 * Countdown used only to defer opening the start menu: it ignores ticks and calls startMenuClick
 * on finish. StartButtonClick creates it with a zero duration, so it finishes through the message
 * queue almost at once.
 */
package com.welrovan.win11.activity;

import android.os.CountDownTimer;

class MainActivity$SetupTask$StartButtonClick$StartMenuTimer
  extends CountDownTimer
{
  final MainActivity$SetupTask$StartButtonClick startButtonClick;

  MainActivity$SetupTask$StartButtonClick$StartMenuTimer(MainActivity$SetupTask$StartButtonClick paramMainActivity$SetupTask$StartButtonClick, long paramLong1, long paramLong2)
  {
    super(paramLong1,paramLong2);

    startButtonClick = paramMainActivity$SetupTask$StartButtonClick;
  }
  
  public void onFinish() {
    startButtonClick.setupTask.mainActivity.startMenuClick();
  }
  
  public void onTick(long millisUntilFinished) {}
}
