package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A progress bar that stays up at least minHideDelay ms once shown and is shown only after a
 * delay (delayedShow), so short jobs don't flash it.
 */
public class ProgressIndicatorView extends ProgressBar {
    public long minHideDelay = 500L;
    public long showStartTime = -1L;
    public final HideRunnable delayedHide = new HideRunnable(this);
    public final Runnable delayedShow = new HideRunnable(this);

    public ProgressIndicatorView(Context context) {
        super(context);
    }
}
