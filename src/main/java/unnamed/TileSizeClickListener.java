/*
 * Resizes the selected home-screen tile when a size choice is clicked, but only in edit mode. The
 * span is clamped to 1 or 2 in each direction. The code tries four anchor cells near the tile and
 * then scans the whole grid for the first cell where the resized tile fits. On success it updates
 * the tile's cell, moves a floating item found at the new anchor into the old cell, then re-sorts,
 * rebuilds and saves. Otherwise it shows a no-room toast. The dialog closes on every path.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;

public final class TileSizeClickListener implements View.OnClickListener {

    public final TileLayoutHelper lastPosition;
    public final int spanX;
    public final int spanY;
    public final AlertDialog popupTileSize;

    public TileSizeClickListener(TileLayoutHelper lastPosition, int spanX, int spanY, AlertDialog popupTileSize) {
        this.lastPosition = lastPosition;
        this.spanX = spanX;
        this.spanY = spanY;
        this.popupTileSize = popupTileSize;
    }

    @Override
    public final void onClick(View v) {
        TileLayoutHelper lastPosition = this.lastPosition;
        int spanX = this.spanX;
        int spanY = this.spanY;
        AlertDialog popupTileSize = this.popupTileSize;
        // These casts assume the helper's cache holds the HomeScreenView and its current field
        // holds the selected ViewItem.
        HomeScreenView homeScreenView = (HomeScreenView) lastPosition.cache;
        ViewItem globalGridPosition = (ViewItem) lastPosition.current;
        GridSpec currentGridPosition = homeScreenView.grid;
        FolderItem gridPosition = null;
        // Outside edit mode, or for a missing, floating or excluded item, nothing changes except
        // that the dialog closes.
        if (homeScreenView.editMode) {
            if (globalGridPosition != null) {
                gridPosition = homeScreenView.findItemById(globalGridPosition);
            }

            if (gridPosition != null && !gridPosition.isFloating() && !PrefsUtil.isExcluded(gridPosition.packageName)) {
                // Example: a requested span of 4 by 0 becomes 2 by 1.
                spanX = Math.max(1, Math.min(2, spanX));
                spanY = Math.max(1, Math.min(2, spanY));
                GridPosition sourcePosition = gridPosition.cell;
                int oldSpanX = sourcePosition.colSpan;
                int oldSpanY = sourcePosition.rowSpan;

                // Choosing the size the tile already has changes nothing.
                if (oldSpanX != spanX || oldSpanY != spanY) {
                    // This temporary item, with the same package and the new span, exists only to
                    // test whether the resized tile fits.
                    FolderItem gridItem2 = new FolderItem();
                    gridItem2.packageName = gridPosition.packageName;

                    // Find space for new size:
                    // - Try the current position, then one cell up, one cell left and one cell up-left.
                    // - Otherwise search for first available space.

                    GridPosition newPosition = sourcePosition.withSpan(spanX, spanY);
                    GridPosition[] anchorPositions = new GridPosition[4];
                    // sourceY takes the column and sourceX the row; the later comparisons with
                    // targetPosition.row and col follow the same pairing.
                    int sourceY = sourcePosition.col;
                    int sourceX = sourcePosition.row;
                    int idx = 0;
                    anchorPositions[idx++] = sourcePosition;

                    gridItem2.cell = newPosition;
                    // The three shifted anchors keep the old span. The loop below accepts the
                    // first anchor that passes both isValid and canSwapWith.
                    anchorPositions[idx++] = new GridPosition(sourceX, sourceY - 1, oldSpanX, oldSpanY);
                    anchorPositions[idx++] = new GridPosition(sourceX - 1, sourceY, oldSpanX, oldSpanY);
                    anchorPositions[idx++] = new GridPosition(sourceX - 1, sourceY - 1, oldSpanX, oldSpanY);

                    idx = 0;
                    GridPosition targetPosition;
                    while (true) {
                        // When all four anchors fail, targetPosition becomes null so that the
                        // grid-wide scan runs.
                        if (idx >= 4) {
                            targetPosition = null;
                            break;
                        }

                        targetPosition = anchorPositions[idx];

                        if (targetPosition.isValid() && homeScreenView.canSwapWith(gridPosition, gridItem2, targetPosition)) {
                            break;
                        }

                        ++idx;
                    }

                    if (targetPosition == null) {
                        // search for first space
                        idx = 0;

                        // Cells are tried in the grid's index order, and the scan stops at the
                        // first one that canSwapWith accepts. If none fits, targetPosition stays
                        // null.
                        while (idx < currentGridPosition.cellCount() && targetPosition == null) {
                            targetPosition = currentGridPosition.cellAt(idx);

                            if (!homeScreenView.canSwapWith(gridPosition, gridItem2, targetPosition)) {
                                targetPosition = null;
                            }

                            ++idx;
                        }
                    }

                    if (targetPosition == null) {
                        // The tile keeps its old cell and span when no room is found.
                        MiscUtils.makeToast(homeScreenView.getContext(), R.string.tile_size_no_room, 0).show();
                    } else {
                        int targetPosX = targetPosition.row;
                        int targetPosY = targetPosition.col;

                        List<FolderItem> updated = new ArrayList<>(2);
                        // Another item can occupy the new anchor only when the tile actually
                        // moves.
                        if (targetPosX != sourceX || targetPosY != sourceY) {
                            // move a tile occupying the target position into the old position
                            FolderItem targetItem = homeScreenView.itemAt(targetPosX, targetPosY);
                            // Only a different, floating item is relocated, and it goes to the
                            // tile's old cell with a 1 by 1 span.
                            if (targetItem != null && targetItem != gridPosition && targetItem.isFloating()) {
                                targetItem.cell = sourcePosition.withSpan(1, 1);
                                updated.add(targetItem);
                            }
                        }

                        // Example: a target at row 3, column 1 with a chosen span of 2 by 2 yields
                        // a cell at row 3, column 1 spanning 2 by 2.
                        GridPosition templatePosition = targetPosition.withSpan(spanX, spanY);
                        //this is where the selected tile size is set
                        gridPosition.cell = templatePosition;
                        updated.add(gridPosition);
                        // The in-memory cells are changed before the views are re-sorted and
                        // rebuilt, and both happen before anything is saved.
                        homeScreenView.sortItems();
                        homeScreenView.rebuildViews();
                        // The resized tile's cell is saved on its own and again inside the
                        // position batch, because updated also holds the tile.
                        HomeRepository.saveItemCell(gridPosition);
                        HomeRepository.savePositions(homeScreenView, updated);
                    }
                }
            }
        }

        // Reached on every path, including the no-op and no-room cases.
        popupTileSize.dismiss();
    }
}
