/*
 * Places an app shortcut on the launcher desktop in up to three passes, each one a ShortcutPlacer
 * selected by mode. Mode 0 holds HomeRepository.lock and stops with a MultiTaskRunnable if a
 * matching AppIcon already sits on the target page. Otherwise it fills in a missing colour and
 * posts a mode 1 copy to the UI thread. Mode 1 picks a free grid cell near the drop point, records
 * the cell's position on the item and starts BackgroundTask2 on a new thread. A new shortcut that
 * finds no cell becomes a mode 2 pass on BackgroundExecutor. Each outcome passes the
 * BooleanCallback on, or calls it directly when no cell is found.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class ShortcutPlacer implements Runnable {
    /**
     * Chosen by the constructor and never changed: 0 and 2 run the duplicate check in run, 1 runs
     * grid placement.
     */
    public final byte mode;
    public final Activity activity;
    public final BooleanCallback callback;
    /**
     * When set, success also calls revealTile on its TaskChainCallback target, and a full grid is
     * never retried on another page.
     */
    public final ToolCallback listener;
    public final HomeScreenView homeView;
    public final ViewItem item;
    /**
     * Page searched by mode 0 and passed to BackgroundTask2; mode 2 copies item.pageNo.
     */
    public final int screenId;
    /**
     * Drop coordinates, target view and search mode for mode 1; null in mode 2, which never
     * reaches placement.
     */
    public final DesktopPlacer placement;

    /**
     * Mode 0 pass: duplicate check on page screenId before placement.
     */
    public ShortcutPlacer(int screenId, final Activity activity,  ViewItem clicItem,
                   BooleanCallback callback, DesktopPlacer param, HomeScreenView homeScreenView,
                  ToolCallback dockAppsRepository) {
        mode = 0;
        this.screenId = screenId;
        this.activity = activity;
        this.item = clicItem;
        this.callback = callback;
        this.placement = param;
        this.homeView = homeScreenView;
        this.listener = dockAppsRepository;
    }

    /**
     * Mode 1 pass, built by mode 0 with the same fields; the screen id comes last.
     */
    public ShortcutPlacer(ViewItem httmlItem, DesktopPlacer param, Activity activity,
                           BooleanCallback callback, HomeScreenView homeScreenView, ToolCallback dockAppsRepository, int i) {
        mode = 1;
        this.item = httmlItem;
        this.placement = param;
        this.activity = activity;
        this.callback = callback;
        this.homeView = homeScreenView;
        this.listener = dockAppsRepository;
        this.screenId = i;
    }

    /** Mode 2: a new shortcut its page has no room for, refused if already on the desktop, else sent to the next page with room. */
    public ShortcutPlacer(Activity activity, ViewItem item, BooleanCallback callback) {
        mode = 2;
        this.activity = activity;
        this.item = item;
        this.callback = callback;
        this.placement = null;
        this.homeView = null;
        this.listener = null;
        this.screenId = item.pageNo;
    }

    @Override
    public void run() {
        switch (mode) {
            case 2:
            case 0: {
                // Other code holding HomeRepository.lock is kept out while the rows are read and
                // the decision is made.
                synchronized (HomeRepository.lock) {
                    // Mode 2 reads the whole desktop, as the shortcut may land on any page.
                    final ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
                    final List<ViewItemEntity> existingItems = mode == 2 ? dao.getAllDataAsc("Desktop") : dao.getAllPageDataAsc("Desktop", screenId);

                    for (int i = 0; i < existingItems.size(); ++i) {
                        final ViewItemEntity existingItem = existingItems.get(i);
                        // Only AppIcon rows are compared; the first one DesktopUtils.isSameItem
                        // matches ends the pass without placing anything.
                        if ("AppIcon".equals(existingItem.type) && DesktopUtils.isSameItem(activity, existingItem, item)) {
                            activity.runOnUiThread(new MultiTaskRunnable(activity, callback, (byte) 25));
                            return;
                        }
                    }
                    // Mode 2 skips colouring and the grid search: MainActivity.addHomeItem
                    // receives the item and callback.
                    if (mode == 2) {
                        activity.runOnUiThread(() -> ((MainActivity) activity).addHomeItem(item, callback));
                        return;
                    }

                    // A null, empty or whitespace-only colour counts as missing, e.g. "  " trims
                    // to "" and gets a picked colour.
                    final boolean noColor = item.color == null || item.color.trim().isEmpty();
                    if (noColor) {
                        item.color = ComposeRenderer.pickColor(activity, item);
                    }

                    // Placement continues on the UI thread as a fresh mode 1 object, since run
                    // branches on mode.
                    activity.runOnUiThread(new ShortcutPlacer(item, placement, activity, callback, homeView, listener, screenId));
                }
            }
            break;
            case 1: {
                // The item is converted once to the FolderItem that will occupy the chosen slot;
                // its id later becomes item.mID.
                final FolderItem f = FolderItem.fromItem(item);
                final DesktopPlacer param = placement;
                final Activity activity = this.activity;
                final BooleanCallback resultCallback = this.callback;
                final HomeScreenView homeView = this.homeView;
                final ToolCallback dockAppsRepository = this.listener;
                final int screenId = this.screenId;
                GridPosition shortcutPosition;
                // placement.mode 0 searches by distance; any other value uses the cell under the
                // drop point.
                switch (param.mode) {
                    case 0: {
                        // Free slot whose cell centre is closest to the drop point
                        final HomeScreenView targetView = param.homeView;
                        final float x = param.x;
                        final float y = param.y;
                        final ArrayList slots = targetView.items;
                        final GridSpec grid = targetView.grid;
                        final Rect cellRect = new Rect();
                        double bestDistance = Double.MAX_VALUE;
                        FolderItem bestSlot = null;
                        for (int i = 0; i < slots.size(); i++) {
                            final FolderItem slot = (FolderItem) slots.get(i);
                            if (slot.isFloating()) {
                                final GridPosition position = slot.cell;
                                // Candidates must report isFloating, fit the grid and not lie
                                // under a larger item.
                                if (grid.fits(position) && !targetView.overlapsLargerItem(position)) {
                                    grid.toRect(slot.cell, cellRect);
                                    double dx = cellRect.centerX() - x;
                                    double dy = cellRect.centerY() - y;
                                    // Squared distance ranks cells the same as true distance
                                    // without a square root: for a drop at (100, 200), a cell
                                    // centred at (150, 250) scores 5000, and one centred at (90,
                                    // 180) scores 500 and wins.
                                    double distance = dy * dy + dx * dx;
                                    if (distance < bestDistance) {
                                        bestDistance = distance;
                                        bestSlot = slot;
                                    }
                                }
                            }
                        }
                        if (bestSlot == null) {
                            shortcutPosition = null;
                        } else {
                            // replaceItem puts f in the chosen slot, and its returned position
                            // becomes the shortcut's; ties keep the earlier slot because only a
                            // strictly smaller distance replaces the best.
                            shortcutPosition = targetView.replaceItem(bestSlot, f);
                        }
                    }
                    break;
                    default: {
                        // Free slot under the drop point, else the free slot first in grid order
                        final HomeScreenView targetView = param.homeView;
                        final float x = param.x;
                        final float y = param.y;
                        final ArrayList slots = targetView.items;
                        final GridSpec grid = targetView.grid;
                        GridPosition dropCell;
                        // NaN coordinates or an empty grid leave no drop cell, so only grid order
                        // decides.
                        if (!Float.isNaN(x) && !Float.isNaN(y) && grid.columns > 0 && grid.rows > 0) {
                            // Example: x = 250, paddingX = 10, cellWidth = 100, gap = 20 gives
                            // floor(240 / 120) = column 2; x = 5 gives floor(-5 / 120) = -1, out
                            // of range, so no drop cell.
                            int column = (int) Math.floor((x - grid.paddingX) / (grid.cellWidth + grid.gap));
                            int row = (int) Math.floor((y - grid.paddingY) / (grid.cellHeight + grid.gap));
                            if (column >= 0 && column < grid.columns && row >= 0 && row < grid.rows) {
                                dropCell = new GridPosition(row, column, 1, 1);
                            } else {
                                dropCell = null;
                            }
                        } else {
                            dropCell = null;
                        }
                        FolderItem bestSlot = null;
                        for (int i = 0; i < slots.size(); i++) {
                            final FolderItem slot = (FolderItem) slots.get(i);
                            // Unlike the distance search, this one accepts only 1x1 slots.
                            if (slot.isFloating() && slot.cell.colSpan == 1 && slot.cell.rowSpan == 1) {
                                final GridPosition position = slot.cell;
                                if (grid.fits(position) && !targetView.overlapsLargerItem(position)) {
                                    if (dropCell != null) {
                                        final GridPosition slotPosition = slot.cell;
                                        // A free slot exactly at the drop cell wins at once, even
                                        // over one earlier in grid order.
                                        if (slotPosition.row == dropCell.row && slotPosition.col == dropCell.col) {
                                            bestSlot = slot;
                                            break;
                                        }
                                    }
                                    // Otherwise keep the slot with the lowest grid.indexOf, the
                                    // first free cell in grid order.
                                    if (bestSlot == null || grid.indexOf(slot.cell) < grid.indexOf(bestSlot.cell)) {
                                        bestSlot = slot;
                                    }
                                }
                            }
                        }
                        if (bestSlot == null) {
                            shortcutPosition = null;
                        } else {
                            shortcutPosition = targetView.replaceItem(bestSlot, f);
                        }
                    }
                    break;
                }

                // A new shortcut (not one dragged out of a folder) with no free cell is stored all the same
                // and placed on the next page with room (ItemTask, TaskChainCallback.onShortcutAdded),
                // unless it is already on the desktop (mode 2, off the UI thread).
                if (shortcutPosition == null && dockAppsRepository == null && activity instanceof MainActivity) {
                    BackgroundExecutor.execute(new ShortcutPlacer(activity, item, resultCallback));
                    return;
                }
                // No free cell left on the grid
                if (shortcutPosition == null) {
                    MiscUtils.makeToast(activity, R.string.shortcut_limit_reached, Toast.LENGTH_SHORT).show();
                    if (resultCallback != null) {
                        resultCallback.onResult(false);
                    }
                } else {
                    final Rect rect = new Rect();
                    // Converted through this.homeView's grid, not through placement.homeView's.
                    homeView.getGrid().toRect(shortcutPosition, rect);

                    // Both position pairs get the same top-left corner of the cell's rectangle.
                    item.xP = rect.left;
                    item.yP = rect.top;
                    item.xL = rect.left;
                    item.yL = rect.top;
                    // Links the shortcut to the FolderItem now in the grid.
                    item.mID = f.id;

                    if (dockAppsRepository != null) {
                        ((TaskChainCallback) dockAppsRepository.target).revealTile(f);
                    }

                    final ActionDispatcher shortcutPositionadapter =
                            new ActionDispatcher(item, resultCallback, (byte) 15);

                    ThreadPoolExecutor executor = DesktopUtils.executor;
                    // The item, the screen id and an ActionDispatcher wrapping item and callback
                    // go to BackgroundTask2 on a new thread, so run returns without waiting; the
                    // callback is left to that dispatcher.
                    new Thread(
                            new BackgroundTask2(
                                    activity, shortcutPositionadapter, screenId, item, (byte) 18
                            )
                    ).start();

                }
            }
            break;
        }
    }
}
