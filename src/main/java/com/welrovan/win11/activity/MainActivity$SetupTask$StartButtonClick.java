/*
 * A tap on the start button plays the scale-down animation on the button, then opens the start
 * menu when it is GONE and hides it in any other state.
 */
package com.welrovan.win11.activity;

import android.view.View;

import com.real.launcher.wp.ten.R;

class MainActivity$SetupTask$StartButtonClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$StartButtonClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    setupTask.mainActivity.start.
            startAnimation(setupTask.mainActivity.scaleDownAnimation);
    if (setupTask.mainActivity.startMenu.getVisibility() == View.GONE)
    {
      // A 0 ms timer runs startMenuClick after this click handler returns instead of calling it
      // directly. Meanwhile the icon strip's background is cleared at once to transparent, color
      // 0.
      new MainActivity$SetupTask$StartButtonClick$StartMenuTimer(this, 0L, 100L).start();
      setupTask.mainActivity.findViewById(R.id.visible_start_menu_icons).setBackgroundColor(0);
    }
    else
    {
      setupTask.mainActivity.hideStartMenu();
    }
  }
}
