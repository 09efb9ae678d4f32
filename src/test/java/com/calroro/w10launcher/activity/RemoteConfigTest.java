package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppPrefs;
import unnamed.LauncherPrefs;

/** Job 58: at start the launcher fetches its remote config, and applies the app configs cached within the hour (open-ad mode). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteConfigTest {

    @Test
    public void fetchesRemoteConfigAndAppliesCachedAppConfigs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppPrefs.getPreferences(app).edit()
                .putString("cached_config_response", "{\"success\":true,\"data\":{\"config\":["
                        + "{\"launcher\":\"win 11\",\"open_ad\":\"3\"},{\"launcher\":\"Win 10\",\"open_ad\":\"2\"}]}}")
                .putLong("last_config_fetch_time", System.currentTimeMillis()).commit();

        MainActivity activity = LauncherTestSupport.startLauncher();
        assertNotNull(activity.iconHelper);
        // The app configs are applied three seconds after the first resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(2, LauncherPrefs.getOpenAdMode(activity));
    }
}
