package unnamed;

import java.util.ArrayList;

/** One to-do list: its id (stored under "list" when selected) and its items, open ones first. */
public final class TodoListEntry {
    public long id;
    public String name;
    public final ArrayList items = new ArrayList();
    public final ArrayList entries = items;
}
