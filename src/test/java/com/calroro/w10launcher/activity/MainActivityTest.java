package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 1: the launcher starts on its desktop with the taskbar, and the installed apps reach the start menu. */
@RunWith(RobolectricTestRunner.class)
// Native graphics, as on a device: windows are shown (the taskbar's TextClock ticks) and launcher labels keep their glyphs.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startsOnDesktopWithTaskbarAndInstalledApps() throws Exception {
        LauncherTestSupport.install("com.example.mail", "Mail");
        LauncherTestSupport.install("com.example.maps", "Maps");

        MainActivity activity = LauncherTestSupport.startLauncher();

        assertTrue(activity.pager.getChildCount() > 0);
        assertTrue(activity.pager.getChildAt(0) instanceof HomeScreenView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start).getVisibility());
        assertFalse(((TextView) activity.findViewById(R.id.clock)).getText().toString().isEmpty());
        StringBuilder labels = new StringBuilder();
        for (Object item : activity.startMenuAdapter.items) {
            labels.append(item instanceof AppDetail ? ((AppDetail) item).label : item).append('\n');
        }
        assertTrue(labels.toString(), labels.indexOf("Mail") >= 0 && labels.indexOf("Maps") >= 0);
    }

    /** Job 1: a new intent with a screen extra to the running launcher opens the store tab it names. */
    @Test
    public void newIntentWithScreenOpensThatTab() throws Exception {
        MainActivity activity = LauncherTestSupport.startLauncher();
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }

        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                new Intent(activity, MainActivity.class).putExtra("screen", "wallpapers"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemesNewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("tab_pos", -1));
    }
}
