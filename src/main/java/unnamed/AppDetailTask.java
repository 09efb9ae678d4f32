package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

/**
 * Kind 0, after the uninstaller reported an app removed (MainActivity request 1243, on its own
 * thread): the app list is read again from LauncherApps (FirstLoadTask), so the app leaves it.
 */
public final class AppDetailTask implements Runnable {
    public final MainActivity activity;
    public final AppDetail detail;
    public final byte kind;

    public AppDetailTask(MainActivity activity, AppDetail detail, byte kind) {
        this.activity = activity;
        this.detail = detail;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            new FirstLoadTask(activity, false, (byte) 0).run();
        }
    }
}
