package unnamed;

import android.os.SystemClock;
import android.view.View;

/** Hides a ProgressIndicatorView (its delayedHide), or shows it when it is the delayedShow. */
public final class HideRunnable implements Runnable {
    public final ProgressIndicatorView indicator;

    public HideRunnable(ProgressIndicatorView indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void run() {
        if (this == indicator.delayedShow) {
            indicator.showStartTime = SystemClock.uptimeMillis();
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.showStartTime = -1L;
            indicator.setVisibility(View.GONE);
        }
    }
}
