package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

import desktop.Entity.ViewItem;

import java.util.List;

/**
 * Inserts new desktop folder icons (kind 17) into the database on the given page, unplaced, so the
 * page puts them in its next free cells; then runs the follow-up on the main thread.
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
            for (Object entry : items) {
                ViewItem item = (ViewItem) entry;
                ViewItemEntity row = new ViewItemEntity();
                row.xP = -1;
                row.yP = -1;
                row.xL = -1;
                row.yL = -1;
                row.label = item.label;
                row.rename = item.rename;
                row.type = item.type;
                row.pkg = item.pkg;
                row.resIdName = item.resIdName;
                row.useMask = item.useMask;
                row.useTheme = item.useTheme;
                row.themePackage = item.themePackage;
                row.themeResIdName = item.themeResIdName;
                row.parentFolder = "Desktop";
                row.pageNo = page;
                FileExplorerApp.getDatabase().viewItemDao().insert(row);
            }
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
        }
        activity.runOnUiThread(onInserted);
    }
}
