package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LauncherPrefs;

/**
 * Job 58: at start the launcher fetches its remote config and the server's app configs (open-ad mode); the app
 * status the server gives, naming a newer app, shows its dialog when the user leaves the start menu for a screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteConfigTest {

    @Test
    public void appliesServerAppConfigsAndShowsAppStatusDialog() throws Exception {
        LauncherTestSupport.startServer();
        // Shown once per process while ads are on; an earlier launcher test in this JVM may have shown it.
        MainActivity.appStatusShown = false;
        LauncherTestSupport.grantStorage();

        MainActivity activity = LauncherTestSupport.startLauncher();
        assertNotNull(activity.remoteConfig);
        // The app configs are requested three seconds after the first resume.
        for (int i = 0; i < 100 && LauncherPrefs.getOpenAdMode(activity) != 2; i++) {
            settle();
        }
        assertEquals(2, LauncherPrefs.getOpenAdMode(activity));

        activity.fileExplorerIcon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && (dialog == null || dialog.findViewById(R.id.app_name) == null); i++) {
            settle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertEquals("Computer Launcher 11", ((TextView) dialog.findViewById(R.id.app_name)).getText().toString());
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
