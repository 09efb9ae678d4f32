/*
 * Checks two depth-wallpaper paths. An unpaid user's depth row shows the pro badge and opens a
 * premium dialog with a pay button instead of starting an activity. The preview, given the forest
 * item JSON read from disk, is polled until its apply button is enabled and is then applied. The
 * test checks the stored applied wallpaper, that its second layer's mask file exists, and that a
 * newly started launcher shows the forest depth view.
 */
package com.calroro.w10launcher.depth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.LauncherTestSupport;
import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 24, depth wallpapers. The settings row opens the depth editor only for a paid user; the preview
 * (started with its depth_item_json extra, which nothing in the code sends) fetches the layers, applies
 * the wallpaper, and the desktop shows it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepthTest {

    @Test
    public void unpaidDepthRowShowsProBadgeAndPremiumDialog() {
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LauncherSettingsActivity.class)).setup().get();
        // No purchase is set up in this test, so the settings screen starts unpaid and the badge
        // must be visible.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_pro_depth_settings).getVisibility());

        settings.findViewById(R.id.ll_depth_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btn_pay_now));
        // Null means the row click started no activity, so the depth editor stays closed behind
        // the premium dialog.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void previewAppliesDepthWallpaperAndDesktopShowsIt() throws Exception {
        LauncherTestSupport.startServer();
        // The item JSON path is relative to the working directory, so the test has to run from the
        // folder that holds stubs.
        String item = new String(Files.readAllBytes(
                new File("stubs/standin/data/api.wallpaper-service.example/depth/forest/item.json").toPath()),
                StandardCharsets.UTF_8);
        DepthPreviewActivity preview = Robolectric.buildActivity(DepthPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DepthPreviewActivity.class)
                        .putExtra("depth_item_json", item)).setup().get();
        // Apply stays disabled until the layers arrive. This loop polls up to 100 times, 50 ms
        // apart, and the assertion after it fails if the button never enables.
        for (int i = 0; i < 100 && !preview.applyButton.isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(preview.applyButton.isEnabled());

        preview.applyButton.performClick();
        assertEquals(preview.getString(R.string.depth_applied), preview.applyButton.getText().toString());
        // unpaid: customising the applied wallpaper is the pro depth editor
        preview.customizeButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(preview).getNextStartedActivity());

        DepthWallpaper applied = DepthEffects.getAppliedWallpaper(RuntimeEnvironment.getApplication());
        assertEquals("forest", applied.id);
        // Index 1 needs at least two layers, and its mask file existing on disk shows that
        // applying wrote the layer files.
        assertTrue(new File(applied.layers.get(1).mask_file).isFile());

        MainActivity launcher = LauncherTestSupport.startLauncher();
        // The depth view may become visible only after queued work runs, so its visibility is
        // polled the same way before the assertion.
        for (int i = 0; i < 100 && launcher.depthWallpaper.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, launcher.depthWallpaper.getVisibility());
        assertEquals("forest", launcher.depthWallpaper.wallpaper.id);
    }
}
