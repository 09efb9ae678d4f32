/*
 * Sends the theme broadcast twice. The first names another launcher package and must leave both
 * the stored theme and the started activities untouched. The second names this app and must store
 * the theme package and start MainActivity carrying it.
 */
package com.calroro.w10launcher.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.calroro.w10launcher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

/** Job 55: a theme package's broadcast for this launcher stores the theme package and opens the launcher with it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeBroadCastTest {

    @Test
    public void themeBroadcastForThisLauncherStoresAndAppliesTheme() {
        Application app = RuntimeEnvironment.getApplication();
        Intent other = new Intent("android.intent.action.COMPUTER_LAUNCHER_THEME")
                .putExtra("launcher_pkg", "some.other.launcher").putExtra("pkgname", "com.example.theme");
        new ThemeBroadCast().onReceive(app, other);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(PreferenceStore.get(app).getString("PACKAGE_NAME", null));

        // Only launcher_pkg differs from the first intent, so the match against
        // app.getPackageName() is what decides whether the theme is taken.
        Intent ours = new Intent("android.intent.action.COMPUTER_LAUNCHER_THEME")
                .putExtra("launcher_pkg", app.getPackageName()).putExtra("pkgname", "com.example.theme");
        new ThemeBroadCast().onReceive(app, ours);
        assertEquals("com.example.theme", PreferenceStore.get(app).getString("PACKAGE_NAME", null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The extra key the launcher reads is spelled pkgeName, unlike the pkgname key of the
        // broadcast.
        assertEquals("com.example.theme", started.getStringExtra("pkgeName"));
    }
}
