package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.real.launcher.wp.ten.R;

/**
 * The sound meter's bar: filled up to level on a 20 to 120 dB scale, with a mark at the peak.
 * Green to 70 dB, amber to 85, red above. NaN (no reading yet) draws the empty bar.
 */
public final class LevelGauge extends View {
    public float level = Float.NaN;
    public float peak = Float.NaN;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LevelGauge(Context context) {
        super(context);
        trackPaint.setColor(context.getColor(R.color.tg_sheet_cell));
    }

    public static float fraction(float db) {
        return Math.max(0f, Math.min(1f, (db - 20f) / 100f));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = h / 2f;
        canvas.drawRoundRect(0, 0, w, h, r, r, trackPaint);
        if (!Float.isNaN(level)) {
            barPaint.setColor(level < 70 ? 0xFF43A047 : level < 85 ? 0xFFFB8C00 : 0xFFE53935);
            canvas.drawRoundRect(0, 0, Math.max(h, w * fraction(level)), h, r, r, barPaint);
        }
        if (!Float.isNaN(peak)) {
            barPaint.setColor(getContext().getColor(R.color.tg_text_primary));
            float x = w * fraction(peak);
            canvas.drawRect(x - 2, 0, x + 2, h, barPaint);
        }
    }
}
