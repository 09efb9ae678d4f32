/*
 * Draws a fixed ring and a translucent filled circle whose radius follows the breath scale, with
 * two centred lines of text. Calling update or showPhase stores the values and invalidates the
 * view, and onDraw paints everything from that state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.real.launcher.wp.ten.R;

/**
 * The breathing guide: a circle that swells with the breath (scale 0 to 1) inside its ring,
 * with the phase name and the seconds left in the middle.
 */
public final class TimerRingTextView extends View {
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public float scale;
    public String label = "";
    public String detail = "";

    public TimerRingTextView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ViewFactory2.dpToPx(3f, context));
        ringPaint.setColor(context.getColor(R.color.tg_accent));
        fillPaint.setColor(context.getColor(R.color.tg_accent));
        // Alpha 70 of 255 keeps the fill pale, so the ring and the text drawn over it stay
        // readable.
        fillPaint.setAlpha(70);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(context.getColor(R.color.tg_text_primary));
    }

    public final void update(float scale, String label, String detail) {
        this.scale = scale;
        this.label = label;
        this.detail = detail;
        invalidate();
    }

    public final void showPhase(float scale, String label, String detail) {
        update(scale, label, detail);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the whole stroke width keeps the centred stroke inside the view: a 200 by
        // 300 view at density 2 gives cx 100, stroke 6 and radius 94.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // The breath circle grows from 35% to the full ring.
        canvas.drawCircle(cx, cy, radius * (0.35f + 0.65f * Math.max(0f, Math.min(1f, scale))), fillPaint);
        // Text sizes follow the radius: a radius of 94 gives a label size of about 20.9 and a
        // detail size of about 15.7, with the detail baseline about 26.9 below the centre.
        textPaint.setTextSize(radius / 4.5f);
        textPaint.setFakeBoldText(true);
        canvas.drawText(label, cx, cy, textPaint);
        textPaint.setTextSize(radius / 6f);
        textPaint.setFakeBoldText(false);
        canvas.drawText(detail, cx, cy + radius / 3.5f, textPaint);
    }
}
