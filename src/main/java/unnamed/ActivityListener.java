package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import desktop.CustomViews.DragDismissLayout;

/**
 * Drag-dismiss listener of a MainActivity panel; kind 15 closes the hidden calendar panel.
 */
public final class ActivityListener implements DragDismissLayout.OnDragDismissListener {
    public final MainActivity activity;
    public final byte kind;

    public ActivityListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDragDismiss() {
        activity.hideCalendarPanel();
    }
}
