package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

/**
 * Runs on the main thread after a widget was moved to another desktop page in the database: both
 * the page it left and the page it landed on reload their widgets.
 */
public final class DropCallback implements Runnable {
    public final MainActivity activity;
    public final FolderItem widget;
    public final HomeScreenView source;
    public final HomeScreenView target;

    public DropCallback(MainActivity activity, FolderItem widget, HomeScreenView source, HomeScreenView target) {
        this.activity = activity;
        this.widget = widget;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        source.loadWidgetsAsync();
        target.loadWidgetsAsync();
    }
}
