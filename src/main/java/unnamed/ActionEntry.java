package unnamed;

/** An entry of a SelectionPanel's action row; type 2 opens "create", any other "archive" (ActionClickListener3 kind 12). */
public final class ActionEntry {
    public int type;
}
