/*
 * Each call to create builds a new EmbeddedViewHolder from the stored context, Transformer,
 * CompositionParent, StateRegistry, index and host view, and returns only the holder's layout
 * node. The constructor just keeps these values.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class LayoutNodeProvider implements Registry {

    public final Context context;

    public final View hostView;
    public final int index;

    public final StateRegistry scope;

    public final CompositionParent renderer;

    public final Transformer viewModel;

    public LayoutNodeProvider(Context context, Transformer transformer, CompositionParent renderer, StateRegistry scope, int index, View view) {
        this.context = context;
        this.viewModel = transformer;
        this.renderer = renderer;
        this.scope = scope;
        this.index = index;
        this.hostView = view;
    }

    @Override // unnamed.Registry
    public final Object create() {
        View view = this.hostView;
        // The host view is cast to NodeOwner here rather than in the constructor. A view that does
        // not implement it therefore makes create throw ClassCastException.
        return new EmbeddedViewHolder(this.context, this.viewModel, this.renderer, this.scope, this.index, (NodeOwner) view).getLayoutNode();
    }
}
