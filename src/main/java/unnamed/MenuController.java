package unnamed;

/**
 * Menu whose current entry is cleared by TaskRunnable (kind 6); the listener is told the position
 * of the entry that changed.
 */
public final class MenuController {
    public MenuEntry currentItem;
    public Listener listener;

    public interface Listener {
        void onItemChanged(int position);
    }
}
