/*
 * Receives the bundled default wallpaper once the image loader has decoded it. If the activity is
 * still valid, it stores the bitmap and builds a twice-blurred copy. It then resets the wallpaper
 * scroll offset and applies the background. Finally it saves the blur to the app's files directory
 * and tints the status bar from the sharp original. Otherwise it only logs a warning.
 */
package com.calroro.w10launcher.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;

import unnamed.BitmapTarget;
import unnamed.DataSource2;
import unnamed.LauncherUtils;

public class DefaultWallpaperTarget extends BitmapTarget<Bitmap> {

    private final WallpaperLoader wallpaperLoader;

    public DefaultWallpaperTarget(WallpaperLoader wallpaperLoader) {
        this.wallpaperLoader = wallpaperLoader;
    }

    @Override
    public void onResourceReady(Bitmap resource, DataSource2 dataSource) {
        if (wallpaperLoader.mainActivity.isActivityValid()) {
            wallpaperLoader.mainActivity.wallpaperBitmap = resource;
            wallpaperLoader.mainActivity.blurBitmap = LauncherUtils.blurBitmap(wallpaperLoader.mainActivity.mContext, resource, 25f);
            // The second pass takes the first pass's output as input, so the stored blur is the
            // result of two passes at the same 25f setting.
            wallpaperLoader.mainActivity.blurBitmap = LauncherUtils.blurBitmap(wallpaperLoader.mainActivity.mContext, wallpaperLoader.mainActivity.blurBitmap, 25f);

            wallpaperLoader.mainActivity.wallpaperScrollX = 0;

            wallpaperLoader.mainActivity.applyWallpaperBitmapToBackground();

            // The unsent folder under getFilesDir is created when absent because saveImage writes
            // into it; mkdirs also creates any missing parent folders.
            File file = new File(wallpaperLoader.mainActivity.getFilesDir().getAbsolutePath() + File.separator + "unsent" + File.separator);
            if (!file.exists()) {
                file.mkdirs();
            }
            LauncherUtils.saveImage(wallpaperLoader.mainActivity.blurBitmap, file, "Blur_wallpaper.jpg");
            // The status bar is tinted from the sharp wallpaper, not the blurred copy.
            LauncherUtils.setStatusBarByBitmap(wallpaperLoader.mainActivity.mContext, wallpaperLoader.mainActivity.wallpaperBitmap);
        } else {
            Log.w("MainActivity", "Activity not valid in default wallpaper onResourceReady");
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {}
}
