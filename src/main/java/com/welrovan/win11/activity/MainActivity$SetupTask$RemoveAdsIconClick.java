/*
 * A tap on the remove-ads icon calls onRemoveAdButtonClicked with the "no_ads" key, the same key
 * that RemoveAdsTextClick passes for the label.
 */
package com.welrovan.win11.activity;

import android.view.View;

class MainActivity$SetupTask$RemoveAdsIconClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$RemoveAdsIconClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    setupTask.mainActivity.onRemoveAdButtonClicked("no_ads");
  }
}
