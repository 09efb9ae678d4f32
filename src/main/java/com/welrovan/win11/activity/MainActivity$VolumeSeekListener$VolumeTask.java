/*
 * Applies the volume slider's final position to the music stream on the background thread that
 * VolumeSeekListener starts.
 */
package com.welrovan.win11.activity;

import android.media.AudioManager;
import android.os.Build;
import android.widget.SeekBar;
import android.widget.Toast;

import com.real.launcher.wp.ten.R;

class MainActivity$VolumeSeekListener$VolumeTask
  implements Runnable
{
  final MainActivity$VolumeSeekListener volumeSeekListener;
  final SeekBar seekBar;
  
  MainActivity$VolumeSeekListener$VolumeTask(MainActivity$VolumeSeekListener paramMainActivity$VolumeSeekListener,SeekBar paramSeekBar)
  {
    volumeSeekListener = paramMainActivity$VolumeSeekListener;
    seekBar = paramSeekBar;
  }
  
  public void run()
  {
    try
    {
      // From Android 6 the volume is set only when notification policy access is granted; without
      // it the settings screen opens on the UI thread instead. A null notificationManager means
      // nothing happens.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      {
        if (volumeSeekListener.mainActivity.notificationManager != null)
        {
          if (volumeSeekListener.mainActivity.notificationManager.isNotificationPolicyAccessGranted()) {
            // Progress maps directly to the stream index, so progress 7 sets volume 7. A flags
            // value of 0 shows no system volume UI.
            volumeSeekListener.mainActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), 0);
          } else {
            volumeSeekListener.mainActivity.runOnUiThread(new MainActivity$VolumeSeekListener$VolumeTask$PolicyAccessTask(this));
          }
        }
      }
      else {
        // Below Android 6 no access check is made.
        volumeSeekListener.mainActivity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), 0);
      }
    }
    catch (Exception e)
    {
      // runs on a worker thread, so the toast has to be shown on the UI thread
      volumeSeekListener.mainActivity.runOnUiThread(() ->
        Toast.makeText(volumeSeekListener.mainActivity.mContext, volumeSeekListener.mainActivity.getString(R.string.mobile_doesnt_allow), Toast.LENGTH_LONG).show());
    }
  }
}
