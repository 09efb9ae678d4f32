/*
 * Tapping the hidden-icons panel itself sets it to GONE, so any tap that reaches this listener
 * dismisses the tray.
 */
package com.welrovan.win11.activity;

import android.view.View;

class MainActivity$SetupTask$HideIconsClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$HideIconsClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    setupTask.mainActivity.ll_hidden_icons.setVisibility(View.GONE);
  }
}
