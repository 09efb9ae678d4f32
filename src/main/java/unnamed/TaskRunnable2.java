/*
 * Runs one of many unrelated launcher jobs, chosen by the byte kind passed to the constructor and
 * dispatched in run(), with the two untyped slots first and second holding whatever that job casts
 * them to. Several kinds do database work through FileExplorerApp.getDatabase() and then hand
 * their result to the UI thread with runOnUiThread, passing this or the loaded list along to a
 * follow-up task. Other kinds only touch UI state or forward data: they refresh MainActivity lists
 * and adapters, queue notification work, carry out a gesture action, or deliver a finished future
 * to a FutureCallback. The object holds no mutable state of its own; all shared state lives in the
 * activities, fragments and services it reaches through its slots.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.os.UserHandle;
import android.os.UserManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.calroro.w10launcher.FileExplorerApp;
import com.google.common.base.MoreObjects;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess;
import com.google.common.util.concurrent.internal.InternalFutures;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.model.Notification;
import com.calroro.w10launcher.model.StartMenuApp;
import com.calroro.w10launcher.notifications.NotificationService;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;

/**
 * The cast each kind applies to first and second is its contract. For example, kind 19 needs a
 * FirstLoadTask in first and an ArrayList in second, and kind 25 needs an ArrayList in first and a
 * TabStrip in second. A wrong type fails with a ClassCastException only when run() executes.
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Arguments are stored crosswise: obj lands in second and obj2 in first, so callers of this
     * constructor pass the slots in reverse order.
     */
    public TaskRunnable2(Object obj, Object obj2, byte b7) {
        this.kind = b7;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Arguments are stored in call order: obj becomes first and obj2 becomes second.
     */
    public TaskRunnable2(byte b7, Object obj, Object obj2, boolean z6) {
        this.kind = b7;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Kind 19 replaces MainActivity.allApps2 with the list in second and refills the start menu
     * adapter. If the activity is running, it posts a follow-up task to the home screen. It calls
     * notifyDataSetChanged and posts to views, which Android expects on the main thread.
     */
    private final void applyAppListUpdate() {
        FirstLoadTask g = (FirstLoadTask) this.first;
        g.activity.allApps2.clear();
        g.activity.allApps2.addAll((ArrayList) second);
        MainActivity mainActivity = g.activity;
        StartMenuAdapter appGridAdapter = mainActivity.startMenuAdapter;
        if (appGridAdapter != null) {
            ArrayList arrayList = mainActivity.allApps2;
            ArrayList arrayList2 = appGridAdapter.items;
            arrayList2.clear();
            // The adapter shows at most the first 30 apps. With 45 apps, indices 0 to 29 are
            // copied. With 12 apps, all 12 are copied. An empty list leaves the adapter empty.
            arrayList2.addAll(arrayList.subList(0, Math.min(30, arrayList.size())));
            appGridAdapter.notifyDataSetChanged();
        }
        MainActivity mainActivity2 = g.activity;
        mainActivity2.isWindowFocused = false;
        if (mainActivity2.isRunning) {
            try {
                View view = mainActivity2.homeScreen;
                // When the home screen view exists, task 3 is posted to it at once. Otherwise task
                // 4 is posted on rootLayout after 500 ms, giving the layout time to appear.
                if (view != null) {
                    view.post(new MainActivityTask2(mainActivity2, (byte) 3));
                } else {
                    mainActivity2.rootLayout.postDelayed(new MainActivityTask2(mainActivity2, (byte) 4), 500L);
                }
            } catch (Exception e6) {
                Logger.error("MainActivity", e6);
                mainActivity2.resetState();
            }
        }
        MainActivity mainActivity3 = g.activity;
        // isHidden is read before both flags are cleared. If it was true, checkNetworkState gets
        // Boolean.TRUE; if false, it gets null.
        if (mainActivity3.isAnimating) {
            boolean z6 = mainActivity3.isHidden;
            mainActivity3.isAnimating = false;
            mainActivity3.isHidden = false;
            mainActivity3.checkNetworkState(z6 ? Boolean.TRUE : null);
        }
    }

    /**
     * Kind 20 handles a posted status-bar notification. Processing is queued on
     * NotificationService.executor only when both the StatusBarNotification and its Notification
     * are non-null.
     */
    private final void onNotificationPosted() {
        NotificationService service = (NotificationService) this.first;
        StatusBarNotification statusBarNotification = (StatusBarNotification) second;
        NotificationService notificationService = NotificationService.instance;
        if (statusBarNotification != null && statusBarNotification.getNotification() != null) {
            BackgroundExecutor.execute(NotificationService.executor, new NotificationTask((byte) 2, service, statusBarNotification, false));
        }
        // compareAndSet lets only the call that flips running from false to true schedule the
        // ServiceTask. Later calls return while the flag stays true.
        if (!ServiceState.running.compareAndSet(false, true)) {
            return;
        }
        Scheduler.schedule(new ServiceTask(service, (byte) 3));
    }

    /**
     * Kind 24 carries out the action stored in the AppDetailItem in second, using the
     * GestureContext in first. A null item does nothing. Action types other than "shortcut", "app"
     * and "function" fall to the default and do nothing. The app and function branches cast the
     * context to MainActivity.
     */
    private final void performGestureAction() {
        GestureContext v = (GestureContext) this.first;
        Activity context = (Activity) v.context;
        AppDetailItem xi = (AppDetailItem) this.second;
        if (xi != null) {
            EventLogger.log("gesture");
            String string = xi.actionType;
            // getClass() throws a NullPointerException here when actionType is null, so a null
            // type fails before the switch.
            string.getClass();
            // n6 starts at 2 because the "Open launcher settings" case assigns nothing and must
            // reach case 2, which opens settings. Unknown names set -1, which matches no case and
            // does nothing.
            int n6 = 2;
            switch (string) {
                case "shortcut": {
                    // The shortcut is resolved from the item's package and shortcut id. The
                    // GestureContext payload is passed as the extra string argument.
                    LauncherUtils.launchShortcut((LauncherApps) context.getSystemService("launcherapps"), xi.packageName, xi.shortcutId, (String) v.payload);
                    break;
                }
                case "app": {
                    Attributes attributes = new Attributes(xi.shortcutId, xi.name, true, xi.packageName, xi.extraA, false, xi.extraB, xi.extraC);
                    ((MainActivity) context).onAttributesClicked(attributes);
                    return;
                }
                case "function": {
                    // Computed once, this value gates the three broadcast actions: power off, lock
                    // screen and screenshot. When it is false, each of them shows the confirmation
                    // dialog instead.
                    boolean controlCenterInstalled = LauncherUtils.checkControlCenterInstalled(context, ((MainActivity) context).marketItem);
                    String string2 = xi.name;
                    string2.getClass();
                    switch (string2) {
                        case "Expand status bar":
                            n6 = 0;
                            break;
                        case "Power off":
                            n6 = 1;
                            break;
                        case "Open launcher settings":
                            break;
                        case "Open app drawer":
                            n6 = 3;
                            break;
                        case "Google voice search":
                            n6 = 4;
                            break;
                        case "Open action center":
                            n6 = 5;
                            break;
                        case "Open system settings":
                            n6 = 6;
                            break;
                        case "Google search":
                            n6 = 7;
                            break;
                        case "Lock screen":
                            n6 = 8;
                            break;
                        case "Screenshot":
                            n6 = 9;
                            break;
                        default:
                            n6 = -1;
                            break;
                    }
                    switch (n6) {
                        case 0: {
                            // expands or collapses the status bar through the reflected methods
                            try {
                                // enabled chooses between onMethod and offMethod, both invoked
                                // with no arguments on target. A null target or method skips the
                                // call. Reflection failures are logged under "Util" and not
                                // rethrown.
                                boolean enabled = v.enabled;
                                Object t = v.target;
                                if (enabled) {
                                    if (t == null) {
                                        break;
                                    }
                                    Method method = (Method) v.onMethod;
                                    if (method != null) {
                                        method.invoke(t, (Object[]) null);
                                    }
                                    break;
                                }
                                if (t != null) {
                                    Method method = (Method) v.offMethod;
                                    if (method != null) {
                                        method.invoke(t, (Object[]) null);
                                    }
                                }
                                break;
                            }
                            catch (Exception exception) {
                                Logger.error("Util", exception);
                            }
                            break;
                        }
                        case 1: {
                            if (!controlCenterInstalled) {
                                new ConfirmationDialog(context, "open_control_center_confirmation", 0).showDialog();
                                break;
                            }
                            // The power dialog request is sent as a broadcast, and firstTimer is
                            // started right after the broadcast is sent.
                            Intent intent = new Intent();
                            intent.setAction("com.system.request.power.dialog");
                            intent.addFlags(268435456);
                            context.sendBroadcast(intent);
                            ((MainActivity) context).firstTimer.start();
                            break;
                        }
                        case 2: {
                            ((MainActivity) context).openSettings(0);
                            break;
                        }
                        case 3: {
                            ((MainActivity) context).showStartMenu();
                            break;
                        }
                        case 4: {
                            LauncherUtils.voiceSearch(context);
                            break;
                        }
                        case 5: {
                            MainActivity mainActivity = (MainActivity) context;
                            SlidePanel panel = mainActivity.actionCenterShade;
                            if (panel == null) {
                                break;
                            }
                            // If the action center is closed but another panel is open, the first
                            // gesture only hides the overlays. A later gesture, with nothing else
                            // open, animates the shade to 1.0 at its stored velocity.
                            if (!panel.isOpen() && mainActivity.hasOpenPanel()) {
                                mainActivity.hideOverlays();
                                break;
                            }
                            panel = mainActivity.actionCenterShade;
                            panel.animateTo(1.0f, panel.velocity);
                            break;
                        }
                        case 6: {
                            ((MainActivity) context).openSystemSettings();
                            break;
                        }
                        case 7: {
                            LauncherUtils.openSearch(context);
                            break;
                        }
                        case 8: {
                            if (!controlCenterInstalled) {
                                new ConfirmationDialog(context, "open_control_center_confirmation", 0).showDialog();
                                break;
                            }
                            // Same flow as power off, with the lock-screen action.
                            Intent intent = new Intent();
                            intent.setAction("com.system.request.lock.screen");
                            intent.addFlags(268435456);
                            context.sendBroadcast(intent);
                            ((MainActivity) context).firstTimer.start();
                            break;
                        }
                        case 9: {
                            if (!controlCenterInstalled) {
                                new ConfirmationDialog(context, "open_control_center_confirmation", 0).showDialog();
                                break;
                            }
                            // Same flow as power off, with the screenshot action.
                            Intent intent = new Intent();
                            intent.setAction("com.system.request.screen.shot");
                            intent.addFlags(268435456);
                            context.sendBroadcast(intent);
                            ((MainActivity) context).firstTimer.start();
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Kind 25 hands the list in first to the TabStrip in second.
     */
    private final void submitItems() {
        TabStrip tabStrip = (TabStrip) this.second;
        ArrayList arrayList = (ArrayList) this.first;
        tabStrip.setItems(arrayList);
    }

    /**
     * Kind 26 reads the "Locked Apps" rows and deletes each "AppIcon" row whose user is no longer
     * available. It then posts the remaining rows, converted to ViewItems, to the activity in
     * second on the UI thread.
     */
    private final void loadLockedApps() {
        Activity activity = (Activity) this.second;
        ViewItemDAO databaseHolder = FileExplorerApp.getDatabase().viewItemDao();
        List list = databaseHolder.getAllDataAsc("Locked Apps");
        boolean bl = false;
        if (list != null) {
            // The walk runs from the last index down to 0. Only "AppIcon" rows for which
            // isItemUserAvailable returns false are deleted; other row types are kept.
            for (int i6 = list.size() - 1; i6 >= 0; --i6) {
                if (!((ViewItemEntity) list.get(i6)).type.equals("AppIcon") || DesktopUtils.isItemUserAvailable(activity, (ViewItemEntity) list.get(i6))) continue;
                ViewItem viewItem = DesktopUtils.toViewItem((ViewItemEntity) list.get(i6));
                ViewItemDAO databaseHolder2 = FileExplorerApp.getDatabase().viewItemDao();
                databaseHolder2.delete((ViewItemEntity) list.get(i6));
                bl = true;
            }
        }
        // After any delete, the list is read again so that what is posted matches the database.
        // For example, with three rows and one deleted, two are posted.
        if (bl) {
            list.clear();
            ViewItemDAO databaseHolder3 = FileExplorerApp.getDatabase().viewItemDao();
            list = databaseHolder3.getAllDataAsc("Locked Apps");
        }
        ArrayList arrayList = new ArrayList<>();
        if (list != null) {
            for (int i7 = 0; i7 < list.size(); ++i7) {
                arrayList.add(DesktopUtils.toViewItem((ViewItemEntity) list.get(i7)));
            }
        }
        // The follow-up DeferredTask of kind 25 receives this task and the converted list.
        activity.runOnUiThread(new DeferredTask((byte) 25, this, arrayList, false));
    }

    /**
     * Kinds with no case here, such as 1 or 3 to 6, make run() return without doing anything.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 26: {
                this.loadLockedApps();
                return;
            }
            case 25: {
                this.submitItems();
                return;
            }
            case 24: {
                this.performGestureAction();
                return;
            }
            case 20: {
                this.onNotificationPosted();
                return;
            }
            case 19: {
                this.applyAppListUpdate();
                return;
            }
            case 18: {
                ((InstallResultCallback) this.second).onListUpdated((ArrayList) this.first);
                return;
            }
            // Kind 17 loads every taskbar app, keeps the installed ones as StartMenuApp entries,
            // and drops the uninstalled ones from both appList3 and the taskbar table. With five
            // rows and one package gone, four entries are posted and one row is deleted.
            case 17: {
                MainActivity mainActivity = (MainActivity) this.first;
                mainActivity.appList3 = FileExplorerApp.getDatabase().taskBarAppDao().getAll();
                ArrayList arrayList = new ArrayList<>(mainActivity.appList3.size());
                Iterator iterator = mainActivity.appList3.iterator();
                while (iterator.hasNext()) {
                    TaskBarItem appRecord = (TaskBarItem) iterator.next();
                    if (LauncherUtils.isPackageInstalled(mainActivity.activity, appRecord.getPkg())) {
                        arrayList.add(new StartMenuApp(appRecord.getInfoName(), mainActivity.resolveLabel(appRecord.getPkg(), appRecord.getName()), appRecord.getPkg(), appRecord.isCurrentUser(), appRecord.isLocked(), appRecord.getUserId(), -1,
                                "#26FFFFFF", mainActivity.getString(R.string.apps)));
                        continue;
                    }
                    // Removing through the iterator keeps appList3 in step with the database and
                    // avoids a ConcurrentModificationException during the walk.
                    iterator.remove();
                    FileExplorerApp.getDatabase().taskBarAppDao().deleteItemByPkg(appRecord.getPkg());
                }
                InstallResultCallback callback = (InstallResultCallback) this.second;
                // The built list and the callback from second go to UiRunnable kind 1 on the UI
                // thread.
                mainActivity.runOnUiThread(new UiRunnable(callback, arrayList, (byte) 1));
                return;
            }
            // Kind 16 drops every notification in the activity's appList whose package equals the
            // pkg of the first ViewItemEntity in second, so second must be a non-empty list.
            case 16: {
                MainActivity mainActivity = (MainActivity) ((PinDialog) this.first).activity;
                // The loop walks backwards so that remove(i6) does not shift entries that are
                // still to be checked.
                for (int i6 = mainActivity.appList.size() - 1; i6 >= 0; --i6) {
                    String string;
                    if (!((Notification) mainActivity.appList.get(i6)).pack.equals(((ViewItemEntity) ((List) this.second).get(0)).pkg)) continue;
                    NotificationListenerService notificationService = NotificationService.instance;
                    // The system notification is cancelled only while NotificationService.instance
                    // is set. The entry is removed from appList either way, and cancel failures
                    // are only logged.
                    if (notificationService != null) {
                        string = ((Notification) mainActivity.appList.get(i6)).key;
                        try {
                            notificationService.cancelNotification(string);
                        }
                        catch (Exception exception) {
                            Logger.error("NotificationService", exception);
                        }
                    }
                    mainActivity.appList.remove(i6);
                }
                mainActivity.appListAdapter.notifyChanged();
                mainActivity.refreshAppList(null);
                return;
            }
            // Kind 13 writes the icon masks in second to the database, then refreshes the desktop
            // through ActionTask2 kind 11.
            case 13: {
                FileExplorerApp.getDatabase().viewItemDao().setMaskForIcons((ArrayList) this.second);
                ConfigTask configTask = (ConfigTask) ((ServerStartTask) this.first).payload;
                Activity activity = ((MainActivity) configTask.target).activity;
                // The refresh is posted only while the activity is neither finishing nor
                // destroyed. Otherwise it is skipped with a warning, so no UI work runs on a dead
                // activity.
                if (activity != null && !activity.isFinishing() && !((MainActivity) configTask.target).activity.isDestroyed()) {
                    ((MainActivity) configTask.target).runOnUiThread(new ActionTask2(this, (byte) 11));
                } else {
                    Log.w("MainActivity", "Activity no longer valid, skipping desktop refresh");
                }
                return;
            }
            // Kind 12 removes every stored trace of the package named in second: desktop items in
            // both folder scopes, start menu, gestures, start menu play items, taskbar, and start
            // menu life items.
            case 12: {
                MainActivity b8 = ((MainBroadcastReceiver) this.first).activity;
                ViewItemDAO za2 = FileExplorerApp.getDatabase().viewItemDao();
                String string = (String) this.second;
                za2.deleteItemByPkg(string, "include_both_folders");
                AppDetail appDetail = new AppDetail();
                appDetail.pkg = string;
                // Each table is cleared in its own try block, so one failing delete is logged and
                // the remaining tables are still cleaned.
                try {
                    FileExplorerApp.getDatabase().startMenuAppsDao().deleteItemByPkg(string);
                }
                catch (Exception exception) {
                    Logger.error("MainActivity", exception);
                }
                try {
                    FileExplorerApp.getDatabase().gestureDao().deleteItemByPkg(string);
                }
                catch (Exception exception) {
                    Logger.error("MainActivity", exception);
                }
                try {
                    FileExplorerApp.getDatabase().startMenuPlayDao().deleteItemByPkg(string);
                }
                catch (Exception exception) {
                    Logger.error("MainActivity", exception);
                }
                try {
                    FileExplorerApp.getDatabase().taskBarAppDao().deleteItemByPkg(string);
                }
                catch (Exception exception) {
                    Logger.error("MainActivity", exception);
                }
                try {
                    DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase().startMenuLifeDao().database, false, true, new StringQuery(string, (byte) 19));
                }
                catch (Exception exception) {
                    Logger.error("MainActivity", exception);
                }
                // Once cleanup finishes, the busy flag is cleared and the package's apps are
                // refreshed. Two UI tasks are then queued in this order: a DeferredTask with an
                // AppDetail holding only the package, and then ActionTask2 kind 5.
                b8.setBusy(false);
                b8.refreshAppsForPackage(string);
                b8.runOnUiThread(new DeferredTask((byte) 13, this, appDetail, false));
                b8.runOnUiThread(new ActionTask2(this, (byte) 5));
                return;
            }
            case 11: {
                ((MainBroadcastReceiver) this.first).activity.postNotification((Intent) this.second);
                return;
            }
            case 10: {
                ((AppDetailCallback) this.second).onResult((ViewItem) this.first);
                return;
            }
            // Kind 8 renames a desktop item to the text in the EditText in second. The item and
            // activity come from the TypedHolder in first, and both lookups are limited to the
            // pager page currently shown.
            case 8: {
                ViewItemDAO databaseHolder = FileExplorerApp.getDatabase().viewItemDao();
                EditText text = (EditText) this.second;
                String newName = text.getText().toString();
                TypedHolder holder = (TypedHolder) this.first;
                ViewItem item = (ViewItem) holder.secondary;
                MainActivity activity = (MainActivity) holder.primary;
                int currentItem = activity.pager.getCurrentItem();
                // Any row with the new label in the same parent folder that is not this item,
                // meaning its pkg or label differs, counts as a name clash. In that case
                // NamedRunnable kind 0 is posted and nothing is saved. For example, renaming to
                // "Tools" when another "Tools" sits in that folder on the same page posts kind 0.
                for (ViewItemEntity entity : databaseHolder.getItemByLabel(newName, item.parentFolder, currentItem)) {
                    if (!Objects.equals(entity.pkg, item.pkg) || !Objects.equals(entity.label, item.label)) {
                        activity.runOnUiThread(new NamedRunnable(this, (byte) 0));
                        return;
                    }
                }
                ViewItemDAO databaseHolder2 = FileExplorerApp.getDatabase().viewItemDao();
                String label = item.label;
                String pkg = item.pkg;
                String parentFolder = item.parentFolder;
                int currentItem1 = activity.pager.getCurrentItem();
                List list = databaseHolder2.getItemByPkg(label, pkg, parentFolder, currentItem1);
                // Only the first matching row receives the new name. If no row matches, nothing is
                // saved and no UI task is posted. An update failure is logged, and NamedRunnable
                // kind 1 is posted regardless.
                if (!list.isEmpty()) {
                    ((ViewItemEntity) list.get(0)).rename = text.getText().toString();
                    try {
                        FileExplorerApp.getDatabase().viewItemDao().update((ViewItemEntity) list.get(0));
                    }
                    catch (Exception exception) {
                        Logger.error("FolderRenameDialog", exception);
                    }
                    activity.runOnUiThread(new NamedRunnable(this, (byte) 1));
                }
                return;
            }
            // Kind 7 shows the music placeholder only while the ImageView still carries the tag in
            // first. This keeps a recycled view that now shows another file from being
            // overwritten.
            case 7: {
                ImageView imageView = ((ThumbnailHolder) this.second).thumbView;
                String tag = (String) this.first;

                if (imageView != null && tag.equals(imageView.getTag())) {
                    ExplorerAdapter.resetView(imageView, false);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setImageResource(R.drawable.filetype_music);
                }
                return;
            }
            // Kind 2 rebuilds the AppsFragment app list from scratch. It loads the package and app
            // caches and the hidden-app preference, clears the earlier results, then lists the
            // launcher activities of every user profile.
            case 2: {
                AppsFragment appsFragment = (AppsFragment) this.first;
                appsFragment.packageCacheData = FileExplorerApp.getInstance().getPackageCache().load();
                appsFragment.appsCacheData = FileExplorerApp.getInstance().getAppsCache().load();
                appsFragment.showHiddenApps = LauncherPrefs.isShowHiddenApp(appsFragment.context);
                HashMap hashMap = appsFragment.cachedApps;
                HashMap userKeyMap = appsFragment.userKeyMap;
                try {
                    appsFragment.context.getPackageManager();
                    ArrayList list = appsFragment.detailCustomSizeY;
                    if (list != null) {
                        list.clear();
                    } else {
                        appsFragment.detailCustomSizeY = new ArrayList<>();
                    }
                    if (!userKeyMap.isEmpty()) {
                        userKeyMap.clear();
                    }
                    if (!hashMap.isEmpty()) {
                        hashMap.clear();
                    }
                    UserManager userManager = (UserManager) appsFragment.context.getSystemService("user");
                    LauncherApps launcherApps = (LauncherApps) appsFragment.context.getSystemService("launcherapps");
                    if (userManager != null) {
                        for (UserHandle handle : userManager.getUserProfiles()) {
                            UserKey userKey = new UserKey(userManager.getSerialNumberForUser(handle), handle);
                            if (launcherApps != null) {
                                for (LauncherActivityInfo info : launcherApps.getActivityList(null, handle)) {
                                    ApplicationInfo applicationInfo = info.getApplicationInfo();
                                    // Each key wraps "(none)://package/activity" with the
                                    // profile's key. For package p and activity p.A, toKey
                                    // receives "(none)://p/p.A". Keys from profiles other than the
                                    // current user are also recorded in userKeyMap.
                                    String key = userKey.toKey("(none)://" + applicationInfo.packageName + "/" + info.getName());
                                    AppDetail aV = new AppDetail();
                                    aV.userId = key;
                                    aV.label = info.getLabel().toString();
                                    aV.pkg = applicationInfo.packageName;
                                    aV.activityInfoName = info.getName();
                                    aV.isSorted = false;
                                    aV.isCurrentUser = userKey.isCurrentUser();
                                    if (!userKey.isCurrentUser()) {
                                        userKeyMap.put(key, userKey);
                                    }
                                    appsFragment.addAppDetail(aV);
                                }
                            }
                        }
                    }
                }
                catch (Exception exception) {
                    Logger.error("AppsFragment", exception);
                }
                ArrayList list = appsFragment.detailCustomSizeY;
                list.addAll(LauncherUtils.sortAppsAlphabetically(list));
                appsFragment.context.runOnUiThread(new ActionRunnable(this, (byte) 4));
                return;
            }
            // Kind 0 passes the outcome of an already completed future in second to the
            // FutureCallback in first. A failure found through the internal fast path is reported
            // before any result is read.
            case 0: {
                FutureCallback sink = (FutureCallback) this.first;
                java.util.concurrent.Future future = (java.util.concurrent.Future) this.second;
                if (future instanceof InternalFutureFailureAccess) {
                    Throwable failure = InternalFutures.tryInternalFastPathGetFailure((InternalFutureFailureAccess) future);
                    if (failure != null) {
                        sink.onFailure(failure);
                        return;
                    }
                }
                Object result;
                try {
                    // Futures.getDone throws if the future is not done. Any such throwable,
                    // including cancellation, reaches onFailure as is, while an ExecutionException
                    // is unwrapped to its cause.
                    result = Futures.getDone(future);
                }
                catch (ExecutionException executionException) {
                    sink.onFailure(executionException.getCause());
                    return;
                }
                catch (Throwable throwable) {
                    sink.onFailure(throwable);
                    return;
                }
                sink.onSuccess(result);
                return;
            }
        }
    }

    /**
     * Only kind 0 gets a custom string, showing the class name and the callback in first. All
     * other kinds use Object's default.
     */
    @Override
    public String toString() {
        int n6 = this.kind;
        if (n6 == 0) {
            String string = TaskRunnable2.class.getSimpleName();
            return MoreObjects.toStringHelper(string).addValue(this.first).toString();
        }
        return super.toString();
    }

    /**
     * Selects the branch in run(). Values without a case do nothing.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
}
