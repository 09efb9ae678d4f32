package unnamed;

import android.view.View;

import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.ArrayList;
import java.util.List;

public final class TileSizeClickListener implements View.OnClickListener {

    public final TileLayoutHelper lastPosition;
    public final int spanX;
    public final int spanY;
    public final TilePopup popupTileSize;

    public TileSizeClickListener(TileLayoutHelper lastPosition, int spanX, int spanY, TilePopup popupTileSize) {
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
        TilePopup popupTileSize = this.popupTileSize;
        HomeScreenView homeScreenView = (HomeScreenView) lastPosition.host;
        ViewItem globalGridPosition = (ViewItem) lastPosition.item;
        GridSpec currentGridPosition = homeScreenView.gridSpec;
        FolderItem gridPosition = null;
        if (homeScreenView.editMode) {
            if (globalGridPosition != null) {
                gridPosition = homeScreenView.findGridItem(globalGridPosition);
            }

            if (gridPosition != null && !gridPosition.isFixedSize() && !PrefsUtil.isExcluded(gridPosition.key)) {
                spanX = Math.max(1, Math.min(2, spanX));
                spanY = Math.max(1, Math.min(2, spanY));
                GridPosition sourcePosition = gridPosition.position;
                int oldSpanX = sourcePosition.spanX;
                int oldSpanY = sourcePosition.spanY;

                if (oldSpanX != spanX || oldSpanY != spanY) {
                    FolderItem gridItem2 = new FolderItem();
                    gridItem2.key = gridPosition.key;

                    // Find space for new size:
                    // - Try the current position, then one cell up, one cell left and one cell up-left.
                    // - Otherwise search for first available space.

                    GridPosition newPosition = sourcePosition.withSpan(spanX, spanY);
                    GridPosition[] anchorPositions = new GridPosition[4];
                    int sourceY = sourcePosition.y;
                    int sourceX = sourcePosition.x;
                    int idx = 0;
                    anchorPositions[idx++] = sourcePosition;

                    gridItem2.position = newPosition;
                    anchorPositions[idx++] = new GridPosition(sourceX, sourceY - 1, oldSpanX, oldSpanY);
                    anchorPositions[idx++] = new GridPosition(sourceX - 1, sourceY, oldSpanX, oldSpanY);
                    anchorPositions[idx++] = new GridPosition(sourceX - 1, sourceY - 1, oldSpanX, oldSpanY);

                    idx = 0;
                    GridPosition targetPosition;
                    while (true) {
                        if (idx >= 4) {
                            targetPosition = null;
                            break;
                        }

                        targetPosition = anchorPositions[idx];

                        if (targetPosition.isValid() && homeScreenView.canPlace(gridPosition, gridItem2, targetPosition)) {
                            break;
                        }

                        ++idx;
                    }

                    if (targetPosition == null) {
                        // search for first space
                        idx = 0;

                        while (idx < currentGridPosition.size() && targetPosition == null) {
                            targetPosition = currentGridPosition.positionAt(idx);

                            if (!homeScreenView.canPlace(gridPosition, gridItem2, targetPosition)) {
                                targetPosition = null;
                            }

                            ++idx;
                        }
                    }

                    if (targetPosition == null) {
                        MiscUtils.makeToast(homeScreenView.getContext(), R.string.tile_size_no_room, 0).show();
                    } else {
                        int targetPosX = targetPosition.x;
                        int targetPosY = targetPosition.y;

                        List<FolderItem> updated = new ArrayList<>(2);
                        if (targetPosX != sourceX || targetPosY != sourceY) {
                            // move a tile occupying the target position into the old position
                            FolderItem targetItem = homeScreenView.getItemAt(targetPosX, targetPosY);
                            if (targetItem != null && targetItem != gridPosition && targetItem.isFixedSize()) {
                                targetItem.position = sourcePosition.withSpan(1, 1);
                                updated.add(targetItem);
                            }
                        }

                        GridPosition templatePosition = targetPosition.withSpan(spanX, spanY);
                        //this is where the selected tile size is set
                        gridPosition.position = templatePosition;
                        updated.add(gridPosition);
                        homeScreenView.relayoutTiles();
                        homeScreenView.refreshTiles();
                        HomeRepository.saveItem(gridPosition);
                        HomeRepository.saveItems(homeScreenView, updated);
                    }
                }
            }
        }

        popupTileSize.dismiss();
    }
}
