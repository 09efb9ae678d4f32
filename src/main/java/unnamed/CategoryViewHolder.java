package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A category chip row of CategoryPopupAdapter; nameView is set after inflation. */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;

    public CategoryViewHolder(View view) {
        super(view);
    }
}
