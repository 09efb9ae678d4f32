/*
 * Each draw works out the whole face from the current bounds and the time at that moment, and
 * nothing here schedules a redraw, so the hands move only when the drawable is invalidated. One
 * paint serves marks and hands, with its stroke width set again before each use.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Calendar;

/**
 * Live preview of the analog clock widget for the intro: a round face with twelve marks and the
 * hour and minute hands at the current time.
 */
public final class AnalogClockDrawable extends Drawable {
    public final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public AnalogClockDrawable(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
        facePaint.setColor(0xCC1F1F1F);
        handPaint.setColor(0xFFFFFFFF);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect b = getBounds();
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        // Half the shorter side, so the face fits non-square bounds: 200 by 160 gives a radius of
        // 80.
        float r = Math.min(b.width(), b.height()) / 2f;
        canvas.drawCircle(cx, cy, r, facePaint);
        handPaint.setStrokeWidth(2f * density);
        // One mark every 30 degrees, running from 0.8 to 0.9 of the radius.
        for (int i = 0; i < 12; i++) {
            double a = Math.toRadians(i * 30);
            canvas.drawLine(cx + (float) Math.sin(a) * r * 0.8f, cy - (float) Math.cos(a) * r * 0.8f,
                    cx + (float) Math.sin(a) * r * 0.9f, cy - (float) Math.cos(a) * r * 0.9f, handPaint);
        }
        Calendar now = Calendar.getInstance();
        float minutes = now.get(Calendar.MINUTE);
        // HOUR runs 0 to 11, and the minute fraction moves the hour hand smoothly: 3:30 gives 3.5
        // hours, which is 105 degrees.
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        drawHand(canvas, cx, cy, hours * 30f, r * 0.5f, 4f * density);
        // Six degrees per minute: 30 minutes gives 180, pointing straight down.
        drawHand(canvas, cx, cy, minutes * 6f, r * 0.72f, 3f * density);
    }

    public final void drawHand(Canvas canvas, float cx, float cy, float degrees, float length, float width) {
        double a = Math.toRadians(degrees);
        handPaint.setStrokeWidth(width);
        // Sine for x and minus cosine for y put 0 degrees at twelve and turn clockwise, since
        // screen y grows downward.
        canvas.drawLine(cx, cy, cx + (float) Math.sin(a) * length, cy - (float) Math.cos(a) * length, handPaint);
    }

    @Override
    public final int getIntrinsicWidth() {
        return Math.round(80f * density);
    }

    @Override
    public final int getIntrinsicHeight() {
        return Math.round(80f * density);
    }

    @Override
    public final void setAlpha(int alpha) {
        // This replaces the face's own 0xCC alpha, so an alpha of 255 draws the face opaque.
        facePaint.setAlpha(alpha);
        handPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Only the marks and hands take the filter; the face keeps its colour.
        handPaint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
