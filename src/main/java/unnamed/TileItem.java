package unnamed;

/**
 * One quick-panel tile: its key (QuickTileUtils' tile keys), how many cells wide it is (1; 2 for the
 * wide toggles; 3 or 4 for sliders) and its slot; hidden tiles go to the bottom grid.
 */
public final class TileItem {
    public final String key;
    public final int span;
    public final int slot;
    public boolean isHidden;

    public TileItem(String key, int span, int slot) {
        this.key = key;
        this.span = span;
        this.slot = slot;
    }
}
