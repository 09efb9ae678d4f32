/*
 * Drives a running launcher through a package install and an uninstall, and checks the start menu
 * adapter's labels after each package broadcast. Mail is installed before the launcher starts;
 * Notes is installed afterwards and announced with ACTION_PACKAGE_ADDED. Notes is then removed
 * from both the shadow package manager and the shadow LauncherApps list before
 * ACTION_PACKAGE_REMOVED is sent. broadcast pumps the main looper between real sleeps so a
 * background reload can post its result. startMenuLabels flattens the adapter items into
 * newline-joined text, which serves both for the contains checks and as the assertion message.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.UserHandle;

import com.calroro.w10launcher.model.AppDetail;
import com.google.common.collect.Multimap;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.util.ReflectionHelpers;

/** Job 52: an app installed while the launcher runs joins the start menu list; an uninstalled one leaves it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppInstallTrackingTest {

    @Test
    public void packageAddedAndRemovedUpdateStartMenu() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        MainActivity activity = LauncherTestSupport.startLauncher();
        // Notes is not installed yet, so this baseline makes the later contains check meaningful.
        assertFalse(startMenuLabels(activity).contains("Notes"));

        LauncherTestSupport.install("com.example.notes", "Notes");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        // The label text doubles as the failure message, so a miss prints the whole list.
        assertTrue(startMenuLabels(activity), startMenuLabels(activity).contains("Notes"));

        // Uninstall: the package manager and LauncherApps no longer list it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.notes");
        // Removing the package from the package manager alone would leave its entry in the shadow
        // LauncherApps' static multimap, so that field is reached by reflection.
        Multimap<UserHandle, LauncherActivityInfo> listed = ReflectionHelpers.getStaticField(ShadowLauncherApps.class, "activityList");
        // values() is a view of the multimap, so removeIf drops the matching entries from the
        // multimap itself.
        listed.values().removeIf(info -> info.getComponentName().getPackageName().equals("com.example.notes"));
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.notes");
        String labels = startMenuLabels(activity);
        assertFalse(labels, labels.contains("Notes"));
        // Mail must survive, which shows that only the named package left the list.
        assertTrue(labels, labels.contains("Mail"));
    }

    private static void broadcast(String action, String pkg) throws InterruptedException {
        // The package name travels as a "package:" data URI, as in the platform's package
        // broadcasts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        // The receiver reloads the app list in the background, then posts it to the start menu.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds each advance the main looper by 100 ms and sleep 100 ms of real time,
            // about 2 s in all, so background work can finish and its posted callback can run in a
            // later round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // A final idle runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String startMenuLabels(MainActivity activity) {
        StringBuilder labels = new StringBuilder();
        for (Object item : activity.startMenuAdapter.items) {
            // Items that are not AppDetail are appended through their toString, so they still
            // appear in the text.
            labels.append(item instanceof AppDetail ? ((AppDetail) item).label : item).append('\n');
        }
        return labels.toString();
    }
}
