package com.calroro.w10launcher.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calroro.w10launcher.R;
import com.calroro.w10launcher.activity.ColorsActivity;

/**
 * Custom adapter for showing color list
 *
 */
public class CustomColorAdapter extends BaseAdapter {
    private Context mcontext;
    private String[] colors;
    private String pkg;
    private String label;
    /**
     * When colorPos is -1 and pkg and label are both null, the ticked item is read from the
     * color_pos preference.
     */
    private int colorPos;

    public CustomColorAdapter(Activity mcontext, String[] colors, String pkg, String label, int colorPos) {
        this.mcontext = mcontext;
        this.colors = colors;
        this.pkg = pkg;
        this.label = label;
        this.colorPos = colorPos;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item shares id 0, so ids can't be used to tell colors apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Check to see if View being reused (if yes no need to recreate),
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = ((LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.color_list_items, parent, false);
            holder.iv_color = (ImageView) convertView.findViewById(R.id.iv_color);
            holder.iv_selected_color = (ImageView) convertView.findViewById(R.id.iv_selected_color);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // here we can save value in shared preferences when click/tap on color item
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mcontext);
        // The editor is only written from a click, and only when both pkg and label are null.
        final SharedPreferences.Editor editor = sp.edit();

        // set colors in background from string array
        holder.iv_color.setBackgroundColor(Color.parseColor("#" + colors[position]));

        int value;

        // if pkg,label are null and colorPos is -1, this adapter changes the start menu color,
        // so the selected position is read from shared prefs;
        // otherwise the given colorPos is used
        if (pkg == null && label == null && colorPos == -1) {
            value = sp.getInt("color_pos", -1);
        } else {
            value = colorPos;
        }
        // mark previous selected color with tick
        if (value != -1 && value == position) {
            holder.iv_selected_color.setVisibility(View.VISIBLE);
        } else {
            holder.iv_selected_color.setVisibility(View.GONE);
        }

        // On click listener to return the position of the clicked color item
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // use when use in main fragment to set background color to main tile color
                if (pkg == null && label == null) {
                    // Saved whenever pkg and label are both null, whatever colorPos is.
                    editor.putInt("color_pos", position);
                    // clear the saved start menu color so the chosen color position is used
                    editor.putString("startmenu_color", "");
                    editor.apply();
                }

                // passed the value (pos)of clicked color item to ColorsActivity as a result
                ((ColorsActivity) mcontext).setResult(Activity.RESULT_OK, (new Intent().putExtra("pkg", pkg)
                        .putExtra("label", label).putExtra("tile_clr_pos", position)));
                ((ColorsActivity) mcontext).finish();
            }
        });

        return convertView;
    }

    private static class ViewHolder {
        ImageView iv_color, iv_selected_color;
    }


}
