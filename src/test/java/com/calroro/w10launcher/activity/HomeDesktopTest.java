/*
 * Tests that an app placed on a desktop page is stored, comes back on restart, and moves by drag,
 * including a drag from the start menu's list. The file also holds helpers that other launcher
 * tests call: settle advances real and looper time, rows reads the stored page-0 rows off the main
 * thread, find and app look items up by package, and touch and drag synthesize gestures. A
 * gesture's events all share the same down time, and settle is called between steps so long-press
 * timers, animations and database writes finish before the next step. The tests check persistence
 * by starting a fresh launcher, which reloads the page from the database.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ActivityCallback;
import unnamed.FolderItem;
import unnamed.ViewItemEntity;

/** Job 2: an app placed on a desktop page is stored in the view-item table, comes back after a restart, and a drag moves it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeDesktopTest {

    /**
     * Time goes in whole 100 ms rounds, so a value that is not a multiple of 100 is rounded up.
     * For example, 150 runs the rounds for t=0 and t=100, which is 200 ms.
     */
    static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The page-0 desktop rows, read off the main thread as Room requires. */
    static java.util.List<ViewItemEntity> rows(String folder) throws InterruptedException {
        // The list carries the result out of the lambda. If the query throws on the worker thread,
        // the list stays empty and get(0) fails.
        java.util.List<java.util.List<ViewItemEntity>> out = new java.util.ArrayList<>();
        Thread read = new Thread(() -> out.add(FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc(folder, 0)));
        read.start();
        // join() waits for the worker, so the result is in place before it is read.
        read.join();
        return out.get(0);
    }

    /**
     * Floating items are skipped, which means only items that are placed count. This returns the
     * first placed item with the package, or null if there is none.
     */
    static FolderItem find(HomeScreenView page, String pkg) {
        for (FolderItem item : page.getItems()) {
            if (!item.isFloating() && pkg.equals(item.packageName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * This looks through the start menu's items for the entry with the package and returns null if
     * it is not listed.
     */
    static AppDetail app(MainActivity activity, String pkg) {
        for (Object item : activity.startMenuAdapter.items) {
            if (item instanceof AppDetail && pkg.equals(((AppDetail) item).pkg)) {
                return (AppDetail) item;
            }
        }
        return null;
    }

    static void touch(View view, int action, float x, float y, long down) {
        // Every event of a gesture passes the same down time, which ties them into one gesture,
        // while the event time is the current uptime. The event is recycled after it is
        // dispatched.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Presses the item's icon long enough to pick it up, drags it to (x, y) and lets go. */
    static void drag(HomeScreenView page, FolderItem item, float x, float y) throws InterruptedException {
        View icon = page.viewForItem(item);
        float fromX = icon.getLeft() + icon.getWidth() / 2f;
        float fromY = icon.getTop() + icon.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(page, MotionEvent.ACTION_DOWN, fromX, fromY, down);
        // Holding for a second after ACTION_DOWN lets the long press fire, which picks the icon up
        // before any move.
        settle(1000);
        for (int i = 1; i <= 10; i++) {
            // Ten moves step evenly along the line to the target. For example, going from x=100 to
            // x=300, step 5 puts the finger at 100 + 200 * 5 / 10 = 200.
            touch(page, MotionEvent.ACTION_MOVE, fromX + (x - fromX) * i / 10, fromY + (y - fromY) * i / 10, down);
            settle(100);
        }
        // This pause after the last move lets the page settle at the target before the finger is
        // lifted.
        settle(800);
        touch(page, MotionEvent.ACTION_UP, x, y, down);
        settle(1000);
    }

    @Test
    public void placedAppIsStoredRestoredAndMovedByDrag() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        MainActivity activity = LauncherTestSupport.startLauncher();

        // a newly installed app gets its desktop shortcut (the code's ActivityCallback)
        activity.dispatchAppDetail(app(activity, "com.example.mail"), new ActivityCallback(activity));
        settle(1500);
        HomeScreenView page = activity.getCurrentHomeScreen();
        assertNotNull(find(page, "com.example.mail"));
        boolean stored = false;
        for (ViewItemEntity row : rows("Desktop")) {
            stored |= "com.example.mail".equals(row.pkg);
        }
        assertTrue(stored);

        MainActivity restarted = LauncherTestSupport.startLauncher();
        settle(1000);
        page = restarted.getCurrentHomeScreen();
        FolderItem placed = find(page, "com.example.mail");
        assertNotNull(placed);

        // The starting cell is saved so the test can check that the icon really moved.
        int row = placed.cell.row;
        int col = placed.cell.col;
        // to the page's last empty cell
        FolderItem empty = null;
        for (FolderItem item : page.getItems()) {
            // The loop keeps the last floating item that has a valid cell, which this page uses as
            // an empty slot. If there is none, empty stays null and toRect fails.
            empty = item.isFloating() && item.cell.isValid() ? item : empty;
        }
        android.graphics.Rect cell = new android.graphics.Rect();
        // toRect fills the rectangle with the cell's pixel bounds, and its center is the drop
        // point.
        page.getGrid().toRect(empty.cell, cell);
        drag(page, placed, cell.centerX(), cell.centerY());
        FolderItem moved = find(page, "com.example.mail");
        assertTrue(moved.cell.row != row || moved.cell.col != col);
        // A fresh launcher reloads the page from the database. If the cell matches, the drag's
        // result was stored.
        MainActivity again = LauncherTestSupport.startLauncher();
        settle(1000);
        FolderItem stays = find(again.getCurrentHomeScreen(), "com.example.mail");
        assertEquals(moved.cell.row, stays.cell.row);
        assertEquals(moved.cell.col, stays.cell.col);
    }

    /** Job 2: an app dragged from the start menu's list and let go over the desktop is placed on the page and stored. */
    @Test
    public void appDraggedFromStartMenuIsPlacedOnDesktop() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        MainActivity activity = LauncherTestSupport.startLauncher();
        activity.findViewById(com.real.launcher.wp.ten.R.id.start).performClick();
        settle(500);
        View row = LauncherTestSupport.findText(activity.findViewById(com.real.launcher.wp.ten.R.id.rv_apps_list), "Mail");
        // The text view found is nested inside the row, so this climbs up to the row that is a
        // direct child of the list.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        int[] at = new int[2];
        // Screen coordinates are used because the events go to the activity, which routes them
        // from the root of its window.
        row.getLocationOnScreen(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        HomeScreenView page = activity.getCurrentHomeScreen();
        int[] home = new int[2];
        page.getLocationOnScreen(home);
        float toX = home[0] + page.getWidth() / 2f;
        // The drop point is the page's horizontal center, a third of the way down.
        float toY = home[1] + page.getHeight() / 3f;

        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        activity.dispatchTouchEvent(press);
        // Holding the press before moving gives the list time to start its pickup.
        settle(700);
        // a short move sideways picks the app up (the list scrolls only up and down)
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + 30, y, 0));
        // Ten even steps carry the app from the list to the drop point, with a settle after each
        // one.
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0));
            settle(100);
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        settle(1500);

        FolderItem placed = find(activity.getCurrentHomeScreen(), "com.example.mail");
        assertNotNull(placed);
        // stored where it was let go: the cell comes back after a restart
        FolderItem stays = find(LauncherTestSupport.startLauncher().getCurrentHomeScreen(), "com.example.mail");
        assertEquals(placed.cell.row, stays.cell.row);
        assertEquals(placed.cell.col, stays.cell.col);
    }
}
