package com.calroro.w10launcher.depth;

public final class DepthConfigs {

    /** A wallpaper can be drawn when it has at least one layer. */
    public static boolean isUsable(DepthWallpaper config) {
        return config != null && config.layers != null && !config.layers.isEmpty();
    }
}
