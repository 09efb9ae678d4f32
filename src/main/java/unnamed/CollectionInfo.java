/*
 * Immutable value pair of row and column counts; two instances are equal exactly when both counts
 * match.
 */
package unnamed;

public final class CollectionInfo {
    public final int columnCount;

    public final int rowCount;

    public CollectionInfo(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CollectionInfo)) {
            return false;
        }
        CollectionInfo info = (CollectionInfo) other;
        if (this.rowCount != info.rowCount) {
            return false;
        }
        return this.columnCount == info.columnCount;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * rowCount + columnCount, e.g. 2 rows and 3 columns give 65.
        return Integer.hashCode(this.columnCount) + (Integer.hashCode(this.rowCount) * 31);
    }

    @Override
    public final String toString() {
        return BitFormatter.format(this.rowCount, this.columnCount, "CollectionInfo(rowCount=", ", columnCount=", ")");
    }
}
