package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.AppDetail;

import java.util.Collections;

/**
 * Kind 3, after the PIN was given for "lock_app" (off the main thread): the app is recorded in
 * LockedAppPackageTable, its desktop icon gets the lock, and the desktop is redrawn.
 */
public final class LockAppTask implements Runnable {
    public final MainActivity activity;
    public final AppDetail app;
    public final byte kind;

    public LockAppTask(MainActivity activity, AppDetail app, byte kind) {
        this.activity = activity;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LockedAppEntity entity = new LockedAppEntity();
        entity.setName(app.label);
        entity.setPkg(app.pkg);
        entity.setCurrentUser(app.isCurrentUser);
        FileExplorerApp.getDatabase().lockedAppDao().bulkInsert(Collections.singletonList(entity));
        BitmapUtils.lockUnlockDesktopApp(app.label, app.pkg, app.isCurrentUser, true);
        if (activity.homeScreen != null) {
            activity.runOnUiThread(() -> activity.homeScreen.refreshAllViews());
        }
    }
}
