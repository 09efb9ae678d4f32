/*
 * Immutable grid placement holding a column, a row and a full-span flag.
 */
package unnamed;

public final class GridPosition2 {
    /**
     * Shared instance at column 0, row 0, not full span.
     */
    public static final GridPosition2 EMPTY = new GridPosition2(0, 0, false);
    public final boolean fullSpan;
    public final int column;
    public final int row;

    public GridPosition2(int column, int row, boolean fullSpan) {
        this.fullSpan = fullSpan;
        this.column = column;
        this.row = row;
    }
}
