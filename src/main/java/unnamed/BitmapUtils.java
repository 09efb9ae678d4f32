/*
 * Stores and loads the launcher's home-screen items. Items live as ViewItemEntity rows keyed by
 * folder name and page number, and the code converts them to and from the in-memory DesktopItem
 * form. Items added to a page overwrite rows whose type is "AppEmpty" in place, while
 * saveSingleItem, addToFolder and saveWidgets insert new rows. Many entry points do their database
 * work off the main thread, either on a fresh Thread or on the shared single-thread executor, and
 * usually hand results back through a callback posted with runOnUiThread. The remaining helpers
 * manage the page count and pager, resize widgets in dp, and scale or draw bitmaps.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase;

import com.calroro.w10launcher.home.HomeScreenView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    /**
     * Shared by both getData overloads' callback form, getWidgetsData and getGridData, so those
     * loads run one at a time in the order they were submitted. The other background methods start
     * their own Thread and can interleave with these.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Pairs items with the page's empty slots by index and overwrites each slot's fields in place,
     * so a slot keeps its row id and its stored coordinates. When the page has no empty slot the
     * callback gets false. The results of the success, the empty page and the handled exceptions
     * are all posted to the UI thread.
     */
    private static void insertItemsIntoSlotsNow(Activity activity, CompletionCallback callback, String str, int pageNo, ArrayList<DesktopItem> items) {
        try {
            AppDatabase database = FileExplorerApp.getDatabase();
            // If the database or its DAO does not exist yet, the add is logged and reported as
            // false instead of throwing.
            if (database != null && FileExplorerApp.getDatabase().viewItemDao() != null) {
                // Slot allocation is serialized on the DAO so two adds cannot take the same empty slot
                synchronized (FileExplorerApp.getDatabase().viewItemDao()) {
                    List<ViewItemEntity> emptySlots = FileExplorerApp.getDatabase().viewItemDao()
                            .getEmptySlots(str, pageNo, "AppEmpty");
                    // An empty list means the page is full; nothing is written and the caller sees
                    // false.
                    if (emptySlots.isEmpty()) {
                        activity.runOnUiThread(() -> callback.onComplete(false));
                        return;
                    }
                    // The loop stops at the shorter list. With 2 empty slots and 3 items, items 0
                    // and 1 are stored, item 2 is not placed, and the callback below still reports
                    // true.
                    for (int i = 0; i < emptySlots.size() && i < items.size(); i++) {
                        DesktopItem desktopItem = items.get(i);
                        ViewItemEntity item = emptySlots.get(i);
                        item.userId = desktopItem.userId;
                        item.pkg = desktopItem.pkg;
                        item.label = desktopItem.label;
                        item.rename = desktopItem.rename;
                        item.type = desktopItem.type;
                        item.useMask = desktopItem.useMask;
                        item.widgetId = desktopItem.widgetId;
                        item.widgetWidthDp = desktopItem.widgetWidthDp;
                        item.widgetHeightDp = desktopItem.widgetHeightDp;
                        item.parentFolder = desktopItem.parentFolder;
                        item.useTheme = desktopItem.useTheme;
                        item.themePackage = desktopItem.themePackage;
                        item.themeResIdName = desktopItem.themeResIdName;
                        item.url = desktopItem.url;
                        item.resIdName = desktopItem.resIdName;
                        item.time = desktopItem.time;
                        item.infoName = desktopItem.infoName;
                        item.noti_count = desktopItem.noti_count;
                        item.folderIconIndex = desktopItem.folderIconIndex;
                        item.isHidden = desktopItem.isHidden;
                        item.isLocked = desktopItem.isLocked;
                        item.isSystemWidget = desktopItem.isSystemWidget;
                        item.color = desktopItem.color;
                        item.colorPos = desktopItem.colorPos;
                        item.isCurrentUser = desktopItem.isCurrentUser;
                        // pageNo comes from the item, not from the queried page, so the stored row
                        // takes whatever page number the item carries.
                        item.pageNo = desktopItem.pageNo;
                        item.isResizeEnabled = desktopItem.isResizeEnabled;
                        // A failed update is only printed; the loop goes on, and the callback
                        // below still reports true.
                        try {
                            FileExplorerApp.getDatabase().viewItemDao().update(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    activity.runOnUiThread(() -> callback.onComplete(true));
                }
            } else {
                // The log text names addItems because this path is reached through that method.
                Log.e("Utils", "Database not initialized in addItems");
                if (activity != null && callback != null) {
                    activity.runOnUiThread(() -> callback.onComplete(false));
                }
            }
        } catch (NullPointerException e) {
            Log.e("Utils", "NullPointerException in addItems", e);
            if (activity != null && callback != null) {
                activity.runOnUiThread(() -> callback.onComplete(false));
            }
        } catch (SQLException e) {
            Log.e("Utils", "SQLException - database connection closed", e);
            if (activity != null && callback != null) {
                activity.runOnUiThread(() -> callback.onComplete(false));
            }
        } catch (Exception e) {
            Log.e("Utils", "Error in addItems", e);
            if (activity != null && callback != null) {
                activity.runOnUiThread(() -> callback.onComplete(false));
            }
        }
    }

    /**
     * Single-item form of the slot fill: the first empty slot on the page takes the item and the
     * callback gets (true, slot id). The parameter is declared as AddItemCallback but is cast to
     * AddShortcutCallback inside each posted lambda, so the caller must pass an
     * AddShortcutCallback; the cast runs on the UI thread, outside these catch blocks.
     */
    private static void runInsertIntoFirstEmptySlot(Activity activity, AddItemCallback callback, String str, int pageNo, DesktopItem desktopItem) {
        try {
            if (FileExplorerApp.getDatabase() != null && FileExplorerApp.getDatabase().viewItemDao() != null) {
                // Slot allocation is serialized on the DAO so two adds cannot take the same empty slot
                synchronized (FileExplorerApp.getDatabase().viewItemDao()) {
                    List<ViewItemEntity> emptySlots = FileExplorerApp.getDatabase().viewItemDao()
                            .getEmptySlots(str, pageNo, "AppEmpty");
                    // A full page gives (false, -1), the same pair the failure paths below report.
                    if (emptySlots.isEmpty()) {
                        if (activity != null && callback != null) {
                            activity.runOnUiThread(() -> ((AddShortcutCallback) callback).onComplete(false, -1));
                        }
                        return;
                    }
                    ViewItemEntity item = emptySlots.get(0);
                    // The id is read before the field copy so the callback can name the stored row
                    // that now holds the item; the copy does not touch id.
                    int id = item.id;
                    item.userId = desktopItem.userId;
                    item.pkg = desktopItem.pkg;
                    item.label = desktopItem.label;
                    item.rename = desktopItem.rename;
                    item.type = desktopItem.type;
                    item.useMask = desktopItem.useMask;
                    item.widgetId = desktopItem.widgetId;
                    item.widgetWidthDp = desktopItem.widgetWidthDp;
                    item.widgetHeightDp = desktopItem.widgetHeightDp;
                    item.parentFolder = desktopItem.parentFolder;
                    item.useTheme = desktopItem.useTheme;
                    item.themePackage = desktopItem.themePackage;
                    item.themeResIdName = desktopItem.themeResIdName;
                    item.url = desktopItem.url;
                    item.resIdName = desktopItem.resIdName;
                    item.time = desktopItem.time;
                    item.infoName = desktopItem.infoName;
                    item.noti_count = desktopItem.noti_count;
                    item.folderIconIndex = desktopItem.folderIconIndex;
                    item.isHidden = desktopItem.isHidden;
                    item.isLocked = desktopItem.isLocked;
                    item.isSystemWidget = desktopItem.isSystemWidget;
                    item.isCurrentUser = desktopItem.isCurrentUser;
                    item.color = desktopItem.color;
                    item.colorPos = desktopItem.colorPos;
                    item.pageNo = desktopItem.pageNo;
                    item.isResizeEnabled = desktopItem.isResizeEnabled;
                    // An update failure is printed and still reported as success with the slot id.
                    try {
                        FileExplorerApp.getDatabase().viewItemDao().update(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (activity != null && callback != null) {
                        activity.runOnUiThread(() -> ((AddShortcutCallback) callback).onComplete(true, id));
                    }
                }
            } else {
                // Reported with -1 as the id, matching the full-page case.
                Log.e("Utils", "Database not initialized in addItems");
                if (activity != null && callback != null) {
                    activity.runOnUiThread(() -> ((AddShortcutCallback) callback).onComplete(false, -1));
                }
            }
        } catch (NullPointerException e) {
            Log.e("Utils", "NullPointerException in addItems", e);
            if (activity != null && callback != null) {
                activity.runOnUiThread(() -> ((AddShortcutCallback) callback).onComplete(false, -1));
            }
        } catch (SQLException e) {
            Log.e("Utils", "SQLException - database connection closed", e);
            if (activity != null && callback != null) {
                activity.runOnUiThread(() -> ((AddShortcutCallback) callback).onComplete(false, -1));
            }
        } catch (Exception e) {
            Log.e("Utils", "Error in addItems", e);
            if (activity != null && callback != null) {
                activity.runOnUiThread(() -> ((AddShortcutCallback) callback).onComplete(false, -1));
            }
        }
    }

    /**
     * Fixed widgetId values for the built-in widget kinds; every value in this list is distinct
     * from the others.
     */
    public static final int CLOCK_WIDGET_ID = 10001;
    public static final int BATTERY_WIDGET_ID = 10002;
    public static final int STORAGE_WIDGET_ID = 10003;
    public static final int WEATHER_WIDGET_ID = 10004;
    public static final int RAM_WIDGET_ID = 10005;
    public static final int SEARCH_WIDGET_ID = 10006;
    public static final int MUSIC_WIDGET_ID = 10007;
    public static final int ANALOG_CLOCK_WIDGET_ID = 10008;
    public static final int MATERIAL_STORAGE_WIDGET_ID = 10009;
    public static final int MATERIAL_RAM_WIDGET_ID = 10010;
    public static final int MATERIAL_BATTERY_WIDGET_ID = 100011;
    public static final int TASK_WIDGET_ID = 100012;
    public static final int MATERIAL_BATTERY_TWO_WIDGET_ID = 100013;
    public static final int BATTERY_MIX_ONE_WIDGET_ID = 100014;
    public static final int BATTERY_MIX_TWO_WIDGET_ID = 100015;
    public static final int BATTERY_MIX_THREE_WIDGET_ID = 100016;
    public static final int MATERIAL_NOTES_WIDGET_ID = 100017;
    public static final int MATERIAL_MUSIC_WIDGET_ID = 100018;


    /**
     * Mirrors a filled database slot on the page: its first empty slot takes the folder
     * (addItemFromView); when there is none, nothing changes.
     */
    public static void addFolderToList(HomeScreenView curView, DesktopItem desktopItem) {
        curView.addItemFromView(desktopItem);
    }

    /**
     * Builds a folder item on the pager's current page and stores it through the asynchronous
     * addItems. The guard requires a MainActivity that is neither finishing nor destroyed and has
     * a pager; otherwise the callback gets false at once, on the calling thread. When the add
     * runs, the outer callback receives the same result on the UI thread after curView is updated
     * or a toast is shown.
     */
    public static void createDesktopFolder(Activity mContext, HomeScreenView curView,
                                           String name, CompletionCallback callback) {
        if (mContext instanceof MainActivity && !mContext.isFinishing() && !mContext.isDestroyed()
                && ((MainActivity) mContext).pager != null) {
            DesktopItem desktopItem = new DesktopItem();
            // The folder uses a resource or theme icon, not the mask.
            desktopItem.useMask = false;
            desktopItem.type = "AppFolderIcon";
            desktopItem.pageNo = ((MainActivity) mContext).pager.getCurrentItem();
            // The theme icon is used only when both the theme package and its folder resource name
            // are set; if either is missing, the built-in "dir_icon" is used with useTheme false.
            if (LauncherSettings.getPkgName(mContext) != null &&
                    LauncherSettings.getThemeFolderName(mContext) != null) {
                desktopItem.themeResIdName =
                        LauncherSettings.getThemeFolderName(mContext);
                desktopItem.themePackage = LauncherSettings.getPkgName(mContext);
                desktopItem.resIdName = "dir_icon";
                desktopItem.useTheme = true;
            } else {
                desktopItem.resIdName = "dir_icon";
                desktopItem.useTheme = false;
            }

            // The given name becomes the label; rename is left at its default.
            desktopItem.label = name;

            ArrayList<DesktopItem> list = new ArrayList<>();
            list.add(desktopItem);

            // The query page is read from the pager a second time, separately from the item's
            // pageNo above, and the stored row takes the item's pageNo.
            addItems(mContext, list, "Desktop",
                    ((MainActivity) mContext)
                            .pager.getCurrentItem(), new CompletionCallback() {
                        @Override
                        public void onComplete(boolean success) {
                            if (success) {
                                BitmapUtils.addFolderToList(curView, desktopItem);
                            } else if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                                Toast.makeText(mContext,
                                        StringResources.shortcut_limit_reached,
                                        Toast.LENGTH_SHORT).show();
                            }
                            // The outer callback runs on the UI thread, after the view update or
                            // toast.
                            if (callback != null) {
                                callback.onComplete(success);
                            }
                        }
                    });
            return;
        }
        if (callback != null) {
            callback.onComplete(false);
        }
    }

    /**
     * Synchronous form: the slot query and update run on the calling thread, and mContext must be
     * a MainActivity with a pager since it is cast without a check. It uses the "filetype_dir"
     * resource name where the callback form uses "dir_icon". The folder is added to curView only
     * when addItems found an empty slot.
     */
    public static void createDesktopFolder(Activity mContext, HomeScreenView curView, String name) {
        DesktopItem desktopItem = new DesktopItem();
        desktopItem.useMask = false;
        desktopItem.type = "AppFolderIcon";
        MainActivity activity = (MainActivity) mContext;
        desktopItem.pageNo = activity.pager.getCurrentItem();
        if (LauncherSettings.getPkgName(mContext) != null &&
                LauncherSettings.getThemeFolderName(mContext) != null) {
            desktopItem.themeResIdName = LauncherSettings.getThemeFolderName(mContext);
            desktopItem.themePackage = LauncherSettings.getPkgName(mContext);
            desktopItem.resIdName = "filetype_dir";
            desktopItem.useTheme = true;
        } else {
            desktopItem.resIdName = "filetype_dir";
            desktopItem.useTheme = false;
        }

        desktopItem.label = name;

        ArrayList<DesktopItem> list = new ArrayList<>();
        list.add(desktopItem);

        // false means the page had no empty slot; nothing was written.
        if (!addItems(list, "Desktop", activity.pager.getCurrentItem())) {
            if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                Toast.makeText(mContext, StringResources.shortcut_limit_reached, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        addFolderToList(curView, desktopItem);
    }

    /**
     * Adds one page while fewer than 5 exist. The count is raised first and the new page's index
     * is count - 1, so going from 3 to 4 pages marks page "3" as first-time in both orientations.
     * The offscreen limit is set to the new count, which with n pages keeps every page loaded on
     * each side of the current one.
     */
    public static void addPage(Activity mContext) {
        int count = LauncherSettings.getPageCount(mContext);
        // At 5 pages nothing changes except the toast, which is shown only while the activity is
        // alive.
        if (count < 5) {
            LauncherSettings.setPageCount(mContext, ++count);
            LauncherSettings.setPortFirstTime(mContext, String.valueOf(count - 1), true);
            LauncherSettings.setLandFirstTime(mContext, String.valueOf(count - 1), true);
            ((MainActivity) mContext).pageCount = count;
            ((MainActivity) mContext).homeScreenAdapter.notifyDataSetChanged();
            // Looked up after notifyDataSetChanged; a null entry is tolerated below.
            HomeScreenView mView =
                    (HomeScreenView) ((MainActivity) mContext).homeScreenAdapter.pages.get(count - 1);
            if (mView != null) {
                // Clearing gridReady makes the new page build its content when it is shown.
                mView.gridReady = false;
            }
            ((MainActivity) mContext).pager.setOffscreenPageLimit(count);
        } else {
            if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                Toast.makeText(mContext, "Maximum Desktop page limit reached", Toast.LENGTH_LONG).show();
            }
        }
    }



    /**
     * On a new thread, sets xL, yL, xP and yP to -1 on every row of the given folder and page and
     * writes each row back; a failed update is printed and the loop goes on. The callback, on the
     * UI thread, receives the same entity list holding the reset values, whether or not each write
     * succeeded.
     */
    public static void setDefaultPositions(Activity mContext,
                                           String home_frag, int currentItem,
                                           ResultListener callback) {
        new Thread(() -> {
            List<ViewItemEntity> list = FileExplorerApp.getDatabase()
                    .viewItemDao().getAllPageDataAsc(home_frag, currentItem);

            for (int i = 0; i < list.size(); i++) {
                list.get(i).xL = -1;
                list.get(i).yL = -1;
                list.get(i).xP = -1;
                list.get(i).yP = -1;
                try {
                    FileExplorerApp.getDatabase().viewItemDao().update(list.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mContext.runOnUiThread(() -> {
                callback.onResult(list);
            });
        }).start();

    }
    /**
     * Makes a new DesktopItem carrying the source's coordinates and content but placed on page_no.
     * mID is left at its default, so the copy is not tied to the source's stored row. A null
     * source throws inside the try, which prints the error and returns null.
     */
    public static DesktopItem copyViewItem(DesktopItem to, int page_no) {
        DesktopItem toSave = new DesktopItem();
        try {
            toSave.xL = to.xL;
            toSave.yL = to.yL;
            toSave.xP = to.xP;
            toSave.yP = to.yP;
            toSave.userId = to.userId;
            toSave.pkg = to.pkg;
            toSave.label = to.label;
            toSave.rename = to.rename;
            toSave.type = to.type;
            toSave.useMask = to.useMask;
            toSave.widgetId = to.widgetId;
            toSave.widgetWidthDp = to.widgetWidthDp;
            toSave.widgetHeightDp = to.widgetHeightDp;
            toSave.parentFolder = to.parentFolder;
            toSave.useTheme = to.useTheme;
            toSave.themePackage = to.themePackage;
            toSave.themeResIdName = to.themeResIdName;
            toSave.url = to.url;
            toSave.resIdName = to.resIdName;
            toSave.time = to.time;
            toSave.infoName = to.infoName;
            toSave.noti_count = to.noti_count;
            toSave.folderIconIndex = to.folderIconIndex;
            toSave.isHidden = to.isHidden;
            toSave.isLocked = to.isLocked;
            toSave.isSystemWidget = to.isSystemWidget;
            toSave.notiColor = to.notiColor;
            toSave.isCurrentUser = to.isCurrentUser;
            toSave.pageNo = page_no;
            toSave.isResizeEnabled = to.isResizeEnabled;
            return toSave;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Copies content fields from to into toSave and returns toSave. The row id and the four
     * coordinates are left as they were, so the target row keeps its place while taking the other
     * row's content. Nothing is written to the database here.
     */
    public static ViewItemEntity copyViewItemTable(ViewItemEntity toSave, ViewItemEntity to) {
        toSave.userId = to.userId;
        toSave.pkg = to.pkg;
        toSave.label = to.label;
        toSave.rename = to.rename;
        toSave.type = to.type;
        toSave.useMask = to.useMask;
        toSave.widgetId = to.widgetId;
        toSave.widgetWidthDp = to.widgetWidthDp;
        toSave.widgetHeightDp = to.widgetHeightDp;
        toSave.parentFolder = to.parentFolder;
        toSave.useTheme = to.useTheme;
        toSave.themePackage = to.themePackage;
        toSave.themeResIdName = to.themeResIdName;
        toSave.url = to.url;
        toSave.resIdName = to.resIdName;
        toSave.time = to.time;
        toSave.infoName = to.infoName;
        toSave.noti_count = to.noti_count;
        toSave.folderIconIndex = to.folderIconIndex;
        toSave.isHidden = to.isHidden;
        toSave.isLocked = to.isLocked;
        toSave.isSystemWidget = to.isSystemWidget;
        toSave.notiColor = to.notiColor;
        toSave.isCurrentUser = to.isCurrentUser;
        toSave.pageNo = to.pageNo;
        toSave.isResizeEnabled = to.isResizeEnabled;
        toSave.color = to.color;
        toSave.colorPos = to.colorPos;

        return toSave;
    }


    /**
     * Runs the first-empty-slot fill on a new thread; the callback must be an AddShortcutCallback,
     * as runInsertIntoFirstEmptySlot casts it.
     */
    public static void addItem(final Activity activity, final DesktopItem desktopItem, final String str, final int i, final AddItemCallback addItemCallback) {
        new Thread(() -> runInsertIntoFirstEmptySlot(activity, addItemCallback, str, i, desktopItem)).start();
    }

    /**
     * Fills empty slots on a new thread; the result reaches the callback on the UI thread.
     */
    public static void addItems(final Activity activity, final ArrayList<DesktopItem> list, final String str, final int i, final CompletionCallback completionCallback) {
        new Thread(() -> insertItemsIntoSlotsNow(activity, completionCallback, str, i, list)).start();
    }

    /**
     * Synchronous slot fill on the calling thread, with the same index pairing as
     * insertItemsIntoSlotsNow. Unlike the callback form, it takes no lock on the DAO and lets
     * query exceptions reach the caller.
     */
    public static boolean addItems(ArrayList<DesktopItem> desktopItems, final String FolderName, int pageNo) {
        List<ViewItemEntity> items = FileExplorerApp.getDatabase()
                .viewItemDao().getEmptySlots(FolderName, pageNo, "AppEmpty");

        // false only when the page has no empty slot; surplus items or failed updates still give
        // true below.
        if (items.isEmpty()) return false;

        for (int i = 0; i < items.size() && i < desktopItems.size(); i++) {
            final DesktopItem desktopItem = desktopItems.get(i);
            ViewItemEntity item = items.get(i);
                item.userId = desktopItem.userId;
                item.pkg = desktopItem.pkg;
                item.label = desktopItem.label;
                item.rename = desktopItem.rename;
                item.type = desktopItem.type;
                item.useMask = desktopItem.useMask;
                item.widgetId = desktopItem.widgetId;
                item.widgetWidthDp = desktopItem.widgetWidthDp;
                item.widgetHeightDp = desktopItem.widgetHeightDp;
                item.parentFolder = desktopItem.parentFolder;
                item.useTheme = desktopItem.useTheme;
                item.themePackage = desktopItem.themePackage;
                item.themeResIdName = desktopItem.themeResIdName;
                item.url = desktopItem.url;
                item.resIdName = desktopItem.resIdName;
                item.time = desktopItem.time;
                item.infoName = desktopItem.infoName;
                item.noti_count = desktopItem.noti_count;
                item.folderIconIndex = desktopItem.folderIconIndex;
                item.isHidden = desktopItem.isHidden;
                item.isLocked = desktopItem.isLocked;
                item.isSystemWidget = desktopItem.isSystemWidget;
                item.color = desktopItem.color;
                item.colorPos = desktopItem.colorPos;
                item.isCurrentUser = desktopItem.isCurrentUser;
                item.pageNo = desktopItem.pageNo;
                item.isResizeEnabled = desktopItem.isResizeEnabled;


                try {
                    FileExplorerApp.getDatabase().viewItemDao().update(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
        return true;
    }

    /**
     * Inserts a new row for the item inside folderName rather than filling an empty slot, with all
     * four coordinates set to -1. The entity is built on the calling thread and inserted on a new
     * one.
     */
    public static void addToFolder(final Activity activity, final String folderName,
                                   final DesktopItem desktopItem,
                                   final OkCallback okCallback) {

        final ViewItemEntity viewItemTable = new ViewItemEntity();
        viewItemTable.xL = -1;
        viewItemTable.yL = -1;
        viewItemTable.xP = -1;
        viewItemTable.yP = -1;
        viewItemTable.pkg = desktopItem.pkg;
        viewItemTable.label = desktopItem.label;
        viewItemTable.rename = desktopItem.rename;
        viewItemTable.type = desktopItem.type;
        viewItemTable.userId = desktopItem.userId;
        viewItemTable.useMask = desktopItem.useMask;
        viewItemTable.widgetId = desktopItem.widgetId;
        viewItemTable.widgetWidthDp = desktopItem.widgetWidthDp;
        viewItemTable.widgetHeightDp = desktopItem.widgetHeightDp;
        // parentFolder is set from folderName; the item's own parentFolder is not used.
        viewItemTable.parentFolder = folderName;
        viewItemTable.useTheme = desktopItem.useTheme;
        viewItemTable.themePackage = desktopItem.themePackage;
        viewItemTable.themeResIdName = desktopItem.themeResIdName;
        viewItemTable.url = desktopItem.url;
        viewItemTable.resIdName = desktopItem.resIdName;
        viewItemTable.time = desktopItem.time;
        viewItemTable.infoName = desktopItem.infoName;
        viewItemTable.noti_count = desktopItem.noti_count;
        viewItemTable.folderIconIndex = desktopItem.folderIconIndex;
        viewItemTable.isHidden = desktopItem.isHidden;
        viewItemTable.isLocked = desktopItem.isLocked;
        viewItemTable.isSystemWidget = desktopItem.isSystemWidget;
        viewItemTable.color = desktopItem.color;
        viewItemTable.colorPos = desktopItem.colorPos;
        viewItemTable.isCurrentUser = desktopItem.isCurrentUser;
        viewItemTable.pageNo = desktopItem.pageNo;
        viewItemTable.isResizeEnabled = desktopItem.isResizeEnabled;

        new Thread(new Runnable() {
            @Override
            public void run() {


                try {
                    FileExplorerApp.getDatabase().viewItemDao().insert(viewItemTable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // okCallback runs on the UI thread even when the insert threw, so it signals
                // completion, not success.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (okCallback != null) okCallback.onOk();
                    }
                });
            }
        }).start();


    }

    /**
     * Loads every row of pkg in folderName for the given user flag, on the calling thread. When
     * unlocking, a row whose parentFolder is "Locked Apps" is deleted instead of updated; every
     * other row gets isLocked written.
     */
    public static DesktopItem lockUnlockDesktopApp(String folderName, String pkg, boolean isCurrentUser, boolean isLocked) {

        List<ViewItemEntity> itemList = FileExplorerApp.getDatabase().viewItemDao().getItemByPkg(folderName,
                pkg, isCurrentUser);

        if(itemList != null && !itemList.isEmpty()){
            int toDeleteIndex = -1;

            for(int i = 0; i<itemList.size(); i++){
                // If several rows are in "Locked Apps" while unlocking, toDeleteIndex ends on the
                // last of them; only that one is deleted and the others are left unchanged.
                if(itemList.get(i).parentFolder.equals("Locked Apps") && !isLocked){

                    toDeleteIndex = i;
                }else {
                    itemList.get(i).isLocked = isLocked;
                    try {
                        FileExplorerApp.getDatabase().viewItemDao().update(itemList.get(i));
                    }catch(Exception e){e.printStackTrace();}
                }
            }

            if(toDeleteIndex != -1){
                try {
                    FileExplorerApp.getDatabase().viewItemDao().delete(itemList.get(toDeleteIndex));
                }catch(Exception e){e.printStackTrace();}
            }

            // Returns a copy of the first row as it was loaded, which can be the row just deleted;
            // no match gives null.
            return convertViewItemDBToViewItem(itemList.get(0));
        }

        return null;
    }

    /**
     * Points every row of type folderType at the theme resource type in package pkg and turns
     * useTheme on, one update per row on the calling thread; a failed update skips that row.
     */
    public static void updateFolderIcon(String pkg, String type, String folderType) {

        List<ViewItemEntity> folderList = FileExplorerApp.getDatabase().viewItemDao().getItemsByType(folderType);
        if(!folderList.isEmpty()){
            for(int i= 0; i<folderList.size(); i++){
                folderList.get(i).themePackage = pkg;
                folderList.get(i).themeResIdName = type;
                folderList.get(i).useTheme = true;
                try {
                    FileExplorerApp.getDatabase().viewItemDao().update(folderList.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * On a new thread, stores the item in the folder's ad row if one exists, otherwise in the
     * first empty slot of the item's own page. The callback runs on the UI thread only after an
     * update that did not throw; when there is neither an ad row nor an empty slot, or the update
     * throws, it is not called.
     */
    public static void addUpdateAdItem(final Activity activity, final DesktopItem desktopItem, final String folderName, OkCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<ViewItemEntity> items = FileExplorerApp.getDatabase().viewItemDao()
                        .getAdsItem(folderName, "AppAdIcon");

                // Only the first ad row is reused when several exist.
                if(!items.isEmpty()){

                    items.get(0).pkg = desktopItem.pkg;
                    items.get(0).label = desktopItem.label;
                    items.get(0).rename = desktopItem.rename;
                    items.get(0).type = desktopItem.type;
                    items.get(0).useMask = desktopItem.useMask;
                    items.get(0).widgetId = desktopItem.widgetId;
                    items.get(0).widgetWidthDp = desktopItem.widgetWidthDp;
                    items.get(0).widgetHeightDp = desktopItem.widgetHeightDp;
                    items.get(0).parentFolder = desktopItem.parentFolder;
                    items.get(0).useTheme = desktopItem.useTheme;
                    items.get(0).themePackage = desktopItem.themePackage;
                    items.get(0).themeResIdName = desktopItem.themeResIdName;
                    items.get(0).url = desktopItem.url;
                    items.get(0).resIdName = desktopItem.resIdName;
                    items.get(0).time = desktopItem.time;
                    items.get(0).infoName = desktopItem.infoName;
                    items.get(0).noti_count = desktopItem.noti_count;
                    items.get(0).folderIconIndex = desktopItem.folderIconIndex;
                    items.get(0).isHidden = desktopItem.isHidden;
                    items.get(0).isLocked = desktopItem.isLocked;
                    items.get(0).isSystemWidget = desktopItem.isSystemWidget;
                    items.get(0).color = desktopItem.color;
                    items.get(0).colorPos = desktopItem.colorPos;
                    items.get(0).pageNo = desktopItem.pageNo;
                    items.get(0).isResizeEnabled = desktopItem.isResizeEnabled;
                        try {
                            FileExplorerApp.getDatabase().viewItemDao().update(items.get(0));

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onOk();
                                }
                            });

                        }catch(Exception e){e.printStackTrace();}


                }else {

                    // The empty-slot search uses desktopItem.pageNo, so the caller must set the
                    // page before calling.
                    List<ViewItemEntity> emptyItems = FileExplorerApp.getDatabase().viewItemDao()
                            .getEmptySlots(folderName, desktopItem.pageNo, "AppEmpty");

                    if(!emptyItems.isEmpty()){

                        emptyItems.get(0).userId = desktopItem.userId;
                        emptyItems.get(0).pkg = desktopItem.pkg;
                        emptyItems.get(0).label = desktopItem.label;
                        emptyItems.get(0).rename = desktopItem.rename;
                        emptyItems.get(0).type = desktopItem.type;
                        emptyItems.get(0).useMask = desktopItem.useMask;
                        emptyItems.get(0).widgetId = desktopItem.widgetId;
                        emptyItems.get(0).widgetWidthDp = desktopItem.widgetWidthDp;
                        emptyItems.get(0).widgetHeightDp = desktopItem.widgetHeightDp;
                        emptyItems.get(0).parentFolder = desktopItem.parentFolder;
                        emptyItems.get(0).useTheme = desktopItem.useTheme;
                        emptyItems.get(0).themePackage = desktopItem.themePackage;
                        emptyItems.get(0).themeResIdName = desktopItem.themeResIdName;
                        emptyItems.get(0).url = desktopItem.url;
                        emptyItems.get(0).resIdName = desktopItem.resIdName;
                        emptyItems.get(0).time = desktopItem.time;
                        emptyItems.get(0).infoName = desktopItem.infoName;
                        emptyItems.get(0).noti_count = desktopItem.noti_count;
                        emptyItems.get(0).folderIconIndex = desktopItem.folderIconIndex;
                        emptyItems.get(0).isHidden = desktopItem.isHidden;
                        emptyItems.get(0).isLocked = desktopItem.isLocked;
                        emptyItems.get(0).isSystemWidget = desktopItem.isSystemWidget;
                        emptyItems.get(0).color = desktopItem.color;
                        emptyItems.get(0).colorPos = desktopItem.colorPos;
                        emptyItems.get(0).pageNo = desktopItem.pageNo;
                        emptyItems.get(0).isResizeEnabled = desktopItem.isResizeEnabled;

                        try {
                            FileExplorerApp.getDatabase().viewItemDao().update(emptyItems.get(0));

                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onOk();
                                }
                            });

                        }catch(Exception e){e.printStackTrace();}

                    }
                }
            }
        }).start();
    }

    /**
     * On a new thread, loads the rows of the folder named by the locked_apps string, deletes
     * "AppIcon" rows whose package is no longer installed, and passes the rest as DesktopItems to
     * the callback on the UI thread.
     */
    public static void getAllLockedApps(Activity context, ResultCallback2 callback) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                List<ViewItemEntity> list = FileExplorerApp.getDatabase().viewItemDao()
                        .getAllDataAsc(context.getString(StringResources.locked_apps));
                boolean isDeleted = false;

                if(list != null){
                    // Rows are deleted from the database, not from list, so list still holds them
                    // until the re-query below replaces it.
                    for(int i=list.size()-1; i>=0; i--){
                        // Only rows of type exactly "AppIcon" are checked; other types are kept
                        // whatever their pkg.
                        if(list.get(i).type.equals("AppIcon")) {
                            if (!LauncherUtils.isAppInstalled(context, list.get(i).pkg)) {
                                DesktopItem viewItems = convertViewItemDBToViewItem(list.get(i));
                                FileExplorerApp.getDatabase().viewItemDao().deleteItem(viewItems);
                                isDeleted = true;
                            }
                        }
                    }
                }

                // One re-query after all deletions; when nothing was deleted the first result is
                // used as is.
                if(isDeleted){
                    list.clear();
                    list = FileExplorerApp.getDatabase().viewItemDao()
                            .getAllDataAsc(context.getString(StringResources.locked_apps));
                }

                ArrayList<DesktopItem> viewItems = new ArrayList<DesktopItem>();

                if(list != null){
                    for(int i = 0; i< list.size(); i++){
                        DesktopItem items = new DesktopItem();
                        items.mID = list.get(i).getId();
                        items.xL = list.get(i).xL;
                        items.yL = list.get(i).yL;
                        items.xP = list.get(i).xP;
                        items.yP = list.get(i).yP;
                        items.pkg = list.get(i).pkg;
                        items.label = list.get(i).label;
                        items.rename = list.get(i).rename;
                        items.type = list.get(i).type;
                        items.useMask = list.get(i).useMask;
                        items.widgetId = list.get(i).widgetId;
                        items.widgetWidthDp = list.get(i).widgetWidthDp;
                        items.widgetHeightDp = list.get(i).widgetHeightDp;
                        items.parentFolder = list.get(i).parentFolder;
                        items.useTheme = list.get(i).useTheme;
                        items.themePackage = list.get(i).themePackage;
                        items.themeResIdName = list.get(i).themeResIdName;
                        items.url = list.get(i).url;
                        items.resIdName = list.get(i).resIdName;
                        items.time = list.get(i).time;
                        items.infoName = list.get(i).infoName;
                        items.noti_count = list.get(i).noti_count;
                        items.folderIconIndex = list.get(i).folderIconIndex;
                        items.isHidden = list.get(i).isHidden;
                        items.isLocked = list.get(i).isLocked;
                        items.isSystemWidget = list.get(i).isSystemWidget;
                        items.pageNo = list.get(i).pageNo;
                        items.isResizeEnabled = list.get(i).isResizeEnabled;

                        viewItems.add(items);
                    }
                }

                // The callback gets an empty list when the query returned null.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            callback.onResult(viewItems);
                    }
                });
            }
        }).start();


    }

    /**
     * Field-by-field copy of a row into a new DesktopItem, with mID taken from the row id; the
     * entity is not changed and nothing is read from the database.
     */
    public static DesktopItem convertViewItemDBToViewItem(ViewItemEntity items){
        DesktopItem viewItem = new DesktopItem();

            viewItem.mID = items.getId();
            viewItem.xL = items.xL;
            viewItem.yL = items.yL;
            viewItem.xP = items.xP;
            viewItem.yP = items.yP;
            viewItem.userId = items.userId;
            viewItem.pkg = items.pkg;
            viewItem.label = items.label;
            viewItem.rename = items.rename;
            viewItem.type = items.type;
            viewItem.useMask = items.useMask;
            viewItem.widgetId = items.widgetId;
            viewItem.widgetWidthDp = items.widgetWidthDp;
            viewItem.widgetHeightDp = items.widgetHeightDp;
            viewItem.parentFolder = items.parentFolder;
            viewItem.useTheme = items.useTheme;
            viewItem.themePackage = items.themePackage;
            viewItem.themeResIdName = items.themeResIdName;
            viewItem.url = items.url;
            viewItem.resIdName = items.resIdName;
            viewItem.time = items.time;
            viewItem.infoName = items.infoName;
            viewItem.noti_count = items.noti_count;
            viewItem.folderIconIndex = items.folderIconIndex;
            viewItem.isHidden = items.isHidden;
            viewItem.isLocked = items.isLocked;
            viewItem.isSystemWidget = items.isSystemWidget;
            viewItem.notiColor = items.notiColor;
            viewItem.isCurrentUser = items.isCurrentUser;
            viewItem.color = items.color;
            viewItem.colorPos = items.colorPos;
            viewItem.pageNo = items.pageNo;
            viewItem.isResizeEnabled = items.isResizeEnabled;

        return viewItem;

    }

    /**
     * Runs on the shared executor: loads one page of the folder in the DAO's ascending order,
     * deletes "AppIcon" rows whose package is not installed, and re-queries once if anything was
     * deleted. For "Desktop", that page's "Widgets" rows are appended after the desktop rows, so
     * widgets come last in the list. The converted list is delivered on the UI thread.
     */
    public static void getData(Activity mContext, String tableName, int pageNo,
                               ResultCallback2 callback) {
        executor.submit(() -> {
            List<ViewItemEntity> items = FileExplorerApp.getDatabase().viewItemDao()
                    .getAllPageDataAsc(tableName, pageNo);
            boolean isDeleted = false;

            if(items != null){
                // Walks from the end of the list; deletions go to the database only, and the
                // re-query below drops them from items.
                for(int i = items.size()-1; i >= 0; i--){
                    if(items.get(i).type.equals("AppIcon")) {
                        if (!LauncherUtils.isAppInstalled(mContext, items.get(i).pkg)) {
                            DesktopItem viewItem = convertViewItemDBToViewItem(items.get(i));
                            // deleteItem receives the converted DesktopItem, whose mID holds the
                            // row id.
                            FileExplorerApp.getDatabase().viewItemDao().deleteItem(viewItem);
                            isDeleted = true;
                        }
                    }
                }
            }

            if(isDeleted){
                items.clear();
                items = FileExplorerApp.getDatabase().viewItemDao()
                        .getAllPageDataAsc(tableName, pageNo);
            }

            // The match is exact; any other folder name gets no widget rows.
            if(tableName.equals("Desktop")){
                List<ViewItemEntity> items1 = FileExplorerApp.getDatabase().viewItemDao()
                        .getAllPageDataAsc("Widgets", pageNo);
                // When the first query returned null the widget rows are not merged, and the
                // result is empty.
                if(items != null){
                    items.addAll(items1);
                }
            }

            ArrayList<DesktopItem> viewItems = new ArrayList<>();

            if(items != null){
                for(int i=0; i<items.size(); i++){
                    DesktopItem desktopItem = new DesktopItem();

                        desktopItem.mID = items.get(i).getId();
                        desktopItem.xL = items.get(i).xL;
                        desktopItem.yL = items.get(i).yL;
                        desktopItem.xP = items.get(i).xP;
                        desktopItem.yP = items.get(i).yP;
                        desktopItem.userId = items.get(i).userId;
                        desktopItem.pkg = items.get(i).pkg;
                        desktopItem.label = items.get(i).label;
                        desktopItem.rename = items.get(i).rename;
                        desktopItem.type = items.get(i).type;
                        desktopItem.useMask = items.get(i).useMask;
                        desktopItem.widgetId = items.get(i).widgetId;
                        desktopItem.widgetWidthDp = items.get(i).widgetWidthDp;
                        desktopItem.widgetHeightDp = items.get(i).widgetHeightDp;
                        desktopItem.parentFolder = items.get(i).parentFolder;
                        desktopItem.useTheme = items.get(i).useTheme;
                        desktopItem.themePackage = items.get(i).themePackage;
                        desktopItem.themeResIdName = items.get(i).themeResIdName;
                        desktopItem.url = items.get(i).url;
                        desktopItem.resIdName = items.get(i).resIdName;
                        desktopItem.time = items.get(i).time;
                        desktopItem.infoName = items.get(i).infoName;
                        desktopItem.noti_count = items.get(i).noti_count;
                        desktopItem.folderIconIndex = items.get(i).folderIconIndex;
                        desktopItem.isHidden = items.get(i).isHidden;
                        desktopItem.isLocked = items.get(i).isLocked;
                        desktopItem.isSystemWidget = items.get(i).isSystemWidget;
                        desktopItem.notiColor = items.get(i).notiColor;
                        desktopItem.isCurrentUser = items.get(i).isCurrentUser;
                        desktopItem.color = items.get(i).color;
                        desktopItem.colorPos = items.get(i).colorPos;
                        desktopItem.pageNo = items.get(i).pageNo;
                        desktopItem.isResizeEnabled = items.get(i).isResizeEnabled;
                    viewItems.add(desktopItem);
                }
            }


            mContext.runOnUiThread(() -> {
                callback.onResult(viewItems);
            });

        });

    }

    /**
     * Same pruning, widget merge and conversion as the executor form, but the queries run on the
     * calling thread and the list is returned directly. A null query result gives an empty list.
     */
    public static ArrayList<DesktopItem> getData(Context mContext, String tableName, int pageNo) {

        List<ViewItemEntity> items = FileExplorerApp.getDatabase().viewItemDao()
                .getAllPageDataAsc(tableName, pageNo);
        boolean isDeleted = false;

        if(items != null){
            for(int i = items.size()-1; i >= 0; i--){
                if(items.get(i).type.equals("AppIcon")) {
                    if (!LauncherUtils.isAppInstalled(mContext, items.get(i).pkg)) {
                        DesktopItem viewItem = convertViewItemDBToViewItem(items.get(i));
                        FileExplorerApp.getDatabase().viewItemDao().deleteItem(viewItem);
                        isDeleted = true;
                    }
                }
            }
        }

        if(isDeleted){
            items.clear();
            items = FileExplorerApp.getDatabase().viewItemDao()
                    .getAllPageDataAsc(tableName, pageNo);
        }

        if(tableName.equals("Desktop")){
            List<ViewItemEntity> items1 = FileExplorerApp.getDatabase().viewItemDao()
                    .getAllPageDataAsc("Widgets", pageNo);
            if(items != null){
                items.addAll(items1);
            }
        }

        ArrayList<DesktopItem> viewItems = new ArrayList<>();

        if(items != null){
            for(int i=0; i<items.size(); i++){
                DesktopItem desktopItem = new DesktopItem();

                desktopItem.mID = items.get(i).getId();
                desktopItem.xL = items.get(i).xL;
                desktopItem.yL = items.get(i).yL;
                desktopItem.xP = items.get(i).xP;
                desktopItem.yP = items.get(i).yP;
                desktopItem.userId = items.get(i).userId;
                desktopItem.pkg = items.get(i).pkg;
                desktopItem.label = items.get(i).label;
                desktopItem.rename = items.get(i).rename;
                desktopItem.type = items.get(i).type;
                desktopItem.useMask = items.get(i).useMask;
                desktopItem.widgetId = items.get(i).widgetId;
                desktopItem.widgetWidthDp = items.get(i).widgetWidthDp;
                desktopItem.widgetHeightDp = items.get(i).widgetHeightDp;
                desktopItem.parentFolder = items.get(i).parentFolder;
                desktopItem.useTheme = items.get(i).useTheme;
                desktopItem.themePackage = items.get(i).themePackage;
                desktopItem.themeResIdName = items.get(i).themeResIdName;
                desktopItem.url = items.get(i).url;
                desktopItem.resIdName = items.get(i).resIdName;
                desktopItem.time = items.get(i).time;
                desktopItem.infoName = items.get(i).infoName;
                desktopItem.noti_count = items.get(i).noti_count;
                desktopItem.folderIconIndex = items.get(i).folderIconIndex;
                desktopItem.isHidden = items.get(i).isHidden;
                desktopItem.isLocked = items.get(i).isLocked;
                desktopItem.isSystemWidget = items.get(i).isSystemWidget;
                desktopItem.notiColor = items.get(i).notiColor;
                desktopItem.isCurrentUser = items.get(i).isCurrentUser;
                desktopItem.color = items.get(i).color;
                desktopItem.colorPos = items.get(i).colorPos;
                desktopItem.pageNo = items.get(i).pageNo;
                desktopItem.isResizeEnabled = items.get(i).isResizeEnabled;


                viewItems.add(desktopItem);
            }
        }

        return viewItems;
    }

    /**
     * px = dp × densityDpi / 160, cut toward zero. 35 dp at 480 dpi gives 35 × 3 = 105 px; 10 dp
     * at 420 dpi gives 26.25, returned as 26.
     */
    public static int convertDpToPixel(Context context, float f) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = f * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Grows the widget by increaseVal dp while its current width in px is below max minus a 20 dp
     * margin, so max must be given in pixels. The check uses the width before growth, so one step
     * can pass the limit by up to increaseVal. Example: if the width converts to 600 px, max is
     * 700 px and the margin is 60 px, 600 < 640 and the width grows.
     */
    public static void increaseWidth(Activity context, DesktopItem desktopIcon, HomeScreenView mView, int increaseVal, int max, boolean updatePosition) {
        if (desktopIcon != null) {
            int width = DesktopUtils.dpToPx(desktopIcon.widgetWidthDp, context);
            int reservedWidth = DesktopUtils.dpToPx(20, context);

            if (width < max - reservedWidth) {
                desktopIcon.widgetWidthDp+=increaseVal;
                // With updatePosition the x of the current orientation moves left by the added
                // width in px, via convertDpToPixel.
                if (updatePosition) {
                    if (mView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        desktopIcon.xP -= convertDpToPixel(context, increaseVal);
                    } else {
                        desktopIcon.xL -= convertDpToPixel(context, increaseVal);
                    }
                }
            }
        }
    }

    /**
     * Vertical form of increaseWidth: grows widgetHeightDp while the height in px is below max
     * minus a 20 dp margin, and with updatePosition moves y up by the added amount in px for the
     * current orientation.
     */
    public static void increaseHeight(Activity context, DesktopItem desktopIcon, HomeScreenView mView,
                                      int increaseVal, int max, boolean updatePosition) {
        if (desktopIcon != null) {
            int height = DesktopUtils.dpToPx(desktopIcon.widgetHeightDp, context);
            int incVal = DesktopUtils.dpToPx(20, context);

            if (height < max - incVal) {
                desktopIcon.widgetHeightDp+=increaseVal;
                if (updatePosition) {
                    if (mView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        desktopIcon.yP -= convertDpToPixel(context, increaseVal);
                    } else {
                        desktopIcon.yL -= convertDpToPixel(context, increaseVal);
                    }
                }
            }
        }
    }

    /**
     * decreaseVal is added to widgetWidthDp, so callers pass a negative value to shrink; with
     * updatePosition, x moves right by its absolute value in px. The step is taken only while the
     * width is above 100 dp in px, so a width of 105 dp with -10 ends at 95 dp.
     */
    public static void decreaseWidth(Activity context, DesktopItem desktopIcon, HomeScreenView mView,
                                     int decreaseVal, boolean updatePosition) {
        if (desktopIcon != null) {
            int currWidth = DesktopUtils.dpToPx(desktopIcon.widgetWidthDp, context);
            int minWidth = DesktopUtils.dpToPx(100, context);
            if (currWidth > minWidth) {
                desktopIcon.widgetWidthDp += decreaseVal;
                if (updatePosition) {
                    if (mView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        desktopIcon.xP += convertDpToPixel(context, Math.abs(decreaseVal));
                    } else {
                        desktopIcon.xL += convertDpToPixel(context, Math.abs(decreaseVal));
                    }
                }
            }
        }
    }

    /**
     * Vertical form of decreaseWidth: a negative decreaseVal shrinks widgetHeightDp while it is
     * above 100 dp in px, and y moves down by the absolute amount in px when updatePosition is
     * set.
     */
    public static void decreaseHeight(Activity context, DesktopItem desktopIcon, HomeScreenView mView,
                                      int decreaseVal, boolean updatePosition) {
        if (desktopIcon != null) {

            int currentHeight = DesktopUtils.dpToPx(desktopIcon.widgetHeightDp, context);
            int minHeight = DesktopUtils.dpToPx(100, context);

            if (currentHeight > minHeight) {
                desktopIcon.widgetHeightDp += decreaseVal;
                if (updatePosition) {
                    if (mView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        desktopIcon.yP += convertDpToPixel(context, Math.abs(decreaseVal));
                    } else {
                        desktopIcon.yL += convertDpToPixel(context, Math.abs(decreaseVal));
                    }
                }
            }

        }
    }

    /**
     * Loads drawable resId from another installed package's resources; any failure, such as the
     * package being absent, is printed and gives null.
     */
    public static Drawable getBitmapFromPKG(Context mContext, String pkgName, int resId) {
        PackageManager m = mContext.getPackageManager();

        try {
            Resources resources = m.getResourcesForApplication(pkgName);
            return DrawableUtils.getDrawable(resources, resId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For pages 0 through total_pages - 1, finds rows in home_frag with the given label and points
     * them at theme resource type in package pkg. Each row is written separately on the calling
     * thread, and a failure skips that row.
     */
    public static void updateItem(String pkg, String type, String label, String home_frag, int total_pages) {
        for(int i=0; i<total_pages; i++){

            List<ViewItemEntity> list = FileExplorerApp.getDatabase().viewItemDao()
                    .getItemByLabel(label, home_frag, i);
            for(int j = 0; j<list.size(); j++){
                list.get(j).themePackage = pkg;
                list.get(j).themeResIdName = type;
                list.get(j).useTheme = true;
                    // A null type switches the row to the mask with the theme off; otherwise the
                    // theme is on and the mask off, so the useTheme set just above is replaced in
                    // both cases.
                    if(type == null){
                        list.get(j).useMask = true;
                        list.get(j).useTheme = false;
                    }else {
                        list.get(j).useTheme = true;
                        list.get(j).useMask = false;
                    }
                    try {
                        FileExplorerApp.getDatabase().viewItemDao().update(list.get(j));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    /**
     * Copies the DesktopItem's content into the row, leaving its id and coordinates, and writes it
     * on the calling thread.
     */
    public static boolean updateDBItem(ViewItemEntity toUpdate, DesktopItem item) {
        toUpdate.userId = item.userId;
        toUpdate.pkg = item.pkg;
        toUpdate.label = item.label;
        toUpdate.rename = item.rename;
        toUpdate.type = item.type;
        toUpdate.useMask = item.useMask;
        toUpdate.widgetId = item.widgetId;
        toUpdate.widgetWidthDp = item.widgetWidthDp;
        toUpdate.widgetHeightDp = item.widgetHeightDp;
        toUpdate.parentFolder = item.parentFolder;
        toUpdate.useTheme = item.useTheme;
        toUpdate.themePackage = item.themePackage;
        toUpdate.themeResIdName = item.themeResIdName;
        toUpdate.url = item.url;
        toUpdate.resIdName = item.resIdName;
        toUpdate.time = item.time;
        toUpdate.infoName = item.infoName;
        toUpdate.noti_count = item.noti_count;
        toUpdate.folderIconIndex = item.folderIconIndex;
        toUpdate.isHidden = item.isHidden;
        toUpdate.isLocked = item.isLocked;
        toUpdate.isSystemWidget = item.isSystemWidget;
        toUpdate.color = item.color;
        toUpdate.colorPos = item.colorPos;
        toUpdate.pageNo = item.pageNo;
        toUpdate.isResizeEnabled = item.isResizeEnabled;


        try {
            FileExplorerApp.getDatabase().viewItemDao().update(toUpdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // true is returned even when the update threw; the failure is only printed.
        return true;
    }
    /**
     * Writes one grid's coordinates for the Desktop folder on a new thread. The synchronized
     * modifier holds the class lock only while the thread is started; the reads and writes happen
     * later on that thread.
     */
    public static synchronized void saveData(final ArrayList<DesktopItem> mviewItems, boolean isLand, int gridSize, int startPosition, final OkCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The list is copied at the start of the thread, so changes the caller makes
                // afterward do not shift the index pairing below.
                ArrayList<DesktopItem> viewItems =
                        new ArrayList<>(mviewItems);
                // Rows come from getGridDataAsc and are paired with items by index, so both must
                // be in the same order.
                List<ViewItemEntity> items =
                        FileExplorerApp.getDatabase().viewItemDao().getGridDataAsc("Desktop",
                                gridSize, startPosition);

                if (items != null) {
                    // With no stored rows for this grid, every non-null item is inserted as a new
                    // row, and saveSingleItem writes the new id into its mID.
                    if (items.isEmpty()) {

                        for(int i=0; i<viewItems.size(); i++){
                            if(viewItems.get(i) != null) {
                                    saveSingleItem(viewItems.get(i));
                            }
                        }

                    } else {

                        // range is the smaller count; 3 stored rows and 5 items give 3.
                        int range = (items.size() >= viewItems.size()) ? viewItems.size() : items.size();
                        // Landscape writes only xL and yL, portrait only xP and yP, so the other
                        // orientation's positions stay as stored.
                        if (isLand) {
                            for (int i = 0; i < range; i++) {
                                items.get(i).xL = viewItems.get(i).xL;
                                items.get(i).yL = viewItems.get(i).yL;
                                try {
                                    FileExplorerApp.getDatabase().viewItemDao().update(items.get(i));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            for (int i = 0; i < range; i++) {
                                items.get(i).xP = viewItems.get(i).xP;
                                items.get(i).yP = viewItems.get(i).yP;
                                try {
                                    FileExplorerApp.getDatabase().viewItemDao().update(items.get(i));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Items past the stored rows become new rows: with 3 rows and 5 items,
                        // items 3 and 4 are inserted. Stored rows past the item count are left
                        // unchanged.
                        if (viewItems.size() > items.size()) {
                            for (int i = items.size(); i < viewItems.size(); i++) {
                                if(viewItems.get(i) != null) {
                                        saveSingleItem(viewItems.get(i));
                                }
                            }
                        }

                    }
                }
                // Runs on the worker thread, not posted to the UI thread, and also when the query
                // returned null; callback must not be null.
                callback.onOk();
            }
        }).start();

    }

    /**
     * Inserts a new row built from the item, including all four coordinates, and stores the id
     * returned by insert into the item's mID. If the insert throws, the error is printed and mID
     * keeps its old value.
     */
    private static void saveSingleItem(final DesktopItem desktopItem) {

        ViewItemEntity viewItem = new ViewItemEntity();

            viewItem.xL = desktopItem.xL;
            viewItem.yL = desktopItem.yL;
            viewItem.xP = desktopItem.xP;
            viewItem.yP = desktopItem.yP;
            viewItem.pkg = desktopItem.pkg;
            viewItem.label = desktopItem.label;
            viewItem.rename = desktopItem.rename;
            viewItem.type = desktopItem.type;
            viewItem.useMask = desktopItem.useMask;
            viewItem.widgetId = desktopItem.widgetId;
            viewItem.widgetWidthDp = desktopItem.widgetWidthDp;
            viewItem.widgetHeightDp = desktopItem.widgetHeightDp;
            viewItem.parentFolder = desktopItem.parentFolder;
            viewItem.useTheme = desktopItem.useTheme;
            viewItem.themePackage = desktopItem.themePackage;
            viewItem.themeResIdName = desktopItem.themeResIdName;
            viewItem.url = desktopItem.url;
            viewItem.resIdName = desktopItem.resIdName;
            viewItem.time = desktopItem.time;
            viewItem.infoName = desktopItem.infoName;
            viewItem.noti_count = desktopItem.noti_count;
            viewItem.folderIconIndex = desktopItem.folderIconIndex;
            viewItem.isHidden = desktopItem.isHidden;
            viewItem.isLocked = desktopItem.isLocked;
            viewItem.isSystemWidget = desktopItem.isSystemWidget;
            viewItem.color = desktopItem.color;
            viewItem.colorPos = desktopItem.colorPos;
            viewItem.pageNo = desktopItem.pageNo;
            viewItem.isResizeEnabled = desktopItem.isResizeEnabled;

            try {
                desktopItem.mID = FileExplorerApp.getDatabase().viewItemDao().insert(viewItem);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * Inserts each non-null item as a new row on a new thread, without looking for existing rows
     * or empty slots.
     */
    public static void saveWidgets(Activity mContext, final ArrayList<DesktopItem> viewItems,
                                   final OkCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {


                    for(int i=0; i<viewItems.size(); i++){
                        if(viewItems.get(i) != null) {

                                saveSingleItem(viewItems.get(i));
                        }

                    }

                // The callback is optional and runs on the UI thread after the last insert,
                // whether or not the inserts succeeded.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(callback != null)
                        callback.onOk();
                    }
                });
            }
        }).start();
    }

    /** The page's widget rows (folder "Widgets"), handed over on the UI thread. */
    public static void getWidgetsData(Activity mContext, int pageNo, ResultCallback2 callback) {
        // Runs on the shared executor, so it is ordered with the getData and getGridData loads; no
        // install check is made on these rows.
        executor.submit(() -> {
            ArrayList<DesktopItem> widgets = new ArrayList<>();
            for (ViewItemEntity row : FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc("Widgets", pageNo)) {
                widgets.add(convertViewItemDBToViewItem(row));
            }
            mContext.runOnUiThread(() -> callback.onResult(widgets));
        });
    }

    /**
     * Queues loadGridDataNow on the shared executor, so successive grid loads finish in the order
     * requested.
     */
    public static void getGridData(Activity mContext, String tableName, int gridSize, int startPosition,
                                    ResultCallback2 callback) {
        executor.submit(() -> loadGridDataNow(tableName, gridSize, startPosition, mContext, callback));
    }



    /**
     * Loads i rows of folder str starting at position i2 through getGridDataAsc, converts them,
     * and posts the list to the UI thread. For "Desktop" the same i2 value is passed as the page
     * to the "Widgets" query and those rows are appended last. Unlike getData, rows of uninstalled
     * apps are not removed here.
     */
    private static void loadGridDataNow(String str, int i, int i2, Activity activity, ResultCallback2 resultCallback2) {
        List<ViewItemEntity> items = FileExplorerApp.getDatabase().viewItemDao().getGridDataAsc(str,
                i, i2);
        if (str.equals("Desktop")) {
            List<ViewItemEntity> list2 =
                    FileExplorerApp.getDatabase().viewItemDao()
                            .getAllPageDataAsc("Widgets", i2);
            // A null grid result skips the widget merge and the callback gets an empty list.
            if (items != null) {
                items.addAll(list2);
            }
        }
        ArrayList<DesktopItem> arrayList = new ArrayList<>();
        if (items != null) {
            for (int i3 = 0; i3 < items.size(); i3++) {
                DesktopItem desktopItem = new DesktopItem();
                desktopItem.userId = items.get(i3).userId;
                desktopItem.mID = items.get(i3).getId();
                desktopItem.xL = items.get(i3).xL;
                desktopItem.yL = items.get(i3).yL;
                desktopItem.xP = items.get(i3).xP;
                desktopItem.yP = items.get(i3).yP;
                desktopItem.pkg = items.get(i3).pkg;
                desktopItem.label = items.get(i3).label;
                desktopItem.rename = items.get(i3).rename;
                desktopItem.type = items.get(i3).type;
                desktopItem.useMask = items.get(i3).useMask;
                desktopItem.widgetId = items.get(i3).widgetId;
                desktopItem.widgetWidthDp = items.get(i3).widgetWidthDp;
                desktopItem.widgetHeightDp = items.get(i3).widgetHeightDp;
                desktopItem.parentFolder = items.get(i3).parentFolder;
                desktopItem.useTheme = items.get(i3).useTheme;
                desktopItem.themePackage = items.get(i3).themePackage;
                desktopItem.themeResIdName = items.get(i3).themeResIdName;
                desktopItem.url = items.get(i3).url;
                desktopItem.resIdName = items.get(i3).resIdName;
                desktopItem.color = items.get(i3).color;
                desktopItem.colorPos = items.get(i3).colorPos;
                desktopItem.time = items.get(i3).time;
                desktopItem.infoName = items.get(i3).infoName;
                desktopItem.noti_count = items.get(i3).noti_count;
                desktopItem.folderIconIndex = items.get(i3).folderIconIndex;
                desktopItem.isHidden = items.get(i3).isHidden;
                desktopItem.isLocked = items.get(i3).isLocked;
                desktopItem.isSystemWidget = items.get(i3).isSystemWidget;
                desktopItem.notiColor = items.get(i3).notiColor;
                desktopItem.isCurrentUser = items.get(i3).isCurrentUser;
                desktopItem.pageNo = items.get(i3).pageNo;
                desktopItem.isResizeEnabled = items.get(i3).isResizeEnabled;
                arrayList.add(desktopItem);
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resultCallback2.onResult(arrayList);
            }
        });
    }

    /**
     * Scales bm to exactly newWidth by newHeight with separate x and y factors, so the aspect
     * ratio is not kept: 200x100 to 50x50 uses 0.25 and 0.5. The last argument turns filtering
     * off. A new bitmap is returned and bm is not modified by this code.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    /**
     * Sets pageCount and the offscreen limit to count - 1, so 5 gives 4, and notifies the adapter;
     * nothing happens unless context is a MainActivity that is not finishing or destroyed and has
     * a pager.
     */
    static void updateViewPagerAndRefreshDesktop(Context context, int count) {
        if (context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            if (!activity.isFinishing() && !activity.isDestroyed() && activity.pager != null) {
                activity.pageCount = count - 1;
                activity.homeScreenAdapter.notifyDataSetChanged();
                activity.pager.setOffscreenPageLimit(count - 1);
            }
        }
    }

    /**
     * i is the page to rebuild and i2 the page count passed on. The pager is updated only after
     * the page's grid has loaded again (runWhenGridReady).
     */
    static void refreshCurrentPage(Context mContext, int i, int i2) {
        ((MainActivity) mContext).homeScreenAdapter.notifyDataSetChanged();
        // Marks page i as first-time in both orientations, the same flags addPage sets on a new
        // page.
        LauncherSettings.setPortFirstTime(mContext, String.valueOf(i), true);
        LauncherSettings.setLandFirstTime(mContext, String.valueOf(i), true);
        final HomeScreenView mView = (HomeScreenView) ((MainActivity) mContext).homeScreenAdapter.pages.get(i);
        if (mView != null) {
            // The page's views are cleared and the pager update waits until its grid reports
            // ready; when page i has no view, the pager is not updated.
            mView.removeAllViews();
            mView.runWhenGridReady((Activity) mContext, new Runnable() {
                @Override
                public void run() {
                    updateViewPagerAndRefreshDesktop(mContext, i2);
                }
            });
        }
    }


    /**
     * Renders drawable into a square ARGB_4444 bitmap whose side comes from isTextSpecial and the
     * grid setting, stretching the drawable to fill it. ARGB_4444 stores 16 bits per pixel, half
     * of ARGB_8888. A null drawable gives null.
     */
    public static Bitmap drawableToBitmap(Context mContext, Drawable drawable, boolean isTextSpecial) {
        if (drawable == null) {
            return null;
        }

        int size;

        // Grid position 0 gives 50 dp, 1 gives 45 dp and any other value 40 dp; when isTextSpecial
        // is false the side is 35 dp. At 480 dpi, 50 dp is 150 px.
        if (isTextSpecial) {
            int pos = LauncherSettings.getGridPos(mContext);
            if (pos == 0)
                size = convertDpToPixel(mContext, 50);
            else if (pos == 1)
                size = convertDpToPixel(mContext, 45);
            else size = convertDpToPixel(mContext, 40);
        } else size = convertDpToPixel(mContext, 35);

        Bitmap bitmap;
        // A drawable with no intrinsic width or height, such as a plain colour, gets a 1x1 bitmap
        // instead of the full size.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        } else {
            bitmap = Bitmap.createBitmap(size,
                    size,
                    Bitmap.Config.ARGB_4444);
        }

        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the canvas size makes the drawable cover the whole bitmap instead
        // of drawing at whatever bounds it held before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
