package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cards tool: the cards as a JSON array under "items" in the "cards" preferences, which also
 * hold the screen shown ("mode": "list", "show" or "edit"), the card shown ("card") and the one
 * being edited ("ed_id", "ed_name", "ed_type"). Tapping a card in the list offers edit and delete
 * (ClickDispatcher kind 0).
 */
public final class JsonListHolder extends BaseToolView {
    public final SharedPreferences prefs;
    public final JSONArray items;
    public final LinearLayout list;

    public JsonListHolder(ToolActivity activity) {
        super(activity);
        this.prefs = activity.getSharedPreferences("cards", 0);
        JSONArray stored;
        try {
            stored = new JSONArray(prefs.getString("items", "[]"));
        } catch (JSONException e) {
            stored = new JSONArray();
        }
        this.items = stored;
        ScrollView scroll = new ScrollView(activity);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        addView(scroll);
        refresh();
    }

    public final String getMode() {
        return prefs.getString("mode", "list");
    }

    /** Stores the screen to show and rebuilds the page. */
    public final void saveKey(String mode) {
        prefs.edit().putString("mode", mode).apply();
        refresh();
    }

    public final void showView(String mode) {
        saveKey(mode);
    }

    /** Writes the cards back. */
    public final void persist() {
        prefs.edit().putString("items", items.toString()).apply();
    }

    public final JSONObject findItem(long id) {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null && item.optLong("id") == id) return item;
        }
        return null;
    }

    /** Takes the card into the draft and shows the edit screen. */
    public final void edit(JSONObject item) {
        prefs.edit().putLong("ed_id", item.optLong("id")).putString("ed_name", item.optString("name"))
                .putString("ed_type", item.optString("type")).apply();
        showView("edit");
    }

    /**
     * Rebuilds the rows: the add button over every card in the list; the shown card; or the
     * draft's name field, type chips (MultiClickListener kind 6) and Save. Back (SwitchRunnable
     * kind 11) leaves the shown card or the draft.
     */
    public final void refresh() {
        list.removeAllViews();
        Context context = getContext();
        String mode = getMode();
        if ("list".equals(mode)) {
            list.addView(ViewFactory2.button(context, context.getString(R.string.ap_cards_add), v -> {
                prefs.edit().putLong("ed_id", System.currentTimeMillis()).putString("ed_name", "").putString("ed_type", "").apply();
                showView("edit");
            }));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                TextView row = ViewFactory2.label(context, 16, android.R.color.white, false);
                row.setText(item.optString("name"));
                row.setPadding(0, dp(8), 0, dp(8));
                row.setOnClickListener(new ClickDispatcher(this, context, item, (byte) 0));
                list.addView(row);
            }
            return;
        }
        if ("edit".equals(mode)) {
            EditText name = new EditText(context);
            name.setHint(R.string.ap_cards_name);
            ViewUtils2.keepText(name, prefs, "ed_name");
            list.addView(name);
            LinearLayout types = UiHelper2.addHorizontalScrollRow(list);
            for (String type : getResources().getStringArray(R.array.ap_cards_types)) {
                types.addView(UiHelper2.createButton(context, type, type.equals(prefs.getString("ed_type", "")), new MultiClickListener(this, type, (byte) 6)));
            }
            list.addView(ViewFactory2.button(context, context.getString(R.string.ap_cards_save), v -> save()));
        } else {
            JSONObject shown = findItem(prefs.getLong("card", 0));
            TextView title = ViewFactory2.label(context, 20, android.R.color.white, true);
            title.setText(shown == null ? "" : shown.optString("name"));
            list.addView(title);
            TextView type = ViewFactory2.label(context, 16, android.R.color.white, false);
            type.setText(shown == null ? "" : shown.optString("type"));
            list.addView(type);
        }
        list.addView(ViewFactory2.button(context, context.getString(R.string.ap_cards_back), v -> new SwitchRunnable(this, (byte) 11).run()));
    }

    /** Keeps the draft as its card (a new one when none has its id) and shows it; a blank name is not kept. */
    public final void save() {
        String name = prefs.getString("ed_name", "").trim();
        if (name.isEmpty()) return;
        long id = prefs.getLong("ed_id", 0);
        JSONObject item = findItem(id);
        try {
            if (item == null) items.put(item = new JSONObject().put("id", id));
            item.put("name", name).put("type", prefs.getString("ed_type", ""));
        } catch (JSONException e) {
            return;
        }
        persist();
        new SwitchRunnable(this, (byte) 11).run();
    }
}
