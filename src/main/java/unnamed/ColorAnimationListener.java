package unnamed;

import android.animation.ValueAnimator;

/**
 * Feeds each animation frame's value into a drawable's state and then redraws the drawable.
 */
public final class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedDrawable drawable;
    public final DrawableState valueAnimator;

    public ColorAnimationListener(AnimatedDrawable drawable, DrawableState state) {
        super();
        this.drawable = drawable;
        this.valueAnimator = state;
    }

    /**
     * The animator must produce Float values or the cast fails. The state is updated before
     * applyFraction uses it, and invalidateSelf then asks for the redraw.
     */
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AnimatedDrawable drawable = this.drawable;
        float fraction = (float) valueAnimator.getAnimatedValue();
        DrawableState state = this.valueAnimator;
        AnimatedDrawable.updateFraction(fraction, state);
        drawable.applyFraction(fraction, state, false);
        this.drawable.invalidateSelf();
    }
}
