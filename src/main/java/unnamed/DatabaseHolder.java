package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * Follow-ups by kind. 9 (MainActivity.createAppFolder, run on the UI thread once FolderInsertTask
 * stored the folder icon): the page takes the folder into a free slot and the callback learns
 * whether it was placed. The image holder (MainActivity.openImage) has no kind: open() makes the
 * picked image the home-screen wallpaper, and the callback runs once it is set.
 */
public final class DatabaseHolder implements Runnable, InstallResultCallback {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;
    // The change-icon picker (SwitchRunnable kind 7): the activity, the app, its pack and the icons offered.
    public Object activity;
    public Object app;
    public Object iconPack;
    public Object icons;

    public DatabaseHolder(MainActivity activity, Object app) {
        this((byte) 7, null, null, false);
        this.activity = activity;
        this.app = app;
        this.iconPack = LauncherPrefs.getStoredPackageName(activity);
    }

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

    /**
     * Kind 8: one step of the start menu reload (MainSettingsCallback): first is the list loaded
     * before, second the MainSettingsCallback (the arguments come in the other order);
     * onListUpdated gets the next list and loads the play section for WorkerHolder kind 9, which
     * rebuilds the sections from all three.
     */
    public DatabaseHolder(byte kind, Object second, Object first, boolean unused) {
        this.first = first;
        this.second = second;
        this.third = null;
        this.fourth = null;
        this.kind = kind;
    }

    @Override
    public final void onListUpdated(ArrayList list) {
        ((MainSettingsCallback) this.second).activity.refreshAppsFromDb(new WorkerHolder((byte) 9, this, list, false));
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
