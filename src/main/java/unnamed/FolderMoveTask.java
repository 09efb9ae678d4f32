package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * An app dragged out of a desktop folder's popup and dropped on the page: it goes to the free cell
 * under the drop point (else the first free one) through ShortcutPlacer, which reports to the
 * drop's PlaceOnDesktopCallback (self[0]).
 */
public final class FolderMoveTask implements Runnable {
    public final String container;
    public final int page;
    public final Activity activity;
    public final boolean[] placed;
    public final HomeScreenView homeView;
    public final ViewItem item;
    public final float x;
    public final float y;
    public final ToolCallback done;
    public final BooleanCallback[] self;

    public FolderMoveTask(String container, int page, Activity activity, boolean[] placed, HomeScreenView homeView,
            ViewItem item, float x, float y, ToolCallback done, BooleanCallback[] self) {
        this.container = container;
        this.page = page;
        this.activity = activity;
        this.placed = placed;
        this.homeView = homeView;
        this.item = item;
        this.x = x;
        this.y = y;
        this.done = done;
        this.self = self;
    }

    @Override
    public final void run() {
        item.pageNo = page;
        new ShortcutPlacer(page, activity, item, self[0], new DesktopPlacer(homeView, x, y, (byte) 1), homeView, done).run();
    }
}
