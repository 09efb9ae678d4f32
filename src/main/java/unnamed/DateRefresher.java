package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;

import com.calroro.w10launcher.tools.AppReminders;

/**
 * The to-do tool's page: today's date over the items of the selected list. The lists are kept as
 * JSON under "lists" in the "todo" preferences, the selected list's id under "list"; TaskRunner4
 * 11 re-checks the date every minute and reloads on a new day.
 */
public class DateRefresher extends LinearLayout {
    public final Object prefs;
    public final Object handler = new Handler(Looper.getMainLooper());
    public final ArrayList<TodoListEntry> lists = new ArrayList<>();
    public TodoListEntry current;
    // The selected list as the item actions read it; reload() keeps both equal to current.
    public TodoListEntry model;
    public TodoListEntry todoList;
    public Object shownDate;
    public Object dateView;

    public DateRefresher(Context context) {
        super(context);
        setOrientation(VERTICAL);
        prefs = context.getSharedPreferences("todo", 0);
        dateView = new DateView(context);
        reload();
    }

    /** Reads the lists and selects the stored one (the first when it is gone). */
    public final void reload() {
        SharedPreferences p = (SharedPreferences) prefs;
        long selected = p.getLong("list", -1L);
        lists.clear();
        current = null;
        try {
            JSONArray array = new JSONArray(p.getString("lists", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                TodoListEntry list = new TodoListEntry();
                list.id = o.getLong("id");
                list.name = o.optString("name");
                JSONArray items = o.optJSONArray("items");
                for (int j = 0; items != null && j < items.length(); j++) {
                    JSONObject it = items.getJSONObject(j);
                    TodoItem item = new TodoItem();
                    item.id = it.optLong("id");
                    item.title = it.optString("title");
                    item.done = it.optBoolean("done");
                    item.dueAt = it.optLong("due");
                    list.items.add(item);
                }
                lists.add(list);
                if (list.id == selected || current == null) current = list;
            }
        } catch (Exception e) {
            Logger.log("DateRefresher", e);
        }
        if (current == null) {
            current = new TodoListEntry();
            current.id = System.currentTimeMillis();
            lists.add(current);
        }
        model = current;
        todoList = current;
        shownDate = LocalDate.now();
        refreshView();
    }

    /** Saves every list after the items changed. */
    public final void refreshItems() {
        JSONArray array = new JSONArray();
        try {
            for (TodoListEntry list : lists) {
                JSONArray items = new JSONArray();
                for (Object o : list.items) {
                    TodoItem item = (TodoItem) o;
                    items.put(new JSONObject().put("id", item.id).put("title", item.title).put("done", item.done).put("due", item.dueAt));
                }
                array.put(new JSONObject().put("id", list.id).put("name", list.name).put("items", items));
            }
        } catch (Exception e) {
            Logger.log("DateRefresher", e);
        }
        ((SharedPreferences) prefs).edit().putString("lists", array.toString()).putLong("list", current.id).apply();
    }

    public final void updateTime() {
        ((TextView) dateView).setText(LocalDate.now().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)));
    }

    /** Rebuilds the page: the date, then one row per item, done ones struck through. */
    public final void refreshView() {
        removeAllViews();
        updateTime();
        addView((TextView) dateView);
        for (Object o : current.items) {
            TodoItem item = (TodoItem) o;
            TextView row = new TextView(getContext());
            row.setText(item.title);
            row.setPadding(0, 8, 0, 8);
            if (item.done) row.setPaintFlags(row.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            addView(row);
        }
    }

    public final void updateViews() {
        refreshView();
    }

    public final void refresh() {
        refreshView();
    }

    /** Item changes (ClickDispatcher 19) are saved and the rows rebuilt. */
    public final void saveItems() {
        refreshItems();
    }

    public final void refreshList() {
        refreshView();
    }

    public final void updateView() {
        refreshView();
    }

    /** The reminder at the item's due time, under the "todo:" + title key ClickDispatcher 19 cancels. */
    public final void scheduleReminder(TodoItem item) {
        AppReminders.schedule(getContext(), "todo:" + item.title, item.dueAt, 0, item.title, item.title, ReminderType.TODO);
    }
}
