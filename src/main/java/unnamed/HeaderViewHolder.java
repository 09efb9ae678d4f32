package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

/** Header row of a start-menu tile group: its title and the add-apps icon. */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView actionIcon;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tvTitle);
        actionIcon = itemView.findViewById(R.id.iv_add_apps);
    }
}
