/*
 * Draws a bitmap stretched to whatever bounds it is given, while reporting a square intrinsic size
 * so layouts give it that many pixels per side; alpha and color filter go to its one paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** A tile icon drawn at a fixed pixel size with filtering (aurora glass tiles). */
public final class ScaledBitmapDrawable extends Drawable {
    public final Bitmap bitmap;
    public final int size;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ScaledBitmapDrawable(Bitmap bitmap, int size) {
        this.bitmap = bitmap;
        this.size = size;
    }

    @Override
    public void draw(Canvas canvas) {
        // A recycled bitmap is skipped, so the drawable draws nothing instead of throwing once the
        // bitmap has been freed.
        if (!bitmap.isRecycled()) {
            // A null source rect takes the whole bitmap, scaled into the bounds with filtering.
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent, since the paint's alpha or the bitmap's own pixels may let the
        // background show.
        return PixelFormat.TRANSLUCENT;
    }
}
