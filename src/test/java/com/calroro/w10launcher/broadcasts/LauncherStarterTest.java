/*
 * Checks the boot receiver's switch in both directions with the same boot intent. With the
 * preference off no activity starts, and with it on the started intent targets MainActivity. A
 * default home from another package is installed first, so this launcher is not already the home
 * app.
 */
package com.calroro.w10launcher.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.calroro.w10launcher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.PreferenceStore;

/** Job 54: with "start launcher" on and another default home, the boot broadcast starts the launcher; with it off, nothing starts. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStarterTest {

    @Test
    public void bootStartsLauncherOnlyWhenEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Another launcher is the default home.
        ResolveInfo otherHome = new ResolveInfo();
        otherHome.activityInfo = new ActivityInfo();
        otherHome.activityInfo.packageName = "com.other.home";
        otherHome.activityInfo.name = "com.other.home.Home";
        // Resolving the home intent now returns only this other launcher, which is the case where
        // starting the launcher on boot is expected.
        shadowOf(app.getPackageManager()).setResolveInfosForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), List.of(otherHome));

        PreferenceStore.get(app).edit().putBoolean("isStartLauncherEnabled", false).apply();
        new LauncherStarter().onReceive(app, boot);
        // getNextStartedActivity consumes what it returns, so the check at the end sees only the
        // start caused by the second broadcast.
        assertNull(shadowOf(app).getNextStartedActivity());

        PreferenceStore.get(app).edit().putBoolean("isStartLauncherEnabled", true).apply();
        new LauncherStarter().onReceive(app, boot);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
