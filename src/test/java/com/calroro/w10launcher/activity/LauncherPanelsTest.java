/*
 * Exercises the running launcher's taskbar panels under Robolectric with native graphics: search,
 * the action centre with its notifications and media controls, the quick toggles and volume
 * slider, the date-and-time calendar, and the power menu. Each test starts the launcher through
 * LauncherTestSupport and acts through clicks or dispatched touch events. It then advances the
 * main looper with idle so that posted work and animations run before it checks views, system
 * settings or started intents. The private find helper gathers shown views by text or content
 * description, and most assertions locate rows with it. openPowerMenu is called anew for each
 * power option rather than reusing one popup.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.notifications.NotificationService;
import com.real.launcher.wp.ten.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10-14: the taskbar's search, action centre, quick toggles, calendar and power menu in the running launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherPanelsTest {

    /** Job 10: the search button opens the search panel; typing an app's name lists it, and picking it launches it. */
    @Test
    public void searchListsAndLaunchesInstalledApp() throws Exception {
        // The two names share the start "Ma", so the query "mai" must keep Mail and drop Maps.
        LauncherTestSupport.install("com.example.mail", "Mail");
        LauncherTestSupport.install("com.example.maps", "Maps");
        // As on a device, there is a primary external storage (the all-files-access check reads it).
        ShadowEnvironment.addExternalDir("sdcard");
        MainActivity activity = LauncherTestSupport.startLauncher();

        activity.findViewById(R.id.ib_cortana).performClick();
        idle(500);
        // The search button must have expanded the search layout before any text is typed.
        assertTrue(activity.cortanaExpandableLayout.isExpanded());

        // Setting the text runs the search; the idle lets the result list rebuild.
        activity.searchEditText.setText("mai");
        idle(500);
        // Results are looked for only inside the tagged search panel within the search layout.
        View panel = activity.findViewById(R.id.ll_cortana_main).findViewWithTag("aurora_search_panel");
        assertTrue(find(panel, "Mail").size() > 0);
        assertEquals(0, find(panel, "Maps").size());

        find(panel, "Mail").get(0).performClick();
        idle(500);
        // The launch is read from the application's shadow as the next started activity, and its
        // component must name Mail's package.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.mail", started.getComponent().getPackageName());
    }

    /**
     * Job 11: the action centre icon opens the action centre; posted notifications show there (the "no notifications"
     * line goes), "clear all" slides every row out, and a media post shows its app's own button icons.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void actionCentreShowsAndClearsPostedNotifications() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        LauncherTestSupport.install("com.example.chat", "Chat");
        LauncherTestSupport.install("com.example.music", "Music");
        MainActivity activity = LauncherTestSupport.startLauncher();

        activity.actionCenterIcon.performClick();
        idle(1000);
        assertTrue(activity.actionCenterShade.isExpanded());

        // Robolectric builds the notification listener directly, and the test feeds it posts
        // through onNotificationPosted instead of through the system.
        NotificationService service = Robolectric.setupService(NotificationService.class);
        post(service, "com.example.mail", 7, new Notification.Builder(activity, "mail").setContentTitle("Lunch at noon"));
        post(service, "com.example.chat", 8, new Notification.Builder(activity, "chat").setContentTitle("Call me"));
        // Each round sleeps 100 ms of real time and runs 100 ms of the main looper, for at most 30
        // rounds; it stops once Chat's later post shows, and then Mail's earlier one is checked
        // too.
        for (int i = 0; i < 30 && find(activity.notificationsRecycler, "Call me").isEmpty(); i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertFalse(find(activity.notificationsRecycler, "Lunch at noon").isEmpty());
        // A shown notification hides the no-notifications line.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_noNotification).getVisibility());

        activity.findViewById(R.id.tv_clearAll).performClick();
        // Clear all gets 2000 ms of looper time for its rows to slide out; after that the adapter
        // must be empty and the empty-list line shown again.
        idle(2000);
        assertEquals(0, activity.notificationsRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_noNotification).getVisibility());

        // One immutable broadcast intent serves all three actions, since only their icons are
        // checked.
        android.app.PendingIntent intent = android.app.PendingIntent.getBroadcast(activity, 0, new Intent("next"),
                android.app.PendingIntent.FLAG_IMMUTABLE);
        // The icons are system resources referenced under the music app's package; each button's
        // drawable must be created from the same id, in posting order.
        int[] icons = {android.R.drawable.ic_media_previous, android.R.drawable.ic_media_pause, android.R.drawable.ic_media_next};
        Notification.Builder media = new Notification.Builder(activity, "music").setContentTitle("Morning")
                .setStyle(new Notification.MediaStyle());
        for (int icon : icons) {
            media.addAction(new Notification.Action.Builder(android.graphics.drawable.Icon.createWithResource(
                    "com.example.music", icon), "", intent).build());
        }
        post(service, "com.example.music", 9, media);
        for (int i = 0; i < 30 && find(activity.mediaNotificationsRecycler, "Morning").isEmpty(); i++) {
            Thread.sleep(100);
            idle(100);
        }
        // The media row is matched by its app's name, Music, once its title "Morning" has shown.
        assertFalse(find(activity.mediaNotificationsRecycler, "Music").isEmpty());
        // The first media row's action container holds one image button per action, in the order
        // previous, pause, next.
        android.view.ViewGroup buttons = activity.mediaNotificationsRecycler.getChildAt(0)
                .findViewById(R.id.notification_action_container);
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i], shadowOf(((android.widget.ImageView) buttons.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
    }

    /** Job 11: a finger pulled up from the taskbar opens the action centre. */
    @Test
    public void pullUpFromTaskbarOpensActionCentre() throws Exception {
        MainActivity activity = LauncherTestSupport.startLauncher();
        int[] at = new int[2];
        activity.bottomLayer.getLocationOnScreen(at);
        float x = at[0] + activity.bottomLayer.getWidth() / 2f;
        float y = at[1] + activity.bottomLayer.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The events go to the activity at the taskbar's screen centre, so they pass through the
        // activity's whole touch dispatch.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of 60 px each, 20 ms apart, then an up 300 px above the start at 120 ms: a
        // quick upward swipe.
        for (int step = 1; step <= 5; step++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y - 300, 0));
        idle(1000);
        assertTrue(activity.actionCenterShade.isExpanded());
    }

    /**
     * Wraps a builder into a StatusBarNotification for the given package and id, owned by this
     * process's uid and user, stamped with the current time, and posts it to the service. Every
     * builder gets the same small icon before it is built.
     */
    private static void post(NotificationService service, String pkg, int id, Notification.Builder builder) {
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0, 0,
                builder.setSmallIcon(android.R.drawable.star_on).build(), Process.myUserHandle(), System.currentTimeMillis()));
    }

    /** Job 12: the flashlight tile switches the torch and lights its tile; the rotation tile flips auto-rotate. */
    @Test
    public void quickTogglesChangeStateAndTile() throws Exception {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // A camera with id 0 that reports a flash unit gives the flashlight toggle a torch to
        // switch.
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", characteristics);
        // Auto-rotate starts at 0, so a working tap must turn it to 1.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "accelerometer_rotation", 0);
        MainActivity activity = LauncherTestSupport.startLauncher();

        activity.findViewById(R.id.ll_flash).performClick();
        activity.findViewById(R.id.ll_rotate).performClick();
        // Both tiles are tapped before a single wait of 200 ms real time plus 500 ms of looper
        // time, which has to cover both changes.
        Thread.sleep(200);
        idle(500);

        assertTrue(shadowOf(cameras).getTorchMode("0"));
        // A lit tile is recognised by the drawable resource its background was created from.
        assertEquals(R.drawable.ripple_action_center_bg_on,
                shadowOf(activity.findViewById(R.id.ll_flash).getBackground()).getCreatedFromResId());
        assertEquals(1, Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation", 0));
        assertEquals(R.drawable.ripple_action_center_bg_on,
                shadowOf(activity.findViewById(R.id.ll_rotate).getBackground()).getCreatedFromResId());
    }

    /** Job 12: when the system refuses the volume (do not disturb), releasing the slider says so instead of crashing. */
    @Test
    public void refusedVolumeSliderShowsMessage() throws Exception {
        MainActivity activity = LauncherTestSupport.startLauncher();
        shadowOf(activity.notificationManager).setNotificationPolicyAccessGranted(true);
        AudioManager audio = mock(AudioManager.class);
        // The mocked AudioManager throws a SecurityException on every setStreamVolume call,
        // whatever the stream, volume or flags.
        doThrow(new SecurityException("Not allowed to change Do Not Disturb state")).when(audio).setStreamVolume(anyInt(), anyInt(), anyInt());

        // The listener is built directly with the mock instead of the system audio service, and
        // only the slider's release is simulated.
        new VolumeSeekBarListener(activity, audio).onStopTrackingTouch(activity.volumeSeekBar);
        Thread.sleep(300);
        idle(500);
        // The refusal has to surface as the mobile_doesnt_allow toast instead of an uncaught
        // exception.
        assertEquals(activity.getString(R.string.mobile_doesnt_allow), ShadowToast.getTextOfLatestToast());
    }

    /** Job 13: tapping the taskbar's date and time opens the calendar panel, its days and arrows white; a tap outside it closes it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void dateTimeOpensCalendar() throws Exception {
        MainActivity activity = LauncherTestSupport.startLauncher();
        View calendar = activity.findViewById(R.id.ll_hidden_calendar);
        assertEquals(View.GONE, calendar.getVisibility());

        activity.findViewById(R.id.ll_date_time).performClick();
        idle(500);

        assertEquals(View.VISIBLE, calendar.getVisibility());
        assertNotNull(calendar.findViewById(R.id.ll_main_calendar));
        // Day 15 is looked up as text in the calendar view; every month has a 15th, so the check
        // holds on whatever date the test runs.
        assertEquals(Color.WHITE, ((TextView) LauncherTestSupport.findText(calendar.findViewById(R.id.calendarView), "15")).getCurrentTextColor());
        // The previous-month arrow is found by its content description and drawn into a bitmap of
        // its own size.
        View arrow = find(calendar, "Go to previous").get(0);
        Bitmap drawn = Bitmap.createBitmap(arrow.getWidth(), arrow.getHeight(), Bitmap.Config.ARGB_8888);
        arrow.draw(new Canvas(drawn));
        int[] pixels = new int[arrow.getWidth() * arrow.getHeight()];
        drawn.getPixels(pixels, 0, arrow.getWidth(), 0, 0, arrow.getWidth(), arrow.getHeight());
        // Pixels with alpha below 255 are skipped, so partly transparent edges and the transparent
        // background do not count; if no pixel is fully opaque, getAsInt throws.
        assertEquals(Color.WHITE, Arrays.stream(pixels).filter(pixel -> Color.alpha(pixel) == 255).findFirst().getAsInt());

        // A tap on the panel keeps it open; a tap above it closes it.
        DesktopDragTest.tap(activity, calendar.findViewById(R.id.textClock_calendar));
        assertEquals(View.VISIBLE, calendar.getVisibility());
        int[] area = new int[2];
        calendar.getLocationInWindow(area);
        // The tap lands 5 px right of and below the top-left corner of the hidden-calendar
        // container, in window coordinates, and is dispatched to the decor view.
        DesktopHomeTest.tap(activity.getWindow().getDecorView(), area[0] + 5, area[1] + 5);
        idle(500);
        assertEquals(View.GONE, calendar.getVisibility());
    }

    /** Job 14: the power button lists the power options; power asks to open the companion control centre, close asks to confirm, restart starts the launcher anew. */
    @Test
    public void powerMenuOptions() throws Exception {
        MainActivity activity = LauncherTestSupport.startLauncher();

        RecyclerView options = openPowerMenu(activity);
        // The power popup must list exactly three options: power, close and restart, in that
        // order.
        assertEquals(3, options.getAdapter().getItemCount());
        options.getChildAt(0).performClick();
        idle(500);
        android.app.Dialog power = ShadowDialog.getLatestDialog();
        assertTrue(power.isShowing());
        // The power option's dialog is matched by its exact English prompt text.
        assertFalse(find(power.getWindow().getDecorView(), "This action needs the control center. Do you want to open it?").isEmpty());

        openPowerMenu(activity).getChildAt(1).performClick();
        idle(500);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // The close option's dialog is matched by its confirm_close_launcher string.
        assertFalse(find(confirm.getWindow().getDecorView(), activity.getString(R.string.confirm_close_launcher)).isEmpty());

        openPowerMenu(activity).getChildAt(2).performClick();
        idle(500);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(activity, MainActivity.class), restart.getComponent());
        // The flags are compared for equality, so the restart intent must carry NEW_TASK and
        // CLEAR_TASK and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    /** Job 13 in the classic look without blur: the calendar panel shows its colour opaque, not the desktop through it. */
    @Test
    public void classicCalendarPanelKeepsItsColourWithoutBlur() throws Exception {
        MainActivity activity = TaskbarTest.startClassicWithoutBlur();
        activity.findViewById(R.id.ll_date_time).performClick();
        idle(500);

        View panel = activity.findViewById(R.id.ll_main_calendar);
        Bitmap drawn = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        // Only the background drawable is drawn, into a bitmap of the panel's size, so the
        // children and whatever lies behind the panel cannot affect the sampled pixel.
        panel.getBackground().draw(new Canvas(drawn));
        int centre = drawn.getPixel(panel.getWidth() / 2, panel.getHeight() / 2);
        // The centre pixel's alpha must be at least 245 of 255, and its hex colour is the failure
        // message.
        assertTrue(Integer.toHexString(centre), Color.alpha(centre) >= 245);
    }

    /**
     * Taps the power icon, runs the looper for 500 ms, checks that the latest popup Robolectric
     * recorded is showing, and returns its options list.
     */
    private static RecyclerView openPowerMenu(MainActivity activity) {
        activity.findViewById(R.id.iv_power).performClick();
        idle(500);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.rv_more_popup);
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task and delayed message
     * due in that span; it does not wait on other threads.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The shown views under root whose text or description is the given text. */
    private static ArrayList<View> find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Views that are not shown, whether hidden themselves or under a hidden ancestor, are
        // dropped, so rows in a collapsed panel never count.
        found.removeIf(view -> !view.isShown());
        return found;
    }
}
