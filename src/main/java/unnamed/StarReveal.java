/*
 * Each star's reveal is posted on its own, and it does nothing once view.generation has moved past
 * the token it was given. Otherwise it scales the star to full size with an overshoot and, for a
 * lit star, plays the point sound at the given pitch.
 */
package unnamed;

import android.view.animation.OvershootInterpolator;

/** One star of the result overlay popping in; dropped when the overlay has moved on (token). */
public final class StarReveal implements Runnable {
    public final ResultView view;
    public final int token;
    public final StarView star;
    public final boolean lit;
    public final float pitch;

    public StarReveal(ResultView view, int token, StarView star, boolean lit, float pitch) {
        this.view = view;
        this.token = token;
        this.star = star;
        this.lit = lit;
        this.pitch = pitch;
    }

    @Override
    public final void run() {
        if (token != view.generation) {
            return;
        }
        // A tension of 3 makes the star grow past full size and settle back at 1 over 320 ms.
        star.animate().scaleX(1f).scaleY(1f).setInterpolator(new OvershootInterpolator(3f)).setDuration(320L).start();
        if (lit) {
            view.playEffect(FeedbackEffect.POINT, 0.9f, pitch);
        }
    }
}
