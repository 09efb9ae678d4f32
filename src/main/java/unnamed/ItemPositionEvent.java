package unnamed;

import com.calroro.w10launcher.FileExplorerApp;

import desktop.Entity.ViewItem;

import java.util.List;

/**
 * Posted after items of a desktop page moved: stores each item's page and pixel position (the
 * portrait or the landscape pair, by the current orientation) in the view-item table.
 */
public final class ItemPositionEvent implements Runnable {
    public final int page;
    public final List<ViewItem> items;
    public final boolean portrait;

    public ItemPositionEvent(int page, List<ViewItem> items, boolean portrait) {
        this.page = page;
        this.items = items;
        this.portrait = portrait;
    }

    @Override
    public final void run() {
        try {
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            for (ViewItem item : items) {
                List<ViewItemEntity> rows = dao.getItemById(item.mID);
                if (rows.isEmpty()) {
                    continue;
                }
                ViewItemEntity row = rows.get(0);
                row.pageNo = page;
                if (portrait) {
                    row.xP = item.xP;
                    row.yP = item.yP;
                } else {
                    row.xL = item.xL;
                    row.yL = item.yL;
                }
                dao.update(row);
            }
        } catch (Exception e) {
            Logger.logError("HomeRepository", e);
        }
    }
}
