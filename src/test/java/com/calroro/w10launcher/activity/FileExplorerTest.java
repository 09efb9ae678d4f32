/*
 * Drives the file explorer from the launcher, opened through the start menu icon into the storage
 * listing, over a storage root that the test fills with real files. The first test lists the root
 * and creates a folder through the New dialog. The second test selects a file with a long press
 * and shares it. Each step that posts UI work is followed by settle(), which lets background
 * threads and main-looper tasks finish before the fragment's adapter, dialogs or started intents
 * are read.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.calroro.w10launcher.model.FileListEntry;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FileExplorerFragment;

/** Job 16: the start menu's File Explorer opens the storage listing, and New folder creates the folder there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileExplorerTest {

    @Test
    public void opensStorageListingAndCreatesFolder() throws Exception {
        // grantStorage returns the directory the explorer lists as device storage. Files made here
        // are what the listing has to show.
        File root = LauncherTestSupport.grantStorage();
        assertTrue(new File(root, "Notes.txt").createNewFile());
        MainActivity activity = LauncherTestSupport.startLauncher();

        activity.fileExplorerIcon.performClick();
        settle();
        FileExplorerFragment explorer = activity.firstFolderFragment;
        assertNotNull(explorer);
        assertTrue(explorer.isAdded());
        // This opens the storage listing. Its entries land in the fragment's adapter once settle()
        // has run.
        explorer.localCView.performClick();
        settle();
        StringBuilder names = new StringBuilder();
        for (Object entry : explorer.adapter.items) {
            // Each adapter item is cast to FileListEntry. The names are joined one per line so a
            // failed check prints the whole listing.
            names.append(((FileListEntry) entry).getFile().getName()).append('\n');
        }
        assertTrue(names.toString(), names.indexOf("Notes.txt") >= 0);

        explorer.getView().findViewById(R.id.cmd_new).performClick();
        // The New command opens a name prompt, and the newest dialog is that prompt.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText("Projects");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(new File(root, "Projects").isDirectory());
        // Making the folder does not move into it; the explorer stays at the storage root.
        assertEquals(root, explorer.currentDir);
    }

    @Test
    public void longPressSelectsAFileAndShareSendsItsType() throws Exception {
        File root = LauncherTestSupport.grantStorage();
        assertTrue(new File(root, "Photo.jpg").createNewFile());
        MainActivity activity = LauncherTestSupport.startLauncher();
        activity.fileExplorerIcon.performClick();
        settle();
        FileExplorerFragment explorer = activity.firstFolderFragment;
        explorer.localCView.performClick();
        settle();
        View row = null;
        // This scans the rows now laid out in the list. If no row shows "Photo.jpg", row stays
        // null and the touch below fails.
        for (int i = 0; i < explorer.recyclerView.getChildCount(); i++) {
            if (LauncherTestSupport.findText(explorer.recyclerView.getChildAt(i), "Photo.jpg") != null) {
                row = explorer.recyclerView.getChildAt(i);
            }
        }
        // A finger held on the row past the long-press timeout, then lifted.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The main looper's clock moves 200 ms past the system long-press timeout. That way the
        // long-press callback posted on ACTION_DOWN runs before the finger is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
        assertEquals(1, explorer.getSelectedEntries().size());

        explorer.getView().findViewById(R.id.cmd_share).performClick();
        // The share command starts a chooser intent, and the intent being shared rides in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("image/jpeg", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    /**
     * Each of the ten rounds sleeps 100 ms of real time and then advances the main looper by 100
     * ms. Worker threads get about a second to finish, and work they post to the main thread then
     * runs.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
