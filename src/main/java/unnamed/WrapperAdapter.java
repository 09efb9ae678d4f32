package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A store list with native ad rows between its item rows (a full row every few rows of the given
 * column count). The ad SDK loads no ad here, so attach puts the list's own adapter in place and no
 * wrapper is made.
 */
public abstract class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RecyclerView.Adapter<?> wrapped;

    public static void attach(LifecycleOwner owner, RecyclerView recycler, RecyclerView.Adapter<?> adapter, int columns) {
        recycler.setAdapter(adapter);
    }
}
