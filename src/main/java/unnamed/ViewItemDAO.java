/*
 * Declares the data-access contract for stored ViewItemEntity rows, which are queried and changed
 * by id, package, label, type, parent folder, page number and coordinates; the default methods are
 * built on top of the abstract ones. Most defaults look rows up with getItemById or a package
 * query, then either change fields and call update or remove the rows. Rows whose parent folder is
 * "Desktop" are rewritten as "AppEmpty" placeholders instead of deleted, so the slot stays in
 * place. The Background variants do the same work on a new thread and return at once. Many
 * defaults catch exceptions, logging SQLException and printing anything else.
 */
package unnamed;

import android.database.SQLException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public interface ViewItemDAO {

    long insert(ViewItemEntity ViewItemTable);

    int update(ViewItemEntity ViewItemTable);

    void delete(ViewItemEntity ViewItemTable);

    /**
     * There are int and long overloads; a call with an int argument binds to this one, while
     * findById reaches the long variant.
     */
    List<ViewItemEntity> getItemById(int id);

    List<ViewItemEntity> getItemById(long id);

    /**
     * Passes a long id straight to the long overload of getItemById and returns its list
     * unchanged.
     */
    default List<ViewItemEntity> findById(long id) {
        return getItemById(id);
    }

    /**
     * Only the first matching row is removed, and nothing happens when the list is empty. It calls
     * delete directly, so a "Desktop" row is removed rather than turned into an empty slot as
     * deleteItem would do.
     */
    default void deleteById(int id) {
        List<ViewItemEntity> rows = getItemById(id);
        if (!rows.isEmpty()) delete(rows.get(0));
    }

    List<ViewItemEntity> getAllPageDataAsc(String parentFolder, int pageNo);

    List<ViewItemEntity> getAllPageDataDesc(String parentFolder, int pageNo);

    List<ViewItemEntity> getAllPageDataByTypes(String parentFolder, int pageNo, List<String> types);

    List<ViewItemEntity> getAdItemByPkg(String pkg, String label);

    List<ViewItemEntity> getRemoveAdsItem(String pkg, String label, String type);

    List<ViewItemEntity> getAdsItem(String pkg, String label);

    List<ViewItemEntity> getGridDataDesc(String parentFolder, int row, int column);

    List<ViewItemEntity> getGridDataAsc(String parentFolder, int row, int column);

    List<ViewItemEntity> getAllDataDesc(String parentFolder);

    List<ViewItemEntity> getAllDataAsc(String parentFolder);

    List<ViewItemEntity> getEmptySlots(String parentFolder, int pageNo, String type);

    List<ViewItemEntity> getFolderByLabel(String label, String type);

    List<ViewItemEntity> getItemByLabel(String pkg, String label, int pageNo);

    List<ViewItemEntity> getItemByLabel(String pkg, String label, String type, int pageNo);

    List<ViewItemEntity> getItemByLabel(String pkg, String label, String type, String parentFolder, int pageNo);

    List<ViewItemEntity> getItemByPkg(String pkg);

    List<ViewItemEntity> getItemByPkg(String pkg, String label);

    List<ViewItemEntity> getItemByPkg(String pkg, String label, String type);

    List<ViewItemEntity> getItemByPkg(String pkg, String label, String type, int pageNo);

    List<ViewItemEntity> getItemByPkg(String pkg, String label, boolean mainApp);

    List<ViewItemEntity> getItemByPkgAndPageNo(String pkg, int pageNo);

    List<ViewItemEntity> getItemByPkgAndInfoName(String pkg, String infoName, boolean isFolder);

    List<ViewItemEntity> getItemByPkgExcludingFolder(String pkg, String folder);

    List<ViewItemEntity> getItemByPkgExcludingFolders(String pkg, String firstFolder, String secondFolder);

    List<ViewItemEntity> getAllItems();

    List<ViewItemEntity> getItemsByType(String type);

    List<ViewItemEntity> folderHasFolders(String folderName, int pageNo, String MT);

    void updateItemType(String pkg, String label, int pageNo);

    void updateColor(String pkg, String label, String color, int pageNo, String type);

    void updateRecycleBinIcon(String pkg, String label, String icon, String parentFolder);

    void updatePageNo(int id, int pageNo);

    /**
     * The package-based delete defaults use this method to empty "Desktop" rows, while the
     * single-item deleteItem defaults use updateEmptyItem; both receive the id and "AppEmpty".
     */
    void updateItemToEmpty(int id, String type);

    void updateAllFolderItemsPage(String parentFolder, int pageNo, int newPageNo);

    void updateEmptyItem(int id, String type);

    void setDefaultIcons();

    void setMaskForIcons(List<String> masks);

    void deleteAllItemsInFolder(String folderName);

    void deleteFolderItems(String label, int pageNo);

    void deleteAllFolderItems(String label);

    void deleteAppFolderItems(String pkg, String label, int pageNo);

    void deletePageItems(int pageNo);

    void deletePageItems(String folder, int pageNo);

    void deletePageWidgets(String folder, int pageNo);

    void deleteWidget(String folder, boolean flag, int id);

    List<ViewItemEntity> getSystemWidgets(String parentFolder, boolean flag);

    void removeWidget(String folder, int pageNo, int id);

    ViewItemEntity getWidgetAsc(String parentFolder, boolean flag, int pageNo);

    ViewItemEntity getWidgetDesc(String parentFolder, boolean flag, int pageNo);

    void updateWidget(String parentFolder, boolean flag, int mId, int x, int y, int width, int height, int spanX, int spanY);

    void updateWidgetPage(String parentFolder, boolean flag, int mId, int x, int y, int width, int height, int pageNo);

    ViewItemEntity getPageWidget(String folder, boolean flag, int pageNo, int id);

    ViewItemEntity isMusicWidgetAdded(String parentFolder, boolean flag, List<Integer> ids);

    long[] bulkInsert(List<ViewItemEntity> data);

    List<ViewItemEntity> getItemByXpYpLand(int x, int y);

    List<ViewItemEntity> getItemByXpYpPortrait(int x, int y);

    /**
     * A true landscape flag routes to the landscape coordinate query; false uses the portrait one.
     */
    default List<ViewItemEntity> getItemByXpYp(int x, int y, boolean landscape) {
        return landscape ? getItemByXpYpLand(x, y) : getItemByXpYpPortrait(x, y);
    }

    /**
     * Runs on a new thread and returns before the swap is done. If either id has no row, nothing
     * changes.
     */
    default void swapShortcutPositionBackground(int mIdNew, int mIdOld) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ViewItemEntity> itemNew = getItemById(mIdNew);
                List<ViewItemEntity> itemOld = getItemById(mIdOld);
                if (!itemNew.isEmpty() && !itemOld.isEmpty()) {
                    // The combined entity built by BitmapUtils.copyViewItemTable from both rows is
                    // written with update. The old row then goes through deleteItem, which reloads
                    // it by id and empties it if it sits on "Desktop", or deletes it otherwise.
                    ViewItemEntity shortcutNew = BitmapUtils.copyViewItemTable(itemNew.get(0), itemOld.get(0));
                    update(shortcutNew);
                    deleteItem(itemOld.get(0));
                }
            }
        }).start();
    }

    /**
     * Copies only xL and yL onto the stored row for desktopItem.mID and leaves every other field
     * as stored. pageNo is used only when no row exists. In that case the item is added to
     * "Desktop" on that page through BitmapUtils.addItems.
     */
    default void updateItemLandscape(DesktopItem desktopItem, int pageNo) {
        List<ViewItemEntity> item = getItemById(desktopItem.mID);
        if (!item.isEmpty()) {
            ViewItemEntity view = item.get(0);
            view.setxL(desktopItem.xL);
            view.setyL(desktopItem.yL);
            try {
                // An update failure is printed and swallowed, so the caller cannot tell whether
                // the position was saved.
                update(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ArrayList<DesktopItem> itemList = new ArrayList<>();
            itemList.add(desktopItem);
            BitmapUtils.addItems(itemList, "Desktop", pageNo);
        }
    }

    /**
     * Same logic as updateItemLandscape, run on a new thread. The caller returns at once and never
     * sees a result or an exception.
     */
    default void updateItemLandscapeBackground(DesktopItem desktopItem, int pageNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ViewItemEntity> item = getItemById(desktopItem.mID);
                if (!item.isEmpty()) {
                    ViewItemEntity view = item.get(0);
                    view.setxL(desktopItem.xL);
                    view.setyL(desktopItem.yL);
                    try {
                        update(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ArrayList<DesktopItem> itemList = new ArrayList<>();
                    itemList.add(desktopItem);
                    BitmapUtils.addItems(itemList,"Desktop",pageNo);

                }
            }
        }).start();
    }

    /**
     * Portrait counterpart of updateItemLandscape: only xP and yP are copied onto the stored row.
     * A missing row falls back to adding the item to "Desktop" at pageNo.
     */
    default void updateItemPortrait(DesktopItem desktopItem, int pageNo) {
        List<ViewItemEntity> item = getItemById(desktopItem.mID);
        if (!item.isEmpty()) {
            ViewItemEntity view = item.get(0);
            view.setxP(desktopItem.xP);
            view.setyP(desktopItem.yP);
            try {
                update(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ArrayList<DesktopItem> itemList = new ArrayList<>();
            itemList.add(desktopItem);
            BitmapUtils.addItems(itemList,"Desktop",pageNo);
        }
    }

    /**
     * Same logic as updateItemPortrait, run on a new thread with no result reported back.
     */
    default void updateItemPortraitBackground(DesktopItem desktopItem, int pageNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ViewItemEntity> item = getItemById(desktopItem.mID);
                if (!item.isEmpty()) {
                    ViewItemEntity view = item.get(0);
                    view.setxP(desktopItem.xP);
                    view.setyP(desktopItem.yP);
                    try {
                        update(view);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ArrayList<DesktopItem> itemList = new ArrayList<>();
                    itemList.add(desktopItem);
                    BitmapUtils.addItems(itemList,"Desktop",pageNo);
                }
            }
        }).start();
    }

    /**
     * Reloads the row by the given entity's id, so the "Desktop" check uses the stored parent
     * folder, not the caller's copy. Only the first match is handled. A null parent folder throws
     * inside the try, and that exception is printed.
     */
    default void deleteItem(ViewItemEntity viewItemTable) {
        List<ViewItemEntity> item = getItemById(viewItemTable.id);
        if (!item.isEmpty()){
            ViewItemEntity entity = item.get(0);
            try {
                if (entity.getParentFolder().equals("Desktop")) {
                    updateEmptyItem(entity.getId(), "AppEmpty");
                } else {
                    delete(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * runType picks which folders are left out of the package lookup. A null runType makes the
     * string switch throw NullPointerException, which the generic catch prints, so nothing is
     * deleted.
     */
    default void deleteItemByPkg(String pkg, String runType) {
        try {
            List<ViewItemEntity> item;

            switch (runType) {
                case "exclude_hidden_folder":
                    item = getItemByPkgExcludingFolder(pkg, "Hidden Apps");
                    break;
                case "exclude_locked_folder":
                    item = getItemByPkgExcludingFolder(pkg, "Locked Apps");
                    break;
                case "exclude_both_folders":
                    item = getItemByPkgExcludingFolders(pkg, "Hidden Apps", "Locked Apps");
                    break;
                // "include_both_folders" falls through to default, so it behaves like any
                // unrecognised value and matches the package in every folder.
                case "include_both_folders":
                default:
                    item = getItemByPkg(pkg);
                    break;
            }
            // One try wraps the whole loop, so the first failing row stops the rows after it. For
            // example, with three matches and a failure on the second, the third is left
            // untouched.
            if (!item.isEmpty()){
                for (ViewItemEntity viewItemTable : item) {
                    if (viewItemTable.getParentFolder().equals("Desktop"))
                        updateItemToEmpty(viewItemTable.getId(), "AppEmpty");
                    else
                        delete(viewItemTable);
                }
            }
        } catch (SQLException e) {
            // android.database.SQLException is an unchecked exception and a subtype of Exception.
            // It must be caught before Exception, or this clause would be unreachable and fail to
            // compile.
            Log.e("ViewItemDAO", "SQLException - database connection is closed", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same emptying-or-deleting rule as deleteItem(ViewItemEntity), keyed by desktopItem.mID. The
     * inner try absorbs update or delete failures; the outer try covers the lookup itself.
     */
    default void deleteItem(DesktopItem desktopItem) {
        try {
            List<ViewItemEntity> item = getItemById(desktopItem.mID);
            if (!item.isEmpty()){

                ViewItemEntity table = item.get(0);
                try {
                    // desktop slots are kept as empty placeholders instead of being removed
                    if (table.getParentFolder().equals("Desktop"))
                        updateEmptyItem(table.getId(), "AppEmpty");
                    else
                        delete(table);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (SQLException e) {
            Log.e("ViewItemDAO", "SQLException - database connection is closed", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Limits the package match to rows on pageNo, then applies the same rule: "Desktop" rows
     * become "AppEmpty" and all others are deleted.
     */
    default void deleteItemByPkg(String pkg, int pageNo) {
        try {
            List<ViewItemEntity> item = getItemByPkgAndPageNo(pkg, pageNo);
            if (!item.isEmpty()){
                for (ViewItemEntity viewItemTable : item) {
                    if (viewItemTable.getParentFolder().equals("Desktop"))
                        updateItemToEmpty(viewItemTable.getId(), "AppEmpty");
                    else
                        delete(viewItemTable);
                }
            }
        } catch (SQLException e) {
            Log.e("ViewItemDAO", "SQLException - database connection is closed", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row has its own try here, so a failure on one row is printed and the loop goes on to
     * the next.
     */
    default void deleteItemByPkg(String pkg, String label, boolean isFolder) {
        try {
            List<ViewItemEntity> item = getItemByPkgAndInfoName(pkg,label,isFolder);
            if (item.isEmpty()){
                return;
            }
                for (ViewItemEntity viewItemTable : item) {
                    try {
                        if (viewItemTable.getParentFolder().equals("Desktop"))
                            updateItemToEmpty(viewItemTable.getId(), "AppEmpty");
                        else
                            delete(viewItemTable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

        } catch (SQLException e) {
            Log.e("ViewItemDAO", "SQLException - database connection is closed", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    default void deleteAppFolder(String label, String parentFolder, int pageNo) {
        // Fetches the folder-icon rows with the type fixed to "AppFolderIcon" and this method's
        // label and parentFolder passed as the lookup's first two arguments.
        List<ViewItemEntity> item = getItemByLabel(label, parentFolder, "AppFolderIcon", pageNo);
        for (int i = 0; i < item.size(); i++) {
            ViewItemEntity entity = item.get(i);
            // Desktop icons are edited in memory: the type becomes "AppEmpty" and the label is
            // cleared before update. A failing update is printed, but a failing delete on a
            // non-desktop row is not caught and leaves the method.
            if (entity.parentFolder.equals("Desktop")) {
                // folder icons on the desktop become empty slots
                entity.type = "AppEmpty";
                entity.label = "";
                try {
                    update(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                delete(entity);
            }
        }
        // Runs even when no folder icon was found, so the folder's contents on that page are
        // cleared either way.
        deleteFolderItems(label, pageNo);
    }

    /**
     * One desktop page spans two folders, "Desktop" and "Widgets"; both are cleared for the same
     * pageNo.
     */
    default void deleteDesktopPageItems(int pageNo) {
        deletePageItems("Desktop", pageNo);
        deletePageItems("Widgets", pageNo);
    }

    /**
     * Sets resizeEnabled to false on each row that getSystemWidgets returns for "Widgets" with the
     * flag true, saving them one by one. A failure stops the loop, so earlier rows keep the change
     * and later ones do not.
     */
    default void disableWidgetResize() {
        try {
            for (ViewItemEntity viewItemTable : getSystemWidgets("Widgets", true)) {
                viewItemTable.setResizeEnabled(false);
                update(viewItemTable);
            }
        } catch (SQLException e) {
            Log.e("ViewItemDAO", "SQLException - database connection is closed", e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every row in the "Desktop" folder across all pages, unlike deleteDesktopPageItems,
     * which handles one page and also clears the widgets.
     */
    default void deleteAllDesktopItems(){
        deleteAllItemsInFolder("Desktop");
    }

}
