package unnamed;

import android.content.Context;

import com.calroro.w10launcher.FileExplorerApp;

/**
 * Opens the launcher's database once before the first DAO is used; loaded tells whether that
 * has happened.
 */
public final class LauncherConfig {
    public static volatile boolean loaded;

    public static synchronized void load(Context context) {
        if (!loaded) {
            FileExplorerApp.getDatabase();
            loaded = true;
        }
    }
}
