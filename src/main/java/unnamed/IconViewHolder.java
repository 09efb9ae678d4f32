package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

/** Row of the icon picker (item_icon_picker): the icon on its tile and the icon's name. */
public final class IconViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;
    /** The icon's own tile, mutated so each row can take its own colour. */
    public final GradientDrawable tileBackground;

    public IconViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.iv_icon);
        label = itemView.findViewById(R.id.tv_label);
        tileBackground = (GradientDrawable) icon.getBackground().mutate();
    }
}
