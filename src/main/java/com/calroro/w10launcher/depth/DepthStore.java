package com.calroro.w10launcher.depth;

import android.content.Context;

public final class DepthStore {

    /** The depth wallpaper in use, or null. */
    public static DepthWallpaper current(Context context) {
        return DepthEffects.getAppliedWallpaper(context);
    }
}
