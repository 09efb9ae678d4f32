/*
 * Array adapter whose rows take the stored time color for both their text and compound drawables.
 */
package com.calroro.w10launcher.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import unnamed.LauncherSettings;
import unnamed.LauncherUtils;

public class TimeColorArrayAdapter extends ArrayAdapter {
    final MainActivity mainActivity;
    public TimeColorArrayAdapter(MainActivity mainActivity, Context context, int resource, int textViewResourceId, List objects) {
        super(context, resource, textViewResourceId, objects);
        this.mainActivity = mainActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The color is read and parsed for every row, so a setting change shows on the next
        // redraw; parseColor throws on an unrecognized string.
        int color = Color.parseColor(LauncherSettings.getTimeColor(mainActivity.mContext));
        // ArrayAdapter returns the inflated row itself, so this cast needs the row layout's root
        // to be a TextView.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextColor(color);
        LauncherUtils.setTextViewDrawableColor(view, color);
        return view;
    }
}
