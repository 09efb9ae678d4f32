package unnamed;

import android.graphics.Bitmap;

/** A wallpaper snapshot with the scale, page and shift it was taken at. */
public final class ScreenContext {
    public final Bitmap bitmap;
    public final float scale;
    public final int page;
    public final float shift;

    public ScreenContext(Bitmap bitmap, float scale, int page, float shift) {
        this.bitmap = bitmap;
        this.scale = scale;
        this.page = page;
        this.shift = shift;
    }
}
