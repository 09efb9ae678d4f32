/*
 * Runnable with two jobs, chosen by constructor. One applies a late on/off result to a
 * QuickTileView. The other writes a list of ViewItems to the database as pinned or unpinned. The
 * fields are shared: target holds the tile or the list, position holds a served count or a
 * placement value, and selected holds the new state or the pinned flag.
 */
package unnamed;

import android.util.Log;

import com.calroro.w10launcher.FileExplorerApp;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

public final class RepositoryTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean selected;
    public final int position;

    public RepositoryTask(QuickTileView tile, int servedCount, boolean hasRecent) {
        this.kind = 0;
        this.target = tile;
        this.position = servedCount;
        this.selected = hasRecent;
    }

    public RepositoryTask(int mode, ArrayList<ViewItem> items, boolean pinned) {
        this.kind = 1;
        this.target = items;
        this.selected = pinned;
        this.position = mode;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                QuickTileView quickTileView = (QuickTileView) this.target;
                // The result is applied only if toggleCount still equals the count captured at
                // creation, the state really changes, and the view is still a child of its tile.
                // Otherwise it is dropped as stale.
                if (this.position == quickTileView.toggleCount && !Boolean.valueOf(this.selected).equals(quickTileView.activeState) && quickTileView.getParent() == quickTileView.tile) {
                    quickTileView.activeState = this.selected;
                    quickTileView.refreshStatus();
                    return;
                }

                return;
            }

            default: {
                ArrayList<ViewItem> viewItems = (ArrayList<ViewItem>) this.target;
                for (int i = 0; i < viewItems.size(); ++i) {
                    ViewItem item = viewItems.get(i);

                    // Each item is persisted separately, so one failure is logged and the loop
                    // goes on with the next item.
                    try {
                        if (this.selected) {
                            FileExplorerApp.getInstance().getDatabaseHelper().persistPinned(item, this.position);
                        } else {
                            FileExplorerApp.getInstance().getDatabaseHelper().persistUnpinned(item, this.position);
                        }
                    } catch (Exception e) {
                        Log.e("HomeRepository", "failed to persist placement for " + item.label + ": " + e.getMessage());
                    }
                }
            }
        }
    }
}
