package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Kind 1, after an app was opened: its notification count is cleared on its desktop items, stored
 * and shown (HomeHolder kind 1, off the main thread) and, when {@code refresh} is set, the desktop redrawn.
 */
public final class AppEntryTask implements Runnable {
    public final MainActivity activity;
    public final String name;
    public final String pkg;
    public final boolean refresh;
    public final byte kind;

    public AppEntryTask(MainActivity activity, String name, String pkg, boolean refresh, byte kind) {
        this.activity = activity;
        this.name = name;
        this.pkg = pkg;
        this.refresh = refresh;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new HomeHolder(activity, name, pkg, false, (byte) 1).run();
        if (refresh && activity.homeScreen != null) {
            activity.runOnUiThread(() -> activity.homeScreen.refreshAllViews());
        }
    }
}
