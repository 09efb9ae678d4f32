/*
 * Holds a list row's image and title views; neither is set by the constructor, so both stay null
 * until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView titleView;

    public TextImageViewHolder(View itemView) {
        super(itemView);
    }
}
