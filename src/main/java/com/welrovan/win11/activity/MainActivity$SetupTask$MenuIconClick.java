/*
 * A tap on the menu icon delegates to showHideStartMenuText. MenuTextClick does the same for the
 * label, so both targets behave the same.
 */
package com.welrovan.win11.activity;

import android.view.View;

class MainActivity$SetupTask$MenuIconClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$MenuIconClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    setupTask.mainActivity.showHideStartMenuText();
  }
}
