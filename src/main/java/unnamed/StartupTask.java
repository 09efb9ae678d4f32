package unnamed;

import com.calroro.w10launcher.FileExplorerApp;

/**
 * Deferred start-up work. Kind 4 is posted by LifecycleDispatcher 4 s after the first activity is
 * created: the push topic subscription is brought in line with the saved setting. Kind 0 (the ad
 * SDK's warm-up, DispatchTask3) has no work of its own in this app.
 */
public final class StartupTask implements Runnable {
    public final Object target;
    public final byte kind;

    public StartupTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                FileExplorerApp.updatePushNotifications((FileExplorerApp) target);
                return;
            default:
                return;
        }
    }
}
