/*
 * A tap on the search icon focuses the start menu's searchBar and then opens the soft keyboard.
 * Focus is requested first so the keyboard targets that field.
 */
package com.welrovan.win11.activity;

import android.view.View;

import com.welrovan.win11.util.DeviceUtils;

class MainActivity$SetupTask$SearchIconClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$SearchIconClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    setupTask.mainActivity.searchBar.requestFocus();
    DeviceUtils.showSoftKeyboard(setupTask.mainActivity.mContext, setupTask.mainActivity.searchBar);
  }
}
