/*
 * Shared cubic Bezier easing curves and a helper that replays a RecyclerView's layout animation.
 * SMOOTH and QUICK are the same instance as standard, and decelerate is the same instance as
 * EASE_OUT.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class Interpolators {
    public static final PathInterpolator standard = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    public static final PathInterpolator SMOOTH = standard;
    public static final PathInterpolator QUICK = standard;
    public static final PathInterpolator EASE_OUT = new PathInterpolator(0f, 0f, 0.2f, 1f);
    public static final PathInterpolator decelerate = EASE_OUT;
    public static final PathInterpolator SHRINK = new PathInterpolator(0.4f, 0f, 1f, 1f);

    /**
     * Loads the layout animation first and marks all items changed, so the next layout rebinds the
     * children. The scheduled animation then plays on them; with no adapter it is only scheduled.
     */
    public static void applyLayoutAnimation(RecyclerView recyclerView, int animRes) {
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), animRes));
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        recyclerView.scheduleLayoutAnimation();
    }

    public static void runLayoutAnimation(RecyclerView recyclerView, int animRes) {
        applyLayoutAnimation(recyclerView, animRes);
    }
}
