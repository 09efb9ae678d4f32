package unnamed;

import java.util.ArrayList;

/**
 * Hands the start menu's freshly loaded app list to its listener on the main thread (kind 0).
 */
public final class LoadAppsRunnable implements Runnable {
    public final InstallResultCallback callback;
    public final ArrayList apps;
    public final byte kind;

    public LoadAppsRunnable(InstallResultCallback callback, ArrayList apps, byte kind) {
        this.callback = callback;
        this.apps = apps;
        this.kind = kind;
    }

    @Override
    public final void run() {
        callback.onListUpdated(apps);
    }
}
