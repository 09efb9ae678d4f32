package unnamed;

import android.content.SharedPreferences;

import org.json.JSONObject;

// The answer of the promo-events upload (TaskRunner2 kind 28, PromoEvents): a 429 answer holds
// back further events for the server's Retry-After time.
public class PromoEventResult implements Runnable {
    private final int responseCode;
    private final SharedPreferences preferences;
    private final long retryDelay;

    public PromoEventResult(int responseCode, SharedPreferences preferences, JSONObject events, long retryDelay) {
        this.responseCode = responseCode;
        this.preferences = preferences;
        this.retryDelay = retryDelay;
    }

    @Override
    public void run() {
        if (responseCode == 429) {
            preferences.edit().putLong("promo_retry_at", System.currentTimeMillis() + retryDelay).apply();
        }
    }
}
