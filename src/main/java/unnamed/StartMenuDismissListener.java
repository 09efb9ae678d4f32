package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import desktop.CustomViews.DragDismissLayout;

/**
 * Closes the start menu after the user dragged it down.
 */
public final class StartMenuDismissListener implements DragDismissLayout.OnDragDismissListener {
    public final MainActivity activity;

    public StartMenuDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDragDismiss() {
        activity.hideStartMenu();
    }
}
