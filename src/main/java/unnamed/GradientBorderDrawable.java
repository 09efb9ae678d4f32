/*
 * Fills its bounds with a rounded rectangle painted by a linear gradient from startColor to
 * endColor along the given angle in degrees. The shader is rebuilt in onBoundsChange, and draw
 * paints nothing while no shader exists, i.e. before the first bounds are set or while the bounds
 * are empty.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class GradientBorderDrawable extends Drawable {
    public final int endColor;
    public final Paint paint;
    public final RectF boundsF = new RectF();
    public final int angle;
    public final float cornerRadius;
    public final int startColor;

    public GradientBorderDrawable(float cornerRadius, int startColor, int endColor, int angle) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded corners.
        this.paint = new Paint(1);
        this.startColor = startColor;
        this.endColor = endColor;
        this.angle = angle;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.paint.getShader() == null) {
            return;
        }
        RectF rectF = this.boundsF;
        float f = this.cornerRadius;
        canvas.drawRoundRect(rectF, f, f, this.paint);
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since both the gradient colors and the corners may leave
        // pixels uncovered.
        return -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.boundsF.set(rect);
        if (rect.isEmpty()) {
            this.paint.setShader(null);
            return;
        }
        // The gradient line passes through the center along the angle, with the y component
        // negated so that positive angles point up on screen. Its half-length is the projection of
        // the half extents onto that direction. For example, 0 degrees on 200x100 bounds runs from
        // the left edge to the right edge, and 90 degrees runs from centerY+50 at the bottom to
        // centerY-50 at the top.
        int i = this.angle;
        Paint paint = this.paint;
        double radians = Math.toRadians(i);
        double cos = Math.cos(radians);
        double sin = -Math.sin(radians);
        double abs = Math.abs((rect.width() / 2.0d) * cos) + Math.abs((rect.height() / 2.0d) * sin);
        float exactCenterX = rect.exactCenterX();
        float exactCenterY = rect.exactCenterY();
        double d = exactCenterX;
        double d2 = cos * abs;
        double d3 = exactCenterY;
        double d4 = abs * sin;
        paint.setShader(new LinearGradient((float) (d - d2), (float) (d3 - d4), (float) (d + d2), (float) (d3 + d4), this.startColor, this.endColor, Shader.TileMode.CLAMP));
    }

    @Override
    public final void setAlpha(int i) {
        // Alpha and color filter act on the shared paint, and invalidateSelf triggers a redraw
        // with them.
        this.paint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
