/*
 * Marks the application debuggable, starts the launcher and sends it two broadcasts on the action
 * formed from its package name plus ".CUSTOMIZE", idling the main looper after each. The first
 * carries style, hue, orientation and open extras, and the test checks the loaded theme, the
 * stored style preference, the requested orientation and that the style sheet instance exists. The
 * second carries close, after which the instance must be gone.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.StyleCustomizer;
import unnamed.ThemeConfig;
import unnamed.ThemeManager;

/** Job 61: in a debuggable build the launcher's CUSTOMIZE receiver sets the look and orientation and opens and closes the style sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StyleCustomizerReceiverTest {

    @Test
    public void customizeBroadcastSetsLookAndOpensAndClosesSheet() throws Exception {
        // Set on the application's own info before the launcher starts, so the launcher runs as a
        // debuggable build from its first start.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        MainActivity activity = LauncherTestSupport.startLauncher();
        String action = activity.getPackageName() + ".CUSTOMIZE";

        activity.sendBroadcast(new Intent(action).putExtra("style", 3).putExtra("hue", 120f)
                .putExtra("orient", "land").putExtra("open", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ThemeConfig theme = ThemeManager.loadTheme(activity);
        assertEquals(3, theme.style);
        assertEquals(120f, theme.hue, 0.001f);
        // The style is also checked under the "style" key of the theme preferences.
        assertEquals(3, ThemeManager.getPreferences(activity).getInt("style", -1));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertNotNull(StyleCustomizer.instance);

        activity.sendBroadcast(new Intent(action).putExtra("close", true));
        // Closing is given a longer idle than opening, so the sheet is gone before the instance is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(StyleCustomizer.instance);
    }
}
