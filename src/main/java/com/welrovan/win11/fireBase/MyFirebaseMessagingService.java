/*
 * Turns incoming Firebase messages either into a system notification or into a stored theme count.
 * onMessageReceived first fetches the optional notification image with Glide, then hands the
 * message to parseNotification. parseNotification chooses between posting and storing.
 * sendNotification saves the target screen in default shared preferences, then on API 26 and up
 * delegates to showNotification, which creates a channel and uses a task-stack pending intent.
 * Older devices get a notification built inline.
 */
package com.welrovan.win11.fireBase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welrovan.win11.activity.MainActivity;
import com.welrovan.win11.util.PrefsUtil;
import com.real.launcher.wp.ten.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * The push setting defaults to true when it was never saved. Example: data {"count":"12"}
     * stores "12" and shows nothing, while {"screen":"home"} posts a notification, unless pushes
     * are disabled, in which case nothing happens.
     */
    private void parseNotification(SharedPreferences prefs, Bitmap largeIcon, RemoteMessage remoteMessage) {
        if (prefs.getBoolean("isPushNotiEnabled", true)
                && (remoteMessage.getData().get("count") == null ||
                ((String) remoteMessage.getData().get("count")).isEmpty())) {
            // Title and body come from the notification payload, and the screen comes from the
            // "screen" data entry.
            sendNotification(
                    remoteMessage.getNotification().getTitle(),
                    largeIcon,
                    remoteMessage.getNotification().getBody(),
                    (String) remoteMessage.getData().get("screen")
            );
        } else if (remoteMessage.getData().get("count") != null && !((String) remoteMessage.getData().get("count")).isEmpty()) {
            PrefsUtil.setThemeCount(MyFirebaseMessagingService.this, (String) remoteMessage.getData().get("count"));
        }
    }

    private void sendNotification(String messageTitle, Bitmap messageIcon, String messageBody, String screen) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        Intent intent = new Intent(this, MainActivity.class);
        // Each call overwrites the stored screen, and a missing "screen" entry (null) clears it,
        // because null in putString acts as a remove.
        edit.putString("screen", screen);
        edit.apply();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationCompat.Builder notificationBuilder;
        // On API 26 and up notifications need a channel, which showNotification sets up. Older
        // versions build without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showNotification(MyFirebaseMessagingService.this, messageTitle, messageIcon, messageBody, intent);
        } else {
            // Request code 0 with FLAG_ONE_SHOT means the tap action can fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
            Uri defaultSotundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            if (messageIcon != null) {
                notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.push_noti_icon)
                        .setLargeIcon(messageIcon)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setAutoCancel(true)
                        .setSound(defaultSotundUri)
                        .setContentIntent(pendingIntent);
            } else {
                notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.push_noti_icon)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setAutoCancel(true)
                        .setSound(defaultSotundUri)
                        .setContentIntent(pendingIntent);
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // The fixed id 0 makes each new notification on older devices replace the previous
                // one.
                notificationManager.notify(0, notificationBuilder.build());
            }
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        int size = remoteMessage.getData().size();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Only messages carrying both a notification payload and at least one data entry are
        // handled; any other message is dropped here.
        if (remoteMessage.getNotification() != null && remoteMessage.getData().size() > 0) {

            Uri imageUrl = remoteMessage.getNotification().getImageUrl();

            // submit() loads the bitmap off the calling thread, and parseNotification runs from
            // onResourceReady only after a successful load. A failed load therefore neither posts
            // a notification nor stores a count. Returning false leaves Glide's normal result
            // handling in place.
            if (imageUrl != null) {
                Glide.with(this)
                        .asBitmap()
                        .load(imageUrl)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                parseNotification(prefs, resource, remoteMessage);
                                return false;
                            }
                        }).submit();
            } else {
                // A null icon selects the builder branches that skip setLargeIcon.
                Bitmap largeIcon1 = null;
                parseNotification(prefs, largeIcon1, remoteMessage);
            }
        }
    }

    /**
     * Only the default behavior runs here; the token is not stored or sent anywhere.
     */
    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
    }

    public void showNotification(Context context, String title, Bitmap largeIcon, String body, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // For an app name "Foo" the channel id is "Foo_channel_01". The id is the same on every
        // call, so creating the channel again reuses it.
        String NOTIFICATION_CHANNEL_ID = getString(R.string.app_name) + "_channel_01";
        String channelDescription = getString(R.string.app_name);
        if (notificationManager != null) {
            // High importance lets the notification pop up on screen.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelDescription, importance);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder builder;
            if (largeIcon != null) {
                builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.drawable.push_noti_icon)
                        .setLargeIcon(largeIcon)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                        .setContentText(body);
            } else {
                builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.drawable.push_noti_icon)
                        .setContentTitle(title)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                        .setContentText(body);
            }
            // The pending intent launches MainActivity through a task stack built from the given
            // intent.
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            taskStackBuilder.addNextIntent(intent);
            PendingIntent pendingIntent;
            // From API 31 a pending intent must declare its mutability. FLAG_UPDATE_CURRENT with
            // request code 0 refreshes the same pending intent for each new notification.
            if (Build.VERSION.SDK_INT >= 31) {
                pendingIntent = taskStackBuilder.getPendingIntent(0,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = taskStackBuilder.getPendingIntent(0,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.build();
            // Setting auto-cancel on the built notification dismisses it when tapped, as
            // setAutoCancel does on the older path.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The fixed id 1 replaces any earlier notification from this path. It is separate from
            // id 0 used on older devices.
            notificationManager.notify(1, notification);
        }
    }
}
