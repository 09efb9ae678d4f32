package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import desktop.Entity.ViewItem;

import java.util.List;

/**
 * Works through a list MainActivity collected while busy: kind 6 the deferred widget tutorials,
 * each run in turn; kind 7 the shortcut requests other screens left for the desktop, each added as
 * a home item.
 */
public final class MainActivityListTask implements Runnable {
    public final MainActivity activity;
    public final List items;
    public final byte kind;

    public MainActivityListTask(MainActivity activity, List items, byte kind) {
        this.activity = activity;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        for (Object entry : items) {
            if (kind == 6) {
                ((Runnable) entry).run();
            } else {
                activity.addHomeItem((ViewItem) entry, null);
            }
        }
    }
}
