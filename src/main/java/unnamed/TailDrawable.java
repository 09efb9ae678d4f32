/*
 * Fills its bounds with an isosceles triangle: the base runs along one edge and the tip sits at
 * the centre of the opposite edge. Alpha and colour filter are passed straight to the paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The tip bubble's tail: a triangle in the card colour, pointing up (bubble below its anchor) or
 * down (bubble above it).
 */
public final class TailDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean up;

    public TailDrawable(int color, boolean up) {
        this.paint.setColor(color);
        this.up = up;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Path path = new Path();
        // With up, the tip is on the top edge and the base on the bottom; otherwise the reverse.
        float tipY = this.up ? bounds.top : bounds.bottom;
        float baseY = this.up ? bounds.bottom : bounds.top;
        path.moveTo(bounds.left, baseY);
        path.lineTo(bounds.exactCenterX(), tipY);
        path.lineTo(bounds.right, baseY);
        path.close();
        canvas.drawPath(path, this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because the corners of the bounds outside the triangle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
