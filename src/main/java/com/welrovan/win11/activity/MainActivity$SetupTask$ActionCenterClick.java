/*
 * Toggles the action center from its taskbar icon. It plays the shared scale-down animation on the
 * icon, then shows the panel if it is GONE and hides it otherwise, including when it is INVISIBLE.
 */
package com.welrovan.win11.activity;

import android.view.View;

class MainActivity$SetupTask$ActionCenterClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$ActionCenterClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    setupTask.mainActivity.iv_action_center.startAnimation(setupTask.mainActivity.scaleDownAnimation);
    if (setupTask.mainActivity.ll_action_center.getVisibility() == View.GONE) {
      setupTask.mainActivity.showActionCenterMenu();
    } else {
      setupTask.mainActivity.hideActionCenterMenu();
    }
  }
}
