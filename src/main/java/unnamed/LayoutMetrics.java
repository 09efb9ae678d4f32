/*
 * Plain mutable holder for row and column counts and cell spacing.
 */
package unnamed;

public final class LayoutMetrics {
    public int rowCount;
    public int columnCount;
    public float cellSpacing;
}
