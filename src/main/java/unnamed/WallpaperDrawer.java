package unnamed;

import android.graphics.Canvas;

/**
 * Draws one frame of a depth wallpaper onto the canvas; the int is the frame's extra parameter
 * handed on to DepthRenderer.draw.
 */
public interface WallpaperDrawer {
    void drawWallpaper(Canvas canvas, int i);
}
