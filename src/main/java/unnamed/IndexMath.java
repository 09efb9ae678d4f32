package unnamed;

/** Grid index helpers of the boards. */
public final class IndexMath {

    /** The index of the cell {@code rows} rows above (row, column) in a grid {@code width} wide. */
    public static int prevRowIndex(int row, int rows, int width, int column) {
        return (row - rows) * width + column;
    }
}
