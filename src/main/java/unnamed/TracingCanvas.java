package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.real.launcher.wp.ten.R;

import java.util.List;

/**
 * The ABC tool's tracing canvas. strokes hold the character's strokes as points in a box 100
 * units wide and 100 high (140 for lowercase, whose descenders reach y 140), resampled every 2
 * units. The strokes are drawn as a grey guide; the finger traces them in order, each from its
 * green start dot, and the traced part takes strokeColour. Leaving the line starts the stroke
 * again and counts a slip. When the last stroke is done the character earns stars (3 with no
 * slip, 2 with up to two, else 1), kept when better than before, and a chord plays.
 */
public final class TracingCanvas extends View {
    /** How far (in box units) the finger may be from the line. */
    public static final float TOLERANCE = 14f;
    public final ToolPanelView panel;
    public List strokes;
    public boolean lowercase;
    public int strokeColour;
    /** The stroke being traced, and how many of its points are traced. */
    public int strokeIndex;
    public int pointIndex;
    public int slips;
    public boolean tracing;
    public boolean done;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float scale, left, top;

    public TracingCanvas(ToolPanelView panel, Context context) {
        super(context);
        this.panel = panel;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** A new character (or the same again): nothing traced yet. */
    public void refresh() {
        strokeIndex = 0;
        pointIndex = 0;
        slips = 0;
        tracing = false;
        done = false;
        invalidate();
    }

    private void layoutBox() {
        float boxHeight = lowercase ? 140f : 100f;
        scale = Math.min(getWidth() / 130f, getHeight() / (boxHeight + 30f));
        left = (getWidth() - 100f * scale) / 2f;
        top = (getHeight() - boxHeight * scale) / 2f;
    }

    private void drawStroke(Canvas canvas, float[] points, int count) {
        path.reset();
        for (int i = 0; i < count && i * 2 + 1 < points.length; i++) {
            float x = left + points[i * 2] * scale, y = top + points[i * 2 + 1] * scale;
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokes == null) return;
        layoutBox();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(18f * scale);
        paint.setColor(getContext().getColor(R.color.tg_sheet_group));
        for (Object stroke : strokes) drawStroke(canvas, (float[]) stroke, ((float[]) stroke).length / 2);
        paint.setStrokeWidth(12f * scale);
        paint.setColor(strokeColour);
        for (int s = 0; s < strokes.size() && s <= strokeIndex; s++) {
            float[] points = (float[]) strokes.get(s);
            drawStroke(canvas, points, s < strokeIndex || done ? points.length / 2 : pointIndex + 1);
        }
        if (!done) {
            float[] points = (float[]) strokes.get(strokeIndex);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF43A047);
            canvas.drawCircle(left + points[pointIndex * 2] * scale, top + points[pointIndex * 2 + 1] * scale, 8f * scale, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (strokes == null || done) return true;
        layoutBox();
        float x = (event.getX() - left) / scale, y = (event.getY() - top) / scale;
        float[] points = (float[]) strokes.get(strokeIndex);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A stroke starts at its green dot; a dot-sized stroke is done by the touch alone.
                tracing = Math.hypot(x - points[pointIndex * 2], y - points[pointIndex * 2 + 1]) <= TOLERANCE;
                // fall through
            case MotionEvent.ACTION_MOVE:
                if (!tracing) break;
                // The finger takes every next point it is near; off the line, the stroke starts again.
                boolean near = false;
                for (int i = pointIndex; i * 2 + 1 < points.length && i <= pointIndex + 8; i++) {
                    if (Math.hypot(x - points[i * 2], y - points[i * 2 + 1]) <= TOLERANCE) {
                        near = true;
                        pointIndex = Math.max(pointIndex, i);
                    }
                }
                if (!near) slip();
                else if (pointIndex + 1 >= points.length / 2) finishStroke();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifted before the stroke's end: it starts again.
                if (tracing) slip();
                tracing = false;
                break;
        }
        invalidate();
        return true;
    }

    private void play(Object clip) {
        if (clip != null) ((ParticleEmitter) panel.storage).play((short[]) clip, 0.6f, 0);
    }

    private void slip() {
        slips++;
        pointIndex = 0;
        tracing = false;
        play(panel.emptyView);
        ((TextView) panel.statusText).setText(R.string.ap_abc_try_again);
    }

    private void finishStroke() {
        tracing = false;
        pointIndex = 0;
        if (strokeIndex + 1 < strokes.size()) {
            strokeIndex++;
            play(panel.soundClips);
            return;
        }
        done = true;
        int stars = slips == 0 ? 3 : slips <= 2 ? 2 : 1;
        String key = Interpolation.key(panel.setIndex, panel.charIndex, "star_", "_");
        if (stars > panel.prefs.getInt(key, 0)) panel.prefs.edit().putInt(key, stars).apply();
        panel.showStars(stars);
        ((TextView) panel.statusText).setText(R.string.ap_abc_well_done);
        play(panel.settings);
    }
}
