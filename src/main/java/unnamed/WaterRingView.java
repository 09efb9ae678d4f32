/*
 * Draws a circular glass whose water height follows current, with a sine-shaped surface that moves
 * while running and a ring drawn on top. The animator moves current from animateFrom to target and
 * redraws on each step.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.real.launcher.wp.ten.R;

/**
 * The water tool's glass: a ring filled with water to the day's share of the goal (current,
 * 0 to 1). A new amount animates from animateFrom to target; while running the surface waves.
 */
public final class WaterRingView extends View {
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clip = new Path();
    public final Path wave = new Path();
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public float current;
    public float target;
    public float animateFrom;
    public boolean running;

    public WaterRingView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ViewFactory2.dpToPx(4f, context));
        ringPaint.setColor(context.getColor(R.color.tg_accent));
        waterPaint.setColor(0xFF29B6F6);
        animator.setDuration(600L);
        animator.addUpdateListener(a -> {
            current = animateFrom + (target - animateFrom) * a.getAnimatedFraction();
            invalidate();
        });
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring is inset by its stroke width and the water clip by one more stroke width, so
        // the water stays inside the ring.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        clip.reset();
        clip.addCircle(cx, cy, radius - ringPaint.getStrokeWidth(), Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // current is clamped to 0..1 and maps from bottom to top. With cy 120, radius 100 and
        // current 0.25, the surface sits at y = 170.
        float level = cy + radius - 2 * radius * Math.max(0f, Math.min(1f, current));
        // The phase advances one full sine cycle every 2000 ms while running and stays at 0
        // otherwise.
        double phase = running ? (System.currentTimeMillis() % 2000) / 2000.0 * 2 * Math.PI : 0;
        // An empty or full glass gets a flat surface.
        float amplitude = current > 0 && current < 1 ? radius / 20f : 0f;
        wave.reset();
        wave.moveTo(cx - radius, cy + radius);
        for (float x = cx - radius; x <= cx + radius; x += 4) {
            // (x - cx) / radius runs from -1 to 1, so the diameter holds two sine periods, sampled
            // every 4 px.
            wave.lineTo(x, level + amplitude * (float) Math.sin((x - cx) / radius * 2 * Math.PI + phase));
        }
        wave.lineTo(cx + radius, cy + radius);
        wave.close();
        canvas.drawPath(wave, waterPaint);
        canvas.restore();
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // Keeps redrawing every frame only while running and partly filled.
        if (running && amplitude > 0) postInvalidateOnAnimation();
    }
}
