package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.List;

/**
 * Adds one item to a desktop page (kind 2, from MainActivity.addHomeItem): it is stored on the page
 * it names, then TaskChainCallback puts it on the page in view, or on the next page with room, and
 * tells the callback.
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
        // table (as BitmapUtils.addItems does); the page then puts it in that slot (its mID). A
        // page with no empty row still stores it, as a row the page's load leaves unplaced.
        ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
        List<ViewItemEntity> slots = dao.getEmptySlots("Desktop", item.pageNo, "AppEmpty");
        boolean inSlot = !slots.isEmpty();
        if (inSlot) {
            fillSlot(dao, item, slots.get(0));
        } else {
            dao.insert(DesktopUtils.createDbItem("Desktop", item));
        }
        // TaskChainCallback.onShortcutAdded places it on the page in view, or on the next page
        // with room; an unplaced row is looked for once the page has loaded it.
        TaskChainCallback placed = new TaskChainCallback(activity, item, callback, kind);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HomeScreenView page = activity.getCurrentHomeScreen();
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (inSlot || page == null) {
                    placed.onResult(true);
                } else {
                    page.runWithCallback(() -> placed.onResult(true));
                }
            }
        });
    }
}
