/*
 * Applies the saved wallpaper path when one is set. Otherwise it loads the bundled default
 * wallpaper with Glide into DefaultWallpaperTarget, sized for a background three screens wide.
 */
package com.calroro.w10launcher.activity;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.bumptech.glide.Glide;

import unnamed.DownsampleMode;
import unnamed.DrawableIds;
import unnamed.LauncherSettings;

public class WallpaperLoader implements Runnable {

    final MainActivity mainActivity;

    public WallpaperLoader(MainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void run() {
        String wallpaperPath = LauncherSettings.getWallpaperPath(mainActivity.mContext);
        if (!wallpaperPath.isEmpty()) {
            Log.i("Wallpaper Apply", "onCreate");
            mainActivity.applyWallpaper(wallpaperPath);
        } else {
            DisplayMetrics displayMetrics = mainActivity.getResources().getDisplayMetrics();
            // For example, a 1080 by 2340 display gives a 3240 by 2340 override box for the load
            // below.
            int width = 3 * displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            // Passing an Activity ties the Glide request to that activity's lifecycle.
            Glide.with((Activity)mainActivity.mContext)
                    .asBitmap()
                    .load(DrawableIds.background_wallpaper)
                    .override(width, height)
                    .downsample(DownsampleMode.AT_MOST)
                    .fitCenter()
                    .into(new DefaultWallpaperTarget(this));
        }
    }
}
