package unnamed;

import org.json.JSONObject;

/** Receives a JSON answer and its status (0 from the server, 1 from the saved copy, see NetUtils.fetchJson). */
public interface JsonCallback {
    void onResult(JSONObject json, int status);
}
