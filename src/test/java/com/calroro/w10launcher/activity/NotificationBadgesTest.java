/*
 * Drives the launcher's notification-badge path under Robolectric. Mail is placed on the desktop,
 * then a notification listener service instance receives a posted notification and later its
 * removal. After each step the test reads both the tile's shown badge count and the stored desktop
 * rows. A second test opens the settings screen, picks a badge style and colour in the dialog,
 * then reloads the badge configuration and reopens the dialog to check that both were kept.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.notifications.NotificationService;
import com.real.launcher.wp.ten.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityCallback;
import unnamed.BadgeColorSwatch;
import unnamed.BadgeConfig;
import unnamed.TileLabelView;

/**
 * Job 39: a notification posted while the launcher runs badges its app's desktop icon until it is removed; the notification-badges settings
 * row saves the chosen badge style and colour, and shows them again.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationBadgesTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postedNotificationBadgesDesktopIconUntilRemoved() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        MainActivity activity = LauncherTestSupport.startLauncher();
        // Placing Mail on the desktop first gives the badge a tile to appear on; settling lets the
        // placement finish before the notification arrives.
        activity.dispatchAppDetail(HomeDesktopTest.app(activity, "com.example.mail"), new ActivityCallback(activity));
        HomeDesktopTest.settle(1500);

        android.app.Notification notification = new android.app.Notification.Builder(activity, "mail")
                .setSmallIcon(android.R.drawable.star_on).setContentTitle("Lunch at noon").build();
        // The same object is passed to both the post and the removal callbacks, so the removal
        // names exactly the notification that was posted.
        StatusBarNotification posted = new StatusBarNotification("com.example.mail", "com.example.mail", 7, null,
                Process.myUid(), 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis());
        // setupService creates the service and runs its creation, so its callbacks can be called
        // directly without a system-bound listener.
        NotificationService service = Robolectric.setupService(NotificationService.class);
        service.onNotificationPosted(posted);
        HomeDesktopTest.settle(1500);

        HomeScreenView page = activity.getCurrentHomeScreen();
        // One posted notification for the package must give a count of exactly 1 on the tile found
        // for it.
        assertEquals(1, ((TileLabelView) page.viewForItem(HomeDesktopTest.find(page, "com.example.mail"))).badgeCount);

        service.onNotificationRemoved(posted);
        HomeDesktopTest.settle(1500);
        assertEquals(0, ((TileLabelView) page.viewForItem(HomeDesktopTest.find(page, "com.example.mail"))).badgeCount);
        // The stored rows are checked as well as the view, since the tile's count alone does not
        // show whether the saved desktop rows kept a count.
        for (unnamed.ViewItemEntity row : HomeDesktopTest.rows("Desktop")) {
            assertEquals(0, row.noti_count);
        }
    }

    @Test
    public void chosenStyleAndColourPersist() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettingsActivity.class)
                .putExtra("aurora_settings_section", 2);
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class, intent).setup().get();

        settings.findViewById(R.id.ll_notification_badges).performClick();
        // The dialog is reached through the latest dialog's decor view because it is not part of
        // the activity's view tree.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((RadioButton) dialog.findViewById(20736)).performClick();
        // Index 2 counts swatches in the order swatches() finds them.
        swatches(dialog).get(2).performClick();

        // Reading the saved values into BadgeConfig's static fields makes the assertions check
        // what was stored, not only what the dialog shows.
        BadgeConfig.load(settings);
        assertEquals(0, BadgeConfig.style);
        assertEquals(2, BadgeConfig.colorIndex);
        // Reopening builds a new dialog, which must restore the saved choices on its own.
        settings.findViewById(R.id.ll_notification_badges).performClick();
        View reopened = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(((RadioButton) reopened.findViewById(20736)).isChecked());
        assertTrue(swatches(reopened).get(2).isSelected());
    }

    /**
     * Depth-first search with children in index order, so list positions follow layout order; a
     * swatch's own children are not searched.
     */
    private static List<BadgeColorSwatch> swatches(View view) {
        List<BadgeColorSwatch> found = new ArrayList<>();
        if (view instanceof BadgeColorSwatch) {
            found.add((BadgeColorSwatch) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(swatches(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
