/*
 * Paints in onDraw from fields set by setValues, by update or directly (items and angle); the
 * setters call invalidate to repaint. The drawing square comes from the view's shorter side, and
 * the radius leaves one track stroke width of margin. Kinds 0 and 1 share the ring and text path,
 * while kind 2 branches to drawWheel and draws no ring or centre text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * A round gauge drawn three ways, by kind. 0: the battery ring (setValues: filled fraction, the
 * level in the middle, the status under it). 1: the workout timer ring (update: phase label,
 * time left, progress, phase colour). 2: the random tool's wheel of items, turned by angle while
 * spinAnimator runs.
 */
public final class BatteryGaugeView extends View {
    /**
     * Slices take these colours by index modulo eight, so a ninth item reuses the first colour.
     */
    public static final int[] SLICE_COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835, 0xFF8E24AA,
        0xFFFB8C00, 0xFF00ACC1, 0xFFD81B60};
    public final byte kind;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    /**
     * Ring fill from 0 to 1; onDraw clamps it, so values outside that range draw an empty or a
     * full ring.
     */
    public float fraction;
    public String title = "";
    public String subtitle = "";
    public ArrayList items = new ArrayList();
    /**
     * Wheel rotation in degrees, added to the start of every slice.
     */
    public float angle;
    public Object spinAnimator;

    public BatteryGaugeView(Context context) {
        this(context, (byte) 0);
    }

    public BatteryGaugeView(Context context, byte kind) {
        super(context);
        this.kind = kind;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ViewFactory2.dpToPx(12f, context));
        trackPaint.setColor(context.getColor(R.color.tg_sheet_cell));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(ViewFactory2.dpToPx(12f, context));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(context.getColor(R.color.tg_text_primary));
        // Only the battery ring gets a 200dp minimum height; the other kinds take their height
        // from their layout.
        if (kind == 0) {
            setMinimumHeight(ViewFactory2.dpToPx(200f, context));
        }
    }

    public final void setValues(float fraction, String title, String subtitle, int color) {
        this.fraction = fraction;
        this.title = title;
        this.subtitle = subtitle;
        arcPaint.setColor(color);
        invalidate();
    }

    public final void update(String label, String time, float progress, int color) {
        // The timer's time left becomes the large centre text, and its phase label becomes the
        // smaller line under it.
        setValues(progress, time, label, color);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 600x400 view with a 24px stroke gives size 400, centre (300, 200) and radius
        // 200 - 24 = 176.
        float radius = size / 2f - trackPaint.getStrokeWidth();
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (kind == 2) {
            drawWheel(canvas, cx, cy, radius);
            return;
        }
        canvas.drawOval(bounds, trackPaint);
        // The sweep starts at -90 degrees (12 o'clock) and runs clockwise, so a fraction of 0.25
        // sweeps 90 degrees to 3 o'clock.
        canvas.drawArc(bounds, -90f, 360f * Math.max(0f, Math.min(1f, fraction)), false, arcPaint);
        // Text scales with the radius: 176 gives a 67.7px title here and a 25.1px subtitle below.
        textPaint.setTextSize(radius / 2.6f);
        textPaint.setFakeBoldText(true);
        // Adding a third of the text size lowers the baseline so the title sits about centred
        // vertically.
        canvas.drawText(title, cx, cy + textPaint.getTextSize() / 3f, textPaint);
        textPaint.setTextSize(radius / 7f);
        textPaint.setFakeBoldText(false);
        canvas.drawText(subtitle, cx, cy + radius / 2f, textPaint);
    }

    /**
     * Slice i starts at angle + i * 360 / n, so the slice under the pointer at the top (-90°)
     * is the one the spin aimed for.
     */
    public final void drawWheel(Canvas canvas, float cx, float cy, float radius) {
        int n = items.size();
        // An empty item list draws nothing, not even the pointer.
        if (n == 0) return;
        float slice = 360f / n;
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Labels are radius/8 in size, capped at 16dp.
        textPaint.setTextSize(Math.min(radius / 8f, ViewFactory2.dpToPx(16f, getContext())));
        textPaint.setFakeBoldText(true);
        for (int i = 0; i < n; i++) {
            fill.setColor(SLICE_COLORS[i % SLICE_COLORS.length]);
            float start = angle + i * slice;
            canvas.drawArc(bounds, start, slice, true, fill);
            // Each label sits at 62% of the radius along its slice's middle angle: with 4 items
            // and angle 0, item 0's label is at 45 degrees, below and right of centre, because
            // canvas y grows downward.
            double middle = Math.toRadians(start + slice / 2f);
            float tx = cx + (float) Math.cos(middle) * radius * 0.62f;
            float ty = cy + (float) Math.sin(middle) * radius * 0.62f;
            // White labels over the coloured slices; the shared paint's colour is restored after
            // the pointer is drawn.
            textPaint.setColor(0xFFFFFFFF);
            canvas.drawText(String.valueOf(items.get(i)), tx, ty + textPaint.getTextSize() / 3f, textPaint);
        }
        // The pointer at the top.
        fill.setColor(getContext().getColor(R.color.tg_text_primary));
        android.graphics.Path pointer = new android.graphics.Path();
        // The triangle's base lies a tenth of the radius above the rim, and its tip points down to
        // a tenth inside the rim.
        pointer.moveTo(cx - radius / 12f, cy - radius - radius / 10f);
        pointer.lineTo(cx + radius / 12f, cy - radius - radius / 10f);
        pointer.lineTo(cx, cy - radius + radius / 10f);
        pointer.close();
        canvas.drawPath(pointer, fill);
        textPaint.setColor(getContext().getColor(R.color.tg_text_primary));
    }
}
