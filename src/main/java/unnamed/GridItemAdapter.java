package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

/**
 * Rows of the start menu's power popup (MainActivity.showMorePopup): the power_popup options with
 * their icons; a tap is handled by MenuClickListener kind 8, which also dismisses the popup.
 */
public final class GridItemAdapter extends RecyclerView.Adapter<PowerItemHolder> {
    public final Activity activity;
    public final PopupWindow popupWindow;
    public final String[] options;
    public final TypedArray icons;

    public GridItemAdapter(Activity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.options = activity.getResources().getStringArray(R.array.power_popup_options);
        this.icons = activity.getResources().obtainTypedArray(R.array.power_popup_img_options);
    }

    @Override
    public final PowerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PowerItemHolder(activity.getLayoutInflater().inflate(R.layout.more_popup_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(PowerItemHolder holder, int position) {
        TextView label = (TextView) holder.itemView.findViewById(R.id.tvLabel);
        label.setText(options[position]);
        label.setCompoundDrawablesWithIntrinsicBounds(icons.getDrawable(position), null, null, null);
        label.setCompoundDrawablePadding((int) LauncherUtils.convertDpToPixel(5.0F, activity));
        holder.itemView.setOnClickListener(new MenuClickListener(this, holder, (byte) 8));
    }

    @Override
    public final int getItemCount() {
        return options.length;
    }
}
