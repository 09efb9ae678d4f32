package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row of an app grid (MenuClickListener kind 10): the adapter it belongs to. */
public final class AppAttributesHolder extends RecyclerView.ViewHolder {
    public final AppGridAdapter adapter;

    public AppAttributesHolder(View itemView, AppGridAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }
}
