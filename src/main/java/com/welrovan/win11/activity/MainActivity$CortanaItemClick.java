/*
 * Opens the tapped search suggestion as a web search in whatever app handles VIEW, then schedules
 * the search panel reset.
 */
package com.welrovan.win11.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.net.URLEncoder;

class MainActivity$CortanaItemClick
  implements AdapterView.OnItemClickListener
{
  final MainActivity mainActivity;

  MainActivity$CortanaItemClick(MainActivity paramMainActivity)
  {
    mainActivity = paramMainActivity;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long id)
  {
    // The position indexes cortanaList, so an empty list leaves nothing to open. The text is
    // URL-encoded as UTF-8 so spaces and symbols survive in the query, e.g. "a b" becomes "a+b".
    if (!mainActivity.cortanaList.isEmpty()) {
      try
      {
        Uri uri = Uri.parse("https://www.google.com/search?q=" + URLEncoder.encode((String)mainActivity.cortanaList.get(position), "UTF-8"));
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        mainActivity.startActivity(intent);
        // The reset runs one second after the viewer has been started, through a post on
        // rl_viewpager.
        mainActivity.rl_viewpager.postDelayed(new MainActivity$CortanaItemClick$ResetTask(this), 1000L);
      }
      catch (Exception e)
      {
        // An encoding failure, or no app able to handle the intent, is only printed and the panel
        // is not reset.
        e.printStackTrace();
      }
    }
  }
}
