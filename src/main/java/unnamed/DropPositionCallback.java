package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * An app dragged out of the start menu and dropped on a desktop page
 * (MainActivity.createShortcutAtDrop): the built item takes the free cell nearest the drop point
 * (page pixels) through ShortcutPlacer, which also refuses a duplicate and stores the item; once
 * stored, the pages are drawn again from the table (PinHolder 1).
 */
public final class DropPositionCallback implements AppDetailCallback {
    public final MainActivity activity;
    public final HomeScreenView page;
    public final float x;
    public final float y;

    public DropPositionCallback(MainActivity activity, HomeScreenView page, float x, float y) {
        this.activity = activity;
        this.page = page;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void onResult(ViewItem item) {
        item.pageNo = page.getPage();
        BackgroundExecutor.execute(new ShortcutPlacer(item.pageNo, activity, item, new PinHolder(activity, (byte) 1),
                new DesktopPlacer(page, x, y, (byte) 0), page, null));
    }
}
