/*
 * Handles a tap on one child sub-row of an expanded notification group. The child is looked up in
 * the group's keyMap by key, and its content intent is sent through NotificationIntents. A
 * clearable child then leaves both keyMap and the group's view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.calroro.w10launcher.model.Notification;

/**
 * Kind 2: a tap on one sub-row of an expanded notification group opens that notification; a
 * clearable one then leaves the group (its entry in keyMap and its row).
 */
public final class NotificationItemClickListener implements View.OnClickListener {
    public final NotificationAdapterHelper helper;
    public final Notification notification;
    public final String key;
    public final ViewGroup group;
    public final View row;
    public final byte kind;

    public NotificationItemClickListener(NotificationAdapterHelper helper, Notification notification, String key, ViewGroup group, View row, byte kind) {
        this.helper = helper;
        this.notification = notification;
        this.key = key;
        this.group = group;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                // The child is read at tap time, so a key already removed by an earlier tap finds
                // null and does nothing.
                Notification child = notification.keyMap.get(key);
                if (child == null) {
                    return;
                }
                try {
                    NotificationIntents.launch(helper.context, child.pendingIntent, null);
                } catch (Exception e) {
                    ErrorLogger.log("CustomNotificationAdapter", e);
                    return;
                }
                // Removal comes only after a successful send; a failed send returns early and
                // leaves the child listed.
                if (child.isClearable) {
                    notification.keyMap.remove(key);
                    group.removeView(row);
                }
                return;
            default:
                return;
        }
    }
}
