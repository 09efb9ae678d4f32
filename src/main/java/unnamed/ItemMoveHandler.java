package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Notification;
import com.calroro.w10launcher.notifications.NotificationService;

/**
 * Swipe callback of MainActivity's notification list (kind 13, attached by BackgroundTask3 kind
 * 5): items are not dragged and are swiped away to the right. A swiped notification is cancelled
 * in the status bar and removed from the list.
 */
public final class ItemMoveHandler extends ItemTouchHelper.SimpleCallback {
    public final byte kind;
    public final BackgroundTask3 task;

    public ItemMoveHandler(BackgroundTask3 task, byte kind) {
        super(0, ItemTouchHelper.RIGHT);
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        MainActivity activity = (MainActivity) this.task.owner;
        int position = viewHolder.getAdapterPosition();
        // An out-of-range position removes nothing; the icons are still refreshed.
        if (position >= 0 && position < activity.appList.size()) {
            Notification notification = (Notification) activity.appList.get(position);
            // Without the listener service only the list entry goes.
            if (NotificationService.instance != null) {
                try {
                    NotificationService.instance.cancelNotification(notification.key);
                } catch (SecurityException e) {
                    Logger.logError("NotificationService", e);
                }
            }
            activity.appList.remove(position);
            activity.appListAdapter.notifyChanged();
        }
        activity.updateCortanaIcon();
    }
}
