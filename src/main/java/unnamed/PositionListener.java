/*
 * Callback for a selected position; change notifications are optional and ignored by default.
 */
package unnamed;

public interface PositionListener {
    void onPositionSelected(int pos);
    default void onPositionChanged(int pos) {
    }
}
