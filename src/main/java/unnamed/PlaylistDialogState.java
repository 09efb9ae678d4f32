package unnamed;

/**
 * The quick panel's tile size config built by QuickTileUtils.buildConfig (columns, rows and a TileEntry per tile key, held
 * in the builder), kept by PanelGridView.sizes and passed to QuickPanelConfig; also the unit converter's rate table:
 * rates by currency code, the table's date, and the older date of the codes in fallbackCodes.
 */
public final class PlaylistDialogState {
    public Object config;
    public Object rates = new java.util.TreeMap<String, Double>();
    public Object date;
    public Object fallbackDate;
    public Object fallbackCodes = new java.util.HashSet<String>();
    // The music playlist dialog: its widget session, activity, list and adapter.
    public Object session;
    public Object activity;
    public Object listView;
    public Object adapter;

    public PlaylistDialogState() {
    }

    public PlaylistDialogState(Object config) {
        this.config = config;
    }
}
