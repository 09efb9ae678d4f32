/*
 * Covers two theme screens against the local server: the first tab of ThemesActivity, whose
 * ThemeFragment holds the server's themes, and tab 0 of ThemesNewActivity, whose StoreFragment
 * grid shows two themes. openTheme taps a named cell, builds the ThemeDetailActivity from the
 * intent the store started for a result and waits until its apply button shows the download label.
 * A paid theme then only opens the premium dialog and leaves no pack file; a free theme ends with
 * the applied label, its icon pack active, the system wallpaper set and icons found for the apps
 * the pack covers. waitFor polls the main looper while network answers arrive on background
 * threads.
 */
package com.calroro.w10launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.FragmentTabsAdapter;
import unnamed.StoreFragment;
import unnamed.SvgDrawableLoader;
import unnamed.ThemeFragment;

/**
 * Job 25: the theme stores list the store servers' themes; a paid theme is refused while unpaid (the premium offer
 * shows, nothing is downloaded), and a free one is downloaded and applied: its wallpaper and its icon pack are in force.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemesActivityTest {

    @Test
    public void storeListsThemesRefusesUnpaidThemeAndAppliesFreeOne() throws Exception {
        LauncherTestSupport.startServer();
        Context app = RuntimeEnvironment.getApplication();
        ThemesActivity market = Robolectric.buildActivity(ThemesActivity.class).setup().get();
        ThemeFragment themeApps = (ThemeFragment) ((FragmentTabsAdapter) market.pager.getAdapter()).getFragment(0);
        // The list fills asynchronously; exactly one theme is expected.
        waitFor(() -> themeApps.items.size() == 1);
        assertEquals("Sunset Theme", themeApps.items.get(0).getName());

        ThemesNewActivity store = Robolectric.buildActivity(ThemesNewActivity.class, new Intent(app, ThemesNewActivity.class)
                .putExtra("tab_pos", 0)).setup().get();
        RecyclerView grid = ((StoreFragment) ((FragmentTabsAdapter) store.pager.getAdapter()).getFragment(0)).itemsRecycler;
        // The grid needs both an adapter and two laid-out cells before cells can be tapped by
        // name.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);

        ThemeDetailActivity paid = openTheme(store, grid, "Night");
        paid.applyButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the premium offer
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_now).isShown());
        // No pack archive was written for the refused theme, and its apply button stays enabled.
        assertFalse(new File(app.getExternalFilesDir("theme_packs"), "night.zip").exists());
        assertTrue(paid.applyButton.isEnabled());
        ShadowDialog.getLatestDialog().dismiss();

        ThemeDetailActivity free = openTheme(store, grid, "Forest");
        free.applyButton.performClick();
        // getText gives a CharSequence, so the label is compared with contentEquals rather than
        // equals.
        waitFor(() -> free.getString(R.string.theme_applied).contentEquals(free.applyButton.getText()));
        assertEquals("forest", SvgDrawableLoader.getActivePack(app));
        // The wallpaper set for the system screen is read back from Robolectric's
        // WallpaperManager, and one pixel must match that exact ARGB value.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(0xFF209030, wallpaper.getPixel(5, 5));
        // A one-element array lets the callback lambda set the flag; load reports through the
        // callback, which waitFor polls for.
        boolean[] read = {false};
        SvgDrawableLoader.load(app, () -> read[0] = true);
        waitFor(() -> read[0]);
        // find gives the icon file the active pack holds for that component; its decoded pixel is
        // checked.
        File icon = SvgDrawableLoader.find("com.example.mail", "com.example.mail.Main");
        try (FileInputStream in = new FileInputStream(icon)) {
            assertEquals(0xFFF08010, BitmapFactory.decodeStream(in).getPixel(8, 8));
        }
        // A component the pack has no icon for gives null.
        assertNull(SvgDrawableLoader.find("com.example.other", "com.example.other.Main"));
    }

    /** A store theme without an icon pack (the store's cards allow for one) opens its detail screen. */
    @Test
    public void themeWithoutIconPackOpensItsDetailScreen() {
        // item_json carries only an id and a name, with no icon pack fields.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class)
                .putExtra("item_json", "{\"id\":\"plain\",\"name\":\"Plain\"}").putExtra("position", 0);
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        assertEquals("Plain", detail.titleText.getText().toString());
    }

    /** Taps the theme with this name in the store grid and starts the detail screen it asks for, ready to apply. */
    private static ThemeDetailActivity openTheme(ThemesNewActivity store, RecyclerView grid, String name) throws InterruptedException {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Every cell whose name matches is clicked; the detail screen is not started by itself
            // here, so its intent is taken from the store's started-for-result queue and built by
            // hand.
            if (name.equals(((TextView) cell.findViewById(R.id.tv_wallpaper_name)).getText().toString())) cell.performClick();
        }
        Intent intent = shadowOf(store).getNextStartedActivityForResult().intent;
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        assertEquals(name, detail.titleText.getText().toString());
        // The download label shows once the detail screen knows the theme and it can be applied.
        waitFor(() -> detail.getString(R.string.theme_download).contentEquals(detail.applyButton.getText()));
        return detail;
    }

    /** Network answers arrive on background threads: runs the main looper until the condition holds (at most 5 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The i == 0 term forces one round even when the condition already holds, so at least 50
        // ms of sleep and looper time always pass; the limit is 100 rounds, about 5 s.
        for (int i = 0; i == 0 || (i < 100 && !condition.getAsBoolean()); i++) {
            Thread.sleep(50);
            // idleFor also moves the looper clock on by 50 ms, so tasks posted with that much
            // delay run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }
}
