/*
 * Whenever system bar visibility changes, for example when the bars reappear after a swipe, it
 * reapplies the activity's window flags through setFlags.
 */
package com.welrovan.win11.activity;

import android.view.View;

class MainActivity$SystemUiListener
  implements View.OnSystemUiVisibilityChangeListener
{
  final MainActivity mainActivity;
  
  MainActivity$SystemUiListener(MainActivity paramMainActivity)
  {
    mainActivity = paramMainActivity;
  }
  
  public void onSystemUiVisibilityChange(int visibility)
  {
    mainActivity.setFlags();
  }
}
