package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calroro.w10launcher.tools.AppReminders;
import com.calroro.w10launcher.tools.ToolActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * The countdown events, each kept as JSON under "ev:" + id in the "countdown" preferences, which
 * also hold the draft being edited ("edit", "d_name", "d_date", ...). events and items are the
 * same list.
 */
public abstract class EventStore extends ReminderCardView {
    public final List<CalendarEvent> items = new ArrayList<>();
    public final List<CalendarEvent> events = items;

    public EventStore(ToolActivity activity) {
        super(activity, "countdown");
        for (Object value : prefs.getAll().values()) {
            if (value instanceof String && ((String) value).startsWith("{")) {
                try {
                    JSONObject o = new JSONObject((String) value);
                    CalendarEvent event = new CalendarEvent();
                    event.id = o.getLong("id");
                    event.name = o.getString("name");
                    event.date = LocalDate.ofEpochDay(o.getLong("date"));
                    event.colour = o.getInt("colour");
                    event.yearly = o.getBoolean("yearly");
                    event.notify = o.getBoolean("notify");
                    items.add(event);
                } catch (JSONException e) {
                    // not an event
                }
            }
        }
        items.sort((a, b) -> Long.compare(a.id, b.id));
    }

    public static void save(Context context, CountdownEvent event) {
        try {
            JSONObject o = new JSONObject().put("id", event.id).put("name", event.name)
                    .put("date", event.date.toEpochDay()).put("colour", event.colour)
                    .put("yearly", event.yearly).put("notify", event.notify);
            context.getSharedPreferences("countdown", Context.MODE_PRIVATE).edit()
                    .putString("ev:" + event.id, o.toString()).apply();
        } catch (JSONException e) {
            // numbers and strings only
        }
    }

    /** Writes the whole list: stored events no longer in it are removed. */
    public final void saveItems() {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("ev:")) editor.remove(key);
        }
        editor.commit();
        for (CalendarEvent event : items) save(getContext(), event);
    }

    /** A saved event ends the editing. */
    public final void notifyChanged() {
        dismiss();
    }

    /** Ends editing: the draft is cleared. */
    public final void dismiss() {
        prefs.edit().remove("edit").remove("d_name").remove("d_date").remove("d_colour")
                .remove("d_yearly").remove("d_notify").apply();
        refresh();
    }

    /** The event's day, or for a yearly one its next day from today on (this year's or the next). */
    public static LocalDate nextDay(CountdownEvent event, LocalDate today) {
        LocalDate day = event.date;
        if (event.yearly) {
            day = day.withYear(today.getYear());
            if (day.isBefore(today)) day = day.plusYears(1);
        }
        return day;
    }

    /** Each event that notifies gets a reminder at 9:00 on its next day. */
    public final void reschedule() {
        Context context = getContext();
        LocalDate today = LocalDate.now();
        for (CalendarEvent event : items) {
            AppReminders.cancel(context, "countdown:" + event.id);
            LocalDate day = nextDay(event, today);
            if (event.notify && !day.isBefore(today)) {
                long at = day.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                AppReminders.schedule(context, "countdown:" + event.id, at, 0, event.name, event.name, ReminderType.COUNTDOWN);
            }
        }
    }
}
