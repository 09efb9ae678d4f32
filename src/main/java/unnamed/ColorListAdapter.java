/*
 * Shows a list of color swatches built from hex strings and lets the user pick one. getView fills
 * or reuses each row, colors its card, and shows the check mark only on the position stored as
 * color_pos. Clicking a row saves the color through LauncherSettings and the preferences, then
 * finishes the hosting ColorsActivity. When LauncherPrefs reports no premium, the click opens
 * PremiumFeaturesDialog instead.
 */
package unnamed;

import android.app.Activity;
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
import com.calroro.w10launcher.activity.MainActivity;

public class ColorListAdapter extends BaseAdapter {

    private final Context context;
    private final String[] colors;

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
        // Every item reports id 0.
        return 0;
    }

    public ColorListAdapter(Activity context, String[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        ColorViewHolder colorViewHolder;
        // Each row is inflated once and its views are cached in a ColorViewHolder kept in the tag,
        // so recycled rows skip findViewById.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(LayoutResources2.color_list_items, viewGroup,
                    false);
            colorViewHolder = new ColorViewHolder();
            colorViewHolder.cardView = view.findViewById(ViewIds.cardView);
            colorViewHolder.iv_selected_color = view.findViewById(ViewIds.iv_selected_color);

            view.setTag(colorViewHolder);
        } else {
            colorViewHolder = (ColorViewHolder) view.getTag();
        }

        SharedPreferences preferences = PreferenceStore.getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        // Entries hold hex digits without the leading #; any string Color.parseColor rejects
        // throws IllegalArgumentException.
        colorViewHolder.cardView.setCardBackgroundColor(Color.parseColor("#" + colors[position]));

        // -1 means no color has been chosen yet, so every check mark stays hidden.
        int pos = preferences.getInt("color_pos", -1);
        if (pos != -1) {
            if (pos == position)
                colorViewHolder.iv_selected_color.setVisibility(View.VISIBLE);
            else
                colorViewHolder.iv_selected_color.setVisibility(View.GONE);
        } else {
            colorViewHolder.iv_selected_color.setVisibility(View.GONE);

        }

        // The handler casts context to ColorsActivity, so the adapter must be built with that
        // activity or a premium click fails with ClassCastException.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LauncherPrefs.isPremium(context)) {
                    LauncherSettings.setActionCenterButtonColor(context, "#" + colors[position]);
                    LauncherSettings.setSelectedColor(context, colors[position]);

                    // The position and an empty startmenu_color are written asynchronously with
                    // apply before the activity finishes.
                    editor.putInt("color_pos", position);
                    editor.putString("startmenu_color", "");
                    editor.apply();

                    ((ColorsActivity) context).setResult(Activity.RESULT_OK);
                    ((ColorsActivity) context).finishWithResult();
                } else {
                    new PremiumFeaturesDialog((Activity) context).showDialog();
                }
            }
        });


        return view;
    }

    public static class ColorViewHolder {
        private CardView cardView;
        private ImageView iv_selected_color;
    }
}
