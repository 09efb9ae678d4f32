package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.FileExplorerApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 1 (DesktopUtils.loadIconAsync): reads the items of the folder named folder on page pageNo
 * off the UI thread and hands them, as ViewItems, to listener on the UI thread (DeferredTask 24).
 * The app-unlock step (TaskRunner4 6) reads activity, appDetail, dialog and position.
 */
public final class IconLoadTask2 implements Runnable {
    public final String folder;
    public final int pageNo;
    public final Object activity;
    public final Object listener;
    public Object appDetail;
    public Object dialog;
    public int position;
    public final byte kind;

    public IconLoadTask2(String folder, int pageNo, Object activity, Object listener, byte kind) {
        this.folder = folder;
        this.pageNo = pageNo;
        this.activity = activity;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        List<ViewItemEntity> rows = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc(this.folder, this.pageNo);
        ArrayList items = new ArrayList<>();
        for (ViewItemEntity row : rows) {
            items.add(DesktopUtils.toViewItem(row));
        }
        ((Activity) this.activity).runOnUiThread(new DeferredTask(items, this, (byte) 24));
    }
}
