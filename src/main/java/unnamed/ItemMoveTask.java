package unnamed;

import android.app.Activity;
import android.graphics.Rect;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.List;

/**
 * Posted when a desktop item moved to another page: the item's row takes the target page and
 * cell position, the free cell it replaced there takes the page and position it left, and a folder
 * brings its contents (named by folder) to the new page.
 */
public final class ItemMoveTask implements Runnable {
    public final String folder;
    public final Activity activity;
    public final FolderItem item;
    public final long id;
    public final int targetPage;
    public final int sourcePage;
    public final Rect sourceRect;
    public final boolean portrait;
    public final long targetId;
    public final Rect targetRect;
    public final String container;
    public final FolderItem displacedItem;

    public ItemMoveTask(String folder, Activity activity, FolderItem item, long id, int targetPage, int sourcePage,
            Rect sourceRect, boolean portrait, long targetId, Rect targetRect, String container, FolderItem displacedItem) {
        this.folder = folder;
        this.activity = activity;
        this.item = item;
        this.id = id;
        this.targetPage = targetPage;
        this.sourcePage = sourcePage;
        this.sourceRect = sourceRect;
        this.portrait = portrait;
        this.targetId = targetId;
        this.targetRect = targetRect;
        this.container = container;
        this.displacedItem = displacedItem;
    }

    @Override
    public final void run() {
        try {
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            // HomeRepository.moveItem's callers (MainActivity.placeTile, populateHomeItems) name the
            // page and cell the item goes to first, then the ones it leaves.
            store(dao, id, sourcePage, sourceRect);
            if (targetId >= 0L) {
                store(dao, targetId, targetPage, targetRect);
            }
            if (folder != null) {
                HomeRepository.moveContainerToPage(dao, folder, targetPage, sourcePage, 0);
            }
        } catch (Exception e) {
            Logger.logError("HomeRepository", e);
        }
    }

    private void store(ViewItemDAO dao, long rowId, int page, Rect rect) {
        if (rowId < 0L) {
            return;
        }
        List<ViewItemEntity> rows = dao.getItemById(rowId);
        if (rows.isEmpty()) {
            return;
        }
        ViewItemEntity row = rows.get(0);
        row.pageNo = page;
        if (portrait) {
            row.xP = rect.left;
            row.yP = rect.top;
        } else {
            row.xL = rect.left;
            row.yL = rect.top;
        }
        dao.update(row);
    }
}
