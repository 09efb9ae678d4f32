package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The resistor of the electronics tool's colour tab: one band per slot of the tool's bandDigits,
 * drawn in its colour. A tap reports the band's index to bandClickListener; the band waiting for
 * its colour (pending, -1 for none) is outlined.
 */
public final class ResistorBandsView extends View {
    // Indexed like ElectronicsToolView.COLOUR_NAMES.
    public static final int[] COLOURS = {0xFF000000, 0xFF8D5524, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047,
            0xFF1E88E5, 0xFF8E24AA, 0xFF9E9E9E, 0xFFFFFFFF, 0xFFD4AF37, 0xFFC0C0C0};
    public int pending = -1;
    public BandTapHandler bandClickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ResistorBandsView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                Math.round(72 * getResources().getDisplayMetrics().density));
    }

    /** Band i fills slot 2i + 1 of the body's 2n + 1 equal slots. */
    private float slot(int bands) {
        return getWidth() * 0.7f / (2 * bands + 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bandClickListener == null) return;
        int[] d = bandClickListener.tool.bandDigits;
        float w = getWidth(), h = getHeight(), left = w * 0.15f, s = slot(d.length);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF9E9E9E);
        canvas.drawRect(0, h * 0.47f, w, h * 0.53f, paint);
        paint.setColor(0xFFE6D2A8);
        canvas.drawRoundRect(left, h * 0.2f, w * 0.85f, h * 0.8f, h * 0.15f, h * 0.15f, paint);
        for (int i = 0; i < d.length; i++) {
            float x = left + (2 * i + 1) * s;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLOURS[d[i]]);
            canvas.drawRect(x, h * 0.2f, x + s, h * 0.8f, paint);
            if (i == pending) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(h * 0.05f);
                paint.setColor(0xFF2196F3);
                canvas.drawRect(x, h * 0.1f, x + s, h * 0.9f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && bandClickListener != null) {
            int bands = bandClickListener.tool.bandDigits.length;
            int band = (int) ((event.getX() - getWidth() * 0.15f) / (2 * slot(bands)));
            bandClickListener.accept(Math.max(0, Math.min(bands - 1, band)));
            performClick();
        }
        return true;
    }
}
