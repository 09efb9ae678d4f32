package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.w10launcher.home.HomeScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ActivityCallback;

/** Jobs 1, 2, 5 and 6: icons dragged into a folder or off the grid, and the empty cells a start stores. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesktopDragTest {

    /** The launcher started with Mail, Maps and Notes installed, each given its desktop shortcut. */
    static MainActivity startWithThreeApps() throws InterruptedException {
        String[] apps = {"com.example.mail", "Mail", "com.example.maps", "Maps", "com.example.notes", "Notes"};
        for (int i = 0; i < apps.length; i += 2) {
            LauncherTestSupport.install(apps[i], apps[i + 1]);
        }
        MainActivity activity = LauncherTestSupport.startLauncher();
        for (int i = 0; i < apps.length; i += 2) {
            activity.dispatchAppDetail(HomeDesktopTest.app(activity, apps[i]), new ActivityCallback(activity));
            HomeDesktopTest.settle(1000);
        }
        return activity;
    }

    /** A tap at the view's centre, as the screen delivers it. */
    static void tap(MainActivity activity, View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        HomeDesktopTest.settle(1500);
    }

    static boolean storedOnDesktop(String pkg) throws InterruptedException {
        return HomeDesktopTest.rows("Desktop").stream().anyMatch(row -> pkg.equals(row.pkg));
    }

    /** Job 5: Mail dropped on Maps sits only in the new folder, after a restart too, and a tap on it there starts it. */
    @Test
    public void appDroppedOnAppGoesIntoFolderAndStartsFromIt() throws Exception {
        MainActivity activity = startWithThreeApps();
        HomeScreenView page = activity.getCurrentHomeScreen();
        HomeFolderTest.dropOn(page, "com.example.mail", "com.example.maps");
        assertNotNull(HomeFolderTest.folder(page));
        assertNull(HomeDesktopTest.find(page, "com.example.mail"));

        MainActivity restarted = LauncherTestSupport.startLauncher();
        HomeDesktopTest.settle(1500);
        page = restarted.getCurrentHomeScreen();
        assertNull(HomeDesktopTest.find(page, "com.example.mail"));
        assertFalse(storedOnDesktop("com.example.mail"));
        tap(restarted, page.viewForItem(HomeFolderTest.folder(page)));
        tap(restarted, LauncherTestSupport.findText(page.folderWindow, "Mail"));
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !"com.example.mail".equals(started.getComponent().getPackageName()));
        assertNotNull("Mail did not start", started);
    }

    /** Jobs 2, 6: Maps carried above the grid and let go there stays on the page, stored. */
    @Test
    public void iconReleasedOffTheGridStaysOnThePage() throws Exception {
        MainActivity activity = startWithThreeApps();
        HomeScreenView page = activity.getCurrentHomeScreen();

        HomeDesktopTest.drag(page, HomeDesktopTest.find(page, "com.example.maps"), page.getWidth() / 2f, 2);

        assertNotNull(HomeDesktopTest.find(page, "com.example.maps"));
        assertTrue(storedOnDesktop("com.example.maps"));
    }

    /** Job 1: starts store one desktop row a grid cell, however often the launcher starts. */
    @Test
    public void startsStoreOneRowACell() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        LauncherTestSupport.startLauncher();
        LauncherTestSupport.startLauncher();
        HomeScreenView page = LauncherTestSupport.startLauncher().getCurrentHomeScreen();
        int cells = page.getGrid().cellCount();
        LauncherTestSupport.waitFor(() -> {
            try {
                return HomeDesktopTest.rows("Desktop").size() == cells;
            } catch (InterruptedException e) {
                return false;
            }
        });
        assertEquals(cells, HomeDesktopTest.rows("Desktop").size());
    }
}
