/*
 * Merges two desktop app icons into a new folder. It looks up the stored row for each item and
 * rejects an invalid pair by writing an error string id into result[0]. Otherwise it picks a
 * folder label that is not already in use and files both given entries under that label. It then
 * turns the first icon's row into the folder row and deletes the second. The caller reads result
 * and done, both one-element arrays, after run returns.
 */
package unnamed;

import android.app.Activity;

import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.util.HashSet;
import java.util.List;

public final class CreateFolderTask implements Runnable {
    public final Activity activity;
    public final ViewItemDAO desktopStore;
    public final ViewItem firstItem;
    public final ViewItem secondItem;
    /**
     * One-element out array: run writes a string resource id into slot 0 only on the failure path.
     */
    public final int[] result;
    public final HashSet existingNames;
    public final int userId;
    public final String folderName;
    public final ViewItemEntity firstEntry;
    public final ViewItemEntity secondEntry;
    public final String themePackage;
    public final String themeResIdName;
    /**
     * Set to true only after every store write has run; it is left untouched when run returns
     * early.
     */
    public final boolean[] done;

    public CreateFolderTask(final Activity activity, final ViewItemDAO desktopStore,
                     final ViewItem firstItem, final ViewItem secondItem, final int[] result, final HashSet existingNames,
                     final int userId, final String folderName, final ViewItemEntity firstEntry, final ViewItemEntity secondEntry,
                     final String themePackage, final String themeResIdName, final boolean[] done) {
        this.activity = activity;
        this.desktopStore = desktopStore;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.result = result;
        this.existingNames = existingNames;
        this.userId = userId;
        this.folderName = folderName;
        this.firstEntry = firstEntry;
        this.secondEntry = secondEntry;
        this.themePackage = themePackage;
        this.themeResIdName = themeResIdName;
        this.done = done;
    }

    @Override
    public final void run() {
        final ViewItemEntity firstApp = HomeRepository.findDesktopEntity(activity, desktopStore, firstItem);
        // Only rows of type AppIcon count, so a found row of any other type becomes null and takes
        // the error path.
        final ViewItemEntity firstInfo = firstApp != null && "AppIcon".equals(firstApp.type)
                ? firstApp : null;
        final ViewItemEntity secondApp = HomeRepository.findDesktopEntity(activity, desktopStore, secondItem);
        final ViewItemEntity secondInfo = secondApp != null && "AppIcon".equals(secondApp.type)
                ? secondApp : null;
        if (firstInfo == null || secondInfo == null || firstInfo.id == secondInfo.id
                || DesktopUtils.isSameItem(activity, firstInfo, secondItem)) {
            // When both rows exist with distinct ids, the failure can only come from isSameItem,
            // reported as Shortcut_already_present; every other failure gives
            // something_went_wrong.
            result[0] = (firstInfo != null && secondInfo != null && firstInfo.id != secondInfo.id)
                    ? R.string.Shortcut_already_present : R.string.something_went_wrong;
            return;
        }

        // Collect every label already in use so the new folder gets a unique name.
        final HashSet<String> occupiedNames = new HashSet<>(existingNames);
        // Labels of the rows listed under Desktop for this user join the taken set.
        final List<ViewItemEntity> desktopItems = desktopStore.getAllPageDataAsc("Desktop", userId);
        for (final ViewItemEntity item : desktopItems) {
            if (item.label != null) {
                occupiedNames.add(item.label);
            }
        }
        for (final ViewItemEntity folderRow : desktopStore.getItemsByType("AppFolderIcon")) {
            // Folder rows count only when their pageNo equals userId, so folders with other pageNo
            // values do not block a name.
            if (folderRow.pageNo == userId && folderRow.label != null) {
                occupiedNames.add(folderRow.label);
            }
        }

        String uniqueName = folderName;
        int suffix = 2;
        // A name is also rejected if rows are already filed under it, since the new entries would
        // then share a folder with them. Example: with "Games" and "Games 2" taken, the loop
        // yields "Games 3".
        while (occupiedNames.contains(uniqueName) || !desktopStore.getAllPageDataAsc(uniqueName, userId).isEmpty()) {
            uniqueName = folderName + " " + suffix;
            suffix++;
        }

        // The passed-in entries, not the looked-up rows, become the folder's contents, inserted as
        // new rows keyed by the chosen label.
        firstEntry.parentFolder = uniqueName;
        secondEntry.parentFolder = uniqueName;
        desktopStore.insert(firstEntry);
        desktopStore.insert(secondEntry);

        final ViewItem folderItem = new ViewItem();
        folderItem.useMask = false;
        folderItem.type = "AppFolderIcon";
        folderItem.resIdName = "filetype_dir";
        folderItem.useTheme = themePackage != null && themeResIdName != null;
        folderItem.themePackage = folderItem.useTheme ? themePackage : null;
        folderItem.themeResIdName = folderItem.useTheme ? themeResIdName : null;
        folderItem.label = uniqueName;
        // Runs before the copy below, so the folder row receives whatever color fields this
        // assigns.
        DesktopUtils.ensureItemColor(folderItem);

        // The first icon's row is reused in place with its id kept. Every other listed field is
        // overwritten from folderItem, including fields still at ViewItem defaults.
        firstInfo.userId = folderItem.userId;
        firstInfo.pkg = folderItem.pkg;
        firstInfo.label = folderItem.label;
        firstInfo.rename = folderItem.rename;
        firstInfo.type = folderItem.type;
        firstInfo.useMask = folderItem.useMask;
        firstInfo.widgetId = folderItem.widgetId;
        firstInfo.widgetWidthDp = folderItem.widgetWidthDp;
        firstInfo.widgetHeightDp = folderItem.widgetHeightDp;
        firstInfo.useTheme = folderItem.useTheme;
        firstInfo.themePackage = folderItem.themePackage;
        firstInfo.themeResIdName = folderItem.themeResIdName;
        firstInfo.url = folderItem.url;
        firstInfo.resIdName = folderItem.resIdName;
        firstInfo.time = folderItem.time;
        firstInfo.infoName = folderItem.infoName;
        firstInfo.noti_count = folderItem.noti_count;
        firstInfo.notiColor = folderItem.notiColor;
        firstInfo.folderIconIndex = folderItem.folderIconIndex;
        firstInfo.isHidden = folderItem.isHidden;
        firstInfo.isLocked = folderItem.isLocked;
        firstInfo.isSystemWidget = folderItem.isSystemWidget;
        firstInfo.color = folderItem.color;
        firstInfo.colorPos = folderItem.colorPos;
        firstInfo.isCurrentUser = folderItem.isCurrentUser;
        firstInfo.isResizeEnabled = folderItem.isResizeEnabled;
        desktopStore.update(firstInfo);
        // The second icon's row is removed because its entry now lives inside the folder.
        desktopStore.deleteItem(secondInfo);
        done[0] = true;
    }
}
