/*
 * Handles clicks on a notification row, with the action byte choosing what the click does. Action
 * 0 reads the notification at the holder's current position in the adapter's list and launches its
 * PendingIntent. If that notification is clearable, it also schedules a HomeHolder on
 * MainActivity's executor, removes the entry and notifies the adapter. Any other action toggles
 * the row's expanded area. When expanding, it shows the big text and then either the
 * notification's action views or one inflated sub-row per keyMap entry, each with a relative post
 * time.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.Notification;
import com.real.launcher.wp.ten.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public final class NotificationClickListener implements View.OnClickListener {
    public final NotificationAdapterHelper adapter;
    public final NotificationViewHolder holder;
    public final Notification notification;
    // 0 opens the notification, any other value toggles its expanded view
    public final byte action;

    public NotificationClickListener(NotificationAdapterHelper adapterHelper, NotificationViewHolder viewHolder,
                                     Notification notification, byte action) {
        this.action = action;
        adapter = adapterHelper;
        holder = viewHolder;
        this.notification = notification;
    }

    @Override public final void onClick(View view) {
        switch (action) {
            case 0:
                NotificationAdapterHelper adapterHelper = this.adapter;
                Context context = adapterHelper.context;
                ArrayList<Notification> entries = adapterHelper.notifications;
                try {
                    // A position of -1, or one past the end of the list, returns at once. Because
                    // this is a return, the collapse after the try is skipped too.
                    int adapterPosition = this.holder.getPosition();
                    if (adapterPosition == -1 || adapterPosition >= entries.size()) {
                        return;
                    }
                    // The PendingIntent and the notification are read from the list at the current
                    // position, not from this listener's notification field.
                    PendingIntent pendingIntent = entries.get(adapterPosition).pendingIntent;
                    NotificationIntents.launch(context, pendingIntent, null);
                    Notification notification = entries.get(adapterPosition);
                    if (notification.isClearable) {
                        // The adapter's context must be a MainActivity; if it is not, the cast
                        // throws and the catch below logs the error.
                        MainActivity mainActivity = (MainActivity) context;
                        mainActivity.runOnExecutor(new HomeHolder(mainActivity,
                                notification.app_name, notification.pack, true, (byte) 1));
                        // The entry is removed only after HomeHolder has been handed to the
                        // executor. notifyChanged then refreshes the list.
                        entries.remove(adapterPosition);
                        adapterHelper.notifyChanged();
                    }
                } catch (Exception e) {
                    // The catch logs any exception, and the collapse below still runs afterwards.
                    ErrorLogger.log("CustomNotificationAdapter", e);
                }
                // This checks the listener's own notification field, because the local from the
                // try block is out of scope here. Rows whose template is "MediaStyle" are left
                // expanded as they are.
                if (!notification.template.equals("MediaStyle")) {
                    holder.arrowIcon.setImageResource(R.drawable.down_arrow_white);
                    holder.expandedLayout.setVisibility(8);
                    return;
                }
                return;
            default:
                NotificationAdapterHelper helper = this.adapter;
                Context ctx = helper.context;
                TextView title = this.holder.titleView;
                ImageView arrow = this.holder.arrowIcon;
                LinearLayout expanded = this.holder.contentLayout;
                LinearLayout contentLayout = this.holder.expandedLayout;
                Notification notification = this.notification;
                // In this branch, contentLayout holds holder.expandedLayout. Visibility 0
                // (VISIBLE) means the row is open, so the click collapses it; 8 is GONE.
                if (contentLayout.getVisibility() == 0) {
                    arrow.setImageResource(R.drawable.down_arrow_white);
                    contentLayout.setVisibility(8);
                    this.holder.divider.setVisibility(8);
                    // Collapsing puts tv_text back into the title and rebuilds the simple content
                    // in holder.contentLayout.
                    NotificationAdapterHelper.setTextOrHide(title, notification.tv_text);
                    expanded.removeAllViews();
                    helper.addSimpleContent(notification, expanded);
                } else {
                    // The title is replaced only when bigText is not empty according to
                    // isEmptyText; otherwise it keeps its current text.
                    if (!NotificationAdapterHelper.isEmptyText(notification.bigText)) {
                        NotificationAdapterHelper.setTextOrHide(title, notification.bigText);
                    }
                    arrow.setImageResource(R.drawable.up_arrow_white);
                    contentLayout.setVisibility(View.VISIBLE);
                    // Both containers are emptied before they are filled again, so expanding
                    // repeatedly never stacks duplicate rows.
                    contentLayout.removeAllViews();
                    expanded.removeAllViews();
                    if (notification.actions != null) {
                        helper.addActionViews(notification, contentLayout);
                        // The top padding is 10 dp and the bottom is 5 dp, converted to pixels.
                        // The return means the keyMap sub-rows are never inflated when actions
                        // exist.
                        contentLayout.setPadding(0, (int) LauncherUtils.dpToPx(10.0f, ctx), 0, (int) LauncherUtils.dpToPx(5.0f, ctx));
                        return;
                    }
                    NotificationViewHolder notificationViewHolder = this.holder;
                    LinearLayout viewToExpand = notificationViewHolder.contentLayout;
                    ViewGroup contentGroup = viewToExpand;
                    // Each non-null keyMap value gets one sub-row, appended to
                    // holder.contentLayout; keys with null values add nothing.
                    for (String key : notification.keyMap.keySet()) {
                        if (notification.keyMap.get(key) != null) {
                            View inflate = LayoutInflater.from(ctx).inflate(R.layout.notification_list_sub_item, null);
                            TextView tv_app_title = inflate.findViewById(R.id.tv_app_title);
                            TextView tv_text = inflate.findViewById(R.id.tv_text);
                            TextView sub_tv_text = inflate.findViewById(R.id.sub_tv_text);
                            CircleImageView civ_icon = inflate.findViewById(R.id.civ_senderIcon);
                            LinearLayout actions = inflate.findViewById(R.id.notification_action_container);
                            RelativeLayout reply = inflate.findViewById(R.id.notification_material_reply_container);
                            ImageView arrow_iv = inflate.findViewById(R.id.arrow_iv);
                            ImageView notification_picture = inflate.findViewById(R.id.notification_picture);
                            if (Objects.requireNonNull(notification.keyMap.get(key)).senderIcon != null) {
                                civ_icon.setVisibility(View.VISIBLE);
                                civ_icon.setImageBitmap(Objects.requireNonNull(notification.keyMap.get(key)).senderIcon);
                            } else {
                                civ_icon.setImageResource(0);
                                civ_icon.setVisibility(View.GONE);
                            }
                            if (Objects.requireNonNull(notification.keyMap.get(key)).picture != null) {
                                notification_picture.setImageBitmap(Objects.requireNonNull(notification.keyMap.get(key)).picture);
                            } else {
                                notification_picture.setImageBitmap(null);
                            }
                            if (Objects.requireNonNull(notification.keyMap.get(key)).picture != null) {
                                ((ImageView) inflate.findViewById(R.id.notification_picture)).setImageBitmap(Objects.requireNonNull(notification.keyMap.get(key)).picture);
                            } else {
                                ((ImageView) inflate.findViewById(R.id.notification_picture)).setImageBitmap(null);
                            }
                            long postTime = Objects.requireNonNull(notification.keyMap.get(key)).postTime;
                            String app_time = null;
                            Calendar calendar = Calendar.getInstance();
                            long now = calendar.getTimeInMillis();
                            // A postTime in the future, or one of 0 or less, leaves app_time null,
                            // so the sub-row's title text is set to null.
                            if (postTime <= now && postTime > 0) {
                                long diff = now - postTime;
                                // The thresholds are in milliseconds. Under one minute shows
                                // "now", under two minutes "1m", and under fifty minutes passes
                                // whole minutes to formatWithSuffix: 600000 ms gives 10 with " m".
                                if (diff < 60000) {
                                    app_time = "now";
                                } else if (diff < 120000) {
                                    app_time = "1m";
                                } else if (diff < 3000000) {
                                    app_time = BitFormatter.formatWithSuffix(diff / 60000, " m", new StringBuilder());
                                } else if (diff < 5400000) {
                                    app_time = "1h";
                                } else if (diff < 86400000) {
                                    app_time = BitFormatter.formatWithSuffix(diff / 3600000, " h", new StringBuilder());
                                } else if (diff < 172800000) {
                                    app_time = "1d";
                                } else {
                                    app_time = BitFormatter.formatWithSuffix(diff / 86400000, " d", new StringBuilder());
                                }
                            }
                            tv_app_title.setText(app_time);
                            NotificationAdapterHelper.setTextOrHide(tv_text, Objects.requireNonNull(
                                    notification.keyMap.get(key)).tv_title);
                            NotificationAdapterHelper.setTextOrHide(sub_tv_text, Objects.requireNonNull(notification.keyMap.get(key)).tv_text);
                            // With no actions, the arrow stays visible only when bigText is
                            // non-empty. It is INVISIBLE rather than GONE, so it still takes up
                            // its space.
                            if (Objects.requireNonNull(notification.keyMap.get(key)).actions == null) {
                                if (Objects.requireNonNull(notification.keyMap.get(key)).bigText.toString().isEmpty()) {
                                    arrow_iv.setVisibility(View.INVISIBLE);
                                } else {
                                    arrow_iv.setVisibility(View.VISIBLE);
                                }
                            } else {
                                arrow_iv.setVisibility(View.VISIBLE);
                            }
                            arrow_iv.setOnClickListener(
                                    new NotificationRowHolder(helper, actions, arrow_iv, reply, sub_tv_text, notification, key));
                            ViewGroup contentGroup2 = contentGroup;
                            inflate.setOnClickListener(
                                    new NotificationItemClickListener(helper, notification, key, contentGroup2, inflate, (byte) 2));
                            contentGroup2.addView(inflate);
                            contentGroup = contentGroup2;
                        }
                    }
                    contentLayout.setPadding(0, 0, 0, 0);
                    return;
                }
                return;
        }
    }
}
