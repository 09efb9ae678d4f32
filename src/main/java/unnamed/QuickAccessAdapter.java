/*
 * Supplies the rows of the settings section list: each row shows a QuickAccess title and,
 * depending on activity.auroraEnabled, either the Aurora card style or the item's start icon. The
 * row at selectedPosition is drawn selected, so code that changes selectedPosition has to call
 * notifyDataSetChanged for the rows to redraw, as the item click listener does.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.model.QuickAccess;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * The list of settings sections on the left of the settings screen. The row at
 * {@code selectedPosition} is the section shown on the right.
 */
public final class QuickAccessAdapter extends BaseAdapter {
    public final LauncherSettingsActivity activity;
    public final ArrayList<QuickAccess> items;
    public int selectedPosition;

    public QuickAccessAdapter(LauncherSettingsActivity activity, ArrayList<QuickAccess> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Only a new row is inflated; a recycled row keeps the layout chosen when it was first
        // inflated.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(activity.auroraEnabled ? R.layout.aurora_settings_category_item
                    : R.layout.quick_access_list_items, parent, false);
        }
        QuickAccess item = items.get(position);
        TextView label = v.findViewById(R.id.tv_item);
        label.setText(item.title);
        boolean selected = position == selectedPosition;
        if (activity.auroraEnabled) {
            // The chosen section gets the card background, the others a plain ripple.
            SettingsCardStyles.bindCategoryView(v, position, selected);
        } else {
            label.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null);
        }
        // Set on every bind, true or false, because a recycled row may still carry the state of
        // the row it showed before.
        v.setSelected(selected);
        return v;
    }
}
