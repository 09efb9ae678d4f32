package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the popup whose clicks MenuClickListener kind 4 handles (its position picks the action). */
public final class PopupMenuHolder extends RecyclerView.ViewHolder {
    public PopupMenuHolder(View itemView) {
        super(itemView);
    }
}
