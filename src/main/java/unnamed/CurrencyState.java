package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.w10launcher.tools.AppReminders;
import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The expenses page (mode 1; the mode names the preferences file, as the money and habit pages the
 * listeners share keep theirs: 0 "habits", 2 "currencies", 3 "reminders"). The expenses are kept
 * as JSON under "items", the locale whose currency they are shown in under "locale". The expense
 * being written is the draft: its id under "edit" (none for a new one), "d_name", "d_amount",
 * "d_time", "d_colour" and "d_remind" (minutes after midnight, -1 none; its reminder is set for
 * that minute of the expense's day). The page lists the expenses (a tap opens edit/delete, the
 * ticked ones are deleted together) over the draft's form.
 */
public final class CurrencyState extends BaseToolView {
    public static final String[] FILES = {"habits", "cash_flow", "currencies", "reminders"};
    public final byte mode;
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public Locale locale = Locale.getDefault();
    public final ArrayList<Habit> items = new ArrayList<>();
    // The expenses as ActionClickListener5 12 takes the ticked ones out of them.
    public final ArrayList<Habit> selected = items;
    public final ArrayList<Habit> ticked = new ArrayList<>();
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
        int pad = dp(12);
        list.setPadding(pad, 0, pad, pad);
        scroll.addView(list);
        addView(scroll);
        reload();
    }

    /** Reads the stored expenses again and rebuilds the page. */
    public final void reload() {
        items.clear();
        ticked.clear();
        locale = prefs.contains("locale") ? Locale.forLanguageTag(prefs.getString("locale", "")) : Locale.getDefault();
        try {
            JSONArray stored = new JSONArray(prefs.getString("items", "[]"));
            for (int i = 0; i < stored.length(); i++) {
                JSONObject o = stored.getJSONObject(i);
                Habit item = new Habit();
                item.id = o.getLong("id");
                item.name = item.text = o.optString("name");
                item.colour = o.optInt("colour");
                item.remind = o.optInt("remind", -1);
                item.amount = o.optString("amount");
                item.time = o.optLong("time");
                items.add(item);
            }
            entries = new JSONArray(prefs.getString("entries", "[]"));
        } catch (JSONException e) {
            Logger.log("CurrencyState", e);
        }
        refresh();
    }

    public final void save() {
        prefs.edit().putString("entries", entries.toString()).apply();
        saveItems();
    }

    /** Writes the expenses back and sets their reminders again. */
    public final void saveItems() {
        JSONArray array = new JSONArray();
        Context context = getContext();
        AppReminders.cancelByPrefix(context, "habit:");
        try {
            for (Habit item : items) {
                array.put(new JSONObject().put("id", item.id).put("name", item.name).put("colour", item.colour)
                        .put("remind", item.remind).put("amount", item.amount).put("time", item.time));
                long at = dateTime(item.time).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + item.remind * 60000L;
                if (item.remind >= 0 && at > System.currentTimeMillis()) {
                    AppReminders.schedule(context, "habit:" + item.id, at, 0, context.getString(R.string.tool_expenses),
                            item.name + " " + money(item.amount), ReminderType.EXPENSES);
                }
            }
        } catch (JSONException e) {
            Logger.log("CurrencyState", e);
        }
        prefs.edit().putString("items", array.toString()).apply();
    }

    /** The currency picked (CurrencyPickListener 11) is the one of this locale. */
    public final void setLocale(Locale picked) {
        prefs.edit().putString("locale", picked.toLanguageTag()).apply();
        reload();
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

    /** The currency, one ticked row per expense, then the draft's form. */
    public final void refreshList() {
        list.removeAllViews();
        Context context = getContext();
        ViewUtils2.addValueRow(list, context.getString(R.string.ap_money_currency), new ActionClickListener5(this, context, (byte) 16))
                .setText(DateFormatUtils.getCurrency(locale).getCurrencyCode());
        for (Habit item : items) {
            LinearLayout row = UiHelper2.createHorizontalLayout(context);
            CheckBox tick = new CheckBox(context);
            tick.setOnCheckedChangeListener((box, on) -> {
                if (on) ticked.add(item);
                else ticked.remove(item);
            });
            row.addView(tick);
            TextView text = ViewFactory2.label(context, 16, R.color.tg_text_primary, false);
            text.setText(item.text + "  " + money(item.amount) + "  " + dateTime(item.time).format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)));
            if (item.colour != 0) text.setTextColor(item.colour);
            text.setOnClickListener(new MultiClickListener(this, item, (byte) 22));
            row.addView(text, UiHelper2.createWeightParams(1));
            list.addView(row);
        }
        if (!items.isEmpty()) list.addView(ViewFactory2.button(context, context.getString(R.string.delete), new ActionClickListener5(this, ticked, (byte) 12)));
        Habit edited = edited();
        list.addView(field(R.string.ap_expenses_name, "d_name", InputType.TYPE_CLASS_TEXT));
        list.addView(field(R.string.ap_expenses_amount, "d_amount", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        if (edited != null && !prefs.contains("d_amount")) ((EditText) list.getChildAt(list.getChildCount() - 1)).setText(edited.amount);
        LocalDateTime when = dateTime(prefs.getLong("d_time", edited == null ? System.currentTimeMillis() : edited.time));
        ViewUtils2.addValueRow(list, context.getString(R.string.ap_expenses_date),
                v -> DateFormatUtils.showDatePicker(context, when.toLocalDate(), new DateTimeCombiner(this, when)))
                .setText(when.toLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)));
        ViewUtils2.addValueRow(list, context.getString(R.string.ap_expenses_time),
                v -> ViewKit.showTimePicker(context, when.toLocalTime(), new DateTimeCombiner(this, when)))
                .setText(ViewUtils2.formatTime(context, when.getHour() * 60 + when.getMinute()));
        ColourPicker colours = new ColourPicker(context, ViewKit.colors,
                colour -> new ActionDispatcher(this, new Runnable[]{this::refresh}, (byte) 8).onColorSelected(colour));
        colours.select(prefs.getInt("d_colour", 0));
        list.addView(colours);
        int remind = prefs.getInt("d_remind", -1);
        ViewUtils2.addSwitchRow(list, context.getString(R.string.ap_expenses_remind), remind >= 0, (box, on) -> {
            if (on) {
                ((ToolActivity) context).queueAction(new ButtonAction(this, (byte) 10));
            } else {
                prefs.edit().putInt("d_remind", -1).apply();
                refresh();
            }
        });
        if (remind >= 0) {
            ViewUtils2.addValueRow(list, context.getString(R.string.ap_expenses_remind_time), new MultiClickListener(this, context, (byte) 23))
                    .setText(ViewUtils2.formatTime(context, remind));
        }
        list.addView(ViewFactory2.button(context, context.getString(R.string.ap_expenses_save), v -> saveDraft()));
    }

    /** A text field showing the draft value under key and writing it back as it is typed. */
    private EditText field(int hint, String key, int inputType) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        field.setInputType(inputType);
        ViewUtils2.keepText(field, prefs, key);
        return field;
    }

    /** The expense the draft edits, null for a new one. */
    private Habit edited() {
        long id = prefs.getLong("edit", 0L);
        for (Habit item : items) {
            if (item.id == id) return item;
        }
        return null;
    }

    /** Stores the draft as an expense (a nameless one is not kept) and starts a new draft. */
    public final void saveDraft() {
        String name = prefs.getString("d_name", "").trim();
        if (name.isEmpty()) {
            return;
        }
        Habit item = edited();
        if (item == null) {
            item = new Habit();
            item.id = System.currentTimeMillis();
            items.add(item);
        }
        item.name = item.text = name;
        item.amount = prefs.getString("d_amount", item.amount == null ? "" : item.amount).trim();
        item.time = prefs.getLong("d_time", item.time == 0 ? System.currentTimeMillis() : item.time);
        item.colour = prefs.getInt("d_colour", 0);
        item.remind = prefs.getInt("d_remind", -1);
        prefs.edit().remove("edit").remove("d_name").remove("d_amount").remove("d_time").remove("d_colour").remove("d_remind").apply();
        saveItems();
        refresh();
    }

    /** The amount in the page's currency; as typed when it is no number. */
    public final String money(String amount) {
        try {
            return NumberFormat.getCurrencyInstance(locale).format(Double.parseDouble(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    private static LocalDateTime dateTime(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }
}
