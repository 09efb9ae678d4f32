/*
 * A long press on the recent-apps thumbnails opens recentAppsPopup for that view. It returns true
 * so the press counts as consumed and no click follows.
 */
package com.welrovan.win11.activity;

import android.view.View;

class MainActivity$SetupTask$RecentAppsLongClick
  implements View.OnLongClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$RecentAppsLongClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public boolean onLongClick(View paramView)
  {
    setupTask.mainActivity.recentAppsPopup(paramView);
    return true;
  }
}
