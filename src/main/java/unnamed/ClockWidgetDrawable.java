/*
 * Draws a clock card into its bounds: a rounded, partly transparent dark card with the time
 * centred and a medium date below, both sized from the bounds' height. Nothing here schedules a
 * redraw, so the shown time changes only when the drawable is drawn again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.text.DateFormat;
import java.util.Date;

/**
 * Live preview of the digital clock widget for the intro: the current time and date on a dark
 * rounded card.
 */
public final class ClockWidgetDrawable extends Drawable {
    public final Context context;
    public final Paint cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public ClockWidgetDrawable(Context context) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        cardPaint.setColor(0xCC1F1F1F);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawRoundRect(new RectF(b), 12f * density, 12f * density, cardPaint);
        Date now = new Date();
        // The time text is 36% of the height and the date 14%, set 25% of the height below centre;
        // an 80-pixel-high card gets 28.8- and 11.2-pixel text.
        textPaint.setTextSize(b.height() * 0.36f);
        // The time follows the device's 12- or 24-hour setting, and the date follows the default
        // locale.
        canvas.drawText(android.text.format.DateFormat.getTimeFormat(context).format(now), b.exactCenterX(),
                b.exactCenterY(), textPaint);
        textPaint.setTextSize(b.height() * 0.14f);
        canvas.drawText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(now), b.exactCenterX(),
                b.exactCenterY() + b.height() * 0.25f, textPaint);
    }

    @Override
    public final int getIntrinsicWidth() {
        // The intrinsic size is 160 by 80 dp, a 2:1 card.
        return Math.round(160f * density);
    }

    @Override
    public final int getIntrinsicHeight() {
        return Math.round(80f * density);
    }

    @Override
    public final void setAlpha(int alpha) {
        cardPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
