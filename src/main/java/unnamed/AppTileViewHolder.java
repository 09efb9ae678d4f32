package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

/**
 * A start-menu tile: card, icon, and the date block of the calendar tile (weekday, day). The
 * layout's own text colours are kept to restore them when no theme colour applies.
 */
public final class AppTileViewHolder extends RecyclerView.ViewHolder {
    public final View tileView;
    public final CardView cardView;
    public final ImageView iconView;
    public final LinearLayout calendarLayout;
    public final TextView weekdayView;
    public final TextView dayView;
    public final ColorStateList primaryTextColors;
    public final ColorStateList secondaryTextColors;

    public AppTileViewHolder(View itemView) {
        super(itemView);
        tileView = itemView;
        cardView = itemView.findViewById(R.id.cardView);
        iconView = itemView.findViewById(R.id.imgItem);
        calendarLayout = itemView.findViewById(R.id.ll_calendar);
        weekdayView = itemView.findViewById(R.id.tv_day);
        dayView = itemView.findViewById(R.id.tv_date);
        primaryTextColors = weekdayView.getTextColors();
        secondaryTextColors = dayView.getTextColors();
    }
}
