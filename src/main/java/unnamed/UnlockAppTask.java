package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

/**
 * Kind 0, after the PIN was given for "unlock_app" (off the main thread): the app's lock row is
 * removed, its desktop icon loses the lock, and on the main thread the caller is told and the
 * desktop redrawn.
 */
public final class UnlockAppTask implements Runnable {
    public final MainActivity activity;
    public final AppDetail app;
    public final Cancellable callback;
    public final int position;
    public final byte kind;

    public UnlockAppTask(MainActivity activity, AppDetail app, Cancellable callback, int position, byte kind) {
        this.activity = activity;
        this.app = app;
        this.callback = callback;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        app.isLocked = false;
        DaoQueries.execute(FileExplorerApp.getDatabase(),
                "DELETE FROM LockedAppPackageTable WHERE Name = ? AND Package = ? AND isCurrentUser = ?",
                app.label, app.pkg, app.isCurrentUser);
        BitmapUtils.lockUnlockDesktopApp(app.label, app.pkg, app.isCurrentUser, false);
        activity.runOnUiThread(() -> {
            if (callback != null) {
                callback.cancel();
            }
            if (activity.homeScreen != null) {
                activity.homeScreen.refreshAllViews();
            }
        });
    }
}
