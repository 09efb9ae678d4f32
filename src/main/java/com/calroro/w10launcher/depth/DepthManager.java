package com.calroro.w10launcher.depth;

import android.content.Context;

/** The desktop's view of the depth settings: whether the depth clock is on, and the look applied. */
public final class DepthManager {
    public final DepthSettings settings;
    public final boolean enabled;

    public DepthManager(DepthSettings settings) {
        this.settings = settings;
        this.enabled = settings.mode != 2;
    }

    public static DepthManager get(Context context) {
        return new DepthManager(DepthSettings.getInstance(context));
    }

    public final DepthWallpaper resolve(DepthWallpaper wallpaper) {
        return settings.applyTo(wallpaper);
    }
}
