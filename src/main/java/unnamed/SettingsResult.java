package unnamed;

import org.json.JSONObject;

/** Parsed settings: the JSON and when it expires (seconds). */
public final class SettingsResult {
    public final JSONObject json;
    public final long expiresAt;

    public SettingsResult(JSONObject json, long expiresAt) {
        this.json = json;
        this.expiresAt = expiresAt;
    }
}
