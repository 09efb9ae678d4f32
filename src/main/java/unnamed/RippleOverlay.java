package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The drum machine's pad panel: the 12 pads in a 4 × 3 grid, each in its colour with its name. A
 * tap plays the pad; a pad that sounds (tapped or on the sequencer's step) flashes: levels[pad]
 * is set to 1 and fades out over the next frames.
 */
public final class RippleOverlay extends View {
    public final DrumMachineView drums;
    public final float[] levels = new float[12];
    public final Paint padPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleOverlay(DrumMachineView drums, Context context) {
        super(context);
        this.drums = drums;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ViewFactory2.dpToPx(13f, context));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Context context = getContext();
        float cellW = getWidth() / 4f;
        float cellH = getHeight() / 3f;
        float gap = ViewFactory2.dpToPx(4f, context);
        boolean fading = false;
        for (int pad = 0; pad < 12; pad++) {
            float x = (pad % 4) * cellW;
            float y = (pad / 4) * cellH;
            float level = levels[pad];
            // Dimmed at rest, full colour at the moment it sounds.
            padPaint.setColor(DrumMachineView.padColors[pad]);
            padPaint.setAlpha((int) (255 * (0.55f + 0.45f * level)));
            float grow = gap * level;
            canvas.drawRoundRect(x + gap - grow, y + gap - grow, x + cellW - gap + grow, y + cellH - gap + grow,
                    gap * 3, gap * 3, padPaint);
            canvas.drawText(context.getString(DrumMachineView.drumNames[pad]), x + cellW / 2,
                    y + cellH / 2 + textPaint.getTextSize() / 3, textPaint);
            if (level > 0) {
                levels[pad] = Math.max(0f, level - 0.08f);
                fading = true;
            }
        }
        if (fading) postInvalidateOnAnimation();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN
                && event.getActionMasked() != MotionEvent.ACTION_POINTER_DOWN) return true;
        int index = event.getActionIndex();
        int col = (int) (event.getX(index) / (getWidth() / 4f));
        int row = (int) (event.getY(index) / (getHeight() / 3f));
        if (col < 0 || col >= 4 || row < 0 || row >= 3) return true;
        int pad = row * 4 + col;
        short[] samples = drums.sampleCache[pad];
        // Until the sounds are made a tap only flashes the pad.
        if (drums.soundsReady && samples != null) {
            drums.playbackThread.play(samples, DrumMachineView.padVolumes[pad], 0);
        }
        levels[pad] = 1.0f;
        postInvalidateOnAnimation();
        return true;
    }
}
