package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * Adds one item to a desktop page (kind 2, from MainActivity.addHomeItem): on the main thread the
 * item goes to the page it names, or the page in view, and the callback learns whether it found a
 * place.
 */
public final class ItemTask implements Runnable {
    public final MainActivity activity;
    public final ViewItem item;
    public final BooleanCallback callback;
    public final byte kind;

    public ItemTask(MainActivity activity, ViewItem item, BooleanCallback callback, byte kind) {
        this.activity = activity;
        this.item = item;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean added = false;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    HomeScreenView page = activity.getHomeScreen(item.pageNo);
                    if (page == null) {
                        page = activity.getCurrentHomeScreen();
                    }
                    added = page != null && page.addItemFromView(item);
                }
                if (callback != null) {
                    callback.onResult(added);
                }
            }
        });
    }
}
