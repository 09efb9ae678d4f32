/*
 * A tap on the start menu's own background hides the menu, but only while it is VISIBLE, so taps
 * on a hidden or invisible menu do nothing.
 */
package com.welrovan.win11.activity;

import android.view.View;

class MainActivity$SetupTask$StartMenuBackClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$StartMenuBackClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    if (setupTask.mainActivity.startMenu.getVisibility() == View.VISIBLE) {
      setupTask.mainActivity.hideStartMenu();
    }
  }
}
