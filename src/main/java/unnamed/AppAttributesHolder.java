package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row of an app grid (MenuClickListener kind 10): the adapter it belongs to. */
public final class AppAttributesHolder extends RecyclerView.ViewHolder {
    public final StartMenuAdapter adapter;

    public AppAttributesHolder(View itemView, StartMenuAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }
}
