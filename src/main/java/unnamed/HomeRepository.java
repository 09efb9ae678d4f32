/*
 * Static helpers for the home screen: saving item positions, packing icons and widgets onto a page
 * grid, finding widgets whose provider is gone, and folder-name and page moves through
 * ViewItemDAO. Most writes leave as objects posted to EventBus. packItems runs in stages: stored
 * pixel positions snapped to cells, then a clustered overflow pass, then first free cell, then
 * single-cell stamps for free widgets. Its stages share two matrices: occ marks every covered cell
 * and placedAnchors only the top-left cell of each placed icon. Static layoutRevision is bumped by
 * position saves and moves, and safeModeCache is filled on first use.
 */
package unnamed;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class HomeRepository {
    public static final List<String> excludedPackages = Arrays.asList("launcher_booster");
    /**
     * moveContainerToPage stops once depth exceeds this, so a top-level call at depth 0 reaches at
     * most four nested folder levels below it.
     */
    static final int MAX_FOLDER_NESTING_DEPTH = 4;
    /**
     * Incremented by saveItemPositions (only for a non-empty list) and by moveItem.
     */
    public static int layoutRevision = 0;
    public static final Object lock = new Object();
    /**
     * Null until dropMissingWidgets first asks the package manager; the answer is then reused for
     * as long as this class stays loaded.
     */
    public static Boolean safeModeCache = null;

    /**
     * Gets each item's origin (pixel offset for free widgets, top-left of its grid cell otherwise)
     * and posts every update for the page in a single ItemPositionEvent. Only the current
     * orientation's columns are set on each ViewItem.
     */
    public static void saveItemPositions(Activity activity, List<FolderItem> items, GridSpec grid, int page) {
        // An empty list neither bumps layoutRevision nor posts anything.
        if (items.isEmpty()) return;
        layoutRevision++;
        boolean isMainAppPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        ArrayList<ViewItem> dbUpdates = new ArrayList<>(items.size());
        // One Rect is refilled by grid.toRect for every item instead of allocating per item.
        android.graphics.Rect tmp = new android.graphics.Rect();
        for (int i = 0; i < items.size(); i++) {
            FolderItem it = items.get(i);
            // Items with a negative id are not stored, so they get no update.
            if (it.id < 0) continue;
            ViewItem v = it.toItem();
            int x;
            int y;
            if (PrefsUtil.isWidgetType(it.type) && it.hasOffset()) {
                x = it.pixelX;
                y = it.pixelY;
            } else {
                grid.toRect(it.cell, tmp);
                x = tmp.left;
                y = tmp.top;
            }
            if (isMainAppPortrait) {
                v.xP = x;
                v.yP = y;
            } else {
                v.xL = x;
                v.yL = y;
            }
            // Icons take the saved pixel origin as their reference, so a later packItems snaps
            // them back to this spot; widgets keep their old reference.
            if (!PrefsUtil.isWidgetType(it.type)) {
                it.refX = x;
                it.refY = y;
            }
            dbUpdates.add(v);
        }
        // No event when every item had a negative id.
        if (!dbUpdates.isEmpty()) {
            EventBus.post(new ItemPositionEvent(page, dbUpdates, isMainAppPortrait));
        }
    }

    /**
     * Assigns it.cell to every icon and a one-cell stamp to free widgets, returning the items
     * whose cell was moved in placed and the widgets that found no cell in unplaced. anchors marks
     * cells blocked from outside; icons never land on them. Both anchors and the internal matrices
     * are indexed [row][col], so anchors must be at least rows by columns.
     */
    public static PlacementResult packItems(ArrayList<FolderItem> items, GridSpec grid, boolean[][] anchors) {
        PlacementResult result = new PlacementResult();
        int cols = grid.columns;
        int rows = grid.rows;
        // Empty input or a grid with no cells returns an empty result and leaves every item's cell
        // untouched.
        if (cols <= 0 || rows <= 0 || items.isEmpty()) return result;
        boolean[][] occ = new boolean[rows][cols];
        boolean[][] placedAnchors = new boolean[rows][cols];
        ArrayList<FolderItem> iconItems = new ArrayList<>();
        ArrayList<FolderItem> oversizedWidgets = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Widgets with a pixel offset sit freely on the page and only get a one-cell stamp
            // after all icons are placed.
            if (PrefsUtil.isWidgetType(items.get(i).type) && items.get(i).hasOffset()) {
                oversizedWidgets.add(items.get(i));
            } else {
                iconItems.add(items.get(i));
            }
        }
        ArrayList<FolderItem> overflow = new ArrayList<>();
        ArrayList<FolderItem> fallbackItems = new ArrayList<>();
        ArrayList<FolderItem> hasRefs = new ArrayList<>();
        ArrayList<FolderItem> refsForStage1 = new ArrayList<>();
        for (int i = 0; i < iconItems.size(); i++) {
            FolderItem it = iconItems.get(i);
            (it.refX >= 0 && it.refY >= 0 ? hasRefs : refsForStage1).add(it);
        }
        // When stored positions overlap each other, every icon goes through the second pass.
        ArrayList<FolderItem> stage1Items = iconItems;
        // Stage 0 checks all snapped references on a scratch matrix first, so nothing is committed
        // to occ unless no two references collide.
        if (!hasRefs.isEmpty()) {
            boolean[][] stage0Occ = new boolean[rows][cols];
            ArrayList<FolderItem> placedRefs = new ArrayList<>(hasRefs.size());
            ArrayList<GridPosition> placedRefCells = new ArrayList<>(hasRefs.size());
            ArrayList<FolderItem> stage0Conflicts = new ArrayList<>();
            ArrayList<GridPosition> stage0ConflictMidCells = new ArrayList<>();
            boolean refsOverlap = false;
            for (int i = 0; i < hasRefs.size(); i++) {
                FolderItem it = hasRefs.get(i);
                // The reference is snapped as a single cell, then given the item's span and
                // clamped. A 3-column icon snapped to column 3 of a 4-column grid shrinks to one
                // column.
                GridPosition cell = grid.nearestCell(it.refX, it.refY, 1, 1);
                if (cell != null) {
                    cell = clampToGrid(cell.withSpan(it.cell.colSpan, it.cell.rowSpan), grid);
                }
                // A reference that maps to no cell falls through to the later passes.
                if (cell == null) {
                    refsForStage1.add(it);
                    continue;
                }
                final int cCols = cell.colSpan;
                final int cRows = cell.rowSpan;
                final int cRow = cell.row;
                final int cCol = cell.col;
                boolean hasConflict = false;
                boolean hasBlocked = false;
                for (int r = cRow; r < cRow + cRows; r++)
                    for (int c = cCol; c < cCol + cCols; c++) {
                        hasBlocked |= anchors[r][c];
                        hasConflict |= stage0Occ[r][c];
                    }
                // Two references landing on the same cells abort stage 0; stage1Items still holds
                // every icon, and occ is still empty.
                if (hasConflict) {
                    refsOverlap = true;
                    break;
                } else if (hasBlocked) {
                    stage0Conflicts.add(it);
                    stage0ConflictMidCells.add(cell);
                } else {
                    for (int r = cRow; r < cRow + cRows; r++)
                        for (int c = cCol; c < cCol + cCols; c++) stage0Occ[r][c] = true;
                    placedRefs.add(it);
                    placedRefCells.add(cell);
                }
            }
            if (!refsOverlap) {
                for (int i = 0; i < placedRefs.size(); i++) {
                    FolderItem it = placedRefs.get(i);
                    GridPosition cell = placedRefCells.get(i);
                    occupyCell(it, cell, occ, placedAnchors);
                    // Reported as placed only when grid.isAt says the snapped cell is not at the
                    // stored pixel position.
                    if (!grid.isAt(cell, it.refX, it.refY)) result.placed.add(it);
                }
                final int maxMidR = grid.rows;
                final int maxMidC = grid.columns;
                // Blocked references are resolved after all clean ones are committed, so they
                // cannot take a clean reference's cell.
                for (int ci = 0; ci < stage0Conflicts.size(); ci++) {
                    FolderItem it = stage0Conflicts.get(ci);
                    GridPosition midCell = stage0ConflictMidCells.get(ci);
                    GridPosition bestAlt = null;
                    int bestDist = Integer.MAX_VALUE;
                    int bestSerial = Integer.MAX_VALUE;
                    // Closest free cell of the same size; ties go to the earlier cell.
                    for (int mr = 0; mr < maxMidR; mr++)
                        for (int mc = 0; mc < maxMidC; mc++) {
                            // Clamping can shrink a span, so candidates whose span changed are
                            // rejected and the item keeps its size. Distance is Manhattan: from
                            // (2,1), cells (2,3) and (3,2) both score 2, and grid.indexOf decides.
                            GridPosition cand = new GridPosition(mr, mc, midCell.colSpan, midCell.rowSpan);
                            cand = clampToGrid(cand, grid);
                            if (cand != null && cand.colSpan == midCell.colSpan && cand.rowSpan == midCell.rowSpan
                                    && isCellFree(cand, occ, anchors)) {
                                int dist = Math.abs(mr - midCell.row) + Math.abs(mc - midCell.col);
                                int serial = grid.indexOf(cand);
                                if (dist < bestDist || (dist == bestDist && serial < bestSerial)) {
                                    bestAlt = cand;
                                    bestDist = dist;
                                    bestSerial = serial;
                                }
                            }
                        }
                    if (bestAlt != null) {
                        occupyCell(it, bestAlt, occ, placedAnchors);
                        result.placed.add(it);
                    } else {
                        // No free cell of that size anywhere; the item is retried by the later
                        // passes.
                        refsForStage1.add(it);
                    }
                }
                // Reached only without collisions, so the later passes see just the leftover
                // icons.
                stage1Items = refsForStage1;
            }
        }

        // lastPinnedRefRow holds the smallest refY (a pixel value) seen so far, and
        // firstOverflowRow the grid row where that item landed, or -1 if its cell was taken. The
        // overflow pass anchors its rows there.
        int firstOverflowRow = -1;
        int lastPinnedRefRow = Integer.MAX_VALUE;
        for (int i = 0; i < stage1Items.size(); i++) {
            FolderItem it = stage1Items.get(i);
            // cellAt maps the exact point and may return null, unlike nearestCell in stage 0.
            GridPosition midCell = (it.refX >= 0 && it.refY >= 0)
                    ? grid.cellAt(it.refX, it.refY) : null;
            if (midCell != null) {
                midCell = clampToGrid(midCell.withSpan(it.cell.colSpan, it.cell.rowSpan), grid);
            }
            boolean midFree = midCell != null && isCellFree(midCell, occ, anchors);
            // A smaller refY resets the anchor row; an equal refY can still supply the row if the
            // first item at that height did not fit. With refY 300, 120, 120, the second resets,
            // and the third sets the row only if the second's cell was taken.
            if (it.refY >= 0 && it.refY < lastPinnedRefRow) {
                firstOverflowRow = midFree ? midCell.row : -1;
                lastPinnedRefRow = it.refY;
            } else if (it.refY == lastPinnedRefRow && firstOverflowRow < 0 && midFree) {
                firstOverflowRow = midCell.row;
            }

            if (midFree) {
                occupyCell(it, midCell, occ, placedAnchors);
                continue;
            }
            // An icon with a reference whose cell is taken goes to the overflow pass; one without
            // a reference goes straight to the first-free pass.
            if (it.refX >= 0 && it.refY >= 0) {
                overflow.add(it);
                continue;
            }
            fallbackItems.add(it);
        }
        // Overflow items keep their relative layout: x and y references are clustered within a
        // quarter cell, each cluster becomes a column or row, and rows are offset from the anchor
        // row.
        if (!overflow.isEmpty()) {
            // The column is the cluster's index in sorted order, not a pixel-derived column, so
            // the leftmost cluster always maps to column 0.
            ArrayList<Integer> colPos = clusterCoordinates(grid.cellWidth / 4, overflow, true);
            ArrayList<Integer> rowPos = clusterCoordinates(grid.cellHeight / 4, overflow, false);
            int[] rowPosToStore = new int[rowPos.size()];
            int stepY = Math.max(1, grid.cellHeight + grid.gap);
            int anchorRow = firstOverflowRow;
            // Overflow is non-empty only when some item had refY >= 0, so this holds a real pixel
            // value rather than Integer.MAX_VALUE.
            int minOverflowY = lastPinnedRefRow;
            // The topmost item did not fit, so its row is estimated from pixels: with y 460,
            // paddingY 20 and a 220 px step, round(440/220) gives row 2, clamped to 0..rows-1.
            if (anchorRow < 0) {
                int cellH = Math.max(1, grid.cellHeight + grid.gap);
                anchorRow = Math.round((float) (lastPinnedRefRow - grid.paddingY) / cellH);
                anchorRow = Math.max(0, Math.min(Math.max(0, grid.rows - 1), anchorRow));
            }
            for (int i = 0; i < rowPos.size(); i++) {
                // Each row cluster is placed by its pixel distance from the topmost reference.
                // Anchor row 1, top 120 and cluster 560 with a 220 px step give 1 + round(440/220)
                // = 3.
                rowPosToStore[i] = anchorRow + Math.round((float) (rowPos.get(i) - minOverflowY) / stepY);
            }
            for (int i = 0; i < overflow.size(); i++) {
                FolderItem it = overflow.get(i);
                int col = nearestIndex(it.refX, colPos);
                // The row is capped at the last row; an off-grid column makes clampToGrid return
                // null, which sends the item to the first-free pass.
                int row = Math.min(rows - 1, rowPosToStore[nearestIndex(it.refY, rowPos)]);
                GridPosition bestCell = new GridPosition(row, col, it.cell.colSpan, it.cell.rowSpan);
                bestCell = clampToGrid(bestCell, grid);
                if (bestCell != null && isCellFree(bestCell, occ, anchors)) {
                    occupyCell(it, bestCell, occ, placedAnchors);
                    result.placed.add(it);
                } else {
                    fallbackItems.add(it);
                }
            }
        }

        // Takes the first free cell in grid index order. An icon with no room keeps
        // GridPosition.INVALID and is added to neither result list.
        for (int i = 0; i < fallbackItems.size(); i++) {
            FolderItem it = fallbackItems.get(i);
            GridPosition bestCell = new GridPosition(-1, -1, 1, 1);
            // Each slot gets the item's span and is clamped, so an icon may take a smaller span
            // near the right or bottom edge.
            for (int s = 0; s < grid.cellCount(); s++) {
                GridPosition slot = grid.cellAt(s);
                slot = slot.withSpan(it.cell.colSpan, it.cell.rowSpan);
                slot = clampToGrid(slot, grid);
                if (slot != null && isCellFree(slot, occ, anchors)) {
                    bestCell = slot;
                    break;
                }
            }
            it.cell = bestCell;
            if (bestCell.isValid()) {
                occupyCell(it, bestCell, occ, placedAnchors);
                result.placed.add(it);
            }
        }

        // Free widgets get a one-cell stamp only. They may sit on cells covered by an icon's span
        // or by anchors, but not on an icon's top-left cell or another widget's stamp.
        boolean[][] stampedFree = new boolean[rows][cols];
        ArrayList<FolderItem> pendingWidgets = new ArrayList<>();

        for (int i = 0; i < oversizedWidgets.size(); i++) {
            FolderItem it = oversizedWidgets.get(i);
            GridPosition refCell = (it.refX >= 0 && it.refY >= 0)
                    ? grid.cellAt(it.refX, it.refY) : null;
            // A reference point outside every cell falls back to the nearest cell.
            if (refCell == null && it.refX >= 0 && it.refY >= 0) {
                refCell = grid.nearestCell(it.refX, it.refY, 1, 1);
            }
            if (refCell == null || placedAnchors[refCell.row][refCell.col]
                    || stampedFree[refCell.row][refCell.col]) {
                pendingWidgets.add(it);
                continue;
            }
            stampedFree[refCell.row][refCell.col] = true;
            // A widget stamped at its own reference cell is not added to result.placed.
            it.cell = refCell.withSpan(1, 1);
        }
        // Widgets without a usable reference take the first free slot in grid index order; only
        // when none is left do they end up in unplaced.
        for (int i = 0; i < pendingWidgets.size(); i++) {
            FolderItem it = pendingWidgets.get(i);
            GridPosition stampCell = new GridPosition(-1, -1, 1, 1);
            for (int ci = 0; ci < grid.cellCount(); ci++) {
                GridPosition slot = grid.cellAt(ci);
                if (placedAnchors[slot.row][slot.col]
                        || stampedFree[slot.row][slot.col]) continue;
                stampedFree[slot.row][slot.col] = true;
                stampCell = slot;
                break;
            }
            if (stampCell.isValid()) {
                it.cell = stampCell;
                result.placed.add(it);
            } else {
                result.unplaced.add(it);
            }
        }
        return result;
    }

    /**
     * Marks cells that a free widget's pixel rectangle covers by more than an eighth of the cell's
     * width and height, in the [row][col] shape that packItems reads as anchors. Sizes in dp are
     * converted with scale. A non-positive row or column count gives an empty matrix.
     */
    public static boolean[][] buildOccupancy(ArrayList<FolderItem> items, GridSpec grid, float scale) {
        int R = Math.max(0, grid.rows);
        int C = Math.max(0, grid.columns);
        boolean[][] out = new boolean[R][C];
        android.graphics.Rect ir = new android.graphics.Rect();
        android.graphics.Rect cr = new android.graphics.Rect();
        for (int i = 0; i < items.size(); i++) {
            FolderItem it = items.get(i);
            if (!PrefsUtil.isWidgetType(it.type)) continue;
            if (!it.hasOffset()) continue;
            ir.set(it.pixelX, it.pixelY,
                    it.pixelX + Math.round(it.widthDp * scale),
                    it.pixelY + Math.round(it.heightDp * scale));
            for (int r = 0; r < R; r++)
                for (int c = 0; c < C; c++) {
                    // A cell already marked by an earlier widget is not tested again.
                    if (out[r][c]) continue;
                    grid.toRect(new GridPosition(r, c, 1, 1), cr);
                    if (overlapsSignificantly(cr, ir)) out[r][c] = true;
                }
        }
        return out;
    }

    /**
     * Removes app widgets whose provider no longer reports info, posts an ItemStoreTask with mode
     * 5 for each, and releases the widget when the activity is a MainActivity.
     */
    public static void dropMissingWidgets(Activity activity, ArrayList<FolderItem> items) {
        // Reads the static cache into a local once, so later changes to the cache do not affect
        // this call.
        Boolean safeMode = safeModeCache;
        if (safeMode == null) {
            safeMode = activity.getPackageManager().isSafeMode();
            safeModeCache = safeMode;
        }
        // In safe mode providers may look missing, so nothing is dropped.
        if (safeMode) return;
        // Walks backwards so that removing an entry does not shift items not yet visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            FolderItem it = items.get(i);
            if (!PrefsUtil.isWidgetType(it.type) || !it.isAppWidget) continue;
            try {
                // A RuntimeException from the lookup keeps the widget instead of dropping it.
                if (AppWidgetManager.getInstance(activity).getAppWidgetInfo(it.widgetId) != null) continue;
            } catch (RuntimeException e) {
                continue;
            }
            Log.w("HomeRepository",
                    "dropping app widget " + it.widgetId + " on page " + it.page + ": its provider is gone");
            items.remove(i);
            EventBus.post(new ItemStoreTask(it.container, it.widgetId, it.page, (byte) 5));
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).releaseWidget(it.widgetId, it.page, true);
            }
        }
    }

    /**
     * Returns null when even the top-left cell is off the grid; otherwise shrinks the spans until
     * they fit, never below 1 and never growing them.
     */
    public static GridPosition clampToGrid(GridPosition cell, GridSpec grid) {
        if (!grid.fits(cell.withSpan(1, 1))) return null;
        int w = cell.colSpan;
        int h = cell.rowSpan;
        while (w > 1 && cell.col + w > grid.columns) w--;
        while (h > 1 && cell.row + h > grid.rows) h--;
        return cell.withSpan(w, h);
    }

    /**
     * Cells outside occ count as taken, so a span hanging off the grid is rejected instead of
     * throwing. A zero span makes the loops empty and returns true. anchors must be at least as
     * large as occ.
     */
    public static boolean isCellFree(GridPosition cell, boolean[][] occ, boolean[][] anchors) {
        int startRow = cell.row;
        int endRow = cell.row + cell.rowSpan;
        int startCol = cell.col;
        int endCol = cell.col + cell.colSpan;
        for (int r = startRow; r < endRow; r++) {
            for (int c = startCol; c < endCol; c++) {
                if (r < 0 || c < 0 || r >= occ.length || c >= occ[r].length
                        || occ[r][c] || anchors[r][c]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Marks every spanned cell in occ but only the top-left cell in the second matrix, which
     * packItems reads when stamping widgets. There is no bounds check, so callers pass cells
     * already clamped or tested.
     */
    public static void occupyCell(FolderItem it, GridPosition cell, boolean[][] occ, boolean[][] anchors) {
        it.cell = cell;
        for (int r = cell.row; r < cell.row + cell.rowSpan; r++)
            for (int c2 = cell.col; c2 < cell.col + cell.colSpan; c2++) occ[r][c2] = true;
        anchors[cell.row][cell.col] = true;
    }

    /**
     * Strict comparison keeps the earlier index on ties: anchors [10, 400] with value 205 both
     * differ by 195, and index 0 wins. An empty list returns 0.
     */
    public static int nearestIndex(int value, ArrayList<Integer> anchors) {
        int best = Integer.MAX_VALUE;
        int bestIndex = 0;
        for (int i = 0; i < anchors.size(); i++) {
            int d = Math.abs(anchors.get(i) - value);
            if (d < best) {
                best = d;
                bestIndex = i;
            }
        }
        return bestIndex;
    }

    /**
     * Returns the sorted cluster anchors of the items' refX (horizontal) or refY values. Each
     * anchor is the smallest coordinate of its cluster. An empty list gives an empty result.
     */
    public static ArrayList<Integer> clusterCoordinates(int gap, ArrayList<FolderItem> items, boolean horizontal) {
        ArrayList<Integer> coords = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); ) {
            FolderItem it = items.get(i);
            i = CommonUtils.addAndNext(horizontal ? it.refX : it.refY, i, 1, coords);
        }
        Collections.sort(coords);
        // Coordinates closer than gap to the previous anchor join its cluster.
        ArrayList<Integer> anchors = new ArrayList<>();
        for (int i = 0; i < coords.size(); i++) {
            int v = coords.get(i);
            if (anchors.isEmpty() || v - ((Integer) CommonUtils.elementFromEnd(1, anchors)).intValue() > gap) anchors.add(v);
        }
        return anchors;
    }

    /**
     * Sums a's intersection with each rect separately, so overlaps among the others are counted
     * more than once. The product is taken in long so large areas do not overflow int.
     */
    public static long overlapArea(android.graphics.Rect a, ArrayList<android.graphics.Rect> others) {
        long sum = 0;
        for (int i = 0; i < others.size(); i++) {
            android.graphics.Rect b = others.get(i);
            long w = Math.min(a.right, b.right) - Math.max(a.left, b.left);
            long h = Math.min(a.bottom, b.bottom) - Math.max(a.top, b.top);
            if (w > 0 && h > 0) sum += w * h;
        }
        return sum;
    }

    /**
     * Thresholds come only from a, so the test is not symmetric. With integer division a 100 px
     * wide cell needs at least 13 px of horizontal overlap.
     */
    public static boolean overlapsSignificantly(android.graphics.Rect a, android.graphics.Rect b) {
        long w = Math.min(a.right, b.right) - Math.max(a.left, b.left);
        if (w <= a.width() / 8) return false;
        long h = Math.min(a.bottom, b.bottom) - Math.max(a.top, b.top);
        return h > a.height() / 8;
    }

    /**
     * Moves each free widget that sticks out past maxX or maxY to the stepped position with the
     * least overlap. Widgets already on screen stay put and count as occupied. Each moved widget
     * is added to occupied, so later ones avoid it. Non-widgets and widgets without an offset are
     * ignored.
     */
    public static void placeFreeWidgets(ArrayList<FolderItem> freeWidgets,
                                        ArrayList<android.graphics.Rect> pinnedRects,
                                        int maxX, int maxY, float scale) {
        if (maxX <= 0 || maxY <= 0) return;
        ArrayList<android.graphics.Rect> occupied = new ArrayList<>();
        ArrayList<FolderItem> offscreen = new ArrayList<>();
        for (int i = 0; i < freeWidgets.size(); i++) {
            FolderItem w = freeWidgets.get(i);
            if (!PrefsUtil.isWidgetType(w.type) || !w.hasOffset()) continue;
            android.graphics.Rect r = new android.graphics.Rect(
                    w.pixelX, w.pixelY,
                    w.pixelX + Math.round(w.widthDp * scale),
                    w.pixelY + Math.round(w.heightDp * scale));
            if (r.right > maxX || r.bottom > maxY) {
                offscreen.add(w);
            } else {
                occupied.add(r);
            }
        }

        int step = LauncherUtils.scaledStep(scale, 8.0F, 1);
        for (int wi = 0; wi < offscreen.size(); wi++) {
            FolderItem w = offscreen.get(wi);
            int ww = Math.round(w.widthDp * scale);
            int wh = Math.round(w.heightDp * scale);
            // A widget larger than the screen gets a limit of 0, so position 0 is its only
            // candidate on that axis.
            int limX = Math.max(0, maxX - ww);
            int limY = Math.max(0, maxY - wh);
            // The preferred spot is the old position pulled back on screen; distance is measured
            // from it.
            int prefX = Math.min(w.pixelX, limX);
            int prefY = Math.min(w.pixelY, limY);
            android.graphics.Rect trial = new android.graphics.Rect();
            int bestX = prefX;
            int bestY = prefY;
            long bestOcc = Long.MAX_VALUE;
            long bestPin = Long.MAX_VALUE;
            long bestDist = Long.MAX_VALUE;
            // Scan the screen in steps; prefer least overlap with widgets, then with pinned items, then nearest spot.
            for (int y = 0; ; y += step) {
                int testY = Math.min(y, limY);
                for (int x = 0; ; x += step) {
                    // Clamping makes the last step land exactly on the limit. With limX 680 and
                    // step 100 the tested x values are 0 to 600, then 680, then the loop breaks.
                    int testX = Math.min(x, limX);
                    trial.set(testX, testY, testX + ww, testY + wh);
                    long occArea = overlapArea(trial, occupied);
                    long pinArea = overlapArea(trial, pinnedRects);
                    long dx = testX - prefX;
                    long dy = testY - prefY;
                    long dist = dx * dx + dy * dy;
                    // Strict comparisons keep the first candidate in top-to-bottom, left-to-right
                    // scan order when all three measures tie.
                    if (occArea < bestOcc
                            || (occArea == bestOcc && (pinArea < bestPin
                            || (pinArea == bestPin && dist < bestDist)))) {
                        bestOcc = occArea;
                        bestPin = pinArea;
                        bestDist = dist;
                        bestX = testX;
                        bestY = testY;
                    }
                    if (testX >= limX) break;
                }
                if (testY >= limY) break;
            }
            w.pixelX = bestX;
            w.pixelY = bestY;
            occupied.add(new android.graphics.Rect(bestX, bestY, bestX + ww, bestY + wh));
        }
    }

    /**
     * A name counts as taken on a page when the label query with "Desktop" and "AppFolderIcon"
     * finds rows, or when any rows on that page are stored with it as their container.
     */
    public static boolean nameExists(ViewItemDAO dao, String name, int page) {
        return !dao.getItemByLabel(name, "Desktop", "AppFolderIcon", page).isEmpty()
                || !dao.getAllPageDataAsc(name, page).isEmpty();
    }

    /**
     * Returns name unchanged when it is free on targetPage; otherwise tries "name 2", "name 3" and
     * so on until a candidate is free on both pages. The loop ends only once such a candidate is
     * found.
     */
    public static String uniqueFolderName(ViewItemDAO dao, String name, int page, int targetPage) {
        if (!nameExists(dao, name, targetPage)) {
            return name;
        }
        int suffix = 2;
        while (true) {
            StringBuilder builder = new StringBuilder(name).append(" ");
            String candidate = builder.append(suffix++).toString();
            if (!nameExists(dao, candidate, targetPage) && !nameExists(dao, candidate, page)) {
                return candidate;
            }
        }
    }

    /**
     * Reparents the children to newName before moving, so that moveContainerToPage finds them
     * under the new name. The move runs even when the name is unchanged.
     */
    public static void renameContainer(ViewItemDAO dao, String oldName, String newName, int page, int targetPage) {
        if (!newName.equals(oldName)) {
            for (ViewItemEntity entity : (List<ViewItemEntity>) dao.getAllPageDataAsc(oldName, page)) {
                entity.parentFolder = newName;
                dao.update(entity);
            }
        }
        moveContainerToPage(dao, newName, page, targetPage, 0);
    }

    /**
     * Moves every item stored under container from page to targetPage, then follows nested folders
     * by label.
     */
    public static void moveContainerToPage(ViewItemDAO dao, String container, int page, int targetPage, int depth) {
        if (depth > MAX_FOLDER_NESTING_DEPTH) return;
        // Children are read before the bulk update; afterwards they would be on targetPage and
        // this page-filtered query would miss the nested folders.
        List children = dao.getAllPageDataAsc(container, page);
        dao.updateAllFolderItemsPage(container, page, targetPage);
        // Nested folders follow their parent to the new page.
        for (ViewItemEntity entity : (List<ViewItemEntity>) children) {
            if ("AppFolderIcon".equals(entity.type)) {
                String folderName = entity.label;
                if (folderName != null && !folderName.isEmpty()) {
                    moveContainerToPage(dao, entity.label, page, targetPage, depth + 1);
                }
            }
        }
    }

    /**
     * Looks only at the first row for the id, and returns it only when it sits directly under
     * "Desktop" and DesktopUtils.isSameItem matches it; otherwise null.
     */
    public static ViewItemEntity findDesktopEntity(Activity activity, ViewItemDAO dao, ViewItem item) {
        List matches = dao.getItemById(item.mID);
        ViewItemEntity entity = matches.isEmpty() ? null : (ViewItemEntity) matches.get(0);
        if (entity != null && "Desktop".equals(entity.parentFolder) && DesktopUtils.isSameItem(activity, entity, item)) {
            return entity;
        }
        return null;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity appears, and returns null if the chain ends
     * first.
     */
    public static Activity findActivity(HomeScreenView targetView) {
        Context c = targetView.getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /**
     * Sends the widget's size, offset, page and spans in an ItemChangedEvent and stores
     * currentBounds into savedBounds first. Non-widgets are ignored. A widget without an offset
     * reports position 0,0.
     */
    public static void reportItemUpdate(HomeScreenView targetView, FolderItem item) {
        if (!PrefsUtil.isWidgetType(item.type)) return;
        String pkg = item.container;
        boolean isW = item.isAppWidget;
        int wid = item.widgetId;
        int _ww = item.widthDp;
        int _wh = item.heightDp;
        int _wx = (item.hasOffset()) ? item.pixelX : 0;
        int _wy = (item.hasOffset()) ? item.pixelY : 0;
        boolean isPort = targetView.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        int _pg = targetView.getPage();
        // True only when both spans are positive.
        boolean _hsp = item.spanX > 0 && item.spanY > 0;
        Context vctx = targetView.getContext();
        GridSpec grid = targetView.getGrid();
        int _spx;
        // spanX becomes 99 only when both full-width checks pass and the widget spans at least
        // every column: on 4 columns, spanX 4 or 5 qualifies.
        if (GridSpec.supportsFullWidthWidgets(vctx) && WidgetChecks.supportsFullWidth(item)
                && grid.columns > 0 && item.spanX >= grid.columns) {
            _spx = 99;
        } else {
            _spx = item.spanX;
        }
        int _spy = item.spanY;

        item.savedBounds = item.currentBounds();
        EventBus.post(new ItemChangedEvent(
                isPort, pkg, isW, wid, _pg,
                _ww, _wh, _wx, _wy,
                _hsp, _spx, _spy));
    }

    /**
     * Converts both cells to pixel rects on their own grids and posts an ItemMoveTask. targetId is
     * -1 without a target item, and a null container becomes "Desktop".
     */
    public static void moveItem(MainActivity activity, FolderItem item, int sourcePage, GridPosition sourceCell,
                                GridSpec sourceGrid, FolderItem targetItem, int targetPage, GridPosition targetCell,
                                GridSpec targetGrid, FolderItem displacedItem) {
        boolean isPort = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
        Rect sourceRect = new Rect();
        Rect targetRect = new Rect();
        sourceGrid.toRect(sourceCell, sourceRect);
        targetGrid.toRect(targetCell, targetRect);
        long id = item.id;
        long targetId = targetItem != null ? targetItem.id : -1L;
        String container = item.container == null ? "Desktop" : item.container;
        // A folder's title, under which its contents are stored, is sent only for type 4 (folder)
        // items that change page.
        String folder = item.type == 4 && targetPage != sourcePage ? item.title : null;
        layoutRevision++;
        EventBus.post(new ItemMoveTask(folder, activity, item, id, targetPage, sourcePage, sourceRect, isPort,
                targetId, targetRect, container, displacedItem));
    }

    /**
     * Posts only the span with the id; items with a negative id are not stored.
     */
    public static void saveItemCell(FolderItem item) {
        if (item.id < 0) return;
        EventBus.post(new ItemCellEvent(item.cell.colSpan, item.cell.rowSpan, item.id));
    }

    /**
     * Removes the first item of type 4 whose packageName equals pkg, so pkg must not be null. With
     * no match or no Activity, onDone runs at once and nothing is posted. Otherwise the view
     * shrinks over 260 ms before ItemRemoveAction runs, while the AppIconDeleteTask carrying
     * onDone is posted at once.
     */
    public static void removeAppIcon(HomeScreenView t, String pkg, boolean animated, Runnable onDone) {
        Activity ctx = findActivity(t);
        FolderItem model = null;
        for (FolderItem x : t.getItems())
            if (x.type == 4 && pkg.equals(x.packageName)) {
                model = x;
                break;
            }
        if (model == null || ctx == null) {
            if (onDone != null) onDone.run();
            return;
        }
        final long id = model.id;
        final View v = t.viewForItem(model);
        final ItemRemoveAction finish = new ItemRemoveAction(t, model, (byte) 0);
        if (v != null && animated) {
            v.animate()
                    .scaleX(0f).scaleY(0f).alpha(0f)
                    .setDuration(260)
                    .setInterpolator(Interpolators.SHRINK)
                    .withEndAction(new MultiTaskRunnable(v, finish, (byte) 26))
                    .start();
        } else {
            finish.run();
        }
        EventBus.post(new AppIconDeleteTask(id, pkg, onDone, ctx));
    }

    /**
     * Does nothing when no Activity wraps the view's context.
     */
    public static void savePositions(HomeScreenView targetView, List<FolderItem> items) {
        Activity ctx = findActivity(targetView);
        if (ctx != null)
            saveItemPositions(ctx, items, targetView.getGrid(), targetView.getPage());
    }

    /**
     * PageMoveTask mode 0 writes portrait coordinates and 1 landscape. Negative ids are never
     * stored. Failures are logged and not rethrown.
     * Only the page and position columns are written: a whole row read before would put back what
     * another task changed meanwhile (an app merged into a folder would return to its emptied cell).
     */
    public static void movePage(long id, int page, int x, int y, boolean portrait) {
        if (id < 0L) return;
        try {
            // The bound values follow the placeholders in order: page, x, y, then id.
            DaoQueries.execute(FileExplorerApp.getDatabase(), portrait
                    ? "UPDATE ViewItemTable SET pageNo = ?, xP = ?, yP = ? WHERE id = ?"
                    : "UPDATE ViewItemTable SET pageNo = ?, xL = ?, yL = ? WHERE id = ?", page, x, y, id);
        } catch (Exception e) {
            CommonUtils.logException(e, MathUtils.buildMessage("page move failed for id ", id, ": "),
                    "HomeRepository");
        }
    }

}
