/*
 * Moves a view through one upward hop and back as a ValueAnimator runs, lifted from its base
 * translation by the controller's bounceHeight.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class BounceAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final DragController card;
    public final TileLabelView view;
    public final float baseTranslationY;

    public BounceAnimatorListener(DragController card, TileLabelView view, float baseTranslationY) {
        this.card = card;
        this.view = view;
        this.baseTranslationY = baseTranslationY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {

        float animatedFraction = animator.getAnimatedFraction();

        float h = card.bounceHeight;

        // sin(pi * fraction) is 0 at both ends and 1 at the midpoint, so with bounceHeight 20 the
        // view sits 20 above baseTranslationY at half time.
        double radians = Math.PI * animatedFraction;
        double sinValue = Math.abs(Math.sin(radians));
        float bounceOffset = (float) sinValue * h;

        float finalY = baseTranslationY - bounceOffset;
        view.setTranslationY(finalY);
    }
}
