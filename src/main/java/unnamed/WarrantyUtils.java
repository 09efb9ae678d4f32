package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.calroro.w10launcher.tools.AppReminders;
import com.calroro.w10launcher.tools.ToolActivity;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The warranty tool's page and helpers. Entries (id, name, expiry as yyyy-MM-dd, receipt) are a
 * JSON array under "entries" of the "tool_warranty" preferences; the entry open for editing is kept
 * under the "ed_" keys. Reminders are keyed "warranty:id:daysBefore" (StartDelayTask kind 9).
 */
public final class WarrantyUtils extends BaseToolView {
    public final SharedPreferences prefs;

    public WarrantyUtils(ToolActivity activity) {
        super(activity);
        this.prefs = activity.getSharedPreferences("tool_warranty", Context.MODE_PRIVATE);
    }

    /** A receipt photo decoded with its longer side at most maxSide. */
    public static Bitmap loadBitmap(int maxSide, File file) {
        return AppUtils.decodeBitmap(maxSide, file);
    }

    public static void cancelReminders(Context context, long id) {
        AppReminders.cancelByPrefix(context, "warranty:" + id + ":");
    }

    /** Null when the entry has no expiry date or it does not parse. */
    public static LocalDate getExpiryDate(JSONObject entry) {
        String expiry = entry.optString("expiry");
        if (expiry.isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(expiry);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    public final void openEntry(JSONObject entry) {
        prefs.edit().putLong("ed_id", entry.optLong("id")).putString("ed_name", entry.optString("name"))
                .putString("ed_expiry", entry.optString("expiry")).putString("ed_receipt", entry.optString("receipt"))
                .apply();
    }

    /** Removes the open entry with its reminders and receipt. */
    public final void deleteEntry() {
        long id = prefs.getLong("ed_id", 0L);
        JSONArray kept = new JSONArray();
        try {
            JSONArray entries = new JSONArray(prefs.getString("entries", "[]"));
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                if (entry.optLong("id") != id) {
                    kept.put(entry);
                }
            }
        } catch (JSONException e) {
            Logger.error("WarrantyUtils", e);
        }
        String receipt = prefs.getString("ed_receipt", "");
        if (!receipt.isEmpty()) {
            new File(receipt).delete();
        }
        cancelReminders(getContext(), id);
        prefs.edit().putString("entries", kept.toString()).remove("ed_id").remove("ed_name").remove("ed_expiry")
                .remove("ed_receipt").apply();
    }
}
