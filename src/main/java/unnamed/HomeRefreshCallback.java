package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import java.util.List;

/**
 * Run once per home screen when its icons have reloaded (StyleCustomizer.refreshHome); after the
 * last one the done task runs (it fades the snapshot that covered the reload).
 */
public final class HomeRefreshCallback extends RefreshTask {
    public final int[] pending;
    public final MainActivity activity;
    public final List panes;
    public final long start;
    public final Runnable done;

    public HomeRefreshCallback(int[] pending, MainActivity activity, List panes, long start, Runnable done) {
        super(activity, (byte) 13);
        this.pending = pending;
        this.activity = activity;
        this.panes = panes;
        this.start = start;
        this.done = done;
    }

    @Override
    public final void run() {
        pending[0]--;
        if (pending[0] == 0 && done != null) {
            done.run();
        }
    }
}
