package unnamed;

/**
 * Single-method callback that is given the desktop items a query loaded.
 */
public interface ResultCallback2 {
    void onResult(
            java.util.ArrayList<DesktopItem> items
    );
}
