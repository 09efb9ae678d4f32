/*
 * Collects a figure as one polygon or ellipse plus a list of marks, then fits and paints
 * everything in onDraw. The draw and mark methods only store data and call invalidate. onDraw
 * first takes the bounding box of every stored coordinate and derives one scale and two offsets
 * from it. Only after that can sx and sy map shape units to pixels. Marks build up in call order
 * and are painted after the shape, so their labels land on top of it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.real.launcher.wp.ten.R;

import java.util.ArrayList;

/**
 * The geometry tool's figure. Shapes are given in the shape's own units (y up): one polygon or
 * ellipse {cx, cy, rx, ry}, plus marks: labelled sides, dimension lines (dashed) and labelled
 * points. The drawing is scaled to fit the view with a margin for the labels.
 */
public final class DiagramView extends View {
    /**
     * Each mark is {Integer kind, double[4] x1 y1 x2 y2, String label}; kinds 0 to 3 come from
     * drawSegment, drawDimension, drawLabel and drawPoint.
     */
    public final ArrayList<Object[]> marks = new ArrayList<>();
    public double[] polygon;
    public double[] ellipse;
    public final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set by onDraw; until the first draw has run, scale and the offsets are 0, so sx and sy map
     * every point to the origin.
     */
    public float scale;
    public float offsetX;
    public float offsetY;

    public DiagramView(Context context) {
        super(context);
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setStrokeWidth(ViewFactory2.dpToPx(2.5f, context));
        shapePaint.setColor(context.getColor(R.color.tg_accent));
        fillPaint.setColor(context.getColor(R.color.tg_accent));
        fillPaint.setAlpha(40);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(ViewFactory2.dpToPx(1.5f, context));
        markPaint.setColor(context.getColor(R.color.tg_text_secondary));
        textPaint.setColor(context.getColor(R.color.tg_text_primary));
        textPaint.setTextSize(ViewFactory2.dpToPx(13f, context));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        // Height is three quarters of the offered width, capped at 280dp; a width of 800 px gives
        // 600 px unless 280dp is smaller.
        setMeasuredDimension(width, Math.min(width * 3 / 4, ViewFactory2.dpToPx(280f, getContext())));
    }

    public final void drawPolygon(double... xy) {
        polygon = xy;
        invalidate();
    }

    public final void drawSegment(double x1, double y1, double x2, double y2, String label) {
        marks.add(new Object[]{0, new double[]{x1, y1, x2, y2}, label});
        invalidate();
    }

    public final void drawDimension(double x1, double y1, double x2, double y2, String label) {
        marks.add(new Object[]{1, new double[]{x1, y1, x2, y2}, label});
        invalidate();
    }

    public final void drawLabel(double x, double y, String label) {
        // Points store their coordinates twice, so the bounds and midpoint code treat them like
        // zero-length lines.
        marks.add(new Object[]{2, new double[]{x, y, x, y}, label});
        invalidate();
    }

    public final void drawPoint(double x, double y, String label) {
        marks.add(new Object[]{3, new double[]{x, y, x, y}, label});
        invalidate();
    }

    public final float sx(double x) {
        return offsetX + (float) x * scale;
    }

    public final float sy(double y) {
        // Subtracts because shape y points up while canvas y points down.
        return offsetY - (float) y * scale;
    }

