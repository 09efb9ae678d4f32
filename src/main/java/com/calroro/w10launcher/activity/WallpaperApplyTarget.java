/*
 * Receives a user wallpaper from the image loader and stores it. It then blurs the wallpaper twice
 * on a shared background executor. Back on the UI thread it installs the blur, resets the scroll
 * offset, applies the background and tints the status bar. isapplyingWallpaper is cleared only in
 * that last UI step, and only while the activity is still valid.
 */
package com.calroro.w10launcher.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import unnamed.BitmapTarget;
import unnamed.DataSource2;
import unnamed.ExecutorUtils;
import unnamed.LauncherUtils;

public class WallpaperApplyTarget extends BitmapTarget<Bitmap> {

    private final MainActivity mainActivity;

    public WallpaperApplyTarget(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, DataSource2 dataSource) {
        if (mainActivity.isActivityValid()) {
            Log.i("Wallpaper Apply", "applied (width=" + resource.getWidth() + ")");
            mainActivity.wallpaperBitmap = resource;
            // The sharp bitmap is stored before the blur starts, so the status bar step later
            // reads it from the activity.
            ExecutorUtils.runOnSharedExecutor(() -> applyOnUi(resource));
        } else {
            Log.w("MainActivity", "Activity not valid in wallpaper apply onResourceReady");
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {}

    /**
     * Runs on the shared executor; only the lambda posted below touches the views.
     */
    private void applyOnUi(Bitmap resource) {
        Bitmap blurredWallpaper = LauncherUtils.blurBitmap(mainActivity.mContext, resource, 25f);
        blurredWallpaper = LauncherUtils.blurBitmap(mainActivity.mContext, blurredWallpaper, 25f);
        // A final copy is needed because the lambda can only capture effectively final locals.
        Bitmap finalBlurredWallpaper = blurredWallpaper;
        mainActivity.mContext.runOnUiThread(() -> {
            // Validity is checked again, since the activity may have closed while the blur ran.
            if (mainActivity.isActivityValid()) {
                mainActivity.blurBitmap = finalBlurredWallpaper;
                mainActivity.wallpaperScrollX = 0;
                mainActivity.applyWallpaperBitmapToBackground();
                LauncherUtils.setStatusBarByBitmap(mainActivity.mContext, mainActivity.wallpaperBitmap);
                mainActivity.isapplyingWallpaper = false;
            }
        });
    }
}
