package unnamed;

import org.json.JSONArray;

/** Handles a loaded JSON array for the position it was asked for (MenuIconReady kind 10). */
public interface JsonArrayHandler {
    void handle(JSONArray array, int position);
}
