package unnamed;

/**
 * A quick-panel tile style: the cell size and the gap between cells the panel grids lay out with,
 * and the grid's width and height in cells.
 */
public final class TileStyle {
    public final float density;
    public final int size;
    public final int cellGap;
    public final int width;
    public final int height;

    public TileStyle(TileStyleBuilder builder) {
        this.density = builder.density;
        this.size = builder.size;
        this.cellGap = builder.spacing;
        this.width = builder.width;
        this.height = builder.height;
    }
}
