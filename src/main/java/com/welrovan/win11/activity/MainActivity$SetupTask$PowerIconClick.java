/*
 * A tap on the power icon forwards the clicked view to powerClick. PowerTextClick does the same
 * for the label, so powerClick receives whichever view was touched.
 */
package com.welrovan.win11.activity;

import android.view.View;

class MainActivity$SetupTask$PowerIconClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$PowerIconClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    setupTask.mainActivity.powerClick(paramView);
  }
}
