package unnamed;

import java.util.ArrayList;

/** Receives the icons that DesktopUtils.loadIconAsync loaded, on the UI thread. */
public interface IconCallback {
    void onListUpdated(ArrayList list);
}
