/*
 * Draws an animated progress ring, falling back to a tinted static drawable when the system
 * animator duration scale is zero. The renderer draws the track and indicators and adjusts the
 * canvas while show or hide animators run. ringModel supplies the indicator segments, and the
 * config supplies colours, track gap and looping. draw dereferences renderer and ringModel without
 * checks, so both must be set before the first draw.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;

public final class RingDrawable extends BaseProgressDrawable {
    public RingRenderer renderer;
    public RingAnimator ringModel;
    public TintDrawable tintDrawable;

    @Override
    public final void draw(Canvas canvas) {
        TintDrawable tintDrawable;
        int i;
        boolean z;
        RingConfig ringConfig = this.config;
        // Nothing is drawn when the bounds are empty, the drawable is hidden, or the canvas clip
        // is empty (getClipBounds returns false).
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(this.clipBounds)) {
            AnimatorScaleUtils animatorScaleUtils = this.animatorScale;
            // With animations disabled system-wide, draw the static tinted fallback instead.
            if (animatorScaleUtils != null && AnimatorScaleUtils.getAnimatorDurationScale(this.context.getContentResolver()) == 0.0f && (tintDrawable = this.tintDrawable) != null) {
                tintDrawable.setBounds(getBounds());
                tintDrawable.setTint(ringConfig.colors[0]);
                tintDrawable.draw(canvas);
                return;
            }
            // This outer save pairs with the final restore, undoing the renderer's canvas
            // adjustment after the frame.
            canvas.save();
            RingRenderer ringRenderer = this.renderer;
            Rect bounds = getBounds();
            float progress = getProgress();
            ValueAnimator valueAnimator = this.showAnimator;
            boolean z2 = valueAnimator != null && valueAnimator.isRunning();
            ValueAnimator valueAnimator2 = this.hideAnimator;
            ringRenderer.adjustCanvas(canvas, bounds, progress, z2, valueAnimator2 != null && valueAnimator2.isRunning());
            int i2 = ringConfig.trackGap;
            int i3 = this.ringWidth;
            // i is 1 only for a looping config.
            if (!(ringConfig instanceof RingConfig) || !ringConfig.looping) {
                i = 0;
            } else {
                i = 1;
            }
            // z requests one whole-ring track: looping, no gap, and no track effect.
            if (i == 0 || i2 != 0 || ringConfig.hasTrackEffect(false)) {
                z = false;
            } else {
                z = true;
            }
            if (z) {
                // Spanning 0 to 1 fills the whole track in one call, so the loop below draws no
                // track pieces between segments.
                this.renderer.fillTrack(canvas, this.paint, 0.0f, 1.0f, ringConfig.baseColor, i3, 0);
            } else if (i != 0) {
                // Otherwise, when looping, the track wraps from the last segment's end to the
                // first segment's start plus one. For example, end 0.8 and start 0.1 give 0.8 to
                // 1.1, drawn in the last segment's rotated frame.
                RingAnimator ringAnimator = this.ringModel;
                RingSegment ringSegment = (RingSegment) ((ArrayList) ringAnimator.segments).get(0);
                RingAnimator ringAnimator2 = this.ringModel;
                RingSegment ringSegment2 = (RingSegment) ColumnFactory.fromEnd(1, (ArrayList) ringAnimator2.segments);
                canvas.save();
                canvas.rotate(ringSegment2.rotation);
                this.renderer.fillTrack(canvas, this.paint, ringSegment2.endAngle, ringSegment.startAngle + 1.0f, ringConfig.baseColor, i3, i2);
                canvas.restore();
            }
            for (int i4 = 0; i4 < ((ArrayList) this.ringModel.segments).size(); i4++) {
                RingSegment ringSegment3 = (RingSegment) ((ArrayList) this.ringModel.segments).get(i4);
                // Each segment is stamped with currentTime() just before the renderer draws it.
                ringSegment3.time = currentTime();
                this.renderer.fillIndicator(canvas, this.paint, ringSegment3, this.ringWidth);
                // Only in the looping, non-whole case, the track fills the gap from the previous
                // segment's end to this segment's start.
                if (i4 > 0 && !z && i != 0) {
                    RingSegment ringSegment4 = (RingSegment) ((ArrayList) this.ringModel.segments).get(i4 - 1);
                    this.renderer.fillTrack(canvas, this.paint, ringSegment4.endAngle, ringSegment3.startAngle, ringConfig.baseColor, i3, i2);
                }
            }
            canvas.restore();
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        // Width and height both use the renderer's preferred size, so the intrinsic shape is
        // square.
        return this.renderer.getPreferredSize();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.renderer.getPreferredSize();
    }

    @Override
    public final boolean setVisibleAnimated(boolean z, boolean z2, boolean z3) {
        TintDrawable tintDrawable;
        // The base class updates its state first. With animations off, the fallback's setVisible
        // result is returned instead of the base result.
        boolean visibleAnimated = super.setVisibleAnimated(z, z2, z3);
        AnimatorScaleUtils animatorScaleUtils = this.animatorScale;
        if (animatorScaleUtils != null && AnimatorScaleUtils.getAnimatorDurationScale(this.context.getContentResolver()) == 0.0f && (tintDrawable = this.tintDrawable) != null) {
            return tintDrawable.setVisible(z, z2);
        }
        // When the drawable is not running, the ring model is cancelled. Becoming visible with the
        // third flag set resets it.
        if (!isRunning()) {
            this.ringModel.cancel();
        }
        if (z && z3) {
            this.ringModel.reset();
        }
        return visibleAnimated;
    }

    /**
     * renderer, ringModel and tintDrawable are not assigned here; tintDrawable may stay null,
     * because both checks on it allow that.
     */
    public RingDrawable(Context context, RingConfig ringConfig) {
        super(context, ringConfig);
    }
}
