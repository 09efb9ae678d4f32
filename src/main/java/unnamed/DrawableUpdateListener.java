/*
 * Serves as an animator update listener that copies each animated value into the drawable's alpha,
 * fading it in or out frame by frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

/**
 * Animates a drawable's alpha. Kind 1: the scrim behind an open desktop folder.
 */
public final class DrawableUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final Drawable drawable;
    public final byte kind;

    public DrawableUpdateListener(Object owner, Drawable drawable, byte kind) {
        this.owner = owner;
        this.drawable = drawable;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does, within 0–255 for
        // setAlpha. A float animator would fail this cast.
        drawable.setAlpha((Integer) animation.getAnimatedValue());
    }
}
