/*
 * Feeds a RecyclerView with notification rows, filling each recycled row on bind with icons,
 * texts, a palette-tinted background and action buttons that fire pending intents. A row click
 * sends the notification's intent and, for clearable items, removes it from the shared list and
 * rebinds everything. Four media helpers lazily create one cached MediaSessionManager and scan the
 * sessions visible to the NotificationService component; any exception there yields a default
 * value. When a row's package has a playing session, bind shows its progress bar, keeps that
 * holder in notificationViews and schedules updateRunnable on the shared handler.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.model.Notification;
import com.calroro.w10launcher.notifications.NotificationService;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the adapter.
     */
    public final Handler handler = new Handler();
    public final ArrayList<Notification> notifications;
    public final Context context;
    ViewGroup viewGroup;
    /**
     * Set by onBindViewHolder to the latest bound row whose package was playing; binding a
     * non-playing row does not clear it.
     */
    public NotificationViewHolder notificationViews;

    public NotificationAdapter(
        Context context, ArrayList<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    /**
     * For each action, inflates an icon view that starts with the bright drawable and is replaced
     * by the action's icon loaded through the posting package's context; if that lookup throws,
     * the default stays.
     */
    private void addViewToActionContainer(Notification mNotification, LinearLayout notification_action_container) {
        if (mNotification.actions != null) {
            for (int i = 0; i < mNotification.actions.size(); i++) {
                ImageView view = (ImageView) LayoutInflater.from(context).inflate(LayoutRes.notification_action_item_music, null);
                Drawable drawable = DrawableUtils.getDrawable(context.getResources(), DrawableResources.bright, null);
                try {
                    Context packageContext = context.createPackageContext(mNotification.pack, 0);
                    drawable = DrawableLoader.getDrawable(packageContext, mNotification.actions.get(i).actionIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (drawable != null) {
                    drawable.setTint(Color.BLACK);
                    view.setImageDrawable(drawable);
                    view.setColorFilter(Color.BLACK);
                }
                // The view was inflated with a null parent and has no layout params until addView
                // gives it LinearLayout defaults, so the 15 dp start margin can only be set after
                // this call.
                notification_action_container.addView(view);
                ((LinearLayout.LayoutParams) view.getLayoutParams()).setMarginStart((int) LauncherUtils.convertDpToPixel(15, context));
                // An effectively final copy of the loop index for the listener; the action is
                // looked up by this index again at click time.
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts to a new Handler, so send runs on a later pass of the clicking
                        // thread's looper instead of inside onClick.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (mNotification.actions.get(finalI).pendingIntent != null) {
                                        mNotification.actions.get(finalI).pendingIntent.send();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });

            }
        }
    }

    /**
     * mutate first so the color change stays off other drawables that share this resource's
     * constant state; types other than the three checked are left untouched.
     */
    public void changedDrawableColor(Drawable drawable, int i) {
        drawable.mutate();
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(i);
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(i);
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(i);
        }
    }

    /**
     * Returns the album art of the first active session whose title equals the given text, which
     * can be null when the metadata has no art; with no match or on any exception it returns
     * music_play converted to a bitmap with 50.
     */
    public Bitmap getAlbumCover(String title) {
        try {
            // Created on first use by any of the four media helpers and then reused by all of
            // them.
            if (mediaSessionManager == null) {
                mediaSessionManager = (MediaSessionManager)
                        context.getSystemService("media_session");
            }

            List<MediaController> playerControllers = mediaSessionManager
                    .getActiveSessions(new ComponentName(context.getApplicationContext(), NotificationService.class));

            for (int i = 0; i < playerControllers.size(); i++) {
                MediaController mediaController = playerControllers.get(i);
                CharSequence currTitle = mediaController.getMetadata().getText(MediaMetadata.METADATA_KEY_TITLE);
                if (currTitle.equals(title)) {
                    return mediaController.getMetadata().getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                }
            }
            return LauncherUtils.drawableToBmp(context,
                    DrawableLoader.getDrawable(context, DrawableResources.music_play), 50);
        } catch (Exception e) {
            return LauncherUtils.drawableToBmp(context,
                    DrawableLoader.getDrawable(context, DrawableResources.music_play), 50);
        }
    }

    /** Rebinds every row (the panel was shown again). */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows.
        return notifications != null ? notifications.size() : 0;
    }

    /**
     * Duration of the first session in STATE_PLAYING; getLong gives 0 when the key is absent, and
     * with no playing session or on error the result is 1, not 0.
     */
    public long getMediaDuration() {
        try {
            if (mediaSessionManager == null) {
                mediaSessionManager = (MediaSessionManager)
                        context.getSystemService("media_session");
            }

            List<MediaController> playerControllers = mediaSessionManager
                    .getActiveSessions(new ComponentName(context.getApplicationContext(), NotificationService.class));

            for (int i = 0; i < playerControllers.size(); i++) {
                MediaController mediaController = playerControllers.get(i);
                if (mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                    long duration = mediaController.getMetadata().getLong(MediaMetadata.METADATA_KEY_DURATION);
                    return duration;
                }
            }
        } catch (Exception e) {
        }
        return 1;
    }

    /**
     * getPosition is the position at the session's last state update, not extrapolated to now; 0
     * when nothing is playing or on error.
     */
    public long getMediaPosition() {
        try {
            if (mediaSessionManager == null) {
                mediaSessionManager = (MediaSessionManager)
                        context.getSystemService("media_session");
            }

            List<MediaController> playerControllers = mediaSessionManager
                    .getActiveSessions(new ComponentName(context.getApplicationContext(), NotificationService.class));

            for (int i = 0; i < playerControllers.size(); i++) {
                MediaController mediaController = playerControllers.get(i);
                if (mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                    return mediaController.getPlaybackState().getPosition();
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * True only for a session that is both playing and owned by package app; an exception from any
     * session ends the scan with false.
     */
    public boolean isMediaPlaying(String app) {
        try {
            if (mediaSessionManager == null) {
                mediaSessionManager = (MediaSessionManager)
                        context.getSystemService("media_session");
            }

            List<MediaController> playerControllers = mediaSessionManager
                    .getActiveSessions(new ComponentName(context.getApplicationContext(), NotificationService.class));

            for (int i = 0; i < playerControllers.size(); i++) {
                MediaController mediaController = playerControllers.get(i);
                if ((mediaController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) &&
                        mediaController.getPackageName().equals(app)) {
                    return true;
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, final int position) {

        // Rows are recycled, so the previous bind's long-click handling is cleared before new
        // listeners are set.
        holder.itemView.setOnLongClickListener(null);
        holder.itemView.setLongClickable(false);

        //get the notification
        final Notification currentNotification = notifications.get(holder.getAbsoluteAdapterPosition());

        // With no icon the recycled view keeps whatever bitmap an earlier bind gave it.
        if (currentNotification.icon != null) {
            holder.iv_icon.setImageBitmap(currentNotification.icon);
            holder.iv_icon.setColorFilter(Color.BLACK);
        }

        // Without a conversation title the row shows the app name alone.
        holder.tv_title.setText(currentNotification.conversationTitle == null ? currentNotification.app_name
                : currentNotification.app_name + " . " + currentNotification.conversationTitle);
        // Stores the clearable flag as a Boolean tag on the title view.
        holder.tv_title.setTag(currentNotification.isClearable);

        // The notification's tv_title goes to the tv_text view and its tv_text to sub_text, since
        // the title view carries the app name.
        holder.tv_text.setText(currentNotification.tv_title);
        holder.sub_text.setText(currentNotification.tv_text);

        // Each bind of a playing package posts updateRunnable again with a 1000 ms delay.
        if (isMediaPlaying(currentNotification.pack)) {
            notificationViews = holder;
            holder.ll_progress.setVisibility(View.VISIBLE);
            handler.postDelayed(updateRunnable, 1000);
        } else {
            holder.ll_progress.setVisibility(View.GONE);
        }

        holder.notification_action_container.setVisibility(RecyclerView.GONE);
        if (currentNotification.senderIcon != null) {
            // sender icon present: tint the background from its colors
            holder.civ_largeIcon.setVisibility(View.VISIBLE);
            holder.civ_largeIcon.setImageBitmap(currentNotification.senderIcon);
            // Light vibrant swatch of the sender icon, or lightgray when Palette finds none.
            int dominantColorBmp = Palette.from(currentNotification.senderIcon)
                    .generate()
                    .getLightVibrantColor(DrawableLoader.getColor(context, ColorIds2.lightgray));
            Drawable drawable = DrawableUtils.getDrawable(context.getResources(),
                    DrawableResources.trans_white_rounded_corner_bg, null);

            // Ratio 0.7 weights the palette color 70%: blending 0x77FFFFFF with 0xFF000000 gives
            // alpha 119*0.3+255*0.7=214 and channels 255*0.3=76, so 0xD64C4C4C.
            changedDrawableColor(drawable, ColorUtils.blendARGB(Color.parseColor("#77FFFFFF"), dominantColorBmp, 0.7f));
            View viewById = holder.itemView.findViewById(IdRes.noti_main_bg);
            // Only this branch sets the background, so a recycled row without a sender icon keeps
            // the earlier tint.
            viewById.setBackground(drawable);
        } else {
            getAlbumCover(currentNotification.tv_title.toString());
            holder.civ_largeIcon.setImageResource(DrawableResources.music_play);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the item by the holder's current adapter position at click time rather
                // than the bound position.
                final Notification currentNotification = notifications.get(holder.getAbsoluteAdapterPosition());
                //get the pending intent and send it
                try {
                    // Removal happens only after send returns; if send throws, the catch skips
                    // removal and the item stays.
                    if (currentNotification.pendingIntent != null) {
                        currentNotification.pendingIntent.send();
                    }
                    // if not clearable then just launch the pendingIntent and do nothing else
                    if (currentNotification.isClearable) {
                        // Removes from the same ArrayList the constructor received, so the owner
                        // of that list sees the removal too.
                        notifications.remove(holder.getAbsoluteAdapterPosition());
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // show the notification's action buttons
        holder.notification_action_container.setVisibility(RecyclerView.VISIBLE);
        // A recycled container still holds the previous notification's buttons, so it is emptied
        // before new ones are added.
        holder.notification_action_container.removeAllViews();
        holder.notification_action_container.setOrientation(LinearLayout.HORIZONTAL);
        addViewToActionContainer(currentNotification, holder.notification_action_container);

        // Returning false leaves the long press unconsumed.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        viewGroup = parent;
        // Passing the parent with false gives the view RecyclerView layout params without
        // attaching it; RecyclerView attaches rows itself.
        View view = layoutInflater.inflate(LayoutRes.media_notification_list_items, parent, false);
        return new NotificationViewHolder(view);

    }

    @Override
    public void onViewDetachedFromWindow(NotificationViewHolder holder) {
        // Stops any running animation so the view is not reused mid-animation.
        holder.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    public MediaSessionManager mediaSessionManager;

    /**
     * Writes formatted total and elapsed times, and sets the bar only for a positive duration:
     * 45000 of 180000 ms gives (45000/180000)*100 = 25; a null holder changes nothing.
     */
    public void updateMediaProgress(final long duration, final long seekBar, NotificationViewHolder mViewHolder) {
        try {
            final String total = LauncherUtils.getFormattedTime(duration);
            final String progress = LauncherUtils.getFormattedTime(seekBar);
            if (mViewHolder != null) {
                mViewHolder.tv_duration.setText(total);
                mViewHolder.tv_progress.setText(progress);
                if (duration > 0) {
                    mViewHolder.progressBar.setProgress((int) (((float) seekBar / duration) * 100));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats every second while a playing session reports a positive duration (ActionRunnable
     * kind 18 updates notificationViews).
     */
    public final Runnable updateRunnable = new ActionRunnable(this, (byte) 18);

    /**
     * Looks up each row's views once when the holder is created, so binds reuse them.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_icon;
        public final TextView tv_title;
        ImageView civ_largeIcon;
        private final TextView tv_text;
        private final TextView sub_text;
        private final LinearLayout notification_action_container;
        public final TextView tv_progress;
        public final ProgressBar progressBar;
        public final TextView tv_duration;
        private final LinearLayout ll_progress;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            iv_icon = (ImageView) itemView.findViewById(IdRes.iv_icon);
            tv_title = (TextView) itemView.findViewById(IdRes.tv_app_title);
            tv_text = (TextView) itemView.findViewById(IdRes.tv_text);
            civ_largeIcon = (ImageView) itemView.findViewById(IdRes.civ_senderIcon);
            notification_action_container = (LinearLayout) itemView.findViewById(IdRes.notification_action_container);
            sub_text = (TextView) itemView.findViewById(IdRes.sub_tv_text);

            tv_progress = (TextView) itemView.findViewById(IdRes.tv_progress);
            progressBar = (ProgressBar) itemView.findViewById(IdRes.progressBar);
            tv_duration = (TextView) itemView.findViewById(IdRes.tv_duration);
            ll_progress = (LinearLayout) itemView.findViewById(IdRes.ll_progress);

            // Tints the app icon black once at creation; bind tints it again whenever it sets a
            // new icon.
            iv_icon.setColorFilter(Color.BLACK);
        }

        public void clearAnimation() {
            itemView.clearAnimation();
        }
    }
}
