package unnamed;

import android.animation.ValueAnimator;

/** Animator steps of a desktop tile: kind 0 fades the badge in (labelAlpha), kind 1 the folder plate (plateProgress). */
public final class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TileLabelView view;
    public final byte kind;

    public AnimUpdateListener(TileLabelView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        switch (kind) {
            case 0:
                view.labelAlpha = value;
                break;
            case 1:
                view.plateProgress = value;
                break;
            default:
                return;
        }
        view.invalidate();
    }
}
