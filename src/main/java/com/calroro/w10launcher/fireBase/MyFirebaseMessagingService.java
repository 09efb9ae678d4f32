/*
 * Receives Firebase Cloud Messaging pushes and turns app-ad messages into system notifications
 * that open ThemesActivity. onMessageReceived drops everything when the stored push preference is
 * off. It then keeps only messages from the ad topics or typed app_ad, and hands title, body and
 * ad fields to showNotification. showNotification builds the tap intent, loads an optional image
 * synchronously through loadBitmap, registers the ad channel and posts the notification under an
 * id derived from the ad id.
 */
package com.calroro.w10launcher.fireBase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.calroro.w10launcher.activity.ThemesActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.real.launcher.wp.ten.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.Logger;
import unnamed.PreferenceStore;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // The preference defaults to true, so pushes are shown until the user turns them off.
        boolean pushEnabled = PreferenceStore.getPrefs(getApplicationContext())
                .getBoolean("isPushNotiEnabled", true);
        if (!pushEnabled) {
            Log.d(TAG, "Ignored message: notification alerts are off.");
            return;
        }

        String from = remoteMessage.getFrom();
        String type = remoteMessage.getData().get("type");

        // A message passes if it came from either ad topic or, from any sender, carries type
        // app_ad; for example, one from /topics/news with type app_ad is kept, while one from
        // /topics/news with no type is dropped.
        if (from == null || (!from.equals("/topics/app_ads") && !from.equals("/topics/app_ad"))) {
            if (!"app_ad".equals(type)) {
                Log.d(TAG, "Ignored message: not an app_ad notification.");
                return;
            }
        }

        // A data payload takes priority; a notification-only message is shown with just its title
        // and body and no ad extras, so its tap intent carries no highlight.
        if (!remoteMessage.getData().isEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            Map<String, String> data = remoteMessage.getData();
            
            String adId = data.get("adId");
            String appIconUrl = data.get("appIconUrl");
            String imageUrl = data.get("imageUrl");
            String playstoreLink = data.get("playstoreLink");
            String body = data.get("body");
            String title = data.get("title");
            
            if (title == null) {
               title = data.get("name");
            }
            
            showNotification(title, body, adId, appIconUrl, imageUrl, playstoreLink);
        } else if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), null, null, null, null);
        }
    }

    @Override
    public final void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
    }

    /**
     * Blocks the calling thread for up to five seconds while Glide downloads and decodes the image
     * within 1024 by 512; any failure, including a timeout, is logged and yields null so the
     * notification is still posted without a picture.
     */
    public final Bitmap loadBitmap(String url) {
        try {
            return Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .submit(1024, 512)
                    .get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            Logger.error("MyFirebaseMessagingService", e);
            return null;
        }
    }

    public final void showNotification(String title, String body, String adId, String iconUrl, String imageUrl, String playstoreLink) {
        Intent intent = new Intent(this, ThemesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tab_pos", 2);
        intent.putExtra("highlight_ad_id", adId); // Highlight the specific ad
        
        // Parse package name for highlighting
        if (playstoreLink != null && playstoreLink.contains("id=")) {
            // Everything after the first id= becomes the package, so a link ending in
            // details?id=com.example.app gives com.example.app.
            intent.putExtra("highlight_ad_pkg", playstoreLink.substring(playstoreLink.indexOf("id=") + 3));
        }

        int pendingFlags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Using the ad id's hash as request code, and again as notification id below, makes a
        // repeat of the same ad replace its earlier notification, while FLAG_UPDATE_CURRENT
        // refreshes that PendingIntent's extras; without an ad id the current time cut to an int
        // gives a fresh value.
        int requestCode = adId != null ? adId.hashCode() : (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, pendingFlags);

        String channelId = "app_ads_channel";
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        // Prioritize Image URL over App Icon URL for notifications
        String bestImageUrl = (imageUrl != null && !imageUrl.isEmpty()) ? imageUrl : iconUrl;

        // An empty string counts as absent for both URLs, so an empty imageUrl falls back to
        // iconUrl.
        if (bestImageUrl != null && !bestImageUrl.isEmpty()) {
            Bitmap bitmap = loadBitmap(bestImageUrl);
            if (bitmap != null) {
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    // We have a BigPicture
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.bigPicture(bitmap);
                    // Clearing the large icon in the expanded view keeps the picture from
                    // appearing twice, while the collapsed view still shows it as a thumbnail.
                    bigPictureStyle.bigLargeIcon((Bitmap) null);
                    notificationBuilder.setStyle(bigPictureStyle);
                    notificationBuilder.setLargeIcon(bitmap);
                } else {
                    notificationBuilder.setLargeIcon(bitmap);
                }
            }
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel channel = new NotificationChannel(channelId, "App Ads Notifications", NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(channel);

        notificationManager.notify(adId != null ? adId.hashCode() : (int) System.currentTimeMillis(), notificationBuilder.build());
    }
}
