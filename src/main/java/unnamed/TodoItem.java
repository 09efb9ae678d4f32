package unnamed;

/** One entry of a to-do list: its id (the "todo:" reminder key), its title and whether it is done. */
public class TodoItem implements TodoEntry {
    public long id;
    public String title;
    public boolean done;
    // The reminder time in epoch milliseconds, 0 when none.
    public long dueAt;
}
