package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs onFlipEnd when the coin lands. A flip cancelled by a new tap also ends, but reports
 * nothing: the new flip will.
 */
public final class CoinFlipEndListener extends AnimatorListenerAdapter {
    public final CoinFlipView coin;
    public final Runnable onFlipEnd;
    public boolean cancelled;

    public CoinFlipEndListener(CoinFlipView coin, Runnable onFlipEnd) {
        this.coin = coin;
        this.onFlipEnd = onFlipEnd;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (cancelled) return;
        coin.flipAnimator = null;
        onFlipEnd.run();
    }
}
