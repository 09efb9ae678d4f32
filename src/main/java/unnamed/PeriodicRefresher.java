package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs its action now and then every 2 s (TaskRunner4 15) until the task is removed from the handler. */
public final class PeriodicRefresher {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable action;

    public PeriodicRefresher(Runnable action) {
        this.action = action;
    }

    public final void refresh() {
        action.run();
    }
}
