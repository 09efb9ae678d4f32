package unnamed;

/**
 * Work a tool screen queues, by kind: 3 (a to-do reminder was picked) sets the item's due time,
 * saves the lists, schedules the reminder and shows the page again (SettingsTask 0).
 */
public final class ToolTask implements Runnable {
    public final Object target;
    public final Object item;
    public final long time;
    public final byte kind;

    public ToolTask(Object target, Object item, long time, byte kind) {
        this.target = target;
        this.item = item;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public void run() {
        DateRefresher todo = (DateRefresher) target;
        TodoItem entry = (TodoItem) item;
        entry.dueAt = time;
        todo.saveItems();
        todo.scheduleReminder(entry);
        todo.post(new SettingsTask(todo, (byte) 0));
    }
}
