package com.calroro.w10launcher.depth;

import android.graphics.Color;

public final class DepthColors {

    /** Parses "#RRGGBB" / "#AARRGGBB" (the leading '#' may be left out); null or bad text gives fallback. */
    public static int parseColor(int fallback, String color) {
        if (color == null || color.isEmpty()) {
            return fallback;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
