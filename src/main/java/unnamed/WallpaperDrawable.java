/*
 * Draws a bitmap scaled to cover its bounds and centred. The matrix is rebuilt on every draw, and
 * alpha and colour filter go through the single paint used for drawing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The wallpaper behind the aurora settings screen: the bitmap scaled to cover the bounds and
 * centred (cropping the overflow). Without a bitmap nothing is drawn.
 */
public final class WallpaperDrawable extends Drawable {
    public final Bitmap bitmap;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Matrix matrix = new Matrix();

    public WallpaperDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so it is skipped like a missing one.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Rect bounds = getBounds();
        // The larger ratio makes both sides cover. For bounds of 1080×1920 and a 1000×1000 bitmap,
        // scale = max(1.08, 1.92) = 1.92, giving 1920×1920.
        float scale = Math.max(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled bitmap. In the example above, x = (1080 − 1920) / 2 = −420, so 420 px
        // are cropped from each side.
        matrix.postTranslate(bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2f,
                bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2f);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent, since both the bitmap and the alpha may let what lies beneath
        // show through.
        return PixelFormat.TRANSLUCENT;
    }
}
