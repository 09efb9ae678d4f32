/*
 * Exercises the settings screen's backup and restore rows, which are reached from the launcher's
 * start menu through section 5 of the settings list. Premium state comes from subscribe, which
 * writes isPremiumSubscribed into the MainActivity-named preferences before the launcher starts.
 * Unpaid, each row opens a dialog with a pay button, and no toast appears. The round-trip test
 * sets one gesture in section 4, backs up, sets another gesture, restores, and then reads the
 * gesture table off the main thread after a fresh launcher start. deviceDataDirectory links a
 * data/<package> path to the app's data folder so the backup finds the preferences file.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.calroro.w10launcher.activity.gesture.GestureSettings;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.GestureEntry;
import unnamed.ViewIds;

/**
 * Job 33: backup and restore are premium rows; unpaid, both show their pro badge and offer premium instead of copying
 * data; a subscriber backs the launcher's data up and a restore brings it back.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    @Test
    public void unpaidBackupAndRestoreOfferPremium() throws Exception {
        LauncherSettingsActivity activity = openSettings(LauncherTestSupport.startLauncher(), 5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_pro_backup).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_pro_restore).getVisibility());

        // The same check runs for both rows: each opens a dialog holding the pay button.
        for (int row : new int[]{R.id.ll_backup, R.id.tv_restore}) {
            activity.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNotNull(dialog.findViewById(ViewIds.btn_pay_now));
            dialog.dismiss();
        }
        // No toast at all means neither row ran a backup or a restore.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void subscriberIsAskedToBackUpWithoutOffer() throws Exception {
        // The flag is stored before the launcher starts, and the pro badges are then expected
        // hidden.
        subscribe();
        LauncherTestSupport.grantStorage();
        LauncherSettingsActivity settings = openSettings(LauncherTestSupport.startLauncher(), 5);
        assertEquals(View.GONE, settings.findViewById(R.id.iv_pro_backup).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.iv_pro_restore).getVisibility());

        settings.findViewById(R.id.ll_backup).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(dialog.findViewById(ViewIds.btn_pay_now));
        assertNotNull(LauncherTestSupport.findText(dialog.getWindow().getDecorView(), "Do you want to back up your launcher data?"));
    }

    @Test
    @Config(qualifiers = "h2048dp") // all gesture rows on screen
    public void restoreBringsBackTheBackedUpGestures() throws Exception {
        subscribe();
        LauncherTestSupport.grantStorage();
        // The data directory link is made before anything is backed up.
        deviceDataDirectory();
        LauncherTestSupport.install("com.example.mail", "Mail");
        LauncherSettingsActivity settings = openSettings(LauncherTestSupport.startLauncher(), 4);
        // The final assertion expects Mail's package here, and Mail is the only app installed in
        // this test.
        setGesture(settings, "Pinch in");
        section(settings, 5);
        settings.findViewById(R.id.ll_backup).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LauncherTestSupport.waitFor(() -> "Backup successful".equals(ShadowToast.getTextOfLatestToast()));
        section(settings, 4);
        // Pinch out is set after the backup, so the backup does not contain it.
        setGesture(settings, "Pinch out");

        section(settings, 5);
        // No confirm button is pressed for the restore; the test only waits for the toast.
        settings.findViewById(R.id.tv_restore).performClick();
        LauncherTestSupport.waitFor(() -> "Restore successful".equals(ShadowToast.getTextOfLatestToast()));
        // A successful restore is expected to finish the settings screen.
        assertTrue(settings.isFinishing());
        LauncherTestSupport.startLauncher();
        // The gesture table is read on a single-thread executor, off the main thread, like the
        // other database reads in this file.
        GestureEntry[] read = Executors.newSingleThreadExecutor().submit(() -> new GestureEntry[]{
                FileExplorerApp.getDatabase().gestureDao().getItemByGesture("Pinch in"),
                FileExplorerApp.getDatabase().gestureDao().getItemByGesture("Pinch out")}).get();
        assertEquals("com.example.mail", read[0].getPkg());
        // Null shows that the restore replaced the later Pinch out setting with the backed-up
        // state.
        assertNull(read[1]);
    }

    @Test
    public void restoreWithoutBackupKeepsTheDesktop() throws Exception {
        subscribe();
        LauncherTestSupport.grantStorage();
        LauncherSettingsActivity settings = openSettings(LauncherTestSupport.startLauncher(), 5);
        Callable<Integer> desktopItems = () -> FileExplorerApp.getDatabase().viewItemDao().getAllItems().size();
        int items = Executors.newSingleThreadExecutor().submit(desktopItems).get();
        // A positive count gives the failed restore something it could have wiped.
        assertTrue(items > 0);

        // No backup was made in this test, so the restore is expected to fail.
        settings.findViewById(R.id.tv_restore).performClick();
        LauncherTestSupport.waitFor(() -> "Restore failed".equals(ShadowToast.getTextOfLatestToast()));
        // An unchanged count shows that the failed restore left the desktop table as it was.
        assertEquals(items, (int) Executors.newSingleThreadExecutor().submit(desktopItems).get());
    }

    /** A bought monthly plan, stored in MainActivity's preferences as its purchase flow stores it. */
    private static void subscribe() {
        // commit writes synchronously, so the flag is stored before the launcher reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.class.getName(), 0).edit()
                .putBoolean("isPremiumSubscribed", true).commit();
    }

    /** A device's data directory: the app's data folder is its data/<package> (where the backup finds the preferences file). */
    private static void deviceDataDirectory() throws java.io.IOException {
        File app = RuntimeEnvironment.getApplication().getDataDir();
        // The android-data folder sits beside the app's data folder, and its data/<package> entry
        // is a symbolic link back to that folder.
        File data = new File(app.getParentFile(), "android-data");
        new File(data, "data").mkdirs();
        Files.createSymbolicLink(new File(data, "data/" + RuntimeEnvironment.getApplication().getPackageName()).toPath(), app.toPath());
        // Environment's data directory is pointed at that folder through its static field.
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", data);
    }

    /** The start menu's Settings, opened on the settings section (its row in the section list clicked). */
    private static LauncherSettingsActivity openSettings(MainActivity launcher, int section) {
        launcher.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        launcher.findViewById(R.id.tv_settings).performClick();
        // Robolectric only records started activities, so the settings screen is built from the
        // recorded intent.
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class,
                shadowOf(launcher).getNextStartedActivityForResult().intent).setup().get();
        section(settings, section);
        return settings;
    }

    static void section(LauncherSettingsActivity settings, int section) {
        ((ListView) settings.findViewById(R.id.lv_quick_access)).performItemClick(null, section, section);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gestures (settings section 4): the gesture's row is given the first app of the action chooser. */
    private static void setGesture(LauncherSettingsActivity settings, String gesture) throws InterruptedException {
        settings.findViewById(R.id.ll_gesture_settings).performClick();
        GestureSettings gestures = Robolectric.buildActivity(GestureSettings.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = gestures.findViewById(R.id.rv_gestures);
        // The wait lasts until the gesture's row has been bound, because the list fills
        // asynchronously.
        LauncherTestSupport.waitFor(() -> LauncherTestSupport.findText(list, gesture) != null);
        // Every row that shows the gesture's text gets clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (LauncherTestSupport.findText(list.getChildAt(i), gesture) != null) {
                list.getChildAt(i).performClick();
            }
        }
        ChooseActionActivity choose = Robolectric.buildActivity(ChooseActionActivity.class, shadowOf(gestures).getNextStartedActivity()).setup().get();
        // The chooser's recycler must exist and hold at least one child before its first row can
        // be tapped.
        LauncherTestSupport.waitFor(() -> choose.findViewById(R.id.recycler) != null
                && ((RecyclerView) choose.findViewById(R.id.recycler)).getChildCount() > 0);
        ((RecyclerView) choose.findViewById(R.id.recycler)).getChildAt(0).performClick();
        // Waiting for the chooser to finish confirms the choice was taken.
        LauncherTestSupport.waitFor(choose::isFinishing);
    }
}
