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
    // The playlist adapter (MusicAnimState) whose playing row is animated.
    public Object animState;
    public Object adapter;

    public PlaylistDialogState() {
    }

    public PlaylistDialogState(Object config) {
        this.config = config;
    }

    /** Fetches the latest euro reference rates as JSON text (run off the main thread). */
    public static String load() throws java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL("https://api.frankfurter.app/latest").openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** The rate table of the JSON text (base, date and rates), or null when it does not parse. */
    public static PlaylistDialogState parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            org.json.JSONObject object = new org.json.JSONObject(json);
            PlaylistDialogState table = new PlaylistDialogState();
            java.util.TreeMap<String, Double> rates = (java.util.TreeMap<String, Double>) table.rates;
            rates.put(object.optString("base", "EUR"), 1.0);
            org.json.JSONObject values = object.getJSONObject("rates");
            for (java.util.Iterator<String> codes = values.keys(); codes.hasNext(); ) {
                String code = codes.next();
                rates.put(code, values.getDouble(code));
            }
            table.date = object.optString("date", null);
            return table;
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public static PlaylistDialogState fromString(String json) {
        return parse(json);
    }
}
