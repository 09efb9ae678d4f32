package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;

import desktop.Entity.ViewItem;

import java.util.HashSet;

/**
 * Posted when an app icon is dropped on another app icon: stores the new folder (the target's row
 * becomes the folder icon, both apps go inside it, the dragged icon's cell is emptied) through
 * CreateFolderTask, reports a refusal as a toast and hands the outcome to the page.
 */
public final class FolderCreator implements Runnable {
    public final String folderName;
    public final ViewItem targetItem;
    public final ViewItem draggedItem;
    public final Activity activity;
    public final HashSet reserved;
    public final int page;
    public final String folderSort;
    public final String folderLayout;
    public final FolderPopupHelper result;

    public FolderCreator(String folderName, ViewItem targetItem, ViewItem draggedItem, Activity activity, HashSet reserved,
            int page, String folderSort, String folderLayout, FolderPopupHelper result) {
        this.folderName = folderName;
        this.targetItem = targetItem;
        this.draggedItem = draggedItem;
        this.activity = activity;
        this.reserved = reserved;
        this.page = page;
        this.folderSort = folderSort;
        this.folderLayout = folderLayout;
        this.result = result;
    }

    @Override
    public final void run() {
        int[] refusal = new int[1];
        boolean[] done = new boolean[1];
        try {
            ViewItemEntity first = DesktopUtils.createDbItem(folderName, targetItem);
            ViewItemEntity second = DesktopUtils.createDbItem(folderName, draggedItem);
            first.pageNo = page;
            second.pageNo = page;
            new CreateFolderTask(activity, FileExplorerApp.getDatabase().viewItemDao(), targetItem, draggedItem, refusal,
                    reserved, page, folderName, first, second, folderSort, folderLayout, done).run();
        } catch (Exception e) {
            Logger.logError("FolderCreator", e);
        }
        if (!done[0] && refusal[0] != 0) {
            final int message = refusal[0];
            activity.runOnUiThread(() -> MiscUtils.makeToast(activity, message, Toast.LENGTH_SHORT).show());
        }
        result.finish(done[0]);
    }
}
