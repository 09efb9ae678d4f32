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

import com.calroro.w10launcher.FileExplorerApp;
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
 * Runs one of many unrelated jobs picked by kind. The meaning and type of first and second depend
 * on kind, and each branch casts them without checking, so a wrong pairing fails with
 * ClassCastException at run time.
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * This constructor stores its first argument in second and its second argument in first. It is
     * the reverse of the four-argument constructor below, so swapping callers between them swaps
     * the payloads.
     */
    public TaskRunnable2(Object obj, Object obj2, byte b7) {
        this.kind = b7;
        this.second = obj;
        this.first = obj2;
    }

    public TaskRunnable2(byte b7, Object obj, Object obj2, boolean z6) {
        this.kind = b7;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Replaces the full app list with the payload, and the theme grid shows at most its first 30
     * entries. For example, 45 apps show 30, and 12 show all 12.
     */
    private final void applyAppListUpdate() {
        FirstLoadTask g = (FirstLoadTask) this.first;
        g.activity.allApps2.clear();
        g.activity.allApps2.addAll((ArrayList) second);
        MainActivity mainActivity = g.activity;
        AppGridAdapter appGridAdapter = mainActivity.themeManager;
        if (appGridAdapter != null) {
            ArrayList arrayList = mainActivity.allApps2;
            ArrayList arrayList2 = appGridAdapter.items;
            arrayList2.clear();
            arrayList2.addAll(arrayList.subList(0, Math.min(30, arrayList.size())));
            appGridAdapter.refresh();
        }
        MainActivity mainActivity2 = g.activity;
        mainActivity2.isWindowFocused = false;
        // The home view is used when it exists. Otherwise the root layout runs the task after 500
        // ms. A failure while posting is logged and the activity state is reset.
        if (mainActivity2.isRunning) {
            try {
                View view = mainActivity2.homeScreen;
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
        if (mainActivity3.isAnimating) {
            // The hidden flag is read before both flags are cleared, and only a hidden state is
            // passed on as TRUE.
            boolean z6 = mainActivity3.isHidden;
            mainActivity3.isAnimating = false;
            mainActivity3.isHidden = false;
            mainActivity3.checkNetworkState(z6 ? Boolean.TRUE : null);
        }
    }

    /**
     * The task is queued only for a post that carries a notification. The one-time service task is
     * still scheduled by the first call, even when the post is null.
     */
    private final void onNotificationPosted() {
        NotificationService service = (NotificationService) this.first;
        StatusBarNotification statusBarNotification = (StatusBarNotification) second;
        NotificationService notificationService = NotificationService.instance;
        if (statusBarNotification != null && statusBarNotification.getNotification() != null) {
            BackgroundExecutor.execute(NotificationService.executor, new NotificationTask((byte) 2, service, statusBarNotification, false));
        }
        // compareAndSet lets exactly one call, across all threads, schedule the service task.
        // Later calls return here.
        if (!ServiceState.started.compareAndSet(false, true)) {
            return;
        }
        TaskScheduler2.schedule(new ServiceTask(service, (byte) 3));
    }

    /**
     * Nothing happens when no item is given. A null action type or function name throws at
     * getClass(), so both must be set.
     */
    private final void performGestureAction() {
        GestureContext v = (GestureContext) this.first;
        Activity context = (Activity) v.context;
        AppDetailItem xi = (AppDetailItem) this.second;
        if (xi != null) {
            EventLogger.log("gesture");
            String string = xi.actionType;
            string.getClass();
            int n6 = 2;
            switch (string) {
                case "shortcut": {
                    LauncherUtils.launchShortcut((LauncherApps) context.getSystemService("launcherapps"), xi.packageName, xi.shortcutId, (String) v.payload);
                    break;
                }
                case "app": {
                    Attributes attributes = new Attributes(xi.shortcutId, xi.name, true, xi.packageName, xi.extraA, false, xi.extraB, xi.extraC);
                    ((MainActivity) context).onAttributesClicked(attributes);
                    return;
                }
                case "function": {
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
                        // Keeps the preset value 2, which opens launcher settings. Names not
                        // listed map to -1 and do nothing.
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
                            // Power off, lock screen and screenshot are sent as broadcasts that
                            // only the control center app acts on. Without it the user is asked to
                            // confirm instead.
                            if (!controlCenterInstalled) {
                                new PinDialog(context, "open_control_center_confirmation", 0).show();
                                break;
                            }
                            Intent intent = new Intent();
                            intent.setAction("com.system.request.power.dialog");
                            // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK.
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
                            // When the action center is closed but another panel is open, that
                            // panel is hidden and the action center stays closed.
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
                                new PinDialog(context, "open_control_center_confirmation", 0).show();
                                break;
                            }
                            Intent intent = new Intent();
                            intent.setAction("com.system.request.lock.screen");
                            intent.addFlags(268435456);
                            context.sendBroadcast(intent);
                            ((MainActivity) context).firstTimer.start();
                            break;
                        }
                        case 9: {
                            if (!controlCenterInstalled) {
                                new PinDialog(context, "open_control_center_confirmation", 0).show();
                                break;
                            }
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

    private final void submitItems() {
        TabStrip tabStrip = (TabStrip) this.second;
        ArrayList arrayList = (ArrayList) this.first;
        tabStrip.setItems(arrayList);
    }

    /**
     * Runs off the UI thread because it queries the database, and hands the result to the UI
     * thread as kind 25.
     */
    private final void loadLockedApps() {
        Activity activity = (Activity) this.second;
        DatabaseHolder databaseHolder = FileExplorerApp.getInstance().getDatabaseHolder();
        List list = (List) ViewFactory2.query((AppDatabase_Impl) databaseHolder.db, true, false, new NamedQuery("Locked Apps", (byte) 26));
        boolean bl = false;
        if (list != null) {
            // Walks backward while deleting rows. It removes only app icons whose user profile is
            // no longer available.
            for (int i6 = list.size() - 1; i6 >= 0; --i6) {
                if (!((ItemEntity) list.get(i6)).type.equals("AppIcon") || DesktopUtils.isItemUserAvailable(activity, (ItemEntity) list.get(i6))) continue;
                ViewItem viewItem = DesktopUtils.toViewItem((ItemEntity) list.get(i6));
                DatabaseHolder databaseHolder2 = FileExplorerApp.getInstance().getDatabaseHolder();
                databaseHolder2.removeItem(viewItem);
                bl = true;
            }
        }
        // After any deletion the list is read again instead of being patched, so the posted items
        // match the stored rows.
        if (bl) {
            list.clear();
            DatabaseHolder databaseHolder3 = FileExplorerApp.getInstance().getDatabaseHolder();
            list = (List) ViewFactory2.query((AppDatabase_Impl) databaseHolder3.db, true, false, new NamedQuery("Locked Apps", (byte) 26));
        }
        ArrayList arrayList = new ArrayList<>();
        if (list != null) {
            for (int i7 = 0; i7 < list.size(); ++i7) {
                arrayList.add(DesktopUtils.toViewItem((ItemEntity) list.get(i7)));
            }
        }
        activity.runOnUiThread(new DeferredTask((byte) 25, this, arrayList, false));
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ((RequestRegistry) ((RequestHolder) this.second).map).requests.remove((String) this.first);
                return;
            }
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
                ((SetupCallback) this.second).onLoaded((ArrayList) this.first);
                return;
            }
            case 17: {
                MainActivity mainActivity = (MainActivity) this.first;
                mainActivity.appList3 = FileExplorerApp.getInstance().getTaskBarHolder().getAll();
                ArrayList arrayList = new ArrayList<>(mainActivity.appList3.size());
                Iterator iterator = mainActivity.appList3.iterator();
                while (iterator.hasNext()) {
                    AppRecord appRecord = (AppRecord) iterator.next();
                    // Uninstalled apps are removed through the iterator, which keeps the iteration
                    // valid, and are also deleted from the taskbar store.
                    if (LauncherUtils.isPackageInstalled(mainActivity.activity, appRecord.packageName)) {
                        arrayList.add(new StartMenuApp(appRecord.title, mainActivity.resolveLabel(appRecord.packageName, appRecord.className), appRecord.packageName, appRecord.position, appRecord.section, appRecord.userId, -1,
                                "#26FFFFFF", mainActivity.getString(R.string.apps)));
                        continue;
                    }
                    iterator.remove();
                    FileExplorerApp.getInstance().getTaskBarHolder().deleteApp(appRecord.packageName, appRecord.userId);
                }
                SetupCallback callback = (SetupCallback) this.second;
                mainActivity.runOnUiThread(new ServerTask(callback, arrayList, (byte) 3));
                return;
            }
            case 16: {
                MainActivity mainActivity = (MainActivity) ((PagerHolder) this.first).activity;
                for (int i6 = mainActivity.appList.size() - 1; i6 >= 0; --i6) {
                    String string;
                    // Compares against the package of the first item, so the item list must not be
                    // empty. Walking backward keeps the indices of unvisited entries valid while
                    // entries are removed.
                    if (!((Notification) mainActivity.appList.get(i6)).pack.equals(((ItemEntity) ((List) this.second).get(0)).packageName)) continue;
                    NotificationListenerService notificationService = NotificationService.instance;
                    if (notificationService != null) {
                        string = ((Notification) mainActivity.appList.get(i6)).key;
                        try {
                            // A failed cancel is only logged, and the entry is still removed from
                            // the local list.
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
            case 14: {
                VolumeHolder o = (VolumeHolder) this.first;
                MainActivity b7 = o.activity;
                try {
                    NotificationManager notificationManager = b7.notificationManager;
                    // With no notification manager nothing happens. Without policy access the UI
                    // thread is asked to handle it instead.
                    if (notificationManager != null) {
                        if (notificationManager.isNotificationPolicyAccessGranted()) {
                            // Stream 3 is AudioManager.STREAM_MUSIC. Flags 0 changes the volume
                            // without showing the system volume UI.
                            o.audioManager.setStreamVolume(3, ((SeekBar) this.second).getProgress(), 0);
                        } else {
                            b7.runOnUiThread(new ActionTask2(this, (byte) 14));
                        }
                    }
                }
                catch (Exception exception) {
                    Activity activity = b7.activity;
                    // The toast is shown only while the activity is alive.
                    if (activity != null && !activity.isFinishing() && !b7.activity.isDestroyed()) {
                        PrefsUtil.showToast(b7, R.string.mobile_doesnt_allow, b7.activity, 1);
                    }
                }
                return;
            }
            case 13: {
                FileExplorerApp.getInstance().getDatabaseHolder().saveItems((ArrayList) this.second);
                ConfigTask configTask = (ConfigTask) ((ActionTask2) this.first).payload;
                Activity activity = ((MainActivity) configTask.target).activity;
                // The refresh is posted only while the activity is alive. Otherwise it is skipped
                // with a warning after the items are saved.
                if (activity != null && !activity.isFinishing() && !((MainActivity) configTask.target).activity.isDestroyed()) {
                    ((MainActivity) configTask.target).runOnUiThread(new ActionTask2(this, (byte) 11));
                } else {
                    Log.w("MainActivity", "Activity no longer valid, skipping desktop refresh");
                }
                return;
            }
            case 12: {
                MainActivity b8 = ((MainReceiver) this.first).activity;
                DatabaseHolder za2 = FileExplorerApp.getInstance().getDatabaseHolder();
                String string = (String) this.second;
                za2.setFolderFlag(string, "include_both_folders", null);
                AppDetail appDetail = new AppDetail();
                appDetail.pkg = string;
                // Each store is cleaned in its own try block, so one failure does not stop the
                // others from dropping the package's rows.
                try {
                    ViewFactory2.query((AppDatabase_Impl) FileExplorerApp.getInstance().getStartMenuAppsHolder().db, false, true, new NamedQuery(string, (byte) 16));
                }
                catch (Exception exception) {
                    Logger.error("MainActivity", exception);
                }
                try {
                    ViewFactory2.query((AppDatabase_Impl) FileExplorerApp.getInstance().getGestureHolder().db, false, true, new NamedQuery(string, (byte) 6));
                }
                catch (Exception exception) {
                    Logger.error("MainActivity", exception);
                }
                try {
                    ViewFactory2.query((AppDatabase_Impl) FileExplorerApp.getInstance().getViewItemHolder().db, false, true, new NamedQuery(string, (byte) 22));
                }
                catch (Exception exception) {
                    Logger.error("MainActivity", exception);
                }
                try {
                    ViewFactory2.query((AppDatabase_Impl) FileExplorerApp.getInstance().getTaskBarHolder().db, false, true, new NamedQuery(string, (byte) 18));
                }
                catch (Exception exception) {
                    Logger.error("MainActivity", exception);
                }
                try {
                    ViewFactory2.query((AppDatabase_Impl) FileExplorerApp.getInstance().getThemeInfoHolder().db, false, true, new NamedQuery(string, (byte) 19));
                }
                catch (Exception exception) {
                    Logger.error("MainActivity", exception);
                }
                b8.setBusy(false);
                b8.refreshAppsForPackage(string);
                b8.runOnUiThread(new DeferredTask((byte) 13, this, appDetail, false));
                b8.runOnUiThread(new ActionTask2(this, (byte) 5));
                return;
            }
            case 11: {
                ((MainReceiver) this.first).activity.handleIntent((Intent) this.second);
                return;
            }
            case 10: {
                ((AppDetailCallback) this.second).onResult((ViewItem) this.first);
                return;
            }
            case 8: {
                DatabaseHolder databaseHolder = FileExplorerApp.getInstance().getDatabaseHolder();
                EditText text = (EditText) this.second;
                String newName = text.getText().toString();
                TypedHolder holder = (TypedHolder) this.first;
                ViewItem item = (ViewItem) holder.secondary;
                MainActivity activity = (MainActivity) holder.primary;
                int currentItem = activity.pager.getCurrentItem();
                for (ItemEntity entity : (List<ItemEntity>) ViewFactory2.query((AppDatabase_Impl) databaseHolder.db, true, false,
                        new IntStringQuery(newName, currentItem, (byte) 4))) {
                    // Any row on the current page with the new name that belongs to a different
                    // item stops the rename. A row that is this same item does not block it.
                    if (!Objects.equals(entity.packageName, item.pkg) || !Objects.equals(entity.label, item.label)) {
                        activity.runOnUiThread(new NamedRunnable(this, (byte) 0));
                        return;
                    }
                }
                DatabaseHolder databaseHolder2 = FileExplorerApp.getInstance().getDatabaseHolder();
                String label = item.label;
                String pkg = item.pkg;
                String parentFolder = item.parentFolder;
                int currentItem1 = activity.pager.getCurrentItem();
                List list = (List) ViewFactory2.query((AppDatabase_Impl) databaseHolder2.db, true, false,
                        new ItemLookupQuery(label, pkg, parentFolder, currentItem1, (byte) 1));
                // Only the first matching row is renamed. A failed update is logged, but the
                // success callback is still posted.
                if (!list.isEmpty()) {
                    ((ItemEntity) list.get(0)).customName = text.getText().toString();
                    try {
                        FileExplorerApp.getInstance().getDatabaseHolder().updateItem((ItemEntity) list.get(0));
                    }
                    catch (Exception exception) {
                        Logger.error("FolderRenameDialog", exception);
                    }
                    activity.runOnUiThread(new NamedRunnable(this, (byte) 1));
                }
                return;
            }
            case 7: {
                ImageView imageView = ((ThumbnailHolder) this.second).thumbView;
                String tag = (String) this.first;
                ConfigKey configKey = AudioThumbnailLoader.defaultKey;
                // The tag check skips a view that has since been bound to another item, so a stale
                // load cannot overwrite it.
                if (imageView != null && tag.equals(imageView.getTag())) {
                    ExplorerAdapter.resetView(imageView, false);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setImageResource(R.drawable.filetype_music);
                }
                return;
            }
            case 4: {
                ((StateHolder) this.first).saver.save((Bundle) this.second);
                return;
            }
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
                    // The maps are cleared before the rebuild so that entries for removed apps or
                    // profiles do not survive.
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
                                    // The key combines "(none)://", the package and the activity
                                    // name, scoped by the user key. Only apps from other profiles
                                    // are recorded in userKeyMap.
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
                    // Any failure is only logged. The items collected up to that point are still
                    // used and posted.
                    Logger.error("AppsFragment", exception);
                }
                ArrayList list = appsFragment.detailCustomSizeY;
                list.addAll(LauncherUtils.sortAppsAlphabetically(list));
                appsFragment.context.runOnUiThread(new ActionRunnable(this, (byte) 4));
                return;
            }
            case 0: {
                ResultSink sink = (ResultSink) this.first;
                FutureWrapper future = (FutureWrapper) this.second;
                // A recorded failure is reported without waiting on the future.
                if (future instanceof ThreadRegistry) {
                    Throwable failure = ((ThreadRegistry) future).getFailure();
                    if (failure != null) {
                        sink.fail(failure);
                        return;
                    }
                }
                Object result;
                try {
                    result = MapUtil.awaitResult(future);
                }
                catch (ExecutionException executionException) {
                    sink.fail(executionException.getCause());
                    return;
                }
                catch (Throwable throwable) {
                    sink.fail(throwable);
                    return;
                }
                sink.complete(result);
                return;
            }
        }
    }

    @Override
    public String toString() {
        int n6 = this.kind;
        // Only kind 0 has a custom description, which names its sink. All other kinds use the
        // default.
        if (n6 == 0) {
            String string = TaskRunnable2.class.getSimpleName();
            ToStringBuilder b6 = new ToStringBuilder(string, (byte) 11);
            ResultSink sink = (ResultSink) this.first;
            IntPair l6 = new IntPair((byte) 27);
            ((IntPair) b6.tail).next = l6;
            b6.tail = l6;
            l6.value = sink;
            return b6.toString();
        }
        return super.toString();
    }

    /**
     * Selects the branch in run(). Kinds 0 to 28 have their own branch, and any other value
     * removes the entry keyed by first from the request map in second.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
}
