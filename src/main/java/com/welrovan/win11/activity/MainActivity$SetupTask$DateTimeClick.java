/*
 * Toggles the calendar from the taskbar date and time area. It animates the area with the shared
 * scale-down animation, then shows the calendar when ll_hidden_calendar is GONE and hides it in
 * any other state.
 */
package com.welrovan.win11.activity;

import android.view.View;

import com.real.launcher.wp.ten.R;

class MainActivity$SetupTask$DateTimeClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$DateTimeClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    setupTask.mainActivity.findViewById(R.id.ll_date_time).startAnimation(setupTask.mainActivity.scaleDownAnimation);
    if (setupTask.mainActivity.ll_hidden_calendar.getVisibility() == View.GONE) {
      setupTask.mainActivity.showCalendar();
    } else {
      setupTask.mainActivity.hideCalendar();
    }
  }
}
