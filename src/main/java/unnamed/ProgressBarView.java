/*
 * Draws twelve pill-shaped segments across the view's width, filling them from the fraction and
 * current index given to setProgress.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.real.launcher.wp.ten.R;

/**
 * The seven-minute workout's progress: twelve segments, one per exercise. Those before the
 * current one are full, the current one fills by fraction; -1 shows all empty.
 */
public final class ProgressBarView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only the segment at current uses this; it is clamped to 0..1 when drawn, so 1.4 draws a full
     * segment.
     */
    public float fraction;
    public int current = -1;

    public ProgressBarView(Context context) {
        super(context);
    }

    /**
     * Stores both values and invalidates, so the bar is drawn again on the next frame.
     */
    public final void setProgress(float fraction, int current) {
        this.fraction = fraction;
        this.current = current;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int count = 12;
        float gap = ViewFactory2.dpToPx(3f, getContext());
        // The 11 gaps are taken off first, so the 12 segments and gaps together span the whole
        // width; for example 300px with 6px gaps gives (300 - 66) / 12 = 19.5px per segment.
        float width = (getWidth() - gap * (count - 1)) / count;
        float h = getHeight();
        for (int i = 0; i < count; i++) {
            float left = i * (width + gap);
            paint.setColor(getContext().getColor(R.color.tg_sheet_cell));
            // A corner radius of half the height rounds each end fully.
            canvas.drawRoundRect(left, 0, left + width, h, h / 2, h / 2, paint);
            // With current = -1 no index is below or equal to it, so every segment stays empty.
            float fill = i < current ? 1f : i == current ? Math.max(0f, Math.min(1f, fraction)) : 0f;
            if (fill > 0) {
                paint.setColor(getContext().getColor(R.color.tg_accent));
                canvas.drawRoundRect(left, 0, left + width * fill, h, h / 2, h / 2, paint);
            }
        }
    }
}
