/*
 * Draws five rounded bars centered vertically, each sized from barScales and, while playing, a
 * factor that changes with the time since setPlaying started the animation. While playing and
 * shown, every draw requests the next animation frame, so the bars keep moving until playback
 * stops or the view is hidden. When not playing, every bar uses a fixed factor of 0.6.
 */
package com.calroro.w10launcher.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ColumnFactory;

/**
 * Equalizer-style animated bars.
 */
public class WaveformBarsView extends View {
    /**
     * Height factor for each bar, relative to the view's height; onDraw reads five entries.
     */
    public static final float[] barScales = {0.45f,
            0.78f, 1f,
            0.7f, 0.5f};
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF barRect = new RectF();
    public boolean playing;
    public long startTime;

    public WaveformBarsView(Context context) {
        this(context, null);
    }

    public WaveformBarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(-12811530);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = this.getWidth();
        final int height = this.getHeight();

        if (width <= 0 || height <= 0) {
            return;
        }

        // Five bars plus four gaps of 0.8 bar widths come to 5 + 3.2 = 8.2 widths, so the last bar
        // ends exactly at the right edge. Example: a width of 82 gives bars 10 wide, with bar 4
        // spanning 72 to 82.
        final float barWidth = width / 8.2f;
        final float barSpacing = barWidth * 0.8f;
        final float centerY = height / 2.0f;
        // Bars are never shorter than their width or 20% of the height, so the rounded ends never
        // overlap.
        final float minBarHeight = Math.max(barWidth, height * 0.2f);
        final float time = (SystemClock.uptimeMillis() - startTime) / 1000.0f; // Seconds since playback started

        for (int i = 0; i < 5; i++) {
            // The i-based phase offsets keep the bars from moving in step.
            float bounce = playing ? (float) Math.sin(time * 6.6f + i * 0.95f) * 0.5f + 0.5f : 0.6f;
            float mix = playing ? (float) Math.cos(time * 9.9f - i * 0.6f) * 0.5f + 0.5f : 0.6f;
            float wave = playing ? ColumnFactory.blend(mix, 0.4f, bounce * 0.6f, 0.65f, 0.35f) : 0.6f;
            // At rest with a height of 100, bar 2 is 100 × 1 × 0.6 = 60 tall and bar 0 is 27.
            float barHeight = Math.max(minBarHeight, height * barScales[i] * wave);
            float left = i * (barWidth + barSpacing);
            float top = centerY - barHeight / 2.0f;
            float right = left + barWidth;
            float bottom = centerY + barHeight / 2.0f;

            barRect.set(left, top, right, bottom);
            // A corner radius of half the width gives fully rounded ends.
            canvas.drawRoundRect(barRect, barWidth / 2.0f, barWidth / 2.0f, barPaint);
        }

        // The frame loop stops once playback ends or the view is not shown; setPlaying(true)
        // invalidates to start it again.
        if (playing && isShown()) {
            postInvalidateOnAnimation();
        }
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setPlaying(boolean animate) {
        if (playing == animate) return;

        playing = animate;
        // The start time is reset on both start and stop, so the animation always begins from
        // phase zero.
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }
}
