package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calroro.w10launcher.FileExplorerApp;
import com.real.launcher.wp.ten.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
