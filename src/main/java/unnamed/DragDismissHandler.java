package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import desktop.CustomViews.DragDismissLayout;

/**
 * Closes a panel that the user dragged down. Kind 1 is the search (Cortana) panel, kind 2 the
 * action center.
 */
public final class DragDismissHandler implements DragDismissLayout.OnDragDismissListener {
    public final MainActivity activity;
    public final byte kind;

    public DragDismissHandler(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDragDismiss() {
        switch (kind) {
            case 1:
                activity.collapseSearch();
                break;
            default:
                activity.hideActionCenterNow();
                break;
        }
    }
}
