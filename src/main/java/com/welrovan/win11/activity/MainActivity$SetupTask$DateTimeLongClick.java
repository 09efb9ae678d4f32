/*
 * A long press on the date and time opens the system date settings screen; failure to start it is
 * only logged. Returning true marks the long press as consumed, so no click follows.
 */
package com.welrovan.win11.activity;

import android.content.Intent;
import android.view.View;

class MainActivity$SetupTask$DateTimeLongClick
  implements View.OnLongClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$DateTimeLongClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public boolean onLongClick(View paramView)
  {
    try
    {
      Intent intent = new Intent("android.settings.DATE_SETTINGS");
      setupTask.mainActivity.startActivity(intent);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return true;
  }
}
