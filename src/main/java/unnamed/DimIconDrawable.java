/*
 * Paints a fixed-size circular icon whose fill and fade are set at construction; only setAlpha and
 * setColorFilter change it later.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The dim-wallpaper button's icon: a circle, half filled when dimming is on. Drawn faded when the
 * current look does not dim.
 */
public final class DimIconDrawable extends Drawable {
    public final int size;
    public final boolean on;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DimIconDrawable(int size, int color, boolean on, boolean enabled) {
        this.size = size;
        this.on = on;
        paint.setColor(color);
        // An alpha of 97 of 255, about 38 percent, marks the disabled state; a later setAlpha
        // replaces it.
        paint.setAlpha(enabled ? 255 : 97);
        paint.setStrokeWidth(size / 12f);
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        // A radius of 0.4 of the size plus half the stroke (size / 24) stays inside the half-size
        // box.
        float r = size * 0.4f;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, r, paint);
        if (on) {
            paint.setStyle(Paint.Style.FILL);
            // Starting at 90 degrees (the bottom) and sweeping 180 clockwise fills the left half;
            // useCenter closes it into a half disc.
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, 90f, 180f, true, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
