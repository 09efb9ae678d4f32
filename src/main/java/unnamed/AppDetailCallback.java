package unnamed;

import desktop.Entity.ViewItem;

/**
 * Receives the desktop item built for an app (MainActivity.dispatchAppDetail and its tasks).
 */
public interface AppDetailCallback {
    void onResult(ViewItem item);
}
