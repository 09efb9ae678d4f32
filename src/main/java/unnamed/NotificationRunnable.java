package unnamed;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Notification;

/**
 * Kind 0, a notification posted to the action centre (MainActivity, on its notification
 * executor): it becomes lastNotification, and when it is new its app's desktop icons count one
 * more notification (the badge TileLabelView draws; AppEntryTask clears the stored count when the app is
 * opened).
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
        // DispatchTask3 4 raises the count stored with each of the app's items and, through DispatchRunnable 13, the
        // badge of its icons on the desktop pages.
        new DispatchTask3((byte) 4, activity, FileExplorerApp.getDatabase().viewItemDao().getItemByPkg(notification.pack),
                null, false).run();
    }
}
