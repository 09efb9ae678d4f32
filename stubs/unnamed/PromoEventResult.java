package unnamed;

import android.content.SharedPreferences;

import org.json.JSONObject;

// Stand-in: the answer of the promo-events upload (response code, preferences, events, retry delay).
// The tool screen itself is not in this tree; only branches that no code constructs name it.
public class PromoEventResult implements Runnable {
    public PromoEventResult(int responseCode, SharedPreferences preferences, JSONObject events, long retryDelay) {
    }

    @Override
    public void run() {
    }
}
