package unnamed;

import android.app.Activity;
import android.graphics.Rect;

import com.calroro.w10launcher.FileExplorerApp;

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
            HomeRepository.movePage(id, sourcePage, sourceRect.left, sourceRect.top, portrait);
            HomeRepository.movePage(targetId, targetPage, targetRect.left, targetRect.top, portrait);
            if (folder != null) {
                HomeRepository.moveContainerToPage(dao, folder, targetPage, sourcePage, 0);
            }
        } catch (Exception e) {
            Logger.logError("HomeRepository", e);
        }
    }
}
