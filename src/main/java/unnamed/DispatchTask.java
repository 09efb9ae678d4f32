package unnamed;

import android.app.Activity;

/**
 * Started on its own thread by HomeScreenView.loadWidgetsAsync once a widget of the page was
 * edited (notes, weather settings): hands the page's widget reload to the UI thread.
 */
public final class DispatchTask implements Runnable {
    public final int page;
    public final Activity activity;
    public final Runnable task;

    public DispatchTask(int page, Activity activity, Runnable task) {
        this.page = page;
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(task);
        }
    }
}
