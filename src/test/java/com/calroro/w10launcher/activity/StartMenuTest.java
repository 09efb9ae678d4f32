package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import unnamed.ColorDefaults;

/** Job 7: the start button opens the start menu: the apps listed alphabetically under letter headers, and the pinned tile groups. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tablet-sized screen, tall enough for the three tile groups under each other.
@Config(qualifiers = "w1024dp-h1024dp")
public class StartMenuTest {

    @Test
    public void startButtonOpensAlphabeticalListAndTileGroups() throws Exception {
        LauncherTestSupport.install("com.example.notes", "Notes");
        LauncherTestSupport.install("com.example.maps", "Maps");
        LauncherTestSupport.install("com.example.calendar", "Calendar");
        LauncherTestSupport.install("com.example.mail", "Mail");
        MainActivity activity = LauncherTestSupport.startLauncher();
        View startMenu = activity.findViewById(R.id.startMenu);
        assertEquals(View.GONE, startMenu.getVisibility());

        activity.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(View.VISIBLE, startMenu.getVisibility());
        assertEquals("C\nCalendar\nM\nMail\nMaps\nN\nNotes\n", texts((RecyclerView) activity.findViewById(R.id.rv_apps_list)));
        // The pinned tile groups are on the menu's "Pinned" tab.
        ((unnamed.AuroraSearchTabs) startMenu.findViewWithTag("aurora_start_tabs")).pinnedTab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String groups = texts((RecyclerView) activity.findViewById(R.id.rv_sectioned));
        assertTrue(groups, groups.contains(activity.getString(R.string.life_at_a_glance))
                && groups.contains(activity.getString(R.string.play_and_explore)) && groups.contains(activity.getString(R.string.apps)));
    }

    /**
     * Jobs 7 and 31: with blur on the static blur lies under the start menu's panel; with blur switched off in the
     * launcher settings, the panel shows its solid start-menu colour and none of the desktop.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the settings screen's closing reveal ends (and it finishes) only here
    public void startMenuWithoutBlurShowsItsSolidColour() throws Exception {
        MainActivity activity = DesktopHomeTest.startWithDesktopItems();
        // With blur on (as at first start) the menu's blur layer shows the static blur.
        activity.findViewById(R.id.start).performClick();
        LauncherTestSupport.waitFor(() -> activity.actionCenterPanel.getBackground() instanceof BitmapDrawable);
        assertTrue(activity.actionCenterPanel.getBackground() instanceof BitmapDrawable);
        activity.findViewById(R.id.start).performClick();

        DesktopHomeTest.clickText(DesktopHomeTest.openDesktopMenu(activity), activity.getString(R.string.launcher_settings));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class, request.intent).setup().get();
        settings.findViewById(R.id.cb_static_blur).performClick();
        settings.findViewById(R.id.cb_live_blur).performClick();
        settings.getOnBackPressedDispatcher().onBackPressed();
        LauncherTestSupport.waitFor(settings::isFinishing);
        shadowOf(activity).receiveResult(request.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        activity.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertSolidStartMenuColour(activity.findViewById(R.id.ll_start_menu_blur));
    }

    /** The panel's background is the start-menu colour, opaque. */
    static void assertSolidStartMenuColour(View panel) {
        Drawable background = panel.getBackground();
        assertTrue(String.valueOf(background), background instanceof ColorDrawable);
        assertEquals(Color.parseColor("#FF" + ColorDefaults.startMenuColor.substring(3)), ((ColorDrawable) background).getColor());
    }

    /** The texts the list shows, one row's texts after another. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
