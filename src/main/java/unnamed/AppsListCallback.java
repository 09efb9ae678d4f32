/*
 * Callback that is handed a list of start-menu apps.
 */
package unnamed;

import com.calroro.w10launcher.model.StartMenuApp;

import java.util.ArrayList;

public interface AppsListCallback {
    void onResult(ArrayList<StartMenuApp> apps);
}
