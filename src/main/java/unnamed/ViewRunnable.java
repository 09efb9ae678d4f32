package unnamed;

import android.view.View;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Tasks a desktop page posts to itself. Kind 1: the page changed size after it had loaded, so it
 * loads again. Kind 3: a widget was held for 300 ms: its resize frame and its menu show. Kind 4:
 * the delayed layout save (scheduleLayoutSave) reports the widgets whose bounds changed.
 */
public class ViewRunnable implements Runnable {
    public final Object target;
    public final byte kind;

    public ViewRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                HomeScreenView page = (HomeScreenView) target;
                page.reloadPosted = false;
                page.runWithCallback(null);
                return;
            }
            case 3: {
                HomeScreenView page = (HomeScreenView) target;
                FolderItem widget = page.pressedItem;
                if (widget == null || !page.getItems().contains(widget)) {
                    return;
                }
                page.removeDragOverlay();
                // the widget's bounds before the edit, restored when it cannot be placed
                page.pendingWidget = widget;
                page.pendingBounds = widget.currentBounds();
                ResizeHandleView frame = new ResizeHandleView(page.getContext());
                frame.item = widget;
                frame.moveController = new MoveController(page);
                frame.tapAction = new TapAction(page);
                frame.setOnEdgeReached(new HomeEdgeListener(page));
                frame.setOnChangeStarted(page::dismissMenu);
                frame.setOnGestureEnded(() -> page.dropWidget(widget));
                page.dragView = frame;
                page.addView(frame);
                frame.updateBoundsFromItem();
                page.resizeArmed = true;
                if (!page.editMode) {
                    page.pressArmed = true;
                    page.setEditMode(true);
                }
                View view = page.widgetHost.viewFor(widget);
                if (page.menuController != null && view != null) {
                    page.menuController.show(view, widget);
                }
                return;
            }
            case 4:
                ((HomeScreenView) target).refreshIfGridChanged();
                return;
            default:
                return;
        }
    }
}
