package com.calroro.w10launcher.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.LauncherTestSupport;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.google.android.material.tabs.TabLayout;
import com.real.launcher.wp.ten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileInputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.LauncherPrefs;

/**
 * Job 23: the wallpaper browser lists the wallpaper service's stock wallpapers and categories (and the parallax
 * tab its own); a picked wallpaper opens its detail screen, and "apply" sets it cropped to the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpapersActivityTest {

    @Test
    public void listsStockWallpapersAndAppliesOneCroppedToTheScreen() throws Exception {
        LauncherTestSupport.startServer();
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_wallpapers);
        RecyclerView categories = activity.findViewById(R.id.rv_categories);
        waitFor(() -> grid.getAdapter().getItemCount() == 2 && categories.getAdapter() != null);
        assertEquals(3, categories.getAdapter().getItemCount()); // "All", "iPhone", "Nature"
        assertEquals("Blue Sky", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_wallpaper_name)).getText().toString());

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        tabs.getTabAt(0).select();
        waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() > 0);

        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        WallpaperDetailActivity screen = Robolectric.buildActivity(WallpaperDetailActivity.class, detail).setup().get();
        assertEquals("Blue Sky", screen.titleView.getText().toString());

        screen.applyButton.performClick();
        waitFor(() -> !LauncherPrefs.getWallpaperPath(screen).isEmpty());
        assertEquals(screen.getString(R.string.wallpaper_set_successfully), screen.applyStatus.getText().toString());
        // decodeStream, not decodeFile: Robolectric's close of a decoded file needs java.io opened to it on this JVM.
        Bitmap set;
        try (FileInputStream in = new FileInputStream(LauncherPrefs.getWallpaperPath(screen))) {
            set = BitmapFactory.decodeStream(in);
        }
        assertEquals(screen.screenWidth, set.getWidth());
        assertEquals(screen.screenHeight, set.getHeight());
        int pixel = set.getPixel(set.getWidth() / 2, set.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), (pixel & 0xFF) > 0xB0 && ((pixel >> 16) & 0xFF) < 0x50);
    }

    /** A tab picked while the first page is still loading shows that tab's wallpapers. */
    @Test
    public void tabPickedWhileThePageLoadsShowsItsWallpapers() throws Exception {
        LauncherTestSupport.startServer();
        ActivityController<WallpapersActivity> screen = Robolectric.buildActivity(WallpapersActivity.class).create();
        ((TabLayout) screen.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView grid = screen.start().resume().visible().get().findViewById(R.id.rv_wallpapers);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
    }

    /** Network answers arrive on background threads: runs the main looper until the condition holds (at most 5 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i == 0 || (i < 100 && !condition.getAsBoolean()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }
}
