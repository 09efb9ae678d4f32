/*
 * ArrayAdapter whose rows use the user's stored time color for both the text and its compound
 * drawables.
 */
package com.welrovan.win11.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrovan.win11.util.DeviceUtils;
import com.welrovan.win11.util.LauncherPrefs;

import java.util.List;

class MainActivity$TimeColorAdapter
  extends ArrayAdapter
{
  final MainActivity mainActivity;

  MainActivity$TimeColorAdapter(MainActivity paramMainActivity, Context paramContext, int resource, int textViewResourceId, List paramList)
  {
    super(paramContext, resource, textViewResourceId, paramList);
    mainActivity = paramMainActivity;
  }

  public View getView(int position, View paramView, ViewGroup paramViewGroup)
  {
    // The color string is parsed on every getView call, so a changed preference shows on the next
    // rebind; an unparsable string makes Color.parseColor throw IllegalArgumentException.
    int color = Color.parseColor(LauncherPrefs.getTimeColor(mainActivity.mContext));
    // The cast relies on textViewResourceId naming a TextView inside each row built by the
    // superclass.
    TextView textView = (TextView)super.getView(position, paramView, paramViewGroup);
    textView.setTextColor(color);
    DeviceUtils.setTextViewDrawableColor(textView, color);
    return textView;
  }
}
