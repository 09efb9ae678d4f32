/*
 * Runs one of several jobs, chosen by the taskType byte fixed at construction, usually off the
 * main thread. target, payload and extra are untyped slots whose meaning depends on that byte, and
 * run() casts them inside each case, so a caller must fill them with the types that case expects.
 * Most cases read or write the app database through FileExplorerApp.getDatabase() and then post a
 * follow-up runnable to the UI thread. Many of those follow-ups receive this task itself, so they
 * can read the same fields afterwards. A type with no matching case makes run() return without
 * doing anything.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.FileListEntry;

import desktop.Entity.ViewItem;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class DispatchTask3 implements Runnable {
    /**
     * Read once into a local at the start of run(). Depending on the case it is the Activity used
     * for the UI hand-off, the folder name, the Context, or the result Consumer.
     */
    public Object extra;
    public Object payload;
    /**
     * Final, so a task always performs the same job however many times run() is called.
     */
    public final byte taskType;
    public Object target;

    /**
     * Takes the type first and the slots in target, payload, extra order. The case in run() that
     * the type selects fixes what each slot must hold.
     */
    public DispatchTask3(byte type, Object target, Object payload, Object extra, boolean unused) {
        this.taskType = type;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Sets the same fields as the other constructor but in payload, extra, target, type order.
     * Passing them in the wrong order makes the casts in run() throw ClassCastException.
     */
    public DispatchTask3(Object payload, Object extra, Object target, byte type) {
        this.taskType = type;
        this.payload = payload;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Selects case 8, which expects a LoaderTask in payload, a Handler in target and a Consumer in
     * extra. These public fields must be assigned before run(), because target is dereferenced
     * outside the try block.
     */
    public DispatchTask3() {
        this.taskType = (byte) 8;
    }


    @Override
    public final void run() {
        byte type = this.taskType;
        Object obj = this.extra;
        switch (type) {
            // Rebuilds the fragment's flat pathList from the selected entries. Plain files are
            // added directly, directories are handed to collectFiles, and null entries or entries
            // without a file are skipped. Afterwards follow-up 6 is posted through the Activity in
            // extra.
            case 1: {
                FileExplorerFragment fileExplorerFragment = (FileExplorerFragment) this.target;
                // Clearing first means that repeated runs replace the list instead of appending
                // duplicates to it.
                if (!fileExplorerFragment.pathList.isEmpty()) {
                    fileExplorerFragment.pathList.clear();
                }
                for (Object entry : (ArrayList) this.payload) {
                    FileListEntry fileListEntry = (FileListEntry) entry;
                    if (fileListEntry != null && fileListEntry.getFile() != null) {
                        if (fileListEntry.getFile().isDirectory()) {
                            fileExplorerFragment.collectFiles(fileListEntry.getFile());
                        } else {
                            fileExplorerFragment.pathList.add(fileListEntry);
                        }
                    }
                }
                ((Activity) obj).runOnUiThread(new ActionTask(this, (byte) 6));
                return;
            }
            // Loads every recent-app row on this thread and stores it on the activity before
            // posting follow-up 29. That follow-up therefore runs only after recentItems is set.
            case 2: {
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.recentItems = FileExplorerApp.getDatabase().recentAppDao().getAll();
                mainActivity.runOnUiThread(new ActionTask(this, (byte) 29));
                return;
            }
            // Adds each given app to the desktop folder named by extra. Apps accepted by
            // ItemLabels.isKnown are saved at once as a SystemIcon item on the pager's current
            // page. Every other app is checked against the folder's existing rows and passed to
            // launchApp unless it already has a matching row.
            case 3: {
                String folder = (String) obj;
                MainActivity mainActivity = (MainActivity) this.target;
                Iterator appIterator = ((ArrayList) this.payload).iterator();
                nextApp:
                while (appIterator.hasNext()) {
                    AppDetail appDetail = (AppDetail) appIterator.next();
                    if (ItemLabels.isKnown(appDetail.pkg)) {
                        ViewItem viewItem = new ViewItem(appDetail.label, "SystemIcon", "", appDetail.pkg, mainActivity.pager.getCurrentItem());
                        DesktopUtils.saveNewItemAsync(mainActivity.activity, folder, viewItem);
                        continue;
                    }
                    // Queried once per app that is not a system icon. When the folder is empty,
                    // the duplicate check is skipped and the app goes straight to launchApp.
                    List<ViewItemEntity> items = FileExplorerApp.getDatabase().viewItemDao().getAllDataAsc(folder);
                    if (!items.isEmpty()) {
                        for (ViewItemEntity itemEntity : items) {
                            // Skip apps that already have an icon for the same user
                            if (itemEntity.label.equals(appDetail.label) && itemEntity.isCurrentUser == appDetail.isCurrentUser) {
                                continue nextApp;
                            }
                        }
                    }
                    // The callback is built from this task, so it has access to the same target,
                    // payload and extra.
                    AppLaunchCallback appLaunchCallback = new AppLaunchCallback(this, (byte) 13);
                    boolean adsRemoved = MainActivity.adsRemoved;
                    mainActivity.launchApp(appDetail, appLaunchCallback);
                }
                return;
            }
            // For each item in the payload list, the task increments noti_count, applies the
            // configured badge colour, saves the row and posts a UI refresh for that item. For
            // example, an item with count 2 is saved and shown as 3.
            case 4: {
                List list = (List) this.payload;
                for (int i = 0; i < list.size(); i++) {
                    ViewItemEntity countedItem = (ViewItemEntity) list.get(i);
                    countedItem.noti_count++;
                    ViewItemEntity itemEntity = (ViewItemEntity) list.get(i);
                    // The badge colour chosen in the badge settings (BadgeConfig).
                    itemEntity.notiColor = BadgeConfig.colors[BadgeConfig.colorIndex];
                    try {
                        // A failed update is only logged, and the UI refresh below is still
                        // posted, so the screen can show a count that was not saved.
                        FileExplorerApp.getDatabase().viewItemDao().update((ViewItemEntity) list.get(i));
                    } catch (Exception e) {
                        Logger.logException("MainActivity", e);
                    }
                    ((MainActivity) this.target).runOnUiThread(new DispatchRunnable((byte) 13, this, (ViewItemEntity) list.get(i), false));
                }
                return;
            }
            case 5: {
                MainActivity mainActivity = (MainActivity) this.target;
                StringBuilder builder = new StringBuilder("ftp://");
                builder.append(((InetAddress) this.payload).getHostAddress());
                builder.append(":9998");
                mainActivity.pendingDeepLink = builder.toString();
                mainActivity.runOnUiThread(new ServerStartTask(this, (byte) 6));
                return;
            }
            // Inserts the payload as a hidden-app row, logging any failure, then reloads the whole
            // hidden list. Two UI tasks are then posted in order: a ShortcutTask given that list,
            // then TaskRunner4 with this task.
            case 6: {
                MainActivity mainActivity = (MainActivity) this.target;
                try {
                    HiddenAppPackageDao hiddenAppDao = FileExplorerApp.getDatabase().hiddenAppDao();
                    HiddenAppPackageTable[] hiddenAppEntries = {(HiddenAppPackageTable) this.payload};
                    hiddenAppDao.insert(hiddenAppEntries);
                } catch (Exception e) {
                    Logger.logException("MainActivity", e);
                }
                boolean adsRemoved = MainActivity.adsRemoved;
                // The reload runs even when the insert failed, so the UI reflects whatever the
                // table actually holds.
                List hiddenApps = FileExplorerApp.getDatabase().hiddenAppDao().getAll();
                mainActivity.runOnUiThread(new ShortcutTask(mainActivity, hiddenApps, (byte) 0));
                mainActivity.runOnUiThread(new TaskRunner4(this, (byte) 1));
                return;
            }
            // Calls the LoaderTask on this thread and posts its result through the Handler to the
            // Consumer. Any exception from call() is swallowed and null is delivered instead, so
            // the consumer must handle null.
            case 8: {
                Object result = null;
                try {
                    result = ((LoaderTask) this.payload).call();
                } catch (Exception ignored) {
                }
                ((Handler) this.target).post(new DeferredTask((androidx.core.util.Consumer) obj, result, (byte) 20));
                return;
            }
            // Rebuilds the fragment's app list. It loads the locked and hidden apps and the
            // show-hidden preference, clears the previous app, user and cache maps, enumerates
            // launcher activities for every user profile, sorts the result and posts follow-up 0.
            case 11: {
                ShortcutsFragment shortcutsFragment = (ShortcutsFragment) this.target;
                shortcutsFragment.lockedApps = FileExplorerApp.getDatabase().lockedAppDao().getAll();
                shortcutsFragment.hiddenApps = FileExplorerApp.getDatabase().hiddenAppDao().getAll();
                shortcutsFragment.showHiddenApps = LauncherPrefs.isShowHiddenApp(shortcutsFragment.activity);
                HashMap appCache = shortcutsFragment.appCache;
                HashMap userInfos = shortcutsFragment.userInfos;
                try {
                    shortcutsFragment.activity.getPackageManager();
                    ArrayList apps = shortcutsFragment.apps;
                    // apps may still be null on the first run, so it is created instead of
                    // cleared.
                    if (apps != null) {
                        apps.clear();
                    } else {
                        shortcutsFragment.apps = new ArrayList();
                    }
                    if (!userInfos.isEmpty()) {
                        userInfos.clear();
                    }
                    if (!appCache.isEmpty()) {
                        appCache.clear();
                    }
                    UserManager userManager = (UserManager) shortcutsFragment.activity.getSystemService("user");
                    LauncherApps launcherApps = (LauncherApps) shortcutsFragment.activity.getSystemService("launcherapps");
                    // If either system service is unavailable, no apps are added. The empty list
                    // is still sorted and posted.
                    if (userManager != null) {
                        Iterator<UserHandle> userHandles = userManager.getUserProfiles().iterator();
                        while (userHandles.hasNext()) {
                            UserHandle userHandle = userHandles.next();
                            UserHandleInfo userHandleInfo = new UserHandleInfo(userManager.getSerialNumberForUser(userHandle), userHandle);
                            if (launcherApps != null) {
                                Iterator<LauncherActivityInfo> activityInfos = launcherApps.getActivityList(null, userHandle).iterator();
                                while (activityInfos.hasNext()) {
                                    LauncherActivityInfo activityInfo = activityInfos.next();
                                    ApplicationInfo applicationInfo = activityInfo.getApplicationInfo();
                                    // The base string has the form (none)://pkg/ActivityName and
                                    // is passed through toUserKey for this profile. The result
                                    // keys userInfos and also becomes the app's userId.
                                    String userKey = userHandleInfo.toUserKey("(none)://" + applicationInfo.packageName + "/" + activityInfo.getName());
                                    AppDetail appDetail = new AppDetail();
                                    appDetail.userId = userKey;
                                    appDetail.label = activityInfo.getLabel().toString();
                                    appDetail.pkg = applicationInfo.packageName;
                                    appDetail.activityInfoName = activityInfo.getName();
                                    appDetail.isSorted = false;
                                    appDetail.isCurrentUser = userHandleInfo.isCurrentUser();
                                    userInfos.put(userKey, userHandleInfo);
                                    shortcutsFragment.addApp(appDetail);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.logException("ShortcutsFragment", e);
                }
                // The list is sorted into a copy and then copied back, so the fragment keeps the
                // same list instance that other code may already hold.
                ArrayList sortedCopy = LauncherUtils.sortAppsAlphabetically(shortcutsFragment.apps);
                shortcutsFragment.apps.clear();
                shortcutsFragment.apps.addAll(sortedCopy);
                shortcutsFragment.activity.runOnUiThread(new ChallengeTicker(this, (byte) 0));
                return;
            }
            // Turns each non-null ViewItem into a new ViewItemEntity field by field, inserts it,
            // and writes the returned row id back into mID. After the last item, one follow-up is
            // posted through the Activity in extra.
            case 12: {
                Iterator viewItems = ((ArrayList) this.payload).iterator();
                // The else branch is the only exit, and it is reached once the iterator is
                // exhausted.
                while (true) {
                    if (viewItems.hasNext()) {
                        ViewItem viewItem = (ViewItem) viewItems.next();
                        if (viewItem != null) {
                            // Called before the copy, so any change it makes to the item is
                            // included in the saved row.
                            DesktopUtils.ensureItemColor(viewItem);
                            ViewItemEntity itemEntity = new ViewItemEntity();
                            itemEntity.xL = viewItem.xL;
                            itemEntity.yL = viewItem.yL;
                            itemEntity.xP = viewItem.xP;
                            itemEntity.yP = viewItem.yP;
                            itemEntity.pkg = viewItem.pkg;
                            itemEntity.label = viewItem.label;
                            itemEntity.rename = viewItem.rename;
                            itemEntity.type = viewItem.type;
                            itemEntity.useMask = viewItem.useMask;
                            itemEntity.widgetId = viewItem.widgetId;
                            itemEntity.widgetWidthDp = viewItem.widgetWidthDp;
                            itemEntity.widgetHeightDp = viewItem.widgetHeightDp;
                            itemEntity.parentFolder = viewItem.parentFolder;
                            itemEntity.useTheme = viewItem.useTheme;
                            itemEntity.themePackage = viewItem.themePackage;
                            itemEntity.themeResIdName = viewItem.themeResIdName;
                            itemEntity.url = viewItem.url;
                            itemEntity.resIdName = viewItem.resIdName;
                            itemEntity.time = viewItem.time;
                            itemEntity.infoName = viewItem.infoName;
                            itemEntity.noti_count = viewItem.noti_count;
                            itemEntity.folderIconIndex = viewItem.folderIconIndex;
                            itemEntity.isHidden = viewItem.isHidden;
                            itemEntity.isLocked = viewItem.isLocked;
                            itemEntity.isSystemWidget = viewItem.isSystemWidget;
                            itemEntity.color = viewItem.color;
                            itemEntity.spanX = viewItem.spanX;
                            itemEntity.spanY = viewItem.spanY;
                            itemEntity.colorPos = viewItem.colorPos;
                            itemEntity.pageNo = viewItem.pageNo;
                            itemEntity.isResizeEnabled = viewItem.isResizeEnabled;
                            try {
                                // If the insert fails, mID keeps its previous value and the loop
                                // moves on to the next item.
                                viewItem.mID = FileExplorerApp.getDatabase().viewItemDao().insert(itemEntity);
                            } catch (Exception e) {
                                Logger.logException("Utils", e);
                            }
                        }
                    } else {
                        DesktopUtils.runOnUiThread((Activity) obj, new ChallengeTicker(this, (byte) 17));
                        return;
                    }
                }
            }
            // Warms up the WebView helper with config.params and times the call. With
            // LOG_WEBVIEW_STARTUP on, it sends a ping whose webview_startup_l value is the elapsed
            // milliseconds, for example 120 for a 120 ms warm-up. With RUN_STARTUP_TASK on, it
            // also queues a StartupTask on the shared executor.
            case 22: {
                ExecutorHelper executorHelper = (ExecutorHelper) this.payload;
                Context context = (Context) obj;
                Config config = (Config) this.target;
                Analytics analytics = Analytics.INSTANCE;
                // elapsedRealtime is monotonic, so the measured duration is unaffected by
                // wall-clock changes during the warm-up.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                WebViewHelper webViewHelper = analytics.webViewHelper;
                webViewHelper.warmUp(context, config.params);
                ConfigKey2 startupLoggingKey = ConfigKeys2.LOG_WEBVIEW_STARTUP;
                FlagProvider flagProvider = FlagProvider.INSTANCE;
                if (((Boolean) flagProvider.flags.get(startupLoggingKey)).booleanValue()) {
                    long startupMillis = SystemClock.elapsedRealtime() - elapsedRealtime;
                    PingEvent event = executorHelper.eventFactory.create();
                    event.put("action", "webview_startup_l");
                    String valueOf = String.valueOf(startupMillis);
                    StringBuilder builder = new StringBuilder(valueOf.length());
                    builder.append(startupMillis);
                    event.put("webview_startup_l", builder.toString());
                    event.send();
                }
                if (((Boolean) flagProvider.flags.get(ConfigKeys2.RUN_STARTUP_TASK)).booleanValue()) {
                    ExecutorHolder.EXECUTOR.execute(new StartupTask(executorHelper, (byte) 0));
                    return;
                }
                return;
            }
        }
    }
}
