package com.calroro.w10launcher.depth;

import android.graphics.RectF;

import unnamed.DepthParams;

/** Fits a depth wallpaper's source image to the screen and maps boxes of the source through the fit. */
public final class DepthLayout {
    public static final int SCALE_FILL = 0;
    public static final int SCALE_FIT = 1;

    public static int scaleMode(DepthWallpaper wallpaper) {
        return "fit".equals(wallpaper.scale_mode) ? SCALE_FIT : SCALE_FILL;
    }

    /**
     * FILL covers the screen and keeps the focus point as close to the screen centre as the edges
     * allow; FIT shows the whole image centred.
     */
    public static DepthParams computeParams(float sourceWidth, float sourceHeight, int width, int height, float[] focus, int mode) {
        float scale = mode == SCALE_FIT
                ? Math.min(width / sourceWidth, height / sourceHeight)
                : Math.max(width / sourceWidth, height / sourceHeight);
        float scaledWidth = sourceWidth * scale;
        float scaledHeight = sourceHeight * scale;
        float focusX = focus != null && focus.length > 1 ? focus[0] : 0.5F;
        float focusY = focus != null && focus.length > 1 ? focus[1] : 0.5F;
        float offsetX = width / 2F - focusX * scaledWidth;
        float offsetY = height / 2F - focusY * scaledHeight;
        if (scaledWidth >= width) {
            offsetX = Math.min(0F, Math.max(width - scaledWidth, offsetX));
        } else {
            offsetX = (width - scaledWidth) / 2F;
        }
        if (scaledHeight >= height) {
            offsetY = Math.min(0F, Math.max(height - scaledHeight, offsetY));
        } else {
            offsetY = (height - scaledHeight) / 2F;
        }
        return new DepthParams(scale, offsetX, offsetY);
    }

    /** rect holds fractions of the source image (left, top, right, bottom). */
    public static RectF mapRect(float[] rect, DepthWallpaper wallpaper, DepthParams params) {
        float sourceWidth = wallpaper.width > 0 ? wallpaper.width : 1080F;
        float sourceHeight = wallpaper.height > 0 ? wallpaper.height : 2400F;
        return new RectF(
                rect[0] * sourceWidth * params.scale + params.offsetX,
                rect[1] * sourceHeight * params.scale + params.offsetY,
                rect[2] * sourceWidth * params.scale + params.offsetX,
                rect[3] * sourceHeight * params.scale + params.offsetY);
    }

    /** The whole source image on the screen. */
    public static RectF imageRect(DepthWallpaper wallpaper, DepthParams params) {
        return mapRect(new float[]{0F, 0F, 1F, 1F}, wallpaper, params);
    }
}
