package unnamed;

import com.calroro.w10launcher.activity.MainActivity;

import desktop.Entity.ViewItem;

/** One desktop item as offered by the recycle bin or icon menus: the activity, the app and its row. */
public final class RecycleBinItemHolder {
    public final MainActivity activity;
    public final Object app;
    public final ViewItem item;
    public final Refreshable adapter;

    public RecycleBinItemHolder(MainActivity activity, Object app, ViewItem item, Refreshable adapter) {
        this.activity = activity;
        this.app = app;
        this.item = item;
        this.adapter = adapter;
    }
}
