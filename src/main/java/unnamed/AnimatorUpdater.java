package unnamed;

import android.animation.ValueAnimator;

/**
 * Redraws an animated tool view on each frame. Kind 8: the coin's flip progress (0 to 1);
 * kind 9: the wheel's angle in degrees.
 */
public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final byte kind;

    public AnimatorUpdater(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        switch (kind) {
            case 8:
                ((CoinFlipView) target).progress = value;
                ((CoinFlipView) target).invalidate();
                return;
            default:
                ((BatteryGaugeView) target).angle = value;
                ((BatteryGaugeView) target).invalidate();
                return;
        }
    }
}
