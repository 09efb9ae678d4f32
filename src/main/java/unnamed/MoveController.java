package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Moves and sizes the widget under a page's resize frame (ResizeHandleView) by pixels and dp,
 * then lays the widget's view out again.
 */
public final class MoveController {
    public final HomeScreenView homeScreen;

    public MoveController(HomeScreenView homeScreen) {
        this.homeScreen = homeScreen;
    }

    public final void moveTo(FolderItem item, int x, int y) {
        item.pixelX = x;
        item.pixelY = y;
        homeScreen.widgetHost.update(item);
        homeScreen.requestLayout();
    }

    public final void resizeTo(FolderItem item, int widthDp, int heightDp) {
        item.widthDp = Math.max(1, widthDp);
        item.heightDp = Math.max(1, heightDp);
        homeScreen.widgetHost.update(item);
        homeScreen.requestLayout();
    }
}
