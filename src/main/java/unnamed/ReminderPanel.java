/*
 * Loads reminders and entries from the "tool_reminders" preferences when built, and writes each
 * list back as a JSON string on save. reminders holds Reminder objects rebuilt field by field from
 * JSON objects, while entries stays a raw JSONArray that is stored as it is. refresh only
 * invalidates the view for both parts.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calroro.w10launcher.tools.ToolActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reminders page of a tool: its reminders (each with an alarm "rem:" + id) and its entries,
 * both kept as JSON in the "tool_reminders" preferences, the "remind" switch and the fade of its
 * picture.
 */
public final class ReminderPanel extends BaseToolView {
    public final Context context;
    public final SharedPreferences prefs;
    public final ArrayList reminders = new ArrayList();
    public JSONArray entries;
    public Object remindSwitch;
    public Object fadeState;

    public ReminderPanel(ToolActivity activity) {
        super(activity);
        this.context = activity;
        this.prefs = activity.getSharedPreferences("tool_reminders", Context.MODE_PRIVATE);
        // If either stored string fails to parse, entries falls back to empty, and reminders keeps
        // whatever was read before the failure.
        try {
            this.entries = new JSONArray(prefs.getString("entries", "[]"));
            JSONArray stored = new JSONArray(prefs.getString("reminders", "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONObject item = stored.getJSONObject(i);
                Reminder reminder = new Reminder();
                // Missing keys read as 0 or an empty string, so an incomplete record still loads.
                reminder.id = item.optLong("id");
                reminder.title = item.optString("title");
                reminder.time = item.optLong("time");
                reminders.add(reminder);
            }
        } catch (JSONException e) {
            this.entries = new JSONArray();
        }
    }

    public final void saveReminders() {
        JSONArray stored = new JSONArray();
        try {
            for (Object item : reminders) {
                Reminder reminder = (Reminder) item;
                stored.put(new JSONObject().put("id", reminder.id).put("title", reminder.title).put("time", reminder.time));
            }
        } catch (JSONException e) {
            Logger.error("ReminderPanel", e);
        }
        // apply writes in the background, so saving does not block the calling thread.
        prefs.edit().putString("reminders", stored.toString()).apply();
    }

    public final void saveEntries() {
        prefs.edit().putString("entries", entries.toString()).apply();
    }

    public final void refreshReminders() {
        invalidate();
    }

    public final void refreshEntries() {
        invalidate();
    }

    public final void refresh() {
        refreshReminders();
        refreshEntries();
    }
}
