package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Glass-style background of the explorer window: the wallpaper of the theme, centre-cropped to the
 * bounds, under a dark veil; the palette's primary surface colour when there is no wallpaper.
 */
public final class GlassBackgroundDrawable extends Drawable {
    public final WallpaperTheme theme;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GlassBackgroundDrawable(WallpaperTheme theme) {
        this.theme = theme;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Bitmap wallpaper = theme != null ? theme.wallpaper : null;
        if (wallpaper == null || wallpaper.isRecycled() || bounds.isEmpty()) {
            canvas.drawColor(WallpaperPalette.primarySurfaceColor());
            return;
        }
        // Centre crop: the largest part of the bitmap with the aspect ratio of the bounds.
        float scale = Math.max((float) bounds.width() / wallpaper.getWidth(), (float) bounds.height() / wallpaper.getHeight());
        int srcWidth = Math.round(bounds.width() / scale);
        int srcHeight = Math.round(bounds.height() / scale);
        int srcLeft = (wallpaper.getWidth() - srcWidth) / 2;
        int srcTop = (wallpaper.getHeight() - srcHeight) / 2;
        canvas.drawBitmap(wallpaper, new Rect(srcLeft, srcTop, srcLeft + srcWidth, srcTop + srcHeight), bounds, paint);
        canvas.drawColor(0x66000000);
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
        return PixelFormat.OPAQUE;
    }
}
