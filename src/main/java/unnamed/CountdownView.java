/*
 * Draws the countdown page from the preferences and items inherited from EventStore: refresh
 * clears the column and adds either the draft form, when a d_date preference exists, or the
 * new-countdown button, then re-adds the event list and fills it. Each draft field writes its own
 * preference key as it changes, so the draft outlives every rebuild, and picking a date also
 * rebuilds the page so its label shows the new date. refreshList gives each stored event a row in
 * its colour with the days to its next day.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * The countdown tool: the draft form (saved by CountdownClickListener) above the list of events
 * with the days left. Tapping an event offers edit and delete (DialogClickHandler2 kind 3).
 */
public final class CountdownView extends EventStore {
    public final LinearLayout column;
    public final LinearLayout list;

    public CountdownView(ToolActivity activity) {
        super(activity);
        ScrollView scroll = new ScrollView(activity);
        column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        // refresh fills both the column and the list, so it must run after both views exist and
        // are attached.
        addView(scroll);
        refresh();
    }

    /**
     * Rebuilds the page: while a draft is open (a new one from MultiClickListener kind 14 or an
     * event taken into it), its name, date, colour, yearly and notify over OK and Cancel; else the
     * new-countdown button. The list follows.
     */
    public final void refresh() {
        column.removeAllViews();
        if (prefs.contains("d_date")) {
            addDraft(getContext());
        } else {
            column.addView(ViewFactory2.button(getContext(), getContext().getString(R.string.ap_countdown_new), new MultiClickListener(this, LocalDate.now(), (byte) 14)));
        }
        // column.removeAllViews detached the list too, so it is added back under the form or
        // button on every rebuild.
        column.addView(list);
        refreshList();
    }

    public final void addDraft(Context context) {
        EditText name = new EditText(context);
        name.setHint(R.string.ap_countdown_name);
        ViewUtils2.keepText(name, prefs, "d_name");
        column.addView(name);
        // The draft date is stored as an epoch day; the contains check in refresh means the
        // fallback 0 is not used on this path.
        LocalDate date = LocalDate.ofEpochDay(prefs.getLong("d_date", 0));
        ViewUtils2.addValueRow(column, context.getString(R.string.ap_countdown_date), v -> DateFormatUtils.showDatePicker(context, date, picked -> {
            prefs.edit().putLong("d_date", picked.toEpochDay()).apply();
            refresh();
        })).setText(ViewUtils2.formatDate(date));
        ColourPicker colours = new ColourPicker(context, ViewKit.colors, colour -> prefs.edit().putInt("d_colour", colour).apply());
        // Without a saved colour, the picker starts on the second palette entry.
        colours.select(prefs.getInt("d_colour", ViewKit.colors[1]));
        column.addView(colours);
        ViewUtils2.addSwitchRow(column, context.getString(R.string.ap_countdown_yearly), prefs.getBoolean("d_yearly", false),
                (button, on) -> prefs.edit().putBoolean("d_yearly", on).apply());
        ViewUtils2.addSwitchRow(column, context.getString(R.string.ap_countdown_notify), prefs.getBoolean("d_notify", false),
                (button, on) -> prefs.edit().putBoolean("d_notify", on).apply());
        column.addView(ViewFactory2.button(context, context.getString(android.R.string.ok), new CountdownClickListener(this, (byte) 1)));
        column.addView(ViewFactory2.button(context, context.getString(android.R.string.cancel), new CountdownClickListener(this, (byte) 0)));
    }

    /** The events with the days left to their next day. */
    public final void refreshList() {
        list.removeAllViews();
        LocalDate today = LocalDate.now();
        for (CalendarEvent event : items) {
            // Days from today to the date nextDay returns for the event, for example 5 when that
            // date is five days ahead.
            int days = (int) ChronoUnit.DAYS.between(today, nextDay(event, today));
            TextView row = ViewFactory2.label(getContext(), 16, android.R.color.white, false);
            // The plural form is chosen by days, and days also fills the count shown next to the
            // event name.
            row.setText(getResources().getQuantityString(R.plurals.ap_countdown_days_left, days, event.name, days));
            row.setTextColor(event.colour);
            row.setPadding(0, dp(8), 0, dp(8));
            row.setOnClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // Entry 0 is edit and entry 1 is delete; DialogClickHandler2 kind 3 receives the
                // event and the tapped entry.
                builder.setItems(new CharSequence[]{getContext().getString(R.string.edit), getContext().getString(R.string.delete)},
                        new DialogClickHandler2(this, event, getContext(), (byte) 3));
                builder.show();
            });
            list.addView(row);
        }
    }
}
