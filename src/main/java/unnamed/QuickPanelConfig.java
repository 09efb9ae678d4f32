package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The action centre's quick-panel layout, kept in the "quick_panel" preferences under one key per
 * layout ("layout_v1", "layout_aurora_v1"): the tiles in order with their spans, and the keys of
 * the tiles left out. Until a layout is saved, the default tiles and left-out keys are used.
 */
public final class QuickPanelConfig {
    public final SharedPreferences prefs;
    public final String key;
    public final ArrayList defaultTiles;
    public final ArrayList defaultHidden;

    /** What buildPlacement hands to MainActivity.updateAppPanels. */
    public static final class Layout {
        /** The tiles in order; the sliders carry isHidden and go to the bottom grid. */
        public final ArrayList tiles = new ArrayList<>();
        /** The keys of the tiles left out, offered again by the panel's add button. */
        public final ArrayList extraApps = new ArrayList<>();
    }

    public QuickPanelConfig(Context context, String key, Object sizes, ArrayList defaultTiles, ArrayList defaultHidden) {
        this.prefs = context.getSharedPreferences("quick_panel", 0);
        this.key = key;
        this.defaultTiles = defaultTiles;
        this.defaultHidden = defaultHidden;
    }

    public Layout buildPlacement() {
        Layout layout = new Layout();
        String saved = prefs.getString(key, null);
        if (saved != null) {
            try {
                JSONObject json = new JSONObject(saved);
                JSONArray tiles = json.getJSONArray("tiles");
                for (int i = 0; i < tiles.length(); i++) {
                    JSONObject tile = tiles.getJSONObject(i);
                    layout.tiles.add(new TileItem(tile.getString("key"), tile.getInt("span"), tile.getInt("slot")));
                }
                JSONArray hidden = json.getJSONArray("hidden");
                for (int i = 0; i < hidden.length(); i++) {
                    layout.extraApps.add(hidden.getString(i));
                }
            } catch (JSONException e) {
                Logger.logError("QuickPanelConfig", e);
                layout.tiles.clear();
                layout.extraApps.clear();
                saved = null;
            }
        }
        if (saved == null) {
            layout.tiles.addAll(defaultTiles);
            layout.extraApps.addAll(defaultHidden);
        }
        for (Object item : layout.tiles) {
            ((TileItem) item).isHidden = QuickTileUtils.isSliderKey(((TileItem) item).key);
        }
        return layout;
    }

    public void saveLayout(ArrayList tiles, ArrayList hidden) {
        try {
            JSONArray tileArray = new JSONArray();
            for (Object item : tiles) {
                TileItem tile = (TileItem) item;
                tileArray.put(new JSONObject().put("key", tile.key).put("span", tile.span).put("slot", tile.slot));
            }
            JSONArray hiddenArray = new JSONArray();
            for (Object hiddenKey : hidden) {
                hiddenArray.put(hiddenKey);
            }
            prefs.edit().putString(key, new JSONObject().put("tiles", tileArray).put("hidden", hiddenArray).toString()).apply();
        } catch (JSONException e) {
            Logger.logError("QuickPanelConfig", e);
        }
    }
}
