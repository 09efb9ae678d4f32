package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

import desktop.Entity.ViewItem;

import java.util.List;

/**
 * Stores new desktop icons (kind 17) on the given page: each fills the page's next empty cell (an
 * "AppEmpty" row, as BitmapUtils.addItems does) and takes its id, so the page shows it there;
 * items beyond the empty cells are dropped. Then runs the follow-up on the main thread.
 */
public final class FolderInsertTask implements Runnable {
    public final MainActivity activity;
    public final Runnable onInserted;
    public final int page;
    public final List items;
    public final byte kind;

    public FolderInsertTask(MainActivity activity, Runnable onInserted, int page, List items, byte kind) {
        this.activity = activity;
        this.onInserted = onInserted;
        this.page = page;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            synchronized (dao) {
                List<ViewItemEntity> slots = dao.getEmptySlots("Desktop", page, "AppEmpty");
                for (int i = 0; i < items.size() && i < slots.size(); i++) {
                    ItemTask.fillSlot(dao, (ViewItem) items.get(i), slots.get(i));
                }
            }
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
        }
        activity.runOnUiThread(onInserted);
    }
}
