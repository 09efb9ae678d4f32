/*
 * Draws a tuning dial: an upper semicircle with ticks, and a needle pivoting at its bottom centre.
 * The needle's angle comes from cents and its colour from inTune, and both public fields are read
 * on each draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.real.launcher.wp.ten.R;

/**
 * The tuner's needle on a half dial from -50 to +50 cents; the needle turns green while
 * inTune.
 */
public final class TunerGauge extends View {
    public float cents;
    public boolean inTune;
    public final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arc = new RectF();

    public TunerGauge(Context context) {
        super(context);
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setStrokeWidth(ViewFactory2.dpToPx(3f, context));
        dialPaint.setColor(context.getColor(R.color.tg_text_secondary));
        needlePaint.setStrokeWidth(ViewFactory2.dpToPx(4f, context));
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float bottom = getHeight() * 0.95f;
        // The pivot sits at 95% of the height. The radius is 90% of the smaller of half the width
        // and that pivot height, so the half dial fits in both directions.
        float radius = Math.min(cx, bottom) * 0.9f;
        arc.set(cx - radius, bottom - radius, cx + radius, bottom + radius);
        canvas.drawArc(arc, 180f, 180f, false, dialPaint);
        // Ticks every 10 cents; the centre one is longer.
        for (int c = -50; c <= 50; c += 10) {
            // Each cent is 1.6 degrees from vertical, so ±50 cents reach ±80 degrees, short of the
            // dial's ends at ±90.
            double a = Math.toRadians(c * 1.6);
            float inner = radius * (c == 0 ? 0.8f : 0.9f);
            canvas.drawLine(cx + (float) Math.sin(a) * inner, bottom - (float) Math.cos(a) * inner,
                cx + (float) Math.sin(a) * radius, bottom - (float) Math.cos(a) * radius, dialPaint);
        }
        // Readings beyond ±50 cents pin the needle at the edge; for example, 120 cents is drawn as
        // 50, which is 80 degrees to the right.
        float clamped = Math.max(-50f, Math.min(50f, cents));
        double angle = Math.toRadians(clamped * 1.6);
        needlePaint.setColor(getContext().getColor(inTune ? R.color.tg_tool_good : R.color.tg_accent));
        canvas.drawLine(cx, bottom, cx + (float) Math.sin(angle) * radius * 0.85f,
            bottom - (float) Math.cos(angle) * radius * 0.85f, needlePaint);
        // The hub dot's radius is one and a half times the needle's stroke width.
        canvas.drawCircle(cx, bottom, needlePaint.getStrokeWidth() * 1.5f, needlePaint);
    }
}
