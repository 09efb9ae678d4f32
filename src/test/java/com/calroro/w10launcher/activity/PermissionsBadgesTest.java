/*
 * Five Robolectric tests on the launcher's main activity. One lets a music widget request a
 * permission, grants it, and waits for the widget title to fill from a registered audio provider.
 * Three post Mail notifications to the listener service and check that removal, a launch from the
 * start menu, or a tap on the desktop icon resets both the tile's badge and the stored desktop
 * rows. One checks that the pinned start-menu tab holds three default tiles, each starting its own
 * activity. Shared helpers place Mail on the desktop, post a numbered notification and read the
 * shown badge, settling the main looper so that background work lands before the assertions.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.notifications.NotificationService;
import com.real.launcher.wp.ten.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ActivityCallback;
import unnamed.AppClickListener;
import unnamed.TileLabelView;

/**
 * A granted permission reaches the launcher's continuation at once (job 22's music widget, request 39); a
 * badge's shown and stored counts clear together by package (job 39); a new user's start menu holds the default tool,
 * game and app tiles, each opening its screen (job 7).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PermissionsBadgesTest {

    @Test
    public void grantedAudioPermissionFillsTheMusicWidget() throws Exception {
        // Registering the provider under the media store authority gives the widget's audio query
        // rows to read, and the expected title comes from them.
        Robolectric.setupContentProvider(unnamed.MusicWidgetTest.AudioLibrary.class, MediaStore.AUTHORITY);
        MainActivity activity = LauncherTestSupport.startLauncher();
        desktop.Entity.ViewItem item = new desktop.Entity.ViewItem();
        item.widgetId = 10007;
        // Creating the widget view is what triggers the permission request, which is then read
        // back from the activity shadow.
        TextView title = unnamed.DesktopUtils.createWidgetView(activity, item).findViewById(R.id.music_tv);

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(39, asked.requestCode);
        // Granting on the application shadow first makes later permission checks pass; the direct
        // result call then plays the system's reply with the same request code.
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(39, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The title is filled after the grant rather than inside the call, so the test polls until
        // the text is non-empty before comparing it.
        LauncherTestSupport.waitFor(() -> title.getText().length() > 0);
        assertEquals("Morning", title.getText().toString());
    }

    @Test
    public void removedNotificationClearsTheStoredCountOfAnAppLabelledOtherwise() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        // The application label differs from the activity's Mail label, so a clear keyed by label
        // would miss; the stored counts must be cleared by package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.example.mail").applicationInfo.nonLocalizedLabel = "Mail Suite";
        MainActivity activity = desktopWithMail();
        StatusBarNotification posted = post(7);
        // A new service instance handles the removal, so the outcome must not depend on the
        // instance that received the post.
        Robolectric.setupService(NotificationService.class).onNotificationRemoved(posted);
        HomeDesktopTest.settle(1500);

        assertEquals(0, shownBadge(activity));
        for (unnamed.ViewItemEntity row : HomeDesktopTest.rows("Desktop")) {
            assertEquals(0, row.noti_count);
        }
    }

    @Test
    public void openingTheAppFromTheStartMenuClearsTheShownBadgeToo() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        MainActivity activity = desktopWithMail();
        post(7);
        // post() settles before returning, so the count is already on the tile.
        assertEquals(1, shownBadge(activity));

        // The start button opens the menu; half a second of looper time lets its list lay out
        // before the rows are searched.
        activity.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewGroup list = activity.findViewById(R.id.rv_apps_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (LauncherTestSupport.findText(list.getChildAt(i), "Mail") != null) {
                // findText matches whole text only, so only a row showing exactly Mail is clicked.
                list.getChildAt(i).performClick();
            }
        }
        HomeDesktopTest.settle(1500);
        // A second notification after the launch must read 1, not 2, which shows the launch reset
        // the earlier count.
        post(8);

        assertEquals(1, shownBadge(activity));
        for (unnamed.ViewItemEntity row : HomeDesktopTest.rows("Desktop")) {
            // Only Mail's row carries the new count; every other desktop row stays at 0.
            assertEquals(row.pkg.equals("com.example.mail") ? 1 : 0, row.noti_count);
        }
    }

    @Test
    public void tappingTheDesktopIconClearsTheBadge() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        MainActivity activity = desktopWithMail();
        post(7);
        HomeScreenView page = activity.getCurrentHomeScreen();
        DesktopDragTest.tap(activity, page.viewForItem(HomeDesktopTest.find(page, "com.example.mail")));

        assertEquals(0, shownBadge(activity));
        for (unnamed.ViewItemEntity row : HomeDesktopTest.rows("Desktop")) {
            assertEquals(0, row.noti_count);
        }
    }

    @Test
    public void newStartMenuHoldsTheDefaultToolGameAndAppTiles() throws Exception {
        MainActivity activity = LauncherTestSupport.startLauncher();
        // Each pair is a tile key and the activity class its click must start.
        String[][] opens = {{"launcher_tool:NOTES", "com.calroro.w10launcher.tools.ToolActivity"},
                {"launcher_game:CHESS", "com.calroro.w10launcher.games.GameActivity"},
                {"launcher_apps:TOOLS", "com.calroro.w10launcher.tools.ToolsActivity"}};
        for (String[] open : opens) {
            View tile = tile(activity, open[0]);
            assertNotNull(open[0], tile);
            tile.performClick();
            // Each call takes one intent off the queue, so each tile's click is checked against
            // its own start.
            assertEquals(open[1], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The tile that stands for key on the start menu's pinned tab (the start button opens the menu if closed), or null. */
    private static View tile(MainActivity activity, String key) throws InterruptedException {
        // Settling first lets any pending menu work finish before the menu's visibility is read.
        HomeDesktopTest.settle(500);
        View startMenu = activity.findViewById(R.id.startMenu);
        // The menu is opened and switched to the pinned tab only while hidden, so later calls
        // reuse the already open menu.
        if (startMenu.getVisibility() != View.VISIBLE) {
            activity.findViewById(R.id.start).performClick();
            ((unnamed.AuroraSearchTabs) startMenu.findViewWithTag("aurora_start_tabs")).pinnedTab.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView tiles = activity.findViewById(R.id.rv_sectioned);
        // RecyclerView lays out only rows near the visible range, so each position is scrolled to
        // and laid out before findViewByPosition, which gives null for a row not laid out.
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View view = tiles.getLayoutManager().findViewByPosition(i);
            View.OnClickListener tap = view == null ? null : shadowOf(view).getOnClickListener();
            // Tiles are matched by the key held in the click listener read from the view's shadow,
            // not by their text.
            if (tap instanceof AppClickListener && key.equals(((AppClickListener) tap).startMenuApp.pkg)) {
                return view;
            }
        }
        return null;
    }

    /** The launcher started with Mail placed on its desktop from the start menu. */
    private static MainActivity desktopWithMail() throws Exception {
        MainActivity activity = LauncherTestSupport.startLauncher();
        // Mail is placed through the same dispatch the start menu uses, with an ActivityCallback
        // bound to this activity.
        activity.dispatchAppDetail(HomeDesktopTest.app(activity, "com.example.mail"), new ActivityCallback(activity));
        HomeDesktopTest.settle(1500);
        return activity;
    }

    /** Mail posts its notification number id, as the notification listener receives it. */
    private static StatusBarNotification post(int id) throws InterruptedException {
        android.app.Notification notification = new android.app.Notification.Builder(RuntimeEnvironment.getApplication(), "mail")
                .setSmallIcon(android.R.drawable.star_on).setContentTitle("Lunch at noon " + id).build();
        // The id becomes the notification id, so posts 7 and 8 are separate entries for the same
        // package.
        StatusBarNotification posted = new StatusBarNotification("com.example.mail", "com.example.mail", id, null,
                Process.myUid(), 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis());
        Robolectric.setupService(NotificationService.class).onNotificationPosted(posted);
        HomeDesktopTest.settle(1500);
        return posted;
    }

    /**
     * Reads the badge count from the view for Mail's item on the current home screen.
     */
    private static int shownBadge(MainActivity activity) {
        HomeScreenView page = activity.getCurrentHomeScreen();
        return ((TileLabelView) page.viewForItem(HomeDesktopTest.find(page, "com.example.mail"))).badgeCount;
    }
}
