package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

/**
 * One row of the action centre's notification list (NotificationAdapterHelper): its text, the
 * expand arrow, the content column (simple content or the sub-rows of a group) and the area shown
 * when expanded (actions), with the divider above it.
 */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView arrowIcon;
    public final LinearLayout contentLayout;
    public final LinearLayout expandedLayout;
    public final View divider;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_text);
        arrowIcon = itemView.findViewById(R.id.arrow_iv);
        contentLayout = itemView.findViewById(R.id.notification_main_column);
        expandedLayout = itemView.findViewById(R.id.notification_action_container);
        divider = itemView.findViewById(R.id.divider_line);
    }
}
