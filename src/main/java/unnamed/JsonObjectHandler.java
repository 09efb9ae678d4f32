package unnamed;

import org.json.JSONObject;

/** Handles a loaded JSON object for the position it was asked for (MenuIconReady kind 11). */
public interface JsonObjectHandler {
    void handle(JSONObject object, int position);
}
