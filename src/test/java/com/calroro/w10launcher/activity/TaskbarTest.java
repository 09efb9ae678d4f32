package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calroro.w10launcher.FileExplorerApp;
import com.real.launcher.wp.ten.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.TaskBarItem;

/** Job 9: the apps pinned to the taskbar show on it, and a tap on one launches that app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tablet-wide screen: on the default 320 px one the tray icons and the clock leave the taskbar no room.
@Config(qualifiers = "w1024dp")
public class TaskbarTest {

    @Test
    public void pinnedAppShowsAndTapLaunchesIt() throws Exception {
        LauncherTestSupport.install("com.example.maps", "Maps");
        TaskBarItem pinned = new TaskBarItem();
        pinned.setUserId("0");
        pinned.setName("Maps");
        pinned.setPkg("com.example.maps");
        pinned.setInfoName("com.example.maps.Main");
        pinned.setCurrentUser(true);
        // Pinned earlier: the row is in the taskbar table (the database is not used on the main thread).
        Thread pin = new Thread(() -> FileExplorerApp.getDatabase().taskBarAppDao().bulkInsert(Collections.singletonList(pinned)));
        pin.start();
        pin.join();

        MainActivity activity = LauncherTestSupport.startLauncher();
        View icon = taskbarIcon(activity, "com.example.maps");
        assertNotNull("Maps is not on the taskbar", icon);

        ((View) icon.getParent()).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.maps", started.getComponent().getPackageName());
    }

    /** The taskbar's icon of pkg, once the taskbar has been set up (2 s after start). */
    static View taskbarIcon(MainActivity activity, String pkg) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            View icon = ((ViewGroup) activity.findViewById(R.id.rv_taskbar)).findViewWithTag(pkg);
            if (icon != null) {
                return icon;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    /** Job 9: in the classic look without blur the hidden-icons tray shows the battery level on its solid colour, again after a close. */
    @Test
    public void classicHiddenIconsTrayShowsBatteryLevelOnItsColour() throws Exception {
        MainActivity activity = startClassicWithoutBlur();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("scale", 100));
        View arrow = activity.findViewById(R.id.iv_hidden_icons);
        for (int open = 0; open < 2; open++) {
            arrow.performClick();
            DesktopHomeTest.idle(5);
            StorageNotesWidgetsTest.assertShown(activity.findViewById(R.id.ll_hidden_icons), "42%");
            StartMenuTest.assertSolidStartMenuColour(activity.findViewById(R.id.ll_hidden_icons_blur));
            arrow.performClick();
            DesktopHomeTest.idle(5);
        }
    }

    /** The launcher started in the classic look (aurora glass off) with both blurs off in Launcher Settings. */
    static MainActivity startClassicWithoutBlur() throws InterruptedException {
        LauncherSettingsActivity settings = LauncherSettingsActivityTest.turnAuroraOff();
        BackupRestoreTest.section(settings, 0);
        settings.findViewById(R.id.cb_static_blur).performClick();
        settings.findViewById(R.id.cb_live_blur).performClick();
        return LauncherTestSupport.startLauncher();
    }
}
