/*
 * Draws a grid, then the meter's kept readings as one path, reading the meter's shared history
 * array and count at each draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.real.launcher.wp.ten.R;

/**
 * The sound meter's history: the last readings (the meter's 600-entry ring, one a tenth of a
 * second, so a minute) as a line on the 20 to 120 dB scale, newest at the right.
 */
public final class LevelGraph extends View {
    public final SoundMeterTool meter;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public LevelGraph(SoundMeterTool meter, Context context) {
        super(context);
        this.meter = meter;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(ViewFactory2.dpToPx(2f, context));
        linePaint.setColor(context.getColor(R.color.tg_accent));
        gridPaint.setColor(context.getColor(R.color.tg_sheet_cell));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Grid lines mark 40, 60, 80 and 100 dB.
        for (int db = 40; db < 120; db += 20) {
            float y = h - h * LevelGauge.fraction(db);
            canvas.drawLine(0, y, w, y, gridPaint);
        }
        float[] history = meter.history;
        // historyCount may exceed the array length, and the modulo below maps it into the ring;
        // with fewer than two points only the grid is drawn.
        int count = Math.min(meter.historyCount, history.length);
        if (count < 2) return;
        path.reset();
        float step = w / (history.length - 1);
        for (int i = 0; i < count; i++) {
            // With 600 slots and historyCount 605, count is 600: i = 0 reads slot 5, the oldest
            // kept, and i = 599 reads slot 4, the newest.
            float db = history[(meter.historyCount - count + i) % history.length];
            // Step spreads a full ring across the whole width, so a partial history fills only the
            // right part, always ending at x = w.
            float x = w - (count - 1 - i) * step;
            float y = h - h * LevelGauge.fraction(db);
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        canvas.drawPath(path, linePaint);
    }
}
