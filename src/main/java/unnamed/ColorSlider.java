/*
 * Draws a horizontal gradient track with a round white thumb and turns touch drags into a position
 * that is clamped to 0..1 and reported to the Listener. onDraw rebuilds the track rectangle from
 * the view size on every frame. onTouchEvent maps the finger's x against that same rectangle, so
 * touches that arrive before the first draw are measured against an empty track.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider of the style customizer. Kind 0: hue (a rainbow track); kind 1: intensity (from grey to
 * the current hue). The position is 0..1; dragging reports it to the listener.
 */
public final class ColorSlider extends View {

    /** Told of every drag step; finished is true when the finger is lifted. */
    public interface Listener {
        void onSliderChanged(ColorSlider slider, float position, boolean finished);
    }

    public final int kind;
    public Listener listener;
    /** The hue in degrees the intensity track is drawn in. */
    public float hue;
    public float position;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public ColorSlider(Context context, int kind) {
        super(context);
        this.kind = kind;
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(getResources().getDisplayMetrics().density * 2, 0, 0, 0x66000000);
    }

    public final void setPosition(float position) {
        // Out-of-range values are clamped rather than rejected, and the view is redrawn so the
        // thumb moves.
        this.position = Math.max(0f, Math.min(1f, position));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float radius = h / 2f;
        float trackHeight = h * 0.4f;
        // The track is inset by the thumb radius (half the height) on each side, so the thumb
        // stays inside the view at 0 and at 1. The track is 40% of the view's height.
        track.set(radius, (h - trackHeight) / 2f, getWidth() - radius, (h + trackHeight) / 2f);
        int[] colors;
        if (kind == 0) {
            colors = new int[7];
            for (int i = 0; i < colors.length; i++) {
                // The seven stops sit at 0, 60, … 360 degrees, so the last stop equals the first
                // (red) and the rainbow wraps.
                colors[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
            }
        } else {
            // The track runs from a mid grey (saturation 0, value 0.6) to the fully saturated hue.
            colors = new int[]{Color.HSVToColor(new float[]{hue, 0f, 0.6f}), Color.HSVToColor(new float[]{hue, 1f, 1f})};
        }
        trackPaint.setShader(new LinearGradient(track.left, 0, track.right, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(track, trackHeight / 2f, trackHeight / 2f, trackPaint);
        // The thumb's centre runs from track.left at 0 to track.right at 1, and its radius is 80%
        // of half the height.
        canvas.drawCircle(track.left + position * track.width(), h / 2f, radius * 0.8f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A cancelled gesture is consumed without moving the thumb or calling the listener.
        if (action == MotionEvent.ACTION_CANCEL) {
            return true;
        }
        // Stops parents such as scroll views from taking over the drag while the finger is down,
        // and releases them on lift.
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
        // For a track from 20 to 220 px, a touch at x=120 gives (120-20)/200 = 0.5. Math.max
        // avoids dividing by a zero-width track.
        setPosition((event.getX() - track.left) / Math.max(1f, track.width()));
        if (listener != null) {
            listener.onSliderChanged(this, position, action == MotionEvent.ACTION_UP);
        }
        return true;
    }
}
