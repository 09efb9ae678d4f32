package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.ArrayList;

/**
 * Takes the reloaded "Life at a glance" tiles (MainActivity.setActivityFlag, through
 * runInstallCallback) on the UI thread and shows them in the start menu.
 */
public final class AppItemsCallback implements InstallResultCallback {
    public final MainActivity activity;

    public AppItemsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListUpdated(ArrayList list) {
        this.activity.iconPaths.clear();
        this.activity.iconPaths.addAll(list);
        if (this.activity.appListAdapter2 != null) {
            this.activity.appListAdapter2.notifyChanged();
        }
    }
}
