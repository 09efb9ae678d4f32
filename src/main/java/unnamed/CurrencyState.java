package unnamed;

import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The money and habit tool pages the listeners share, by mode, each with its own preferences
 * file: 0 habits ("habits": the habits under "items", the one edited under "edit", "d_name",
 * "d_colour", "d_remind"), 1 cash flow ("cash_flow": the entries under "entries", the screen
 * shown under "screen", the goal edited under "edit", "d_name"), 2 currencies ("currencies": the
 * chosen codes under "selected"), 3 reminders ("reminders": the due time edited under "d_time").
 */
public final class CurrencyState extends BaseToolView {
    public static final String[] FILES = {"habits", "cash_flow", "currencies", "reminders"};
    public final byte mode;
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final Locale locale = Locale.getDefault();
    public final ArrayList<Habit> items = new ArrayList<>();
    public final ArrayList<String> selected = new ArrayList<>();
    public JSONArray entries = new JSONArray();
    public final LinearLayout list;

    public CurrencyState(ToolActivity activity, byte mode) {
        super(activity);
        this.mode = mode;
        this.prefs = activity.getSharedPreferences(FILES[mode], 0);
        this.preferences = prefs;
        ScrollView scroll = new ScrollView(activity);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        addView(scroll);
        reload();
    }

    /** Reads the stored lists again and rebuilds the rows. */
    public final void reload() {
        items.clear();
        selected.clear();
        try {
            JSONArray habits = new JSONArray(prefs.getString("items", "[]"));
            for (int i = 0; i < habits.length(); i++) {
                JSONObject o = habits.getJSONObject(i);
                Habit habit = new Habit();
                habit.id = o.getLong("id");
                habit.name = o.optString("name");
                habit.colour = o.optInt("colour");
                habit.remind = o.optInt("remind", -1);
                items.add(habit);
            }
            JSONArray codes = new JSONArray(prefs.getString("selected", "[]"));
            for (int i = 0; i < codes.length(); i++) selected.add(codes.getString(i));
            entries = new JSONArray(prefs.getString("entries", "[]"));
        } catch (JSONException e) {
            Logger.log("CurrencyState", e);
        }
        refresh();
    }

    /** Writes the chosen currencies and the entries back. */
    public final void save() {
        prefs.edit().putString("selected", new JSONArray(selected).toString()).putString("entries", entries.toString()).apply();
    }

    public final void saveItems() {
        JSONArray array = new JSONArray();
        try {
            for (Habit habit : items) {
                array.put(new JSONObject().put("id", habit.id).put("name", habit.name).put("colour", habit.colour).put("remind", habit.remind));
            }
        } catch (JSONException e) {
            Logger.log("CurrencyState", e);
        }
        prefs.edit().putString("items", array.toString()).apply();
    }

    /** Stores the screen to show and rebuilds the page. */
    public final void persist(String screen) {
        prefs.edit().putString("screen", screen).apply();
        refresh();
    }

    /** Takes the goal into the draft and shows the edit screen. */
    public final void editGoal(JSONObject goal) {
        prefs.edit().putLong("edit", goal.optLong("id")).putString("d_name", goal.optString("name")).apply();
        persist("edit");
    }

    /** The reminder switch went on with the default time (20:00) stored: the draft is shown again. */
    public final void startDiamondReminderCycle() {
        refresh();
    }

    public final void setDateTime(LocalDateTime dateTime) {
        prefs.edit().putLong("d_time", dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()).apply();
        refresh();
    }

    public final void refresh() {
        refreshList();
    }

    /** One row per habit, entry or chosen currency, by mode. */
    public final void refreshList() {
        list.removeAllViews();
        int count = mode == 0 ? items.size() : mode == 2 ? selected.size() : entries.length();
        for (int i = 0; i < count; i++) {
            TextView row = ViewFactory2.label(getContext(), 16, android.R.color.white, false);
            if (mode == 0) {
                row.setText(items.get(i).name);
                row.setTextColor(items.get(i).colour);
            } else if (mode == 2) {
                row.setText(selected.get(i));
            } else {
                JSONObject entry = entries.optJSONObject(i);
                row.setText(entry.optString("name") + " " + entry.optString("amount"));
            }
            row.setPadding(0, dp(8), 0, dp(8));
            list.addView(row);
        }
    }
}
