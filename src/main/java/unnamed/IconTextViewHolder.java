/*
 * Holds one list row's icon and title views; the constructor sets neither, so both stay null until
 * assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class IconTextViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;

    public IconTextViewHolder(View itemView) {
        super(itemView);
    }
}
