package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class HolderUtils {

    /** The holder's adapter position, -1 (NO_POSITION) when it has none. */
    public static int position(RecyclerView.ViewHolder holder) {
        return holder.getBindingAdapterPosition();
    }
}
