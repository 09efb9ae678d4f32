package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the gesture list (MenuClickListener kind 5): its position picks the gesture name. */
public final class GestureHolder extends RecyclerView.ViewHolder {
    public GestureHolder(View itemView) {
        super(itemView);
    }
}
