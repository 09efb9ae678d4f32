/*
 * Draws and edits the drum pattern held by DrumMachineView. Each pad's 16 steps are bits of
 * padMasks[pad], and bit s set means step s plays. Drawing reads those masks and currentStep. A
 * tap flips one bit, saves the pattern through the host and redraws. Drawing and hit-testing
 * compute the cell size the same way, as the width left after the label column divided by 16, so
 * taps line up with the cells drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.real.launcher.wp.ten.R;

/**
 * The drum machine's step grid: one row per pad (its name at the left), 16 steps across, beats
 * of four shaded. A tap toggles that step of that pad; the playing step is outlined.
 */
public final class SequencerView extends View {
    public final DrumMachineView drums;
    public final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint stepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SequencerView(DrumMachineView drums, Context context) {
        super(context);
        this.drums = drums;
        textPaint.setColor(context.getColor(R.color.tg_text_primary));
        textPaint.setTextSize(ViewFactory2.dpToPx(11f, context));
        stepPaint.setStyle(Paint.Style.STROKE);
        stepPaint.setStrokeWidth(ViewFactory2.dpToPx(2f, context));
        stepPaint.setColor(context.getColor(R.color.tg_text_primary));
    }

    public final float labelWidth() {
        return ViewFactory2.dpToPx(64f, getContext());
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        float cell = (width - labelWidth()) / 16f;
        // Height is 12 rows of square cells: with a 1080 px width and a 168 px label column, cells
        // are 57 px and the view is 684 px tall.
        setMeasuredDimension(width, (int) (cell * 12));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Context context = getContext();
        float left = labelWidth();
        float cell = (getWidth() - left) / 16f;
        int step = drums.currentStep;
        for (int pad = 0; pad < 12; pad++) {
            float top = pad * cell;
            canvas.drawText(context.getString(DrumMachineView.drumNames[pad]), 0, top + cell * 0.65f, textPaint);
            for (int s = 0; s < 16; s++) {
                boolean on = (drums.padMasks[pad] & (1 << s)) != 0;
                // Steps are shaded in groups of four: s / 4 runs 0..3, so steps 0-3 and 8-11 take
                // the cell colour and steps 4-7 and 12-15 the group colour.
                int off = context.getColor((s / 4) % 2 == 0 ? R.color.tg_sheet_cell : R.color.tg_sheet_group);
                cellPaint.setColor(on ? DrumMachineView.padColors[pad] : off);
                float x = left + s * cell;
                canvas.drawRoundRect(x + 2, top + 2, x + cell - 2, top + cell - 2, cell / 6, cell / 6, cellPaint);
                // The stroke-only paint draws its outline over the filled cell, and only while the
                // machine is playing.
                if (drums.playing && s == step) {
                    canvas.drawRoundRect(x + 2, top + 2, x + cell - 2, top + cell - 2, cell / 6, cell / 6, stepPaint);
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Claiming ACTION_DOWN lets the later ACTION_UP reach this view, so the toggle happens on
        // release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return false;
        float left = labelWidth();
        float cell = (getWidth() - left) / 16f;
        // With 168 px labels and 57 px cells, a release at x 300, y 130 gives step (300 - 168) /
        // 57 = 2 and pad 130 / 57 = 2.
        int s = (int) ((event.getX() - left) / cell);
        int pad = (int) (event.getY() / cell);
        // The x check is needed on its own because the int cast truncates towards zero: an x
        // slightly left of the label edge still gives s 0.
        if (event.getX() < left || s < 0 || s >= 16 || pad < 0 || pad >= 12) return true;
        // XOR flips only bit s, so tapping the same cell again clears it.
        drums.padMasks[pad] ^= 1 << s;
        drums.savePattern();
        invalidate();
        return true;
    }
}
