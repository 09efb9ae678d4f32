package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.calroro.w10launcher.FileExplorerApp;

/**
 * Moves a desktop item to another page in the database, at the given position for the current
 * orientation; the items of a folder move with it. The callback then runs on the main thread.
 */
public final class MoveItemTask implements Runnable {
    public final boolean isFolder;
    public final String label;
    public final long id;
    public final int toPage;
    public final boolean portrait;
    public final int fromPage;
    public final int x;
    public final int y;
    public final Runnable callback;

    public MoveItemTask(boolean isFolder, String label, long id, int toPage, boolean portrait, int fromPage, int x, int y, Runnable callback) {
        this.isFolder = isFolder;
        this.label = label;
        this.id = id;
        this.toPage = toPage;
        this.portrait = portrait;
        this.fromPage = fromPage;
        this.x = x;
        this.y = y;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            for (ViewItemEntity entity : dao.getItemById(id)) {
                entity.pageNo = toPage;
                if (portrait) {
                    entity.xP = x;
                    entity.yP = y;
                } else {
                    entity.xL = x;
                    entity.yL = y;
                }
                dao.update(entity);
            }
            if (isFolder) {
                dao.updateAllFolderItemsPage(label, fromPage, toPage);
            }
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }
}
