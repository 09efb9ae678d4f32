package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/** The online menu's waiting animation: three dots in the sheet's colour pulsing in turn. */
public final class WaitingIndicator extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaitingIndicator(Context context, int color) {
        super(context);
        paint.setColor(color);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth() / 10f, getHeight() / 4f);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot grows and fades over a 1.2 s cycle, a third of a cycle after the one before.
            float phase = ((now + i * 400L) % 1200L) / 1200f;
            float pulse = (float) (0.5 + 0.5 * Math.sin(phase * 2 * Math.PI));
            paint.setAlpha((int) (90 + 165 * pulse));
            canvas.drawCircle(getWidth() / 2f + (i - 1) * radius * 3f, getHeight() / 2f, radius * (0.6f + 0.4f * pulse), paint);
        }
        postInvalidateOnAnimation();
    }
}
