/*
 * Drives search suggestions from the search bar after every edit. Non-empty text either fetches
 * results when online or clears them and shows the no-internet notice when offline. Empty text
 * just clears the adapter.
 */
package com.welrovan.win11.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welrovan.win11.util.DeviceUtils;
import com.real.launcher.wp.ten.R;

class MainActivity$SearchTextWatcher
  implements TextWatcher
{
  final MainActivity mainActivity;
  
  MainActivity$SearchTextWatcher(MainActivity paramMainActivity)
  {
    mainActivity = paramMainActivity;
  }
  
  public void afterTextChanged(Editable paramEditable)
  {
    if (paramEditable.length() > 0)
    {
      // Online: showSearchResults fills the suggestions, and the no-internet notice is hidden.
      if (DeviceUtils.isOnline(mainActivity.mContext))
      {
        mainActivity.showSearchResults(mainActivity.mContext, paramEditable.toString());
        mainActivity.findViewById(R.id.tv_internet_available).setVisibility(View.GONE);
      }
      else
      {
        // Offline: the backing list is cleared directly and the adapter is notified, and the
        // notice is made visible.
        mainActivity.cortanaList.clear();
        mainActivity.cortana_adapter.notifyDataSetChanged();
        mainActivity.findViewById(R.id.tv_internet_available).setVisibility(View.VISIBLE);
      }
    }
    else
    {
      // Empty text clears the adapter itself instead of the list, then refreshes it.
      mainActivity.cortana_adapter.clear();
      mainActivity.cortana_adapter.notifyDataSetChanged();
    }
  }
  
  public void beforeTextChanged(CharSequence paramCharSequence, int start, int count, int after) {}
  
  public void onTextChanged(CharSequence paramCharSequence, int start, int before, int count) {}
}
