/*
 * Tapping the user name opens a PreferenceDialog built from the activity's context,
 * sharedPreferences and editor, with null as the fourth argument. Each tap creates a new dialog.
 */
package com.welrovan.win11.activity;

import android.view.View;

import com.welrovan.win11.dialogs.PreferenceDialog;

class MainActivity$SetupTask$UserNameClick
  implements View.OnClickListener
{
  final MainActivity$SetupTask setupTask;
  
  MainActivity$SetupTask$UserNameClick(MainActivity$SetupTask paramMainActivity$SetupTask)
  {
    setupTask = paramMainActivity$SetupTask;
  }
  
  public void onClick(View paramView)
  {
    PreferenceDialog preferenceDialog = new PreferenceDialog(setupTask.mainActivity.mContext, setupTask.mainActivity.sharedPreferences, setupTask.mainActivity.editor, null);
    preferenceDialog.showDialog();
  }
}
