package unnamed;

import java.util.ArrayList;

/**
 * Handed the freshly loaded app list, on the UI thread (MainActivity.loadStartMenuApps and the
 * start-menu refreshes).
 */
public interface InstallResultCallback {
    void onListUpdated(ArrayList list);
}
