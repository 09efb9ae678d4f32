/*
 * A tap on the opened folder view delegates to showHideFragment on the activity; the listener
 * keeps no state of its own.
 */
package com.welrovan.win11.activity;

import android.view.View;

class MainActivity$SetupTask$FolderClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$FolderClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    setupTask.mainActivity.showHideFragment();
  }
}
