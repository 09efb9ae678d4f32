/*
 * Checks the long-press menu of a desktop app icon in a running launcher under Robolectric. Remove
 * must take the icon off the page and out of the Desktop rows, and keep it off when the launcher
 * starts again. Tile size 2 × 2 must change the icon's spans both on the page and in its row.
 * menuRow simulates the long press with a held ACTION_DOWN and then finds the labelled row through
 * findRow, which walks the menu's view tree; HomeFolderTest reuses menuRow for its rename.
 * startWithMail builds the shared starting state of one installed app with its shortcut.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calroro.w10launcher.home.HomeScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ActivityCallback;
import unnamed.FolderItem;
import unnamed.ViewItemEntity;

/** Job 6: an app icon's long-press menu removes it from the desktop, for good. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeIconMenuTest {

    /** A long press on the item's icon opens its menu; returns the menu's row labelled text. */
    static View menuRow(HomeScreenView page, FolderItem item, String text) throws InterruptedException {
        View icon = page.viewForItem(item);
        // The icon's centre, taken from getLeft and getTop, is in the page's coordinates, matching
        // what touch is handed.
        float x = icon.getLeft() + icon.getWidth() / 2f;
        float y = icon.getTop() + icon.getHeight() / 2f;
        // Both events share one down time so they form a single gesture; the 1000 ms wait between
        // them is what makes the press long.
        long down = SystemClock.uptimeMillis();
        HomeDesktopTest.touch(page, MotionEvent.ACTION_DOWN, x, y, down);
        HomeDesktopTest.settle(1000);
        HomeDesktopTest.touch(page, MotionEvent.ACTION_UP, x, y, down);
        HomeDesktopTest.settle(300);
        // The long press must have set the menu controller's anchor view, which is the root
        // searched for the row.
        assertNotNull(page.menuController.anchorView);
        return findRow(page.menuController.anchorView, text);
    }

    /**
     * Depth-first search for a TextView whose text equals text, then a climb up its parents to the
     * first view with an Integer tag, which is returned as the clickable row; returns null when no
     * view in the tree matches.
     */
    static View findRow(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            // The label's own view is returned unchanged when it already carries an Integer tag.
            while (!(row.getTag() instanceof Integer)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order, so the first matching label in the tree wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRow(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The launcher started with a newly installed app, Mail, given its desktop shortcut. */
    static MainActivity startWithMail() throws InterruptedException {
        LauncherTestSupport.install("com.example.mail", "Mail");
        MainActivity activity = LauncherTestSupport.startLauncher();
        // Gives Mail its desktop shortcut, then waits 1500 ms so the icon is placed before any
        // caller reads the page.
        activity.dispatchAppDetail(HomeDesktopTest.app(activity, "com.example.mail"), new ActivityCallback(activity));
        HomeDesktopTest.settle(1500);
        return activity;
    }

    @Test
    public void removeFromIconMenu() throws Exception {
        MainActivity activity = startWithMail();
        HomeScreenView page = activity.getCurrentHomeScreen();
        FolderItem placed = HomeDesktopTest.find(page, "com.example.mail");

        menuRow(page, placed, activity.getString(com.real.launcher.wp.ten.R.string.remove)).performClick();
        HomeDesktopTest.settle(1500);

        assertNull(HomeDesktopTest.find(page, "com.example.mail"));
        for (ViewItemEntity row : HomeDesktopTest.rows("Desktop")) {
            assertFalse("com.example.mail".equals(row.pkg));
        }
        // A freshly started launcher reloads its page, so this check shows that the removal was
        // stored and not just taken off the view.
        assertNull(HomeDesktopTest.find(LauncherTestSupport.startLauncher().getCurrentHomeScreen(), "com.example.mail"));
    }

    /** Job 6: "Tile size" in an icon's menu makes the icon a 2 x 2 tile, on the page and stored. */
    @Test
    public void tileSizeFromIconMenuApplies() throws Exception {
        MainActivity activity = startWithMail();
        HomeScreenView page = activity.getCurrentHomeScreen();

        menuRow(page, HomeDesktopTest.find(page, "com.example.mail"), activity.getString(com.real.launcher.wp.ten.R.string.tile_size)).performClick();
        HomeDesktopTest.settle(300);
        // The size options are listed as text in the latest dialog; the click goes to the parent
        // of the 2 × 2 label, the option's row.
        View option = LauncherTestSupport.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2 \u00d7 2");
        ((View) option.getParent()).performClick();
        HomeDesktopTest.settle(1500);

        FolderItem tile = HomeDesktopTest.find(page, "com.example.mail");
        // Both spans must be 2 on the page item itself before the stored row is checked.
        assertEquals(2, tile.cell.colSpan);
        assertEquals(2, tile.cell.rowSpan);
        // The tile's own row is written in the background.
        ViewItemEntity[] stored = new ViewItemEntity[1];
        // Polls until the Desktop row with this tile's id shows spanX 2; the one-element array
        // carries the found row out of the lambda, which can only capture effectively final
        // locals.
        LauncherTestSupport.waitFor(() -> {
            try {
                stored[0] = HomeDesktopTest.rows("Desktop").stream().filter(row -> row.id == tile.id).findFirst().orElse(null);
            } catch (InterruptedException e) {
                // An interrupted read returns false, the same answer as a row not written yet.
                return false;
            }
            return stored[0] != null && stored[0].spanX == 2;
        });
        assertEquals(2, stored[0].spanX);
        // spanY is checked only once the wait has seen spanX reach 2.
        assertEquals(2, stored[0].spanY);
    }
}
