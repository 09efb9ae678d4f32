package unnamed;

import com.calroro.w10launcher.home.HomeScreenView;

import java.util.Comparator;

/**
 * Orders candidate cells of a page by how close they are to an anchor cell (row plus column steps,
 * HomeScreenView.cellDistance), nearer first; equal distances keep grid index order. Kind 0 ranks
 * around the cell an item is placed on, kind 1 around the cell a dragged item leaves.
 */
public final class GridOrder implements Comparator<GridPosition> {
    public final HomeScreenView page;
    public final GridPosition anchor;
    public final byte kind;

    public GridOrder(HomeScreenView page, GridPosition anchor, byte kind) {
        this.page = page;
        this.anchor = anchor;
        this.kind = kind;
    }

    @Override
    public final int compare(GridPosition a, GridPosition b) {
        int byDistance = Integer.compare(HomeScreenView.cellDistance(anchor, a), HomeScreenView.cellDistance(anchor, b));
        if (byDistance != 0) {
            return byDistance;
        }
        GridSpec grid = page.getGrid();
        return Integer.compare(grid.indexOf(a), grid.indexOf(b));
    }
}
