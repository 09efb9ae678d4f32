/*
 * Draws a 4 dp tall bar centred vertically in the bounds in two passes with one shared RectF:
 * first the full-width track in the translucent paint, then the same bar cut off at the level
 * fraction in the white paint. Each level change from the SeekBar invalidates the drawable, so the
 * next draw shows the new fill.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Progress layer of the aurora action-centre sliders: a translucent rounded track with the part
 * up to the level (0..10000, as a SeekBar sets it on its progress layer) filled white.
 */
public final class SliderTrackDrawable extends Drawable {
    public final float density;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public SliderTrackDrawable(float density) {
        this.density = density;
        trackPaint.setColor(0x40FFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        // The bar height ignores the bounds height, and a radius of half the height makes both
        // ends fully round.
        float height = 4 * density;
        float top = getBounds().exactCenterY() - height / 2;
        float radius = height / 2;
        rect.set(getBounds().left, top, getBounds().right, top + height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // Only the right edge of the track rect moves. For example, level 5000 on bounds 0..200
        // gives a right edge of 100, and level 0 gives a fill of zero width.
        rect.right = getBounds().left + getBounds().width() * getLevel() / 10000f;
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }

    @Override
    public boolean onLevelChange(int level) {
        // Returning true reports that the appearance changed.
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        // The track gets a quarter of the requested alpha by integer division, so 255 gives 63.
        // This replaces the alpha that the constructor's colour gave it.
        trackPaint.setAlpha(alpha / 4);
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        trackPaint.setColorFilter(colorFilter);
        fillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
