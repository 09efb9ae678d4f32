package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.List;

/**
 * The end of a drag out of a folder popup, told by ShortcutPlacer whether the item found a cell
 * on the desktop page. Placed: the item's row in the folder (origId) is deleted, so it lives only
 * on the desktop, and the popup's drop callback hears success. Not placed: abort.
 */
public final class PlaceOnDesktopCallback implements BooleanCallback {
    public final boolean isFolder;
    public final boolean[] placed;
    public final String container;
    public final int page;
    public final Activity activity;
    public final HomeScreenView homeView;
    public final ViewItem item;
    public final float x;
    public final float y;
    public final ToolCallback done;
    public final BooleanCallback[] self;
    public final BooleanCallback abort;
    public final long origId;

    public PlaceOnDesktopCallback(boolean isFolder, boolean[] placed, String container, int page, Activity activity,
            HomeScreenView homeView, ViewItem item, float x, float y, ToolCallback done, BooleanCallback[] self,
            BooleanCallback abort, long origId) {
        this.isFolder = isFolder;
        this.placed = placed;
        this.container = container;
        this.page = page;
        this.activity = activity;
        this.homeView = homeView;
        this.item = item;
        this.x = x;
        this.y = y;
        this.done = done;
        this.self = self;
        this.abort = abort;
        this.origId = origId;
    }

    @Override
    public final void onResult(boolean success) {
        placed[0] = success;
        if (!success) {
            abort.onResult(false);
            return;
        }
        BackgroundExecutor.execute(() -> {
            synchronized (HomeRepository.lock) {
                ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
                List<ViewItemEntity> rows = dao.getItemById(origId);
                for (ViewItemEntity row : rows) {
                    dao.delete(row);
                }
            }
            activity.runOnUiThread(() -> ((BooleanCallback) done.target).onResult(true));
        });
    }
}
