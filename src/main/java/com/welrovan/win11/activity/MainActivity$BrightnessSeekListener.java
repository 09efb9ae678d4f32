/*
 * Applies the brightness slider only when the user lets go of it. With system-write permission it
 * copies the bar's progress into MainActivity.brightness and calls setBrightness; without it, it
 * opens the permission screen instead.
 */
package com.welrovan.win11.activity;

import android.widget.SeekBar;

import com.welrovan.win11.util.DeviceUtils;

class MainActivity$BrightnessSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final MainActivity mainActivity;
  
  MainActivity$BrightnessSeekListener(MainActivity paramMainActivity)
  {
    mainActivity = paramMainActivity;
  }
  
  public void onProgressChanged(SeekBar paramSeekBar, int progress, boolean fromUser) {}
  
  public void onStartTrackingTouch(SeekBar paramSeekBar) {}
  
  /**
   * Intermediate progress changes are ignored, so brightness is written once per drag rather than
   * on every step.
   */
  public void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    if (DeviceUtils.checkSystemWritePermission(mainActivity.mContext))
    {
      mainActivity.brightness = paramSeekBar.getProgress();
      mainActivity.setBrightness();
    }
    else
    {
      DeviceUtils.openAndroidPermissionsMenu(mainActivity.mContext, 31);
    }
  }
}
