package unnamed;

/** One entry of a to-do list: its id (the "todo:" reminder key), its title and whether it is done. */
public class TodoItem {
    public long id;
    public String title;
    public boolean done;
}
