package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

import java.util.Comparator;

/**
 * Orders a page's items by grid index, unplaced items last. Kind 1 (the page's item list) also puts
 * the free cells under the depth wallpaper's clock (HomeScreenView.pinnedItemIds) after all others,
 * so they are the last ones handed out; kind 0 (items pushed aside by a move) orders by index only.
 */
public final class PinnedOrder implements Comparator<FolderItem> {
    public final HomeScreenView page;
    public final byte kind;

    public PinnedOrder(HomeScreenView page, byte kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final int compare(FolderItem a, FolderItem b) {
        if (kind == 1) {
            boolean pinnedA = HomeScreenView.pinnedItemIds.contains(a.id);
            boolean pinnedB = HomeScreenView.pinnedItemIds.contains(b.id);
            if (pinnedA != pinnedB) {
                return pinnedA ? 1 : -1;
            }
        }
        return Integer.compare(indexOf(a), indexOf(b));
    }

    private int indexOf(FolderItem item) {
        return item.cell.isValid() ? page.getGrid().indexOf(item.cell) : Integer.MAX_VALUE;
    }
}
