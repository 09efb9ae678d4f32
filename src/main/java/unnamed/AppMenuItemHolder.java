package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the app-options dialog (MenuClickListener kind 7): its position is the option. */
public final class AppMenuItemHolder extends RecyclerView.ViewHolder {
    public AppMenuItemHolder(View itemView) {
        super(itemView);
    }
}
