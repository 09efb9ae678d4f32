/*
 * Checks the battery and RAM desktop widgets that a subscriber places through
 * DesktopHomeTest.placeWidget, using picker entries 5 to 8 for battery and 9 and 10 for RAM.
 * Battery figures come from a sticky ACTION_BATTERY_CHANGED intent sent before the launcher
 * starts, then from a second one sent later. RAM figures come from a MemoryInfo set on the shadow
 * ActivityManager and read again on resume. place waits until a widget keyed by
 * WorldClockView.PARAMS[entry][1] appears on homeScreen, then returns it.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.WorldClockView;

/** Job 18: the battery and RAM widgets a subscriber places from the desktop menu's picker show their figures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BatteryRamWidgetsTest {
    /**
     * The 1024L literal keeps the arithmetic in long, so 4 * GIB does not overflow int.
     */
    private static final long GIB = 1024L * 1024 * 1024;

    /** Material battery 2 and Battery mix 1-3 show the battery's level and state, and follow a later intent. */
    @Test
    public void batteryWidgetsShowTheLevel() throws Exception {
        // A sticky broadcast is still delivered to receivers registered after it, so widgets
        // created later see level 63.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(63, BatteryManager.BATTERY_STATUS_DISCHARGING));
        MainActivity activity = DesktopHomeTest.startPaid();
        // Entries 5 through 8 are the four battery widgets.
        for (int entry = 5; entry <= 8; entry++) {
            View widget = place(activity, entry);
            StorageNotesWidgetsTest.assertShown(widget, "63%");
            StorageNotesWidgetsTest.assertShown(widget, activity.getString(R.string.discharging));
        }

        activity.sendStickyBroadcast(battery(80, BatteryManager.BATTERY_STATUS_CHARGING));
        DesktopHomeTest.idle(2);
        for (int entry = 5; entry <= 8; entry++) {
            // The widgets are looked up again on the home screen rather than reused from the first
            // loop.
            View widget = StorageNotesWidgetsTest.placed(activity.homeScreen, WorldClockView.PARAMS[entry][1]);
            StorageNotesWidgetsTest.assertShown(widget, "80%");
            StorageNotesWidgetsTest.assertShown(widget, activity.getString(R.string.charging));
        }
    }

    /** RAM shows "3.00 GB / 4.00 GB" in full; Material RAM the used share on its bar, read again on resume. */
    @Test
    public void ramWidgetsShowTheUsedMemory() throws Exception {
        // Total 4 GiB with 1 free gives 3 GiB used: "3.00" of "4.00", or 75%.
        memory(1);
        MainActivity activity = DesktopHomeTest.startPaid();
        View ram = place(activity, 9);
        for (int id : new int[]{R.id.tv_usedRam, R.id.tv_usedRam_unit, R.id.tv_totalRam, R.id.tv_totalRam_unit}) {
            TextView figure = ram.findViewById(id);
            // Each figure's view must be at least as wide as its measured text, so no figure is
            // clipped.
            assertTrue(figure.getWidth() >= figure.getPaint().measureText(figure.getText().toString()));
        }
        assertEquals("3.00", ((TextView) ram.findViewById(R.id.tv_usedRam)).getText().toString());
        assertEquals("4.00", ((TextView) ram.findViewById(R.id.tv_totalRam)).getText().toString());

        View materialRam = place(activity, 10);
        StorageNotesWidgetsTest.assertShown(materialRam, "75%");
        // 3 GiB used of 4 GiB gives 75 on the round bar.
        assertEquals(75, ((ProgressBar) materialRam.findViewById(R.id.roundProgressBar)).getProgress());

        // 2 GiB free of 4 GiB should read 50% after the resume.
        memory(2);
        // the user leaves the launcher and comes back to it
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        StorageNotesWidgetsTest.assertShown(StorageNotesWidgetsTest.placed(activity.homeScreen, 10010), "50%");
    }

    /** Places the picker's entry on the page and returns its widget (the page reloads its items on each add). */
    private static View place(MainActivity activity, int entry) throws InterruptedException {
        DesktopHomeTest.placeWidget(activity, entry);
        LauncherTestSupport.waitFor(() -> StorageNotesWidgetsTest.placed(activity.homeScreen, WorldClockView.PARAMS[entry][1]) != null);
        return StorageNotesWidgetsTest.placed(activity.homeScreen, WorldClockView.PARAMS[entry][1]);
    }

    private static void memory(long freeGib) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // totalMem is fixed at 4 GiB, and only the free amount varies.
        info.totalMem = 4 * GIB;
        info.availMem = freeGib * GIB;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(info);
    }

    private static Intent battery(int level, int status) {
        // No EXTRA_SCALE is added, and the tests expect the level itself as the percentage, so 63
        // shows as "63%".
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_STATUS, status);
    }
}
