package unnamed;

import android.animation.ValueAnimator;

/**
 * Hands animated values to their owner. Kind 2: the alpha of an open desktop folder's sheet.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final byte kind;

    public ValueUpdateListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 2:
                ((FolderPopup) owner).applyAlpha(animation);
                return;
            default:
                return;
        }
    }
}
