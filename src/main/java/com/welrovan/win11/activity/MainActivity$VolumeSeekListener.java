/*
 * Sets the volume once per drag: only releasing the slider acts. It starts a new thread running a
 * VolumeTask, so the AudioManager call and its checks run off the UI thread.
 */
package com.welrovan.win11.activity;

import android.widget.SeekBar;

class MainActivity$VolumeSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final MainActivity mainActivity;
  
  MainActivity$VolumeSeekListener(MainActivity paramMainActivity)
  {
    mainActivity = paramMainActivity;
  }
  
  public void onProgressChanged(SeekBar paramSeekBar, int progress, boolean fromUser) {}
  
  public void onStartTrackingTouch(SeekBar paramSeekBar) {}
  
  public void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    new Thread(new MainActivity$VolumeSeekListener$VolumeTask(this, paramSeekBar)).start();
  }
}
