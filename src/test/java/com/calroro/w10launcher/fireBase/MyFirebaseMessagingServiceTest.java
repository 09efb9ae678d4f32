/*
 * Checks that the manifest declares MyFirebaseMessagingService for the messaging event, then feeds
 * it RemoteMessages built from Bundles sent from the app_ads topic. A first ad must post one
 * notification on app_ads_channel whose tap intent opens ThemesActivity on tab 2 with the ad's id
 * and package. After the push preference is turned off, a further ad must post nothing. The second
 * test posts two ads and checks that each notification keeps its own extras.
 */
package com.calroro.w10launcher.fireBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.calroro.w10launcher.activity.ThemesActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.PreferenceStore;

/** Job 56: a message to the ad topic posts the app-ads notification that opens the store on the ad; the push setting turns it off. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void adMessagePostsNotificationOpeningTheAdUnlessPushIsOff() {
        Context app = RuntimeEnvironment.getApplication();
        boolean declared = false;
        // Scanning the resolved services for this class's name shows the service is registered for
        // com.google.firebase.MESSAGING_EVENT in this package, which is how Firebase delivers
        // messages to it.
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0)) {
            declared |= MyFirebaseMessagingService.class.getName().equals(info.serviceInfo.name);
        }
        assertTrue(declared);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("from", "/topics/app_ads");
        message.putString("adId", "ad7");
        message.putString("name", "Neon Theme");
        message.putString("body", "A new theme for your desktop");
        // The id query parameter of this store link, com.example.neon, is what the tap intent
        // later carries as highlight_ad_pkg.
        message.putString("playstoreLink", "https://play.google.com/store/apps/details?id=com.example.neon");

        service.onMessageReceived(new RemoteMessage(message));

        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        assertEquals(1, notifications.size());
        // The notification is looked up by the ad id's hashCode, so ad7 and ad9 are posted under
        // separate ids and one does not replace the other.
        Notification notification = notifications.getNotification("ad7".hashCode());
        assertEquals("app_ads_channel", notification.getChannelId());
        assertEquals("Neon Theme", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ThemesActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(2, tap.getIntExtra("tab_pos", 0));
        assertEquals("ad7", tap.getStringExtra("highlight_ad_id"));
        assertEquals("com.example.neon", tap.getStringExtra("highlight_ad_pkg"));

        PreferenceStore.getPrefs(app).edit().putBoolean("isPushNotiEnabled", false).commit();
        message.putString("adId", "ad8");
        service.onMessageReceived(new RemoteMessage(message));
        // ad8 would get a different notification id than ad7, so a count still at one means
        // nothing was posted, not that ad7's notification was replaced.
        assertEquals(1, notifications.size());
    }

    /** A second ad arriving while the first one's notification is shown: each notification opens the store on its own ad. */
    @Test
    public void eachAdNotificationOpensItsOwnAd() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("from", "/topics/app_ads");
        for (String ad : new String[]{"ad7", "ad9"}) {
            message.putString("adId", ad);
            service.onMessageReceived(new RemoteMessage(message));
        }

        ShadowNotificationManager notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        for (String ad : new String[]{"ad7", "ad9"}) {
            // Reading the highlight id from each notification's own tap intent catches a later
            // ad's extras turning up on the earlier notification.
            Intent tap = shadowOf(notifications.getNotification(ad.hashCode()).contentIntent).getSavedIntent();
            assertEquals(ad, tap.getStringExtra("highlight_ad_id"));
        }
    }
}
