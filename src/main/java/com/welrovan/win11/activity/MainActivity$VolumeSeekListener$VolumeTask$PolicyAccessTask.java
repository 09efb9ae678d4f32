/*
 * Opens the system screen where the user grants Do Not Disturb policy access. VolumeTask posts it
 * to the UI thread when that access is missing, and in that case the volume change is not applied.
 */
package com.welrovan.win11.activity;

import android.content.Intent;

class MainActivity$VolumeSeekListener$VolumeTask$PolicyAccessTask
  implements Runnable
{
  final MainActivity$VolumeSeekListener$VolumeTask volumeTask;
  
  MainActivity$VolumeSeekListener$VolumeTask$PolicyAccessTask(MainActivity$VolumeSeekListener$VolumeTask paramMainActivity$VolumeSeekListener$VolumeTask)
  {
    volumeTask = paramMainActivity$VolumeSeekListener$VolumeTask;
  }
  
  public void run()
  {
    Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
    volumeTask.volumeSeekListener.mainActivity.startActivity(intent);
  }
}
