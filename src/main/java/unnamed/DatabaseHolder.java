package unnamed;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * Follow-ups by kind. 9 (MainActivity.createAppFolder, run on the UI thread once FolderInsertTask
 * stored the folder icon): the page takes the folder into a free slot and the callback learns
 * whether it was placed.
 */
public final class DatabaseHolder implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public DatabaseHolder(MainActivity activity, HomeScreenView page, ViewItem item, FolderCreatedCallback callback, byte kind) {
        this.first = activity;
        this.second = page;
        this.third = item;
        this.fourth = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HomeScreenView page = (HomeScreenView) this.second;
        ((FolderCreatedCallback) this.fourth).onFolderCreated(page != null && page.addItemFromView((ViewItem) this.third));
    }
}
