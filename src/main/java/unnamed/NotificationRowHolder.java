package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calroro.w10launcher.model.Notification;
import com.real.launcher.wp.ten.R;

/**
 * The arrow of one sub-row (a keyMap entry) of an expanded notification: like the row's own arrow
 * (NotificationClickListener's default branch), it shows the entry's big text and actions, or
 * hides them again with the reply row.
 */
public final class NotificationRowHolder implements View.OnClickListener {
    public final NotificationAdapterHelper helper;
    public final LinearLayout actions;
    public final ImageView arrow;
    public final RelativeLayout reply;
    public final TextView text;
    public final Notification notification;
    public final String key;
    /** The same actions layout and notification under the names ActionRunnable kind 20 reads. */
    public final LinearLayout container;
    public final Notification group;

    public NotificationRowHolder(NotificationAdapterHelper helper, LinearLayout actions, ImageView arrow, RelativeLayout reply, TextView text, Notification notification, String key) {
        this.helper = helper;
        this.actions = actions;
        this.arrow = arrow;
        this.reply = reply;
        this.text = text;
        this.notification = notification;
        this.key = key;
        this.container = actions;
        this.group = notification;
    }

    @Override
    public final void onClick(View view) {
        Notification entry = notification.keyMap.get(key);
        if (actions.getVisibility() == View.VISIBLE) {
            arrow.setImageResource(R.drawable.down_arrow_white);
            actions.setVisibility(View.GONE);
            reply.setVisibility(View.GONE);
            NotificationAdapterHelper.setTextOrHide(text, entry.tv_text);
            return;
        }
        if (!NotificationAdapterHelper.isEmptyText(entry.bigText)) {
            NotificationAdapterHelper.setTextOrHide(text, entry.bigText);
        }
        arrow.setImageResource(R.drawable.up_arrow_white);
        actions.setVisibility(View.VISIBLE);
        actions.removeAllViews();
        if (entry.actions != null) {
            helper.addActionViews(entry, actions);
        }
    }
}
