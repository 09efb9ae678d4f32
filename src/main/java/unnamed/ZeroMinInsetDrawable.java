/*
 * An InsetDrawable that reports no padding and a minimum width and height of -1 instead of values
 * taken from its wrapped drawable.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class ZeroMinInsetDrawable extends InsetDrawable {
    public ZeroMinInsetDrawable(Drawable drawable, int left, int top, int right, int bottom) {
        super(drawable, left, top, right, bottom);
    }

    /**
     * Returns false without writing to the padding Rect, so the caller's Rect is left as it was.
     */
    @Override
    public final boolean getPadding(Rect padding) { return false; }

    @Override public final int getMinimumHeight() { return -1; }

    @Override public final int getMinimumWidth() { return -1; }
}
