/*
 * Links a layout node to the ViewTreeHolder shared by its host view. On attach it fetches and
 * attaches the holder, recomputes the insets through provider and records the holder; on detach it
 * lowers the holder's access count. When the count reaches zero, the detach clears the view's
 * insets listener, animation callback and attach-state listener. Each method does its own work
 * before calling super.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ComposeViewAttacher extends InsetsConsumerNode {
    public Transformer provider;
    public ViewTreeHolder attachedHolder;

    public ComposeViewAttacher(InsetsValue insets) {
        super(insets);
    }

    @Override
    public final void onAttach() {
        View view = NodeViewLookup.requireView(this);
        WeakHashMap holders = ViewTreeHolder.holders;
        ViewTreeHolder holder = HolderLookup.forView(view);
        holder.attach(view);
        // provider must be set before attach, otherwise this call throws NullPointerException.
        InsetsValue insets = (InsetsValue) provider.apply(holder);
        // onInsetsChanged runs only when the recomputed value differs, so equal insets cause no
        // update.
        if (!ObjectsUtil.areEqual(insets, this.insets)) {
            this.insets = insets;
            onInsetsChanged();
        }
        this.attachedHolder = holder;
        super.onAttach();
    }

    @Override
    public final void onDetach() {
        View view = NodeViewLookup.requireView(this);
        ViewTreeHolder holder = this.attachedHolder;
        // attachedHolder is null if the node never attached; in that case only super.onDetach
        // runs.
        if (holder != null) {
            int count = holder.accessCount;
            int remaining = count - 1;
            holder.accessCount = remaining;
            // the last user of this view's holder removes its listeners
            if (remaining == 0) {
                WeakHashMap registry = AccessibilityUtils.registry;
                InsetsListeners.setListener(view, null);
                InsetsAnimationCallbacks.setCallback(view, null);
                view.removeOnAttachStateChangeListener(holder.attachListener);
            }
        }
        super.onDetach();
    }
}
