/*
 * Drives a running launcher under Robolectric to check that dropping one installed app's desktop
 * icon on another replaces both with a folder, and that the folder's long-press menu renames it.
 * The test installs two apps, gives each a desktop shortcut through the activity, and waits for
 * the page to settle. dropOn then aims the drag so the carried icon, not the finger, lands on the
 * target. The folder helper scans the page for the folder. The assertions check that both
 * shortcuts left the page, that both packages appear in the rows read for the folder's title, and
 * that the new title reaches the page and the rows.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.RectF;
import android.view.View;
import android.widget.EditText;

import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ActivityCallback;
import unnamed.FolderItem;
import unnamed.TileLabelView;
import unnamed.ViewItemEntity;

/** Job 5: dropping one desktop icon on another makes a folder holding both, and the folder's menu renames it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFolderTest {

    /**
     * Returns the first page item that reports itself a folder, or null when the page has none;
     * this test makes exactly one folder, so the first is the one it made.
     */
    static FolderItem folder(HomeScreenView page) {
        for (FolderItem item : page.getItems()) {
            if (item.isFolder()) {
                return item;
            }
        }
        return null;
    }

    /** Drags the app's icon onto the other app's icon and lets go there. */
    static void dropOn(HomeScreenView page, String pkg, String targetPkg) throws InterruptedException {
        // the carried icon (not the finger) must come to rest on the other icon's centre: the finger, held at the
        // tile's centre, goes as far below the target's centre as the icon sits above the tile's centre
        View target = page.viewForItem(HomeDesktopTest.find(page, targetPkg));
        TileLabelView carried = page.viewForItem(HomeDesktopTest.find(page, pkg));
        RectF icon = new RectF();
        page.getIconHotspot(carried, icon);
        int[] at = new int[2];
        carried.getLocationOnScreen(at);
        // The hotspot is compared with the tile's screen top at[1], so the difference is the
        // icon's centre inside the tile. Example: a tile 200 px tall whose screen top is at 100,
        // with an icon centred at 160, gives 100 - (160 - 100) = 40, so the finger ends 40 px
        // below the target's centre.
        float below = carried.getHeight() / 2f - (icon.centerY() - at[1]);
        // The target's centre comes from getLeft and getTop, so it is in the page's own
        // coordinates.
        HomeDesktopTest.drag(page, HomeDesktopTest.find(page, pkg),
                target.getLeft() + target.getWidth() / 2f, target.getTop() + target.getHeight() / 2f + below);
        // Waits after the drop so the folder is made before the test reads the page.
        HomeDesktopTest.settle(1500);
    }

    @Test
    public void dropOnIconMakesFolderThatCanBeRenamed() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        LauncherTestSupport.install("com.example.maps", "Maps");
        MainActivity activity = LauncherTestSupport.startLauncher();
        // Each app gets its desktop shortcut through dispatchAppDetail with a fresh
        // ActivityCallback, the same step HomeIconMenuTest uses for Mail.
        activity.dispatchAppDetail(HomeDesktopTest.app(activity, "com.example.mail"), new ActivityCallback(activity));
        activity.dispatchAppDetail(HomeDesktopTest.app(activity, "com.example.maps"), new ActivityCallback(activity));
        HomeDesktopTest.settle(1500);
        HomeScreenView page = activity.getCurrentHomeScreen();

        dropOn(page, "com.example.mail", "com.example.maps");

        FolderItem folder = folder(page);
        assertNotNull(folder);
        // A null from find means the package is no longer a plain item on the page.
        assertNull(HomeDesktopTest.find(page, "com.example.mail"));
        assertNull(HomeDesktopTest.find(page, "com.example.maps"));
        int children = 0;
        for (ViewItemEntity row : HomeDesktopTest.rows(folder.title)) {
            // Only rows for the two packages are counted, so any other row under the same title
            // cannot change the expected 2.
            children += "com.example.mail".equals(row.pkg) || "com.example.maps".equals(row.pkg) ? 1 : 0;
        }
        assertEquals(2, children);

        // The rename row is found by its string resource, so the test follows the label in
        // whatever language is in use.
        HomeIconMenuTest.menuRow(page, folder, activity.getString(R.string.rename)).performClick();
        HomeDesktopTest.settle(300);
        // The rename dialog is an appcompat AlertDialog taken from the latest dialog Robolectric
        // recorded; the name is typed into et_userName before the positive button is clicked.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText("Work");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HomeDesktopTest.settle(1500);

        // The folder is looked up on the page again, so the title is read after the rename has
        // been applied.
        assertEquals("Work", folder(page).title);
        // The rows read under the new title must not be empty, so the rename also reached the rows
        // and not only the view.
        assertTrue(!HomeDesktopTest.rows("Work").isEmpty());
    }
}
