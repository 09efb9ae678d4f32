/*
 * A tap on the remove-ads label calls onRemoveAdButtonClicked with "no_ads", matching
 * RemoveAdsIconClick so both targets act identically.
 */
package com.welrovan.win11.activity;

import android.view.View;

class MainActivity$SetupTask$RemoveAdsTextClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$RemoveAdsTextClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    setupTask.mainActivity.onRemoveAdButtonClicked("no_ads");
  }
}
