package unnamed;

/** A to-do entry as the reminder pickers hand it on; TodoItem is it. */
public interface TodoEntry {
}
