/*
 * Keeps all of the warranty page's state in preferences: every action writes the preferences first
 * and then refresh rebuilds the whole column from them. The name field writes the draft on each
 * keystroke, so saveEntry reads the form from the "ed_" keys rather than from views. openEntry
 * copies an entry into the draft. saveEntry replaces any entry with the same id, clears the draft
 * and queues the reminder task. deleteEntry removes the open entry by id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calroro.w10launcher.tools.AppReminders;
import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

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
 * The page lists the entries (a tap opens one) over the form of the open or new entry.
 */
public final class WarrantyUtils extends BaseToolView {
    public final SharedPreferences prefs;
    public final LinearLayout column;

    public WarrantyUtils(ToolActivity activity) {
        super(activity);
        this.prefs = activity.getSharedPreferences("tool_warranty", Context.MODE_PRIVATE);
        this.column = (LinearLayout) ViewUtils2.createScrollContent(this);
        refresh();
    }

    public final JSONArray entries() {
        try {
            // Unparsable stored text is treated as an empty list, so the page shows no entries.
            return new JSONArray(prefs.getString("entries", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public final void refresh() {
        column.removeAllViews();
        Context context = getContext();
        JSONArray entries = entries();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            TextView row = ViewFactory2.label(context, 16, R.color.tg_text_primary, false);
            // optString gives an empty string for a missing name or expiry.
            row.setText(entry.optString("name") + "  " + entry.optString("expiry"));
            row.setPadding(0, dp(8), 0, dp(8));
            row.setOnClickListener(new ActionClickListener3(this, entry, (byte) 2));
            column.addView(row);
        }
        EditText name = new EditText(context);
        ViewUtils2.readable(name);
        name.setHint(R.string.ap_warranty_name);
        name.setText(prefs.getString("ed_name", ""));
        // Every change is stored at once, so the draft survives each rebuild of the column.
        name.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                prefs.edit().putString("ed_name", s.toString()).apply();
            }
        });
        column.addView(name);
        // An empty expiry passes null to the date picker instead of parsing.
        String expiry = prefs.getString("ed_expiry", "");
        ViewUtils2.addValueRow(column, context.getString(R.string.ap_warranty_expiry),
                new ClickDispatcher(this, context, expiry.isEmpty() ? null : LocalDate.parse(expiry), (byte) 20)).setText(expiry);
        column.addView(ViewFactory2.button(context, context.getString(R.string.ap_warranty_save), v -> saveEntry()));
        // The delete button appears only when an existing entry is open, since new drafts have no
        // "ed_id".
        if (prefs.contains("ed_id")) {
            column.addView(ViewFactory2.button(context, context.getString(R.string.delete), new ActionClickListener3(this, context, (byte) 3)));
        }
    }

    /**
     * Stores the form as an entry (a new one without "ed_id") and sets its reminders through the
     * notification permission request.
     */
    public final void saveEntry() {
        // Read from the preferences, not the field; a blank name saves nothing and leaves the
        // draft as it is.
        String name = prefs.getString("ed_name", "").trim();
        if (name.isEmpty()) {
            return;
        }
        // A new entry takes the current time in milliseconds as its id; an opened entry keeps its
        // own.
        long id = prefs.getLong("ed_id", System.currentTimeMillis());
        JSONObject entry;
        JSONArray kept = new JSONArray();
        try {
            entry = new JSONObject().put("id", id).put("name", name).put("expiry", prefs.getString("ed_expiry", ""))
                    .put("receipt", prefs.getString("ed_receipt", ""));
            JSONArray entries = entries();
            for (int i = 0; i < entries.length(); i++) {
                // Drops the previous version with the same id; optLong gives 0 for a missing id.
                if (entries.getJSONObject(i).optLong("id") != id) {
                    kept.put(entries.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            return;
        }
        // Appended last, so an edited entry moves to the end. Editing the first of entries A, B, C
        // yields B, C, A.
        kept.put(entry);
        // Clearing the draft makes the rebuilt page show an empty form.
        prefs.edit().putString("entries", kept.toString()).remove("ed_id").remove("ed_name").remove("ed_expiry")
                .remove("ed_receipt").apply();
        ((ToolActivity) getContext()).queueAction(new StartDelayTask(getContext().getApplicationContext(), entry, (byte) 9));
        refresh();
    }

    /** A receipt photo decoded with its longer side at most maxSide. */
    public static Bitmap loadBitmap(int maxSide, File file) {
        return AppUtils.decodeBitmap(maxSide, file);
    }

    public static void cancelReminders(Context context, long id) {
        // The trailing colon keeps ids apart: cancelling id 12 uses the prefix "warranty:12:",
        // which does not match "warranty:123:".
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
        refresh();
    }

    /** Removes the open entry with its reminders and receipt. */
    public final void deleteEntry() {
        // Without "ed_id" the id is 0, which matches entries whose id is 0 or absent.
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
            // The receipt value is a file path; that file is removed along with the entry.
            new File(receipt).delete();
        }
        // Cancels every reminder keyed with this entry's id, whatever its days-before value.
        cancelReminders(getContext(), id);
        prefs.edit().putString("entries", kept.toString()).remove("ed_id").remove("ed_name").remove("ed_expiry")
                .remove("ed_receipt").apply();
        refresh();
    }
}
