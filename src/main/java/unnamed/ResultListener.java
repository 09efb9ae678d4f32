package unnamed;

import java.util.List;

/**
 * Callback that receives a list of desktop items.
 */
public interface ResultListener {
    void onResult(List<DesktopItem> list);
}
