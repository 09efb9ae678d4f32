package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of one recent-apps grid cell, kept as the cell's tag by RecentAppsAdapter. */
public final class RecentAppViewHolder {
    public ImageView icon;
    public TextView name;
}
