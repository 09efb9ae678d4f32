package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hands the winning slice to the callback when the wheel stops. A cancelled spin reports
 * nothing.
 */
public final class SpinEndListener extends AnimatorListenerAdapter {
    public final WheelResultCallback callback;
    public final int winner;
    public boolean cancelled;

    public SpinEndListener(WheelResultCallback callback, int winner) {
        this.callback = callback;
        this.winner = winner;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!cancelled) callback.onResult(winner);
    }
}
