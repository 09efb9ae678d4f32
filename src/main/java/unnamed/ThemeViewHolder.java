package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One theme of the theme grid (item_wallpaper_grid); the adapter fills the views in. */
public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView title;
    public ImageView appliedIndicator;

    public ThemeViewHolder(View itemView) {
        super(itemView);
    }
}
