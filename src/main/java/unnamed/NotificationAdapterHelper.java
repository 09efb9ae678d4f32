package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.model.Notification;
import com.real.launcher.wp.ten.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * The action centre's notification list (MainActivity.appList, shared by reference). A row shows
 * the notification's text over its simple content; the row click opens it and the arrow expands
 * it to its actions, or for a group to one sub-row per child (NotificationClickListener).
 */
public final class NotificationAdapterHelper extends RecyclerView.Adapter<NotificationViewHolder> {
    public final Context context;
    public final ArrayList<Notification> notifications;

    public NotificationAdapterHelper(Context context, ArrayList<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    /** Null, empty and blank texts count as empty. */
    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** An empty text hides the view (8 is GONE) instead of leaving a blank line. */
    public static void setTextOrHide(TextView view, CharSequence text) {
        if (isEmptyText(text)) {
            view.setVisibility(8);
            return;
        }
        view.setVisibility(0);
        view.setText(text);
    }

    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return notifications.size();
    }

    @Override
    public final NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(context).inflate(R.layout.notification_list_items, parent, false));
    }

    /** Rows are recycled, so every bind starts collapsed. */
    @Override
    public final void onBindViewHolder(NotificationViewHolder holder, int position) {
        Notification notification = notifications.get(position);
        setTextOrHide(holder.titleView, notification.tv_text);
        holder.arrowIcon.setImageResource(R.drawable.down_arrow_white);
        // The arrow keeps its space but is hidden when there is nothing to expand.
        boolean expandable = notification.actions != null || !notification.keyMap.isEmpty() || !isEmptyText(notification.bigText);
        holder.arrowIcon.setVisibility(expandable ? 0 : 4);
        holder.expandedLayout.setVisibility(8);
        holder.divider.setVisibility(View.GONE);
        holder.contentLayout.removeAllViews();
        addSimpleContent(notification, holder.contentLayout);
        holder.itemView.setOnClickListener(new NotificationClickListener(this, holder, notification, (byte) 0));
        holder.arrowIcon.setOnClickListener(new NotificationClickListener(this, holder, notification, (byte) 1));
    }

    /**
     * The collapsed content: sender (or app) icon, app name, title and picture, in the sub-row
     * layout a group uses for its children.
     */
    public final void addSimpleContent(Notification notification, LinearLayout column) {
        View row = LayoutInflater.from(context).inflate(R.layout.notification_list_sub_item, column, false);
        CircleImageView icon = row.findViewById(R.id.civ_senderIcon);
        if (notification.senderIcon != null) {
            icon.setImageBitmap(notification.senderIcon);
        } else if (notification.icon != null) {
            icon.setImageBitmap(notification.icon);
        } else {
            icon.setVisibility(View.GONE);
        }
        setTextOrHide(row.findViewById(R.id.tv_app_title), notification.app_name);
        setTextOrHide(row.findViewById(R.id.tv_text), notification.tv_title);
        row.findViewById(R.id.sub_tv_text).setVisibility(View.GONE);
        row.findViewById(R.id.arrow_iv).setVisibility(View.GONE);
        ImageView picture = row.findViewById(R.id.notification_picture);
        picture.setImageBitmap(notification.picture);
        column.addView(row);
    }

    /** A group child's actions, shown in its sub-row's action container. */
    public final void bindNotification(Notification notification, LinearLayout container) {
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        addActionViews(notification, container);
    }

    /**
     * One icon per action, loaded from the posting app's resources. A tap fires the action, or
     * for an action with remote input opens the reply row (ActionRunnable 21).
     */
    public final void addActionViews(Notification notification, LinearLayout container) {
        if (notification.actions == null) {
            return;
        }
        for (int i = 0; i < notification.actions.size(); i++) {
            ImageView view = (ImageView) LayoutInflater.from(context).inflate(R.layout.notification_action_item_music, container, false);
            try {
                // The action icon id belongs to the posting app, so it is resolved through that
                // package's context.
                Drawable drawable = DrawableLoader.getDrawable(context.createPackageContext(notification.pack, 0), notification.actions.get(i).actionIcon);
                if (drawable != null) {
                    view.setImageDrawable(drawable);
                    view.setColorFilter(Color.WHITE);
                }
            } catch (Exception e) {
                Logger.logException("CustomNotificationAdapter", e);
            }
            container.addView(view);
            ((LinearLayout.LayoutParams) view.getLayoutParams()).setMarginStart((int) LauncherUtils.dpToPx(15.0f, context));
            view.setOnClickListener(new NotificationActionClickListener(this, notification, i, container, (byte) 0));
        }
    }
}
