package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The metronome's beat dots: count dots in a row, the beat being heard (currentBeat) filled; an
 * activeIndex of -1 marks none as chosen for editing.
 */
public final class PoolScoreView extends View {
    public int count = 4;
    public int currentBeat = -1;
    public int activeIndex = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PoolScoreView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) return;
        float cell = getWidth() / (float) count;
        float radius = Math.min(cell, getHeight()) * 0.3f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == currentBeat ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(i == activeIndex ? radius * 0.3f : radius * 0.15f);
            paint.setColor(i == 0 ? 0xFFFF6D00 : 0xFF0078D7);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, paint);
        }
    }
}
