/*
 * A tap on the settings label closes the start menu first and then opens the launcher settings,
 * the same sequence as SettingsIconClick.
 */
package com.welrovan.win11.activity;

import android.view.View;

class MainActivity$SetupTask$SettingsTextClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$SettingsTextClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    setupTask.mainActivity.hideStartMenu();
    setupTask.mainActivity.openLauncherSettings();
  }
}
