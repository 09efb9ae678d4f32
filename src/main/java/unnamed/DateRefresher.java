package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;

import com.calroro.w10launcher.tools.AppReminders;
import com.calroro.w10launcher.tools.ToolActivity;
import com.real.launcher.wp.ten.R;

/**
 * The to-do tool's page: today's date over the items of the selected list. The lists are kept as
 * JSON under "lists" in the "todo" preferences, the selected list's id under "list"; TaskRunner4
 * 11 re-checks the date every minute and reloads on a new day while the page shows. The page
 * offers the lists to switch between (ActionClickListener5 27) and a new one, a field to add a task,
 * each task ticked (ClickDispatcher 19) or given a due time (PickerCallbacks: a reminder then), and
 * the clearing of the done ones (ActionClickListener5 26).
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
    public final TaskRunner4 ticker = new TaskRunner4(this, (byte) 11);
    // Kept over rebuilds, so a task being typed stays.
    public final EditText newItem;

    public DateRefresher(Context context) {
        super(context);
        setOrientation(VERTICAL);
        prefs = context.getSharedPreferences("todo", 0);
        dateView = new DateView(context);
        ((TextView) dateView).setTextColor(context.getColor(R.color.tg_text_primary));
        newItem = new EditText(context);
        newItem.setHint(R.string.ap_todo_new_item);
        newItem.setSingleLine(true);
        ViewUtils2.readable(newItem);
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((Handler) handler).post(ticker);
    }

    @Override
    protected void onDetachedFromWindow() {
        ((Handler) handler).removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    /**
     * Rebuilds the page: the date, the lists (the shown one marked), the new task's field, then one
     * row per task (done ones struck through, each with its due time) and the clearing button.
     */
    public final void refreshView() {
        removeAllViews();
        Context context = getContext();
        updateTime();
        addView((TextView) dateView);
        LinearLayout lists = UiHelper2.createHorizontalLayout(context);
        for (TodoListEntry list : this.lists) {
            TextView tab = ViewFactory2.label(context, 15, list == current ? R.color.tg_accent : R.color.tg_text_primary, list == current);
            tab.setText(list.name == null || list.name.isEmpty() ? context.getString(R.string.tool_todo) : list.name);
            tab.setPadding(0, 0, ViewFactory2.dp(16, context), 0);
            tab.setOnClickListener(new ActionClickListener5(this, list, (byte) 27));
            lists.addView(tab);
        }
        lists.addView(ViewFactory2.button(context, context.getString(R.string.ap_todo_new_list), v ->
                DateFormatUtils.showEditDialog(context, R.string.ap_todo_new_list, null, this::addList)));
        addView(lists);
        if (newItem.getParent() != null) ((LinearLayout) newItem.getParent()).removeView(newItem);
        addView(ViewUtils2.pairRow(context, newItem, ViewFactory2.button(context, context.getString(R.string.ap_todo_add), v -> addItem())));
        for (Object o : current.items) {
            TodoItem item = (TodoItem) o;
            CheckBox row = new CheckBox(context);
            row.setText(item.title);
            ViewUtils2.readable(row);
            row.setChecked(item.done);
            if (item.done) row.setPaintFlags(row.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            row.setOnClickListener(new ClickDispatcher(this, context, item, (byte) 19));
            LocalDateTime due = item.dueAt > 0 ? LocalDateTime.ofInstant(Instant.ofEpochMilli(item.dueAt), ZoneId.systemDefault()) : LocalDateTime.now();
            TextView when = ViewFactory2.label(context, 14, R.color.tg_accent, false);
            when.setText(item.dueAt > 0 ? due.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)) : context.getString(R.string.ap_todo_due));
            when.setOnClickListener(v -> DateFormatUtils.showDatePicker(context, due.toLocalDate(), new PickerCallbacks(this, context, due, item)));
            addView(ViewUtils2.pairRow(context, row, when));
        }
        addView(ViewFactory2.button(context, context.getString(R.string.ap_todo_clear_done), new ActionClickListener5(this, (ToolActivity) context, (byte) 26)));
    }

    /** A typed task goes in after the open ones; an empty field adds none. */
    public final void addItem() {
        String title = newItem.getText().toString().trim();
        if (title.isEmpty()) return;
        TodoItem item = new TodoItem();
        item.id = System.currentTimeMillis();
        item.title = title;
        int open = 0;
        while (open < current.items.size() && !((TodoItem) current.items.get(open)).done) open++;
        current.items.add(open, item);
        newItem.setText("");
        refreshItems();
        refreshView();
    }

    /** A new list, named as typed, is shown. */
    public final void addList(String name) {
        TodoListEntry list = new TodoListEntry();
        list.id = System.currentTimeMillis();
        list.name = name;
        lists.add(list);
        current = list;
        refreshItems();
        reload();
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
        AppReminders.schedule(getContext(), "todo:" + item.title, item.dueAt, 0, getContext().getString(R.string.tool_todo), item.title, ReminderType.TODO);
    }
}
