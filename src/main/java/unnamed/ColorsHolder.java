/*
 * Adapter over an array of six-digit hex strings. Each cell is a card tinted with "#" plus its
 * string, and a tick shows only on the index stored under color_pos. Each bind gives the cell a
 * ClickAction2 with its position and a new preference editor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.calroro.w10launcher.activity.ColorsActivity;

/**
 * ColorsActivity's grid of colour swatches (hex strings without '#'). The stored "color_pos" entry
 * is ticked; a tap goes through ClickAction2 mode 0, which saves the colour behind the pro gate.
 */
public final class ColorsHolder extends BaseAdapter {
    public final ColorsActivity activity;
    public final String[] colors;

    public ColorsHolder(ColorsActivity activity, String[] colors) {
        this.activity = activity;
        this.colors = colors;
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
        // Every item reports id 0, so ids cannot tell swatches apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A recycled cell is reused, and only a missing one is inflated.
            view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(LayoutResources2.color_list_items, parent, false);
        }
        // Preferences are read on each bind. The default of -1 matches no position, so nothing is
        // ticked until a colour is stored.
        SharedPreferences preferences = AppPrefs.getPrefs(activity);
        ((CardView) view.findViewById(ViewIds.cardView)).setCardBackgroundColor(Color.parseColor("#" + colors[position]));
        ((ImageView) view.findViewById(ViewIds.iv_selected_color)).setVisibility(
                preferences.getInt("color_pos", -1) == position ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so a recycled cell always acts for the position
        // it currently shows.
        view.setOnClickListener(new ClickAction2(this, position, preferences.edit()));
        return view;
    }
}
