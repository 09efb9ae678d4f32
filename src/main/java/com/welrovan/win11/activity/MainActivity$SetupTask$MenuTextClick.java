/*
 * A tap on the menu label calls showHideStartMenuText exactly as MenuIconClick does for the icon,
 * so both touch targets share one behaviour.
 */
package com.welrovan.win11.activity;

import android.view.View;

class MainActivity$SetupTask$MenuTextClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$MenuTextClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    setupTask.mainActivity.showHideStartMenuText();
  }
}
