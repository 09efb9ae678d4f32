package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * The "on" state of the aurora toggle: the track-and-thumb layers at the pill's fixed size.
 */
public final class CheckedLayerDrawable extends DrawableWrapper {
    public final int width;
    public final int height;

    public CheckedLayerDrawable(Drawable layers, int width, int height) {
        super(layers);
        this.width = width;
        this.height = height;
    }

    @Override
    public final int getIntrinsicWidth() {
        return width;
    }

    @Override
    public final int getIntrinsicHeight() {
        return height;
    }
}
