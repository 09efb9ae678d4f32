/*
 * Holds an immutable block of grid cells, given by its top-left row and column and its column and
 * row span, and compared by value.
 */
package unnamed;

public final class GridPosition {
    public final int row;
    public final int col;
    public final int colSpan;
    public final int rowSpan;

    public GridPosition(int row, int col, int colSpan, int rowSpan) {
        this.row = row;
        this.col = col;
        this.colSpan = colSpan;
        this.rowSpan = rowSpan;
    }

    public GridPosition withSpan(int colSpan, int rowSpan) {
        return new GridPosition(row, col, colSpan, rowSpan);
    }

    public boolean isValid() {
        return row >= 0 && col >= 0 && colSpan > 0 && rowSpan > 0;
    }

    /**
     * Half-open bounds: a block at row 1 with rowSpan 2 covers rows 1 and 2, not 3.
     */
    public boolean contains(int row, int col) {
        return row >= this.row && row < this.row + rowSpan && col >= this.col && col < this.col + colSpan;
    }

    /**
     * Tests overlap, not containment: true when the two blocks share at least one cell. So a 2x2
     * block at (0,0) and a 1x1 block at (1,1) match, while side-by-side 1x1 cells do not.
     */
    public boolean contains(GridPosition other) {
        return other.row < row + rowSpan && row < other.row + other.rowSpan
                && other.col < col + colSpan && col < other.col + other.colSpan;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GridPosition)) {
            return false;
        }
        GridPosition cell = (GridPosition) other;
        return row == cell.row && col == cell.col && colSpan == cell.colSpan && rowSpan == cell.rowSpan;
    }

    @Override
    public int hashCode() {
        return ((row * 31 + col) * 31 + colSpan) * 31 + rowSpan;
    }
}
