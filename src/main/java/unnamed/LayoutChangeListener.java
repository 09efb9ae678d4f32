/*
 * Dispatches layout and child-attach callbacks by a kind byte and a target object. Layout changes
 * reach the file explorer fragment, and attach events reach the Aurora panel frame. Both layout
 * paths that touch the grid end in updateSpanCount, which reads the span from the fragment and
 * pushes it into the GridLayoutManager.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.panel.AuroraPanelFrame;

/**
 * Layout listeners of the file explorer: 0 its content frame (the grids follow the width),
 * 1 its command bar (re-laid out after a size change), 2 its item list (span count). The
 * one-argument form styles the notification rows of the Aurora panel as they are attached.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener, RecyclerView.OnChildAttachStateChangeListener {
    public final byte kind;
    public final Object target;

    /**
     * The attach callbacks read this target as an AuroraPanelFrame.
     */
    public LayoutChangeListener(AuroraPanelFrame frame) {
        this.kind = 3;
        this.target = frame;
    }

    public LayoutChangeListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only a change of width or height passes; a move that keeps the size, such as 100 px wide
        // shifting from left 0 to left 10, returns here.
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        FileExplorerFragment fragment = (FileExplorerFragment) this.target;
        switch (this.kind) {
            case 0:
                v.post(new FragmentTask(fragment, (byte) 6));
                updateSpanCount(fragment);
                return;
            case 1:
                // Removing the pending task first keeps a single queued command-bar pass, however
                // many size changes arrive before it runs.
                v.removeCallbacks(fragment.commandBarTask);
                v.post(fragment.commandBarTask);
                return;
            // Kind 2, and any byte other than 0 and 1, only updates the span count.
            default:
                updateSpanCount(fragment);
                return;
        }
    }

    public static void updateSpanCount(FileExplorerFragment fragment) {
        if (fragment.recyclerView != null && fragment.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) fragment.recyclerView.getLayoutManager();
            int span = fragment.getSpanCount();
            // setSpanCount is called only when the value differs, so an unchanged span causes no
            // extra layout request from this path.
            if (manager.getSpanCount() != span) {
                manager.setSpanCount(span);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener
    public final void onChildViewAttachedToWindow(View view) {
        // Each attached row is restyled with the frame's current aurora flag, so rows that were
        // off screen pick up a change on their next attach.
        AuroraPanelFrame frame = (AuroraPanelFrame) this.target;
        frame.updateNotificationBackground(view, frame.auroraEnabled);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener
    public final void onChildViewDetachedFromWindow(View view) {
    }
}
