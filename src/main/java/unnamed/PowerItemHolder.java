package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the power popup (MenuClickListener kind 8): 0 power dialog, 1 close launcher, 2 restart. */
public final class PowerItemHolder extends RecyclerView.ViewHolder {
    public PowerItemHolder(View itemView) {
        super(itemView);
    }
}
