package unnamed;

import desktop.Entity.ViewItem;

import java.util.List;

/**
 * Posted after items of a desktop page moved: stores each item's page and pixel position (the
 * portrait or the landscape pair, by the current orientation) in the view-item table.
 */
public final class ItemPositionEvent implements Runnable {
    public final int page;
    public final List<ViewItem> items;
    public final boolean portrait;

    public ItemPositionEvent(int page, List<ViewItem> items, boolean portrait) {
        this.page = page;
        this.items = items;
        this.portrait = portrait;
    }

    @Override
    public final void run() {
        for (ViewItem item : items) {
            HomeRepository.movePage(item.mID, page, portrait ? item.xP : item.xL, portrait ? item.yP : item.yL, portrait);
        }
    }
}
