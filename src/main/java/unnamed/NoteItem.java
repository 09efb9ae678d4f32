package unnamed;

/** One note of the notes tool: its id, title, body, shown text and background colour. */
public final class NoteItem {
    public long id;
    public String title = "";
    public String body = "";
    public String text = "";
    public int color;
}
