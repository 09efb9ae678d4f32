package unnamed;

import android.app.Activity;
import android.graphics.Rect;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

/**
 * An icon dropped on another desktop page. Runs once the target page is loaded: the icon takes
 * the cell nearest the drop point there (or the first free cell), its empty slot on the source
 * page takes the id of the free cell it replaced, and the move is stored. With no room on the
 * target page the icon goes back to its old cell.
 */
public final class DeferredMove implements Runnable {
    public final PageDragHelper helper;
    public final HomeScreenView targetPage;
    public final float pointX;
    public final float pointY;
    public final FolderItem item;
    public final FolderItem placeholder;
    public final GridPosition oldCell;
    public final boolean hasRect;
    public final Rect iconRect;
    public final int page;

    public DeferredMove(PageDragHelper helper, HomeScreenView targetPage, float pointX, float pointY, FolderItem item,
            FolderItem placeholder, GridPosition oldCell, boolean hasRect, Rect iconRect, int page) {
        this.helper = helper;
        this.targetPage = targetPage;
        this.pointX = pointX;
        this.pointY = pointY;
        this.item = item;
        this.placeholder = placeholder;
        this.oldCell = oldCell;
        this.hasRect = hasRect;
        this.iconRect = iconRect;
        this.page = page;
    }

    @Override
    public final void run() {
        HomeScreenView source = (HomeScreenView) helper.page;
        int sourcePageNo = source.getPage();
        GridPosition span = item.cell;
        GridPosition cell = targetPage.getGrid().nearestCell(pointX, pointY, span.colSpan, span.rowSpan);
        FolderItem replaced = targetPage.dropItemAt(cell, item);
        if (!targetPage.getItems().contains(item)) {
            // no room on the target page: back to where it came from
            if (placeholder != null && source.getItems().contains(placeholder)) {
                placeholder.id = item.id;
                source.replaceItem(placeholder, item);
            }
            return;
        }
        if (placeholder != null) {
            placeholder.id = replaced != null ? replaced.id : -1L;
        }
        Activity activity = HomeRepository.findActivity(targetPage);
        if (activity instanceof MainActivity) {
            HomeRepository.moveItem((MainActivity) activity, item, page, item.cell, targetPage.getGrid(), replaced,
                    sourcePageNo, oldCell, source.getGrid(), placeholder);
        }
        if (hasRect) {
            targetPage.animateWidgetFrom(item, iconRect);
        }
    }
}
