/*
 * A tap on the action center's background closes the panel, but only while it is VISIBLE, so taps
 * in any other state do nothing.
 */
package com.welrovan.win11.activity;

import android.view.View;

class MainActivity$SetupTask$ActionCenterBackClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$ActionCenterBackClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    if (setupTask.mainActivity.ll_action_center.getVisibility() == View.VISIBLE) {
      setupTask.mainActivity.hideActionCenterMenu();
    }
  }
}
