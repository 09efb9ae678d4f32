package unnamed;

/**
 * One entry of the quick-panel size config (QuickTileUtils.buildConfig): every tile key gets
 * TileEntry(1, 3), every slider key TileEntry(2, 1).
 */
public final class TileEntry {
    public final int kind;
    public final int value;

    public TileEntry(int kind, int value) {
        this.kind = kind;
        this.value = value;
    }
}
