package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Notification;

/**
 * Kind 0, a notification posted to the action centre (MainActivity, on its notification
 * executor): it becomes lastNotification, and when it is new its app's desktop icons count one
 * more notification (the dot DesktopView draws; AppEntryTask clears it when the app is opened).
 */
public final class NotificationRunnable implements Runnable {
    public final byte kind;
    public final MainActivity activity;
    public final Notification notification;
    public final boolean isNew;

    public NotificationRunnable(byte kind, MainActivity activity, Notification notification, boolean isNew) {
        this.kind = kind;
        this.activity = activity;
        this.notification = notification;
        this.isNew = isNew;
    }

    @Override
    public final void run() {
        activity.lastNotification = notification;
        if (!isNew || notification.pack == null) {
            return;
        }
        try {
            DaoQueries.execute(FileExplorerApp.getDatabase(), "UPDATE ViewItemTable SET noti_count = noti_count + 1 WHERE pkg = ?",
                    notification.pack);
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
            return;
        }
        if (activity.homeScreen != null) {
            activity.runOnUiThread(() -> activity.homeScreen.refreshAllViews());
        }
    }
}
