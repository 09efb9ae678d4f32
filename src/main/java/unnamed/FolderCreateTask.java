package unnamed;

import android.app.Activity;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * Creates the folder named in the desktop menu's create-folder dialog (ClickDispatcher kind 9), off
 * the UI thread: a name another folder already has is refused in the dialog (ButtonAction kind 16);
 * otherwise the folder icon is placed in the free cell nearest the touch (ShortcutPlacer) and the
 * dialog is closed.
 */
public final class FolderCreateTask implements Runnable {
    public final String name;
    public final int page;
    public final Activity activity;
    public final PickerCallbacks callback;
    public final HomeScreenView view;
    public final float x;
    public final float y;

    public FolderCreateTask(String name, int page, Activity activity, PickerCallbacks callback, HomeScreenView view,
                            float x, float y) {
        this.name = name;
        this.page = page;
        this.activity = activity;
        this.callback = callback;
        this.view = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        if (!FileExplorerApp.getDatabase().viewItemDao().getFolderByLabel(name, "AppFolderIcon").isEmpty()) {
            activity.runOnUiThread(new ButtonAction(callback, (byte) 16));
            return;
        }
        ViewItem folder = new ViewItem();
        folder.useMask = false;
        folder.type = "AppFolderIcon";
        folder.pageNo = page;
        folder.label = name;
        folder.resIdName = "dir_icon";
        // The theme's folder icon is used only when both the theme package and its name are set.
        if (LauncherPrefs.getStoredPackageName(activity) != null && LauncherPrefs.getThemeFolderName(activity) != null) {
            folder.themeResIdName = LauncherPrefs.getThemeFolderName(activity);
            folder.themePackage = LauncherPrefs.getStoredPackageName(activity);
            folder.useTheme = true;
        }
        new ShortcutPlacer(page, activity, folder, null, new DesktopPlacer(view, x, y, (byte) 0), view, null).run();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.showInputError(0);
            }
        });
    }
}
