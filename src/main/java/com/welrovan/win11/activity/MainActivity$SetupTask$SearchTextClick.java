/*
 * A tap on the search label first toggles the start menu through showHideStartMenuText, then
 * focuses searchBar and shows the soft keyboard. SearchIconClick does only the last two steps.
 */
package com.welrovan.win11.activity;

import android.view.View;

import com.welrovan.win11.util.DeviceUtils;

class MainActivity$SetupTask$SearchTextClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$SearchTextClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    setupTask.mainActivity.showHideStartMenuText();
    setupTask.mainActivity.searchBar.requestFocus();
    DeviceUtils.showSoftKeyboard(setupTask.mainActivity.mContext, setupTask.mainActivity.searchBar);
  }
}
