package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs an action when an animation ends. Kind 6: the end of a desktop folder's scrim fade.
 */
public final class EndActionListener extends AnimatorListenerAdapter {
    public final Runnable action;
    public final byte kind;

    public EndActionListener(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        action.run();
    }
}
