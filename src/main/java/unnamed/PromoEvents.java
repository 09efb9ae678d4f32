package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calroro.w10launcher.model.LauncherItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Promo events: a tap on an advertised item of the store's market tabs goes to the promo server
 * as JSON (TaskRunner2 kind 28 posts it off the main thread). After a 429 answer no event is sent
 * until the server's Retry-After time has passed (PromoEventResult stores it).
 */
public final class PromoEvents {

    private PromoEvents() {
    }

    public static void log(Context context, String event, LauncherItem item) {
        SharedPreferences prefs = PreferenceStore.getPrefs(context.getApplicationContext());
        if (System.currentTimeMillis() < prefs.getLong("promo_retry_at", 0)) {
            return;
        }
        try {
            JSONObject json = new JSONObject().put("event", event).put("ad_id", item.getId())
                    .put("package", item.getPackage()).put("app", context.getPackageName())
                    .put("time", System.currentTimeMillis());
            EventBus.post(new TaskRunner2(json.toString(), prefs, json, (byte) 28));
        } catch (JSONException e) {
            Logger.error("PromoEvents", e);
        }
    }
}
