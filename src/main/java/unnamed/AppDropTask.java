/*
 * Runs off the UI thread and reports through result.finish exactly once: it reads what the folder
 * holds, refuses a duplicate app, renames a dropped folder's contents, inserts the new row and
 * then deletes the old one; true is passed only when all of that finished without an exception.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.home.HomeScreenView;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.List;

/**
 * Posted when an icon is dropped on a desktop folder: stores it inside the folder on the folder's
 * page and empties its desktop cell. A folder dropped from another page brings its contents along
 * (under a name still free on the target page). An app the folder already holds is refused.
 */
public final class AppDropTask implements Runnable {
    public final String folderTitle;
    public final ViewItem item;
    public final FolderItem target;
    public final Activity activity;
    public final String sourceFolder;
    public final int sourcePage;
    public final HomeScreenView page;
    public final FolderPopupHelper result;

    public AppDropTask(String folderTitle, ViewItem item, FolderItem target, Activity activity, String sourceFolder,
            int sourcePage, HomeScreenView page, FolderPopupHelper result) {
        this.folderTitle = folderTitle;
        this.item = item;
        this.target = target;
        this.activity = activity;
        this.sourceFolder = sourceFolder;
        this.sourcePage = sourcePage;
        this.page = page;
        this.result = result;
    }

    @Override
    public final void run() {
        boolean ok = false;
        try {
            ViewItemDAO dao = FileExplorerApp.getDatabase().viewItemDao();
            // The dropped item's pageNo is used both for reading the folder's contents and for the
            // new row.
            int targetPage = item.pageNo;
            List<ViewItemEntity> inFolder = dao.getAllPageDataAsc(folderTitle, targetPage);
            for (ViewItemEntity entity : inFolder) {
                // A null infoName on the dropped item matches any activity. For example, item pkg
                // "a.b" with infoName null is refused if the folder holds any AppIcon of "a.b".
                if (item.pkg != null && item.pkg.equals(entity.pkg) && "AppIcon".equals(entity.type)
                        && (item.infoName == null || item.infoName.equals(entity.infoName))) {
                    activity.runOnUiThread(() -> MiscUtils.makeToast(activity, R.string.Shortcut_already_present, Toast.LENGTH_SHORT).show());
                    // finish(false) runs here, and the return skips the finish at the end; the
                    // toast itself is posted to the UI thread.
                    result.finish(false);
                    return;
                }
            }
            if (sourceFolder != null) {
                String name = HomeRepository.uniqueFolderName(dao, sourceFolder, sourcePage, targetPage);
                HomeRepository.renameContainer(dao, sourceFolder, name, sourcePage, targetPage);
                // The dropped item carries the chosen name, so the row built from it below points
                // at the renamed contents.
                item.label = name;
            }
            ViewItemEntity entity = DesktopUtils.createDbItem(folderTitle, item);
            entity.pageNo = targetPage;
            dao.insert(entity);
            // The old row is looked up by the item's id after the insert, and if none is found
            // nothing is deleted. An exception before this point leaves the old row in place and
            // reports false.
            List<ViewItemEntity> old = dao.getItemById(item.mID);
            if (!old.isEmpty()) {
                dao.deleteItem(old.get(0));
            }
            ok = true;
        } catch (Exception e) {
            Logger.logError("AppDropTask", e);
        }
        result.finish(ok);
    }
}