    private static void include(RectF r, float x, float y) {
        r.left = Math.min(r.left, x);
        r.right = Math.max(r.right, x);
        r.top = Math.min(r.top, y);
        r.bottom = Math.max(r.bottom, y);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Starts inverted so the first include sets every edge; if nothing was included, left
        // stays above right and onDraw returns without painting.
        RectF bounds = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        if (polygon != null) {
            for (int i = 0; i + 1 < polygon.length; i += 2) include(bounds, (float) polygon[i], (float) polygon[i + 1]);
        }
        if (ellipse != null) {
            include(bounds, (float) (ellipse[0] - ellipse[2]), (float) (ellipse[1] - ellipse[3]));
            include(bounds, (float) (ellipse[0] + ellipse[2]), (float) (ellipse[1] + ellipse[3]));
        }
        for (Object[] mark : marks) {
            double[] p = (double[]) mark[1];
            include(bounds, (float) p[0], (float) p[1]);
            include(bounds, (float) p[2], (float) p[3]);
        }
        if (bounds.left > bounds.right) return;
        float margin = ViewFactory2.dpToPx(36f, getContext());
        // The 1e-6 floor avoids dividing by zero when the figure is a single point or a flat line;
        // the other axis then decides the scale.
        float width = Math.max(bounds.width(), 1e-6f);
        float height = Math.max(bounds.height(), 1e-6f);
        // Worked case with a 100 px margin: a 4 by 3 figure in a 1000 by 700 view gives min(800 /
        // 4, 500 / 3) = 166.7 px per unit.
        scale = Math.min((getWidth() - 2 * margin) / width, (getHeight() - 2 * margin) / height);
        // Centres the scaled width; with left 0 and the numbers above, the figure starts at (1000
        // − 666.7) / 2 = 166.7 px.
        offsetX = (getWidth() - width * scale) / 2f - bounds.left * scale;
        // bounds.top holds the smallest y; with top 0 and the numbers above, sy(0) = (700 + 500) /
        // 2 = 600 and sy(3) = 100, leaving 100 px above and below.
        offsetY = (getHeight() + height * scale) / 2f + bounds.top * scale;
        // At least two vertices are needed for moveTo plus one lineTo.
        if (polygon != null && polygon.length >= 4) {
            Path path = new Path();
            path.moveTo(sx(polygon[0]), sy(polygon[1]));
            for (int i = 2; i + 1 < polygon.length; i += 2) path.lineTo(sx(polygon[i]), sy(polygon[i + 1]));
            path.close();
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, shapePaint);
        }
        if (ellipse != null) {
            // The oval's top edge uses cy + ry because sy flips the axis.
            RectF oval = new RectF(sx(ellipse[0] - ellipse[2]), sy(ellipse[1] + ellipse[3]),
                sx(ellipse[0] + ellipse[2]), sy(ellipse[1] - ellipse[3]));
            // Fill first, then outline, so the stroke stays visible over the translucent fill.
            canvas.drawOval(oval, fillPaint);
            canvas.drawOval(oval, shapePaint);
        }
        DashPathEffect dash = new DashPathEffect(new float[]{12f, 8f}, 0f);
        for (Object[] mark : marks) {
            int kind = (Integer) mark[0];
            double[] p = (double[]) mark[1];
            String label = (String) mark[2];
            float x1 = sx(p[0]), y1 = sy(p[1]), x2 = sx(p[2]), y2 = sy(p[3]);
            if (kind == 1) {
                // The dash is set only for this line and removed again, so later drawing with
                // markPaint is solid.
                markPaint.setPathEffect(dash);
                canvas.drawLine(x1, y1, x2, y2, markPaint);
                markPaint.setPathEffect(null);
            } else if (kind == 3) {
                // Point dots use textPaint, so they match the label colour.
                canvas.drawCircle(x1, y1, ViewFactory2.dpToPx(3f, getContext()), textPaint);
            }
            if (label == null || label.isEmpty()) continue;
            // Labels sit beside the middle of their line, pushed away from the figure's centre.
            float mx = (x1 + x2) / 2f;
            float my = (y1 + y2) / 2f;
            float cx = sx(bounds.centerX());
            float cy = sy(bounds.centerY());
            float dx = mx - cx;
            float dy = my - cy;
            // At least 1 px, which avoids dividing by zero when a midpoint sits exactly on the
            // centre.
            float length = (float) Math.max(1, Math.hypot(dx, dy));
            // Labels from drawLabel sit exactly on their point; every other label moves 16dp
            // outward.
            float push = kind == 2 ? 0 : ViewFactory2.dpToPx(16f, getContext());
            // Adding a third of the text size lowers the baseline, so the text sits roughly
            // centred on its anchor vertically.
            canvas.drawText(label, mx + dx / length * push, my + dy / length * push + textPaint.getTextSize() / 3f, textPaint);
        }
    }
}
