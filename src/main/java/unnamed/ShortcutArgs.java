package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.db.AppDatabase;

/**
 * Kind 0: the confirmed removal of desktop page position (DelegateHolder 6). Its items are deleted,
 * the later pages move down by one and the page count drops; mode then holds the new count, and
 * the pages are redrawn on the UI thread (ShortcutHolder, DelegateHolder). Kind 1
 * (ActionDispatcher.updateItemPosition, activity holds the AppDatabase): the desktop item with id
 * position moves into the row with id extra.
 */
public final class ShortcutArgs implements Runnable {
    public final Object activity;
    public final int position;
    public final Object extra;
    public final byte kind;
    public int mode;

    public ShortcutArgs(Object activity, int position, Object extra, byte kind) {
        this.activity = activity;
        this.position = position;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            Activity main = (Activity) activity;
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            int count = LauncherPrefs.getPageCount(main);
            dao.deletePageItems(position);
            for (int page = position + 1; page < count; page++) {
                dao.updateAllFolderItemsPage("Desktop", page, page - 1);
            }
            mode = count - 1;
            LauncherPrefs.setPageCount(main, mode);
            main.runOnUiThread(new ShortcutHolder(this));
        } else if (kind == 1) {
            ((AppDatabase) activity).viewItemDao().swapShortcutPositionBackground((Integer) extra, position);
        }
    }
}
