package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.model.AppDetail;
import com.real.launcher.wp.ten.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LauncherUtils;
import unnamed.TaskBarItem;

/** Job 8: a long press on an app in the start menu opens its options; "pin to taskbar" puts the app on the taskbar and keeps it there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tablet-wide screen: on the default 320 px one the tray icons and the clock leave the taskbar no room.
@Config(qualifiers = "w1024dp")
public class AppOptionsTest {

    @Test
    public void longPressShowsOptionsAndPinsToTaskbar() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        MainActivity activity = LauncherTestSupport.startLauncher();
        activity.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        row(activity.findViewById(R.id.rv_apps_list), "Mail").performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        PopupWindow popup = LauncherUtils.currentPopup;
        assertTrue(popup != null && popup.isShowing());
        View options = popup.getContentView().findViewById(R.id.rv_app_long_click_options);
        for (String option : activity.getResources().getStringArray(R.array.long_click_app_options)) {
            assertNotNull(option, row(options, option));
        }
        row(options, activity.getString(R.string.pin_taskbar_app)).performClick();

        assertNotNull("Mail is not on the taskbar", TaskbarTest.taskbarIcon(activity, "com.example.mail"));
        assertEquals("com.example.mail", pinnedPackages().get(0));
        assertFalse(popup.isShowing());
    }

    /**
     * Hide with no PIN opens Set PIN; a subscriber's hidden apps leave the start menu at once and stay out over
     * a restart; shown again (Settings, Show hidden apps), one is unhidden from its options and comes back, and the other
     * stays shown in the start menu after the next restart.
     */
    @Test
    public void hiddenAppsLeaveTheStartMenuUntilUnhidden() throws Exception {
        LauncherTestSupport.install("com.example.diary", "Diary");
        LauncherTestSupport.install("com.example.photos", "Photos");
        MainActivity activity = DesktopHomeTest.startPaid();
        option(activity, "Diary", R.string.hide_app);
        Dialog setPin = ShadowDialog.getLatestDialog();
        assertNotNull(LauncherTestSupport.findText(setPin.getWindow().getDecorView(), activity.getString(R.string.set_pin)));
        typePin(setPin, "1234");

        option(activity, "Diary", R.string.hide_app);
        option(activity, "Photos", R.string.hide_app);
        LauncherTestSupport.waitFor(() -> !listed(activity, "Diary") && !listed(activity, "Photos"));
        assertFalse(listed(activity, "Diary") || listed(activity, "Photos"));
        MainActivity restarted = LauncherTestSupport.startLauncher();
        assertFalse(listed(restarted, "Diary") || listed(restarted, "Photos"));

        restarted.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        restarted.findViewById(R.id.tv_settings).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(restarted).getNextStartedActivityForResult();
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class, opened.intent).setup().get();
        ((ListView) settings.findViewById(R.id.lv_quick_access)).performItemClick(null, 1, 1);
        settings.findViewById(R.id.cb_hide_apps).performClick();
        typePin(ShadowDialog.getLatestDialog(), "1234");
        settings.finishWithResults(); // its back arrow
        shadowOf(restarted).receiveResult(opened.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        LauncherTestSupport.waitFor(() -> row(restarted.appsRecycler, "Diary") != null);
        option(restarted, "Diary", R.string.hide_app);
        LauncherTestSupport.waitFor(() -> listed(restarted, "Diary"));
        MainActivity again = LauncherTestSupport.startLauncher();
        assertTrue(listed(again, "Diary"));
        assertFalse(listed(again, "Photos"));
        again.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull("hidden Photos is not shown after the restart", row(again.appsRecycler, "Photos"));
    }

    /** A long press on the start menu's row of the app, then a tap on the option. */
    private static void option(MainActivity activity, String app, int option) {
        if (!activity.appsRecycler.isShown()) {
            activity.findViewById(R.id.start).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        row(activity.appsRecycler, app).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        row(LauncherUtils.currentPopup.getContentView().findViewById(R.id.rv_app_long_click_options), activity.getString(option)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Types the PIN into each shown field of the PIN dialog and presses its OK / Done. */
    private static void typePin(Dialog dialog, String pin) {
        List<EditText> fields = new ArrayList<>();
        HiddenLockedAppsTest.collectShown(dialog.getWindow().getDecorView(), fields);
        for (EditText field : fields) {
            field.setText(pin);
        }
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the start menu lists the app as a shown (not hidden) app. */
    private static boolean listed(MainActivity activity, String app) {
        for (Object item : activity.startMenuAdapter.items) {
            if (item instanceof AppDetail && app.equals(((AppDetail) item).label) && !((AppDetail) item).isHidden) {
                return true;
            }
        }
        return false;
    }

    /** The row of the list that shows text, or null. */
    private static View row(View list, String text) {
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (shows(((ViewGroup) list).getChildAt(i), text)) {
                return ((ViewGroup) list).getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The packages stored in the taskbar table (written in the background; read off the main thread, as the launcher does). */
    private static List<String> pinnedPackages() throws InterruptedException {
        List<String> packages = new ArrayList<>();
        Thread.sleep(300);
        Thread read = new Thread(() -> {
            for (TaskBarItem item : FileExplorerApp.getDatabase().taskBarAppDao().getAll()) {
                packages.add(item.getPkg());
            }
        });
        read.start();
        read.join();
        return packages;
    }
}
