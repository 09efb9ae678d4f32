package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;

import com.calroro.w10launcher.FileExplorerApp;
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
    // FileExplorerApp.getDatabaseHolder(): owner is the app database; deleteItem removes an item's row.
    public Object owner;
    public Object item;

    public DatabaseHolder(Object owner) {
        this((byte) 0, null, null, false);
        this.owner = owner;
    }

    /** The rows of a desktop item by label, page, parent folder and type (MenuIconReady kind 24). */
    public final java.util.List<ViewItemEntity> findItems(String label, int pageNo, String parentFolder, String type) {
        return DaoQueries.query(FileExplorerApp.getDatabase(), "SELECT * FROM ViewItemTable WHERE label = ? AND pageNo = ? AND parentFolder = ? AND type = ?",
                ViewItemDAO_Impl::read, label, pageNo, parentFolder, type);
    }

    public final void deleteItem(ViewItem item) {
        FileExplorerApp.getDatabase().viewItemDao().deleteById((int) item.mID);
    }

    /** RepositoryTask kind 1: writes an item's placement into its row; a pinned item's slot is marked set. */
    public final void persistPinned(ViewItem item, int mode) {
        persistPlacement(item, true);
    }

    public final void persistUnpinned(ViewItem item, int mode) {
        persistPlacement(item, false);
    }

    public final void persistPlacement(ViewItem item, boolean pinned) {
        ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
        java.util.List<ViewItemEntity> rows = dao.getItemById(item.mID);
        if (rows == null || rows.isEmpty()) {
            return;
        }
        ViewItemEntity row = rows.get(0);
        row.xP = item.xP;
        row.yP = item.yP;
        row.xL = item.xL;
        row.yL = item.yL;
        row.pageNo = item.pageNo;
        row.parentFolder = item.parentFolder;
        row.isSet = pinned;
        dao.update(row);
    }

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
