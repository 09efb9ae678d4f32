package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Dashed rounded border of the check-in reward boxes (sizes in px): a strokeWidth line of dashLength
 * dashes and dashGap gaps, drawn inset from the bounds with corners of cornerRadius. The caller sets
 * a software layer for the dash effect.
 */
public final class RoundedBackgroundDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final float cornerRadius;
    public final float inset;

    public RoundedBackgroundDrawable(float strokeWidth, float dashLength, float dashGap, float cornerRadius, float inset, int color) {
        this.cornerRadius = cornerRadius;
        this.inset = inset;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashGap}, 0f));
    }

    @Override
    public final void draw(Canvas canvas) {
        rect.set(getBounds());
        rect.inset(inset, inset);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
