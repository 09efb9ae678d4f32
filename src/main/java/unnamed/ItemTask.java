package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.List;

/**
 * Adds one item to a desktop page (kind 2, from MainActivity.addHomeItem): on the main thread the
 * item goes to the page it names, or the page in view, and the callback learns whether it found a
 * place.
 */
public final class ItemTask implements Runnable {
    public final MainActivity activity;
    public final ViewItem item;
    public final BooleanCallback callback;
    public final byte kind;

    public ItemTask(MainActivity activity, ViewItem item, BooleanCallback callback, byte kind) {
        this.activity = activity;
        this.item = item;
        this.callback = callback;
        this.kind = kind;
    }

    /** Stores the item in an empty slot row, which keeps its id and cell; the item takes the row's id. */
    public static void fillSlot(ViewItemDAO dao, ViewItem item, ViewItemEntity slot) {
        ViewItemEntity row = DesktopUtils.createDbItem("Desktop", item);
        row.id = slot.id;
        row.xP = slot.xP;
        row.yP = slot.yP;
        row.xL = slot.xL;
        row.yL = slot.yL;
        dao.update(row);
        item.mID = slot.id;
    }

    @Override
    public final void run() {
        // On the executor the item first fills the page's first empty slot row in the view-item
        // table (as BitmapUtils.addItems does); the page then puts it in that slot (its mID).
        ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
        List<ViewItemEntity> slots = dao.getEmptySlots("Desktop", item.pageNo, "AppEmpty");
        if (!slots.isEmpty()) {
            fillSlot(dao, item, slots.get(0));
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean added = false;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    HomeScreenView page = activity.getHomeScreen(item.pageNo);
                    if (page == null) {
                        page = activity.getCurrentHomeScreen();
                    }
                    added = page != null && page.addItemFromView(item);
                }
                if (callback != null) {
                    callback.onResult(added);
                }
            }
        });
    }
}
