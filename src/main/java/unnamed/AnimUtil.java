package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** The entrance of a grid's children: each fades and grows in, one after another. */
public abstract class AnimUtil {

    public static void animateView(ViewGroup group, long delay, long stagger, float fromScale) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setAlpha(0f);
            child.setScaleX(fromScale);
            child.setScaleY(fromScale);
            child.animate().alpha(1f).scaleX(1f).scaleY(1f)
                    .setStartDelay(delay + i * stagger)
                    .setDuration(300L)
                    .setInterpolator(Interpolators.decelerate)
                    .start();
        }
    }
}
