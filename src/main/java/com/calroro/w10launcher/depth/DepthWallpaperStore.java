package com.calroro.w10launcher.depth;

import android.content.Context;

public final class DepthWallpaperStore {

    /** The depth wallpaper in use, or null. */
    public static DepthWallpaper getActive(Context context) {
        return DepthEffects.getAppliedWallpaper(context);
    }
}
