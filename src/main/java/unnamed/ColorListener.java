package unnamed;

/**
 * Told the colour picked for a note.
 */
public interface ColorListener {
    void onColorChanged(int color);
}
