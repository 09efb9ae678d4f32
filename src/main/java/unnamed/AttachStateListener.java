package unnamed;

import android.view.View;

/**
 * Waits for the explorer's view to leave the window (kind 4) before dropping the list adapter,
 * which onDestroyView() cannot do while the view is still attached.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final FileExplorerFragment fragment;
    public final byte kind;

    public AttachStateListener(FileExplorerFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        if (fragment.recyclerView != null && fragment.activity != null && !fragment.activity.isDestroyed()) {
            fragment.recyclerView.setAdapter(null);
        }
    }
}
