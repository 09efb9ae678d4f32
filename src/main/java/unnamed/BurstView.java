/*
 * Plays a short new-best burst: burst() records the start time, and each frame draws 24 dots
 * moving out from the centre and requests the next frame until 900 ms have passed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/**
 * The result overlay's new-best burst: rays of dots fly out from the centre and fade over 900 ms
 * after burst(). A start time of 0 draws nothing.
 */
public final class BurstView extends View {
    public static final int[] COLORS = {0xFFFFC107, 0xFFFF5A5F, 0xFF34C759, 0xFF5E8BFF, 0xFFFF9800};
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long startTime;

    public BurstView(Context context) {
        super(context);
    }

    public final void burst() {
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (startTime == 0L) {
            return;
        }
        // t runs from 0 to 1 over 900 ms; once it reaches 1 the start time is cleared and drawing
        // stops.
        float t = (SystemClock.uptimeMillis() - startTime) / 900f;
        if (t >= 1f) {
            startTime = 0L;
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Ease-out reach of 1 − (1 − t)² times 45% of the shorter side; at t = 0.5 the dots are at
        // 0.75 of that distance.
        float reach = Math.min(getWidth(), getHeight()) * 0.45f * (1f - (1f - t) * (1f - t));
        for (int i = 0; i < 24; i++) {
            double angle = i * Math.PI * 2 / 24;
            paint.setColor(COLORS[i % COLORS.length]);
            paint.setAlpha((int) (255 * (1f - t)));
            // Dots sit 15° apart, colours cycle through the five, radius is 4, 5 or 6 dp by i % 3,
            // and alpha falls linearly with t.
            canvas.drawCircle(cx + (float) Math.cos(angle) * reach, cy + (float) Math.sin(angle) * reach,
                    density * (4f + (i % 3)), paint);
        }
        postInvalidateOnAnimation();
    }
}
