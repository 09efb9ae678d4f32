package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

/**
 * Asks MainActivity again, 250 ms later, to run a page action whose page did not exist yet
 * (kind 11); the retry count goes up by one.
 */
public final class RetryRunnable implements Runnable {
    public final MainActivity activity;
    public final int page;
    public final PendingHomeAction action;
    public final int retries;
    public final byte kind;

    public RetryRunnable(MainActivity activity, int page, PendingHomeAction action, int retries, byte kind) {
        this.activity = activity;
        this.page = page;
        this.action = action;
        this.retries = retries;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.runWhenHomeReady(page, action, retries + 1);
    }
}
