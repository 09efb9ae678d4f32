package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.real.launcher.wp.ten.R;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.StyleCustomizer;
import unnamed.ThemeManager;

/**
 * Job 27: the style sheet, opened from the customise screen's styles tile, saves the style and the mode the user taps;
 * the styles past the default are pro, so unpaid a tap only offers premium.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StyleSheetTest {

    @Test
    public void tappedStyleAndModeAreSavedAndShown() throws Exception {
        MainActivity activity = LauncherTestSupport.startLauncher();
        // The test's own grant of premium, as a completed purchase would store it.
        activity.getSharedPreferences(MainActivity.class.getName(), 0).edit().putBoolean("isPremiumSubscribed", true).commit();
        View sheet = openStyleSheet(activity);

        View clear = find(sheet, activity.getString(R.string.look_clear));
        clear.performClick();
        idle(1500);
        assertEquals(2, ThemeManager.loadTheme(activity).style);
        assertTrue(clear.isSelected());

        // The mode row's "Dark" (the style row has a "Dark" too).
        View dark = StyleCustomizer.instance.modeViews[1];
        assertTrue(dark.isShown());
        dark.performClick();
        idle(1000);
        assertEquals(1, ThemeManager.loadTheme(activity).mode);
        assertEquals(2, ThemeManager.loadTheme(activity).style);
        assertTrue(dark.isSelected());
    }

    @Test
    public void proStyleOffersPremiumToUnpaidUser() throws Exception {
        MainActivity activity = LauncherTestSupport.startLauncher();
        View sheet = openStyleSheet(activity);
        Dialog before = ShadowDialog.getLatestDialog();
        int style = ThemeManager.loadTheme(activity).style;

        find(sheet, activity.getString(R.string.look_dark)).performClick();
        idle(1000);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(style, ThemeManager.loadTheme(activity).style);
    }

    /** The clear look's tile lets the wallpaper through, but the icon on it is drawn whole. */
    @Test
    public void clearLookPreviewKeepsTheIconOpaque() throws Exception {
        MainActivity activity = LauncherTestSupport.startLauncher();
        openStyleSheet(activity);
        // the previews are drawn in the background
        LauncherTestSupport.waitFor(() -> StyleCustomizer.instance.styleIcons[2].getDrawable() != null);
        Bitmap clear = ((BitmapDrawable) StyleCustomizer.instance.styleIcons[2].getDrawable()).getBitmap();
        assertEquals(0xFF, Color.alpha(clear.getPixel(clear.getWidth() / 2, clear.getHeight() / 2)));
    }

    /** The sheet is one per process (StyleCustomizer.instance): it is closed so the next test opens its own. */
    @After
    public void closeStyleSheet() {
        if (StyleCustomizer.instance != null) {
            StyleCustomizer.instance.dismiss(false);
        }
    }

    /** The customise screen's styles tile hands "styles" back to the desktop, which opens the sheet. */
    private static View openStyleSheet(MainActivity activity) {
        activity.onActivityResult(86, Activity.RESULT_OK, new Intent().putExtra("customise_item", "styles"));
        idle(1000);
        return StyleCustomizer.instance.root;
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
