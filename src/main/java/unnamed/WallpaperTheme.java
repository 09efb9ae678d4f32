package unnamed;

import android.graphics.Bitmap;

/**
 * What the glass explorer frame is drawn from: the current (blurred) wallpaper, null when there is
 * none yet.
 */
public final class WallpaperTheme {
    public final Bitmap wallpaper;

    public WallpaperTheme(Bitmap wallpaper) {
        this.wallpaper = wallpaper;
    }
}
