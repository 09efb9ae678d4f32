package unnamed;

/** Told the current text of a search field whenever it changes. */
public interface QueryListener {
    void onQueryChanged(String query);
}
