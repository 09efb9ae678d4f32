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
     * Always builds the kind 9 job, which waits for the list's recover animations to settle before
     * acting on a swipe.
     */
    public TaskRunnable2(ListHolder r32, ItemState itemState, int i7) {
        this.kind = (byte) 9;
        this.first = r32;
        this.second = itemState;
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
     * The lock is released under its monitor on both paths. A failure in the wrapped task is
     * rethrown only after the release.
     */
    private final void runAndRelease() {
        try {
            ((Runnable) this.first).run();
        }
        catch (Throwable throwable) {
            synchronized (((ReleasableLock) second).lock) {
                ((ReleasableLock) second).release();
            }
            throw throwable;
        }
        synchronized (((ReleasableLock) second).lock) {
            ((ReleasableLock) second).release();
            return;
        }
    }

    /**
     * A cancelled result reports cancellation. Otherwise the job waits without being interrupted
     * and passes either the value or the failure's cause on to the session.
     */
    private final void completeFuture() {
        PendingResult hb = (PendingResult) this.second;
        boolean bl = hb.isCancelled();
        ConsentSession vb = (ConsentSession) this.first;
        if (bl) {
            vb.onCancelled(null);
            return;
        }
        try {
            if (false) {
                throw (ExecutionException) null;
            }
            vb.complete(FutureUtils.getUninterruptibly(hb));
            return;
        }
        catch (ExecutionException executionException) {
            Throwable throwable = executionException.getCause();
            // An execution failure without a cause cannot be wrapped, so it is raised instead of
            // completing the session.
            if (throwable == null) {
                NullFailure qc = new NullFailure();
                ObjectsUtil.checkNotNull(qc, ObjectsUtil.class.getName());
                throw qc;
            }
            vb.complete(new FailureResult(throwable));
            return;
        }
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

    /**
     * Does nothing without a listener, and does nothing if the bytes fail to parse.
     */
    private final void processPendingUpdates() {
        EventBus bus = (EventBus) this.second;
        ByteSource source = (ByteSource) this.first;
        Listener listener = (Listener) bus.key;
        if (listener == null) {
            return;
        }
        Registry registry = (Registry) listener.identity;
        FieldSet fieldSet;
        try {
            byte[] byArray = source.bytes;
            Encodings encodings = Encodings.INSTANCE;
            int none = MemoryConstants.NONE;
            fieldSet = FieldSet.parseFrom(byArray, Encodings.EMPTY);
        }
        catch (ParseError parseError) {
            registry.getClass();
            return;
        }
        boolean signalled = false;
        for (FlagObserver observer : (CopyOnWriteArrayList<FlagObserver>) registry.registry.listeners) {
            Collection collection = fieldSet.getFieldNames();
            observer.getClass();
            FlagRegistry flagRegistry = Flags.registry;
            flagRegistry.getClass();
            boolean changed;
            if (collection != null && !collection.isEmpty()) {
                changed = false;
                for (String name : (Collection<String>) collection) {
                    FlagEntry entry = (FlagEntry) ((ConcurrentHashMap) flagRegistry.map).get(name);
                    if (entry == null) continue;
                    Flags flags = entry.flags;
                    boolean flagChanged;
                    // A disabled flag counts as changed. An enabled one only has its state cleared
                    // and its counter bumped, and is not counted as changed.
                    if (!flags.enabled) {
                        flagChanged = true;
                    } else {
                        FactorState factorState = flags.state;
                        if (factorState != null && (factorState.active || ((FactorInfo) factorState.info).kind == 3 || flags.gate.isTriggered())) {
                            // The condition is checked again under the flag's monitor because
                            // another thread may clear the state between the first check and
                            // taking the lock.
                            synchronized (flags) {
                                factorState = flags.state;
                                if (factorState != null && (factorState.active || ((FactorInfo) factorState.info).kind == 3 || flags.gate.isTriggered())) {
                                    flags.state = null;
                                    flags.counter.value.incrementAndGet();
                                }
                            }
                        }
                        flagChanged = false;
                    }
                    changed |= flagChanged;
                }
            } else {
                changed = false;
            }
            // The owner is signalled at most once per call, however many observers see a change.
            if (!changed || signalled) continue;
            registry.owner.signal();
            signalled = true;
        }
    }

    /**
     * Blocks on the queue until the tracked set is empty. Each reference is cleared only if it was
     * still registered.
     */
    private final void drainReferenceQueue() {
        ReferenceQueue referenceQueue = (ReferenceQueue) this.second;
        Set set = (Set) this.first;
        while (!set.isEmpty()) {
            try {
                TrackedReference reference = (TrackedReference) referenceQueue.remove();
                boolean bl = reference.owner.remove(reference);
                if (!bl) continue;
                reference.clear();
            }
            catch (InterruptedException interruptedException) {
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ((RequestRegistry) ((RequestHolder) this.second).map).requests.remove((String) this.first);
                return;
            }
            case 28: {
                this.drainReferenceQueue();
                return;
            }
            case 27: {
                this.processPendingUpdates();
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
            case 23: {
                this.completeFuture();
                return;
            }
            case 22: {
                this.runAndRelease();
                return;
            }
            case 21: {
                ((ConsentSession) this.first).invokeHandler((CompletionHandler) this.second);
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
            case 15: {
                List sh = (List) this.second;
                DiffTask z = (DiffTask) this.first;
                MainActivity mainActivity = z.activity;
                DiffOutcome diffResult;
                if (mainActivity.gridAdapter != null) {
                    PlacementResult placement = new PlacementResult(mainActivity.appDetailItems, sh);
                    int oldSize = placement.oldItems.size();
                    int newSize = placement.newItems.size();
                    ArrayList diagonals = new ArrayList<>();
                    ArrayList ranges = new ArrayList<>();
                    DiffRange range = new DiffRange();
                    range.oldStart = 0;
                    range.oldEnd = oldSize;
                    range.newStart = 0;
                    range.newEnd = newSize;
                    ranges.add(range);
                    // The two arrays are indexed by diagonal k plus offset, so k may be negative.
                    // Example: 3 old and 4 new items give (3 + 4 + 1) / 2 * 2 + 1 = 9 slots and
                    // offset 4. Every k plus or minus 1 reached in rounds 0 to 3 then maps into
                    // 0..8.
                    int length = (oldSize + newSize + 1) / 2 * 2 + 1;
                    int[] forward = new int[length];
                    int offset = length / 2;
                    int[] backward = new int[length];
                    ArrayList recycled = new ArrayList<>();
                    while (!ranges.isEmpty()) {
                        DiffRange current = (DiffRange) ColumnFactory.take(1, ranges);
                        DiffSnake snake;
                        search: {
                            if (current.oldSize() >= 1 && current.newSize() >= 1) {
                                int currentOldSize = current.oldSize();
                                // Each round advances both a forward and a backward pass, so half
                                // of the largest possible edit distance is enough. For example, a
                                // 3 by 4 range needs at most (4 + 3 + 1) / 2 = 4 rounds.
                                int maxSteps = (current.newSize() + currentOldSize + 1) / 2;
                                int oldStart = current.oldStart;
                                // Seeds diagonal 1 so that round 0, diagonal 0 takes its start
                                // from k + 1 and begins exactly at the range start, or at the
                                // range end for the backward pass.
                                int center = 1 + offset;
                                forward[center] = oldStart;
                                backward[center] = current.oldEnd;
                                for (int d = 0; d < maxSteps; d++) {
                                    // forward pass from the top left corner
                                    boolean oddDelta;
                                    // The paths can only first meet in the forward pass when the
                                    // size difference is odd, and in the backward pass when it is
                                    // even. Each pass therefore checks for overlap only in its own
                                    // case.
                                    if (Math.abs(current.oldSize() - current.newSize()) % 2 == 1) {
                                        oddDelta = true;
                                    } else {
                                        oddDelta = false;
                                    }
                                    int delta = current.oldSize() - current.newSize();
                                    int lowest = -d;
                                    int k = lowest;
                                    while (true) {
                                        if (k > d) {
                                            snake = null;
                                            break;
                                        }
                                        int startX;
                                        int x;
                                        // Picks the better neighbour. Coming from k - 1 moves one
                                        // step right, x + 1, which is a removal. Coming from k + 1
                                        // keeps x, which is an insertion. The edge diagonals -d
                                        // and d have only one neighbour.
                                        if (k != lowest && (k == d || forward[k + 1 + offset] <= forward[k - 1 + offset])) {
                                            startX = forward[k - 1 + offset];
                                            x = startX + 1;
                                        } else {
                                            startX = forward[k + 1 + offset];
                                            x = startX;
                                        }
                                        int newStart = current.newStart;
                                        // Diagonal k is defined as (x - oldStart) - (y -
                                        // newStart), so y follows from x.
                                        int y = x - current.oldStart + newStart - k;
                                        int startY;
                                        // After an insertion step the snake started one row above
                                        // the point reached, so startY is set back by one.
                                        if (d != 0 && x == startX) {
                                            startY = y - 1;
                                        } else {
                                            startY = y;
                                        }
                                        for (; x < current.oldEnd && y < current.newEnd && placement.matches(x, y); x++, y++) {}
                                        forward[k + offset] = x;
                                        if (oddDelta) {
                                            int backwardK = delta - k;
                                            // Translates the forward diagonal into backward
                                            // numbering. The backward pass of this round has not
                                            // run yet, so only its diagonals from round d - 1,
                                            // which lie strictly inside -d..d, may be compared.
                                            // The paths overlap once the backward x is at or left
                                            // of the forward x.
                                            if (backwardK >= lowest + 1 && backwardK <= d - 1 && backward[backwardK + offset] <= x) {
                                                snake = new DiffSnake();
                                                snake.startA = startX;
                                                snake.startB = startY;
                                                snake.endA = x;
                                                snake.endB = y;
                                                snake.reversed = false;
                                                break;
                                            }
                                        }
                                        k += 2;
                                    }
                                    if (snake != null) {
                                        break search;
                                    }
                                    // backward pass from the bottom right corner
                                    boolean evenDelta = (current.oldSize() - current.newSize()) % 2 == 0;
                                    int backwardDelta = current.oldSize() - current.newSize();
                                    int kb = lowest;
                                    while (true) {
                                        if (kb > d) {
                                            snake = null;
                                            break;
                                        }
                                        int startX;
                                        int x;
                                        if (kb != lowest && (kb == d || backward[kb + 1 + offset] >= backward[kb - 1 + offset])) {
                                            startX = backward[kb - 1 + offset];
                                            x = startX - 1;
                                        } else {
                                            startX = backward[kb + 1 + offset];
                                            x = startX;
                                        }
                                        // Backward diagonals are measured from the bottom right
                                        // corner: kb = (oldEnd - x) - (newEnd - y).
                                        int y = current.newEnd - (current.oldEnd - x - kb);
                                        int startY = d != 0 && x == startX ? y + 1 : y;
                                        for (; x > current.oldStart && y > current.newStart && placement.matches(x - 1, y - 1); x--, y--) {}
                                        backward[kb + offset] = x;
                                        if (evenDelta) {
                                            int forwardK = backwardDelta - kb;
                                            // The forward pass of this round is already complete,
                                            // so every diagonal from -d to d may be checked.
                                            if (forwardK >= lowest && forwardK <= d && forward[forwardK + offset] >= x) {
                                                snake = new DiffSnake();
                                                snake.startA = x;
                                                snake.startB = y;
                                                snake.endA = startX;
                                                snake.endB = startY;
                                                snake.reversed = true;
                                                break;
                                            }
                                        }
                                        kb += 2;
                                    }
                                    if (snake != null) {
                                        break search;
                                    }
                                }
                            }
                            // Reached when the range is empty in either dimension, or when no
                            // overlap was found within maxSteps rounds. The range is then recycled
                            // instead of split.
                            snake = null;
                        }
                        if (snake != null) {
                            if (snake.diagonalSize() > 0) {
                                int endB = snake.endB;
                                int startB = snake.startB;
                                int yDiff = endB - startB;
                                int endA = snake.endA;
                                int startA = snake.startA;
                                int xDiff = endA - startA;
                                // If both spans are equal the whole snake is a match. Otherwise
                                // the snake began with one edit step before its matching run. The
                                // step is an insertion when yDiff > xDiff, so the run starts at
                                // startB + 1; otherwise it is a removal, so the run starts at
                                // startA + 1. Reversed snakes already start at the run.
                                diagonals.add(yDiff != xDiff
                                        ? snake.reversed ? new DiffDiagonal(startA, startB, snake.diagonalSize())
                                        : yDiff > xDiff ? new DiffDiagonal(startA, ++startB, snake.diagonalSize()) : new DiffDiagonal(++startA, startB, snake.diagonalSize())
                                        : new DiffDiagonal(startA, startB, xDiff));
                            }
                            DiffRange left;
                            if (recycled.isEmpty()) {
                                left = new DiffRange();
                            } else {
                                left = (DiffRange) ColumnFactory.take(1, recycled);
                            }
                            // Splits the range around the snake. The left part covers everything
                            // before it, and current is reused for the part after it, so each pass
                            // of the loop can add at most one new range object.
                            left.oldStart = current.oldStart;
                            left.newStart = current.newStart;
                            left.oldEnd = snake.startA;
                            left.newEnd = snake.startB;
                            ranges.add(left);
                            current.oldEnd = current.oldEnd;
                            current.newEnd = current.newEnd;
                            current.oldStart = snake.endA;
                            current.newStart = snake.endB;
                            ranges.add(current);
                        } else {
                            recycled.add(current);
                        }
                    }
                    // The split order is not positional, so the matches are sorted before they are
                    // turned into updates.
                    Collections.sort(diagonals, ChangeComparator.byStart);
                    diffResult = new DiffOutcome(placement, diagonals, forward, backward);
                } else {
                    diffResult = null;
                }
                // The backing list is replaced before any update is dispatched, so the adapter
                // reads the new items when it is notified. With no grid adapter the list is still
                // replaced, but nothing is notified.
                mainActivity.appDetailItems.clear();
                mainActivity.appDetailItems.addAll(sh);
                if (diffResult != null) {
                    GridAdapter gridAdapter = mainActivity.gridAdapter;
                    AdapterCallback adapterCallback = new AdapterCallback(gridAdapter, (byte) 2);
                    int[] nArray = (int[]) diffResult.forward;
                    ArrayList arrayList = (ArrayList) diffResult.changes;
                    int currentSize = diffResult.oldSize;
                    BatchedUpdates updates = new BatchedUpdates(adapterCallback);
                    ArrayDeque pendingMoves = new ArrayDeque<>();
                    int posY = diffResult.newSize;
                    int index = arrayList.size() - 1;
                    int posX = currentSize;
                    // Matches are walked from the last to the first, so every update lands at or
                    // below positions already handled. Indices still to be visited stay valid.
                    while (index >= 0) {
                        DiffDiagonal diagonal = (DiffDiagonal) arrayList.get(index);
                        int startX = diagonal.x;
                        int startY = diagonal.y;
                        int size = diagonal.size;
                        int endX = startX + size;
                        int endY = startY + size;
                        // items removed or moved away from the old list
                        while (posX > endX) {
                            posX--;
                            int status = nArray[posX];
                            // Entries with bit 4 or bit 8 set are treated as moves, and status >>
                            // 4 identifies the partner looked up in pendingMoves. Entries with
                            // neither bit are plain removals or insertions.
                            if ((status & 0xc) != 0) {
                                PendingMove pending = DiffOutcome.findPending(pendingMoves, status >> 4, false);
                                if (pending != null) {
                                    // Pending positions are stored as distances from the list end,
                                    // which later updates at lower indices do not change. Example:
                                    // with 10 items, index 7 is stored as 2. After one removal the
                                    // size is 9, and 9 - 2 - 1 gives index 6.
                                    int target = currentSize - pending.position - 1;
                                    updates.move(posX, target);
                                    if ((status & 4) != 0) {
                                        updates.change(target, 1);
                                    }
                                } else {
                                    pendingMoves.add(new PendingMove(posX, currentSize - posX - 1, true));
                                }
                            } else {
                                int pos;
                                // Type 2 is a removal batch. A removal at posX or just before the
                                // batch start extends the batch downward instead of emitting a new
                                // one.
                                if (updates.type == 2 && (pos = updates.pos) >= posX && pos <= posX + 1) {
                                    updates.size++;
                                    updates.pos = posX;
                                } else {
                                    updates.flush();
                                    updates.pos = posX;
                                    updates.size = 1;
                                    updates.type = 2;
                                }
                                currentSize--;
                            }
                        }
                        // items added or moved into the new list
                        while (posY > endY) {
                            posY--;
                            int status = ((int[]) diffResult.backward)[posY];
                            if ((status & 0xc) != 0) {
                                PendingMove pending = DiffOutcome.findPending(pendingMoves, status >> 4, true);
                                if (pending == null) {
                                    pendingMoves.add(new PendingMove(posY, currentSize - posX, false));
                                    continue;
                                }
                                updates.move(currentSize - pending.position - 1, posX);
                                if ((status & 4) != 0) {
                                    updates.change(posX, 1);
                                }
                                continue;
                            }
                            insert: {
                                // Type 1 is an insertion batch. An insertion anywhere from its
                                // start to one past its end joins it. Anything else flushes the
                                // open batch first.
                                if (updates.type == 1) {
                                    int pos = updates.pos;
                                    if (posX >= pos) {
                                        int count = updates.size;
                                        if (posX <= pos + count) {
                                            count++;
                                            updates.size = count;
                                            updates.pos = Math.min(posX, pos);
                                            break insert;
                                        }
                                    }
                                }
                                updates.flush();
                                updates.pos = posX;
                                updates.size = 1;
                                updates.type = 1;
                            }
                            currentSize++;
                        }
                        int position = startX;
                        for (int i = 0; i < size; i++) {
                            // Only entries whose low four bits equal 2 inside a match get a change
                            // update. Matched items with other codes are left as they are.
                            if ((nArray[position] & 0xf) == 2) {
                                updates.change(position, 1);
                            }
                            position++;
                        }
                        index--;
                        posX = startX;
                        posY = startY;
                    }
                    // The last coalesced batch is only sent here. Without this flush the final
                    // removal or insertion run would never reach the adapter.
                    updates.flush();
                }
                // The size - 1 target requires a non-empty list. Scrolling happens only when the
                // job was flagged as animated.
                if (z.animated && mainActivity.appList4 != null && !mainActivity.appDetailItems.isEmpty()) {
                    mainActivity.appList4.smoothScrollToPosition(mainActivity.appDetailItems.size() - 1);
                }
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
            case 9: {
                ItemState itemState = (ItemState) this.second;
                ViewHolderBase viewHolder = itemState.viewHolder;
                ListHolder a1 = (ListHolder) this.first;
                RecyclerView r3 = a1.list;
                // The job does nothing and is not reposted unless the list exists, is attached to
                // a window, the item is not being dragged and its holder still has a position.
                if (r3 != null && r3.isAttachedToWindow() && !itemState.dragging && viewHolder.getPosition() != -1) {
                    RecyclerView.ItemAnimator itemAnimator = a1.list.getItemAnimator();
                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                        ArrayList items = a1.items;
                        int size = items.size();
                        int i = 0;
                        while (true) {
                            if (i >= size) {
                                // every recover animation has settled, so the swipe is dispatched
                                AppListCallback callback = (AppListCallback) a1.manager.callback;
                                int position = viewHolder.getPosition();
                                MainActivity b9 = (MainActivity) ((OwnerRef) callback.owner).activity;
                                // The adapter position is checked against the current list size
                                // because the list may have shrunk since the swipe started.
                                if (position >= 0) {
                                    ArrayList list = b9.appList;
                                    if (position < list.size()) {
                                        NotificationListenerService service = NotificationService.instance;
                                        if (service != null) {
                                            String string = ((Notification) list.get(position)).key;
                                            try {
                                                service.cancelNotification(string);
                                            }
                                            catch (Exception exception) {
                                                Logger.error("NotificationService", exception);
                                            }
                                        }
                                        list.remove(position);
                                        b9.appListAdapter.notifyChanged();
                                        b9.postToView(b9.actionCenterBlurLayout);
                                    }
                                }
                                b9.updateCortanaIcon();
                                return;
                            }
                            // Any recover animation still running breaks out to the repost below,
                            // so this job keeps retrying on the list's queue until all have
                            // settled.
                            if (!((ItemState) items.get(i)).settled) {
                                break;
                            }
                            i++;
                        }
                    }
                    a1.list.post(this);
                }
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
            case 6: {
                LockedTask e7 = (LockedTask) this.second;
                e7.worker.start();
                // The task lock is held outside the queue monitor. Code that holds both should
                // take them in the same order.
                synchronized (e7.lock) {
                    synchronized ((WaitQueue) this.first) {
                        WaitState state = ((WaitQueue) this.first).state;
                        LockedTask task1 = (LockedTask) this.second;
                        // Dispatch happens only if this task's entry is still queued. A dispatch
                        // failure is wrapped and stops the drain.
                        if (state.entries.contains(new WaitEntry(task1, PermissionHelper.FALLBACK_OPTIONS))) {
                            WaitQueue queue = (WaitQueue) this.first;
                            LockedTask task2 = (LockedTask) this.second;
                            queue.getClass();
                            try {
                                task2.dispatch(queue.buffer, 5);
                            }
                            catch (Throwable throwable) {
                                throw new DispatchException(throwable);
                            }
                        }
                        ((WaitQueue) this.first).drain();
                    }
                }
                return;
            }
            case 5: {
                AnimationBatch batch = (AnimationBatch) this.first;
                ArrayList list = (ArrayList) this.second;
                int size = list.size();
                int i = 0;
                while (i < size) {
                    Object o = list.get(i);
                    i++;
                    ViewHolderBase holder = (ViewHolderBase) o;
                    View view = holder.view;
                    ViewPropertyAnimator viewPropertyAnimator = view.animate();
                    // Each holder is registered as animating before its fade starts. The batch
                    // list is cleared and dropped only after every fade has started.
                    batch.animating.add(holder);
                    viewPropertyAnimator.alpha(1.0f).setDuration(batch.duration).setListener(new BatchListener(batch, holder, view, viewPropertyAnimator)).start();
                }
                list.clear();
                batch.pending.remove(list);
                return;
            }
            case 4: {
                ((StateHolder) this.first).saver.save((Bundle) this.second);
                return;
            }
            case 3: {
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    ((RequestQueue) this.first).items.put((Request) this.second);
                }
                catch (InterruptedException interruptedException) {
                    // The blocking put can be interrupted. The request is then dropped and the
                    // thread's interrupt status is restored for the caller.
                    Thread.currentThread().interrupt();
                }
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
            case 1: {
                Application application = (Application) this.second;
                ValueHolder appActivityLifecycleCallback = (ValueHolder) this.first;
                application.unregisterActivityLifecycleCallbacks(appActivityLifecycleCallback);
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
