/*
 * Draws, inside the drawable's bounds, the matching region of a shared wallpaper bitmap. View
 * coordinates are mapped to bitmap pixels by the ratio of bitmap width to root view width. Each
 * draw reads the content view's screen position again, so the crop follows the view unless menuY
 * pins its top. Alpha and colour filter go to the one paint used for the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The backdrop of the Aurora desktop menu's sheet: the part of MainActivity's blurred wallpaper
 * that lies behind the sheet, clipped to its rounded corners. While the menu rises into place the
 * backdrop is taken at the menu's final position (menuY), so it does not slide with it.
 */
public final class SheetBackground extends Drawable {
    public final ScreenContext wallpaper;
    public final View content;
    public final float cornerRadius;
    public final float density;
    /**
     * NaN means the content view's current screen top is used; any other value is used as the
     * screen top instead.
     */
    public float menuY = Float.NaN;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];
    private final Rect source = new Rect();
    private final RectF clip = new RectF();

    public SheetBackground(ScreenContext wallpaper, View content, float cornerRadius, float density) {
        this.wallpaper = wallpaper;
        this.content = content;
        this.cornerRadius = cornerRadius;
        this.density = density;
    }

    @Override
    public void draw(Canvas canvas) {
        // A missing or recycled wallpaper draws nothing and leaves the sheet transparent.
        if (wallpaper == null || wallpaper.bitmap == null || wallpaper.bitmap.isRecycled()) {
            return;
        }
        Bitmap bitmap = wallpaper.bitmap;
        Rect bounds = getBounds();
        content.getLocationOnScreen(location);
        float top = Float.isNaN(menuY) ? location[1] : menuY;
        // Bitmap pixels per screen pixel: a 540-wide bitmap behind a 1080-wide root gives 0.5, so
        // bounds left 100 at screen x 0 samples bitmap x 50. The width is floored at 1 so that an
        // unlaid-out root does not cause a division by zero.
        float scale = bitmap.getWidth() / (float) Math.max(1, content.getRootView().getWidth());
        source.set(Math.round((location[0] + bounds.left) * scale), Math.round((top + bounds.top) * scale),
                Math.round((location[0] + bounds.right) * scale), Math.round((top + bounds.bottom) * scale));
        clip.set(bounds);
        canvas.save();
        Path path = new Path();
        path.addRoundRect(clip, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, source, bounds, paint);
        canvas.restore();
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
        return PixelFormat.TRANSLUCENT;
    }
}
