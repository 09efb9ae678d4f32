package unnamed;

import android.graphics.Bitmap;

/**
 * Draws the tile preview over the wallpaper: preview is the wallpaper bitmap to draw with, and
 * refresher redraws the preview after it changes.
 */
public final class TileRenderer {
    public Bitmap preview;
    public Refresher refresher;

    public TileRenderer(Refresher refresher) {
        this.refresher = refresher;
    }
}
