package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * Follow-ups by kind. 9 (MainActivity.createAppFolder, run on the UI thread once FolderInsertTask
 * stored the folder icon): the page takes the folder into a free slot and the callback learns
 * whether it was placed. The image holder (MainActivity.openImage) has no kind: open() makes the
 * picked image the home-screen wallpaper, and the callback runs once it is set.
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

    public DatabaseHolder(Activity host, Bitmap bitmap, OkCallback callback) {
        this.first = host;
        this.second = bitmap;
        this.third = callback;
        this.fourth = null;
        this.kind = 0;
    }

    public final void open() {
        LauncherUtils.setMobWallpaper((Activity) first, (Bitmap) second, 0, (OkCallback) third);
    }

    @Override
    public final void run() {
        HomeScreenView page = (HomeScreenView) this.second;
        ((FolderCreatedCallback) this.fourth).onFolderCreated(page != null && page.addItemFromView((ViewItem) this.third));
    }
}
