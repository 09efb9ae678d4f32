package unnamed;

import org.json.JSONObject;

/** Sends a named event with its properties to the page of a web ad view. */
public interface JsBridge {
    void dispatch(String event, JSONObject props);
}
