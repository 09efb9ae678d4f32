package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.res.TypedArray;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.gesture.ChooseActionActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.StartMenuApp;
import com.real.launcher.wp.ten.R;

import androidx.room.util.DBUtil;


import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * One Runnable whose behaviour is chosen by tag. Each tag expects its own payload and target
 * types, and run() casts them without checks, so a wrong pairing fails with ClassCastException.
 * Any tag not listed below, including negative values, runs the default branch.
 */
public final class DispatchRunnable implements Runnable {
    public final byte tag;
    public Object payload;
    public final Object target;

    /**
     * Argument order here is payload, target, tag. The other constructor takes tag, target,
     * payload and ignores its boolean, so swapping constructors silently swaps the two objects.
     */
    public DispatchRunnable(Object payload, Object target, byte tag) {
        this.tag = tag;
        this.payload = payload;
        this.target = target;
    }

    public DispatchRunnable(byte tag, Object target, Object payload, boolean unused) {
        this.tag = tag;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Registers a cache entry and its job only when a runner exists for the id and its constraints
     * differ from Defaults.IDLE. The processor lock covers only the lookup. Both maps are written
     * under request.lock with the same KeyUtil key, so entries and jobs stay paired.
     */
    private final void applyCacheUpdate() {
        TaskProcessor processor = ((CacheRequest) this.target).owner.processor;
        String id = (String) this.payload;
        CacheEntry existing;
        synchronized (processor.lock) {
            TaskRunner runner = processor.findRunner(id);
            if (runner != null) {
                existing = runner.spec;
            } else {
                existing = null;
            }
        }
        if (existing == null || ObjectsUtil.areEqual(Defaults.IDLE, existing.constraints)) {
            return;
        }
        CacheRequest request = (CacheRequest) this.target;
        synchronized (request.lock) {
            request.entries.put(KeyUtil.key(existing), existing);
            CacheRequest request2 = (CacheRequest) this.target;
            DeferredJob job = JobFactory.create(request2.scheduler, existing, ((ExecutorConfig) request2.config).settings, request2);
            ((CacheRequest) this.target).jobs.put(KeyUtil.key(existing), job);
        }
    }

    @Override
    public final void run() {
        // Counts tasks run in this pass of case 10; no other branch uses it.
        int index = 0;
        switch (this.tag) {
            // Posts the event to the sink's queue; the tag constant read into logTag has no
            // effect.
            default: {
                EventForwarder forwarder = (EventForwarder) this.payload;
                AnalyticsEvent event = (AnalyticsEvent) this.target;
                String logTag = TagConstants.TAG;
                ((EventSink) forwarder.sink).service.queue.post(event);
                return;
            }
            case 0: {
                Node node = (Node) this.target;
                FutureWrapper futureWrapper = (FutureWrapper) this.payload;
                // A failure already known to the future is reported without calling getDone.
                if (futureWrapper instanceof FailureAwareFuture) {
                    Throwable failure = ((FailureAwareFuture) futureWrapper).fastFailure();
                    if (failure != null) {
                        node.onFailure(failure);
                        return;
                    }
                }
                // ExecutionException is unwrapped to its cause, while Error and RuntimeException
                // are passed on as they are. The trigger URI is recorded only when getDone returns
                // normally.
                try {
                    FutureUtils.getDone(futureWrapper);
                } catch (ExecutionException e) {
                    node.onFailure(e.getCause());
                    return;
                } catch (Error | RuntimeException e2) {
                    node.onFailure(e2);
                    return;
                }
                TriggerUriRegistrar registrar = (TriggerUriRegistrar) node.registrar;
                registrar.checkOnWorkerThread();
                MeasurementHost host = (MeasurementHost) registrar.host;
                MeasurementPrefs prefs = host.prefs;
                MeasurementHost.requireInitialized(prefs);
                SparseArray sources = prefs.readTriggerUriSources();
                TriggerUri triggerUri = (TriggerUri) node.triggerUri;
                // put replaces any earlier timestamp for the same source, so each source keeps
                // only its latest registration.
                sources.put(triggerUri.source, triggerUri.timestamp);
                MeasurementPrefs prefs2 = host.prefs;
                MeasurementHost.requireInitialized(prefs2);
                // The arrays are parallel, and index i of one pairs with index i of the other. For
                // example, {3: 100, 7: 250} is saved as uriSources [3, 7] and uriTimestamps [100,
                // 250].
                int[] sourceKeys = new int[sources.size()];
                long[] timestamps = new long[sources.size()];
                for (int i = 0; i < sources.size(); i++) {
                    sourceKeys[i] = sources.keyAt(i);
                    // Unboxing means a null value stored for a source would throw here.
                    timestamps[i] = (Long) sources.valueAt(i);
                }
                Bundle bundle = new Bundle();
                bundle.putIntArray("uriSources", sourceKeys);
                bundle.putLongArray("uriTimestamps", timestamps);
                prefs2.triggerUriStore.save(bundle);
                // The in-progress flag and retry state are reset before processNext, so the next
                // registration starts fresh.
                registrar.registering = false;
                registrar.retryState = 1;
                MeasurementLogger measurementLogger = host.logger;
                MeasurementHost.requireLogger(measurementLogger);
                measurementLogger.verbose.log(triggerUri.uri, "Successfully registered trigger URI");
                registrar.processNext();
                return;
            }
            case 1: {
                Transition transition = (Transition) this.payload;
                TransitionHolder transitionHolder = (TransitionHolder) this.target;
                MenuBase menuBase = transitionHolder.menu;
                if (menuBase != null) {
                    MenuHost menuHost = menuBase.host;
                    if (menuHost != null) {
                        // The menu is detached first, even when the transition is not applied
                        // below.
                        menuHost.detach(menuBase);
                    }
                }
                View view = (View) transitionHolder.container;
                // The transition is applied only while the container is attached to a window,
                // meaning it has a window token. pending is cleared on every path.
                if (view != null && view.getWindowToken() != null) {
                    if (transition.isRunning()) {
                        transitionHolder.current = transition;
                    } else if (transition.target != null) {
                        transition.apply(0, 0, false, false);
                        transitionHolder.current = transition;
                    }
                }
                transitionHolder.pending = null;
                return;
            }
            case 2: {
                Object activity = this.target;
                Object asInterface = this.payload;
                try {
                    // The overload that takes a reason string is preferred when it was resolved.
                    Method method = RecreatorReflection.methodWithReason;
                    if (method != null) {
                        method.invoke(asInterface, activity, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreatorReflection.methodPlain.invoke(asInterface, activity, Boolean.FALSE);
                    }
                    return;
                } catch (RuntimeException e3) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are dropped silently.
                    if (e3.getClass() != RuntimeException.class || e3.getMessage() == null || !e3.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw e3;
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    return;
                }
            }
            case 3: {
                BackgroundTask3 backgroundTask3 = (BackgroundTask3) this.target;
                ImageView imageView = (ImageView) backgroundTask3.third;
                String str = (String) backgroundTask3.second;
                // The tag check skips views that have since been bound to another key. The key str
                // is assumed non-null.
                if (imageView != null && str.equals(imageView.getTag())) {
                    Drawable drawable = (Drawable) this.payload;
                    if (drawable != null) {
                        Drawable.ConstantState constantState = drawable.getConstantState();
                        if (constantState != null) {
                            // mutate() on a fresh copy keeps later state changes on this view from
                            // affecting the cached drawable.
                            drawable = constantState.newDrawable().mutate();
                        }
                        imageView.setImageDrawable(drawable);
                    } else {
                        // A null drawable runs the owner's fallback when one is set.
                        Runnable runnable = (Runnable) backgroundTask3.owner;
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }
                return;
            }
            case 4: {
                UninstallRunnable uninstallRunnable = (UninstallRunnable) this.payload;
                Typeface typeface = (Typeface) this.target;
                FontCallback fontCallback = (FontCallback) uninstallRunnable.callback;
                if (fontCallback != null) {
                    fontCallback.apply(typeface);
                    return;
                }
                return;
            }
            case 5: {
                AnimationBatch batch = (AnimationBatch) this.target;
                ArrayList moves = (ArrayList) this.payload;
                int size = moves.size();
                for (int i = 0; i < size; i++) {
                    MoveInfo moveInfo = (MoveInfo) moves.get(i);
                    ViewHolderBase holder = moveInfo.holder;
                    int fromX = moveInfo.fromX;
                    int fromY = moveInfo.fromY;
                    int toX = moveInfo.toX;
                    int toY = moveInfo.toY;
                    View itemView = holder.itemView;
                    int deltaX = toX - fromX;
                    int deltaY = toY - fromY;
                    // Only axes that actually moved are animated back to zero translation.
                    if (deltaX != 0) {
                        itemView.animate().translationX(0.0f);
                    }
                    if (deltaY != 0) {
                        itemView.animate().translationY(0.0f);
                    }
                    ViewPropertyAnimator animate = itemView.animate();
                    // The holder is recorded before the animation starts, and both deltas go to
                    // the listener.
                    batch.moveAnimations.add(holder);
                    animate.setDuration(batch.moveDuration).setListener(new MoveListener(batch, holder, deltaX, itemView, deltaY, animate)).start();
                }
                // Clearing and removing the list leaves the batch holding no reference to these
                // moves.
                moves.clear();
                batch.movesList.remove(moves);
                return;
            }
            case 6:
                Logger3 logger = Logger3.getInstance();
                String workTag = WorkScheduler.TAG;
                CacheEntry entry = (CacheEntry) this.payload;
                logger.debug(workTag, "Scheduling work " + entry.id);
                ((WorkScheduler) this.target).queue.enqueue(entry);
                return;
            case 7:
                WorkItem workItem = (WorkItem) this.payload;
                // The verifier runs before any lock is taken.
                workItem.verifier.check();
                // Locks are taken as workItem.monitor, then the dispatcher.
                synchronized (workItem.monitor) {
                    synchronized ((Dispatcher) this.target) {
                        CallbackList callbacks = ((Dispatcher) this.target).callbacks;
                        // The item runs only if it is still registered. The scheduler is stopped
                        // before it executes.
                        if (callbacks.entries.contains(new Wrapper((WorkItem) this.payload, PermissionHelper.FALLBACK_OPTIONS))) {
                            ((Dispatcher) this.target).scheduler.stop();
                            Dispatcher dispatcher = (Dispatcher) this.target;
                            WorkItem workItem2 = (WorkItem) this.payload;
                            try {
                                workItem2.execute(dispatcher.scheduler, dispatcher.executor);
                            } catch (Throwable th) {
                                // A failure escapes as DispatchException, which skips both
                                // removeAndStart and decrementPending.
                                throw new DispatchException(th);
                            }
                            ((Dispatcher) this.target).removeAndStart((WorkItem) this.payload);
                        }
                        ((Dispatcher) this.target).decrementPending();
                    }
                }
                return;
            case 8:
                ConsentState consentState = ConsentState.get();
                LogUtil.checkThread();
                consentState.ready.set(true);
                ((FrameListener) this.target).state.active = true;
                ((FrameListener) this.target).view.getViewTreeObserver().removeOnDrawListener((FrameListener) this.payload);
                ((Set) ((FrameListener) this.target).state.pending).clear();
                return;
            case 9:
                ActionHolder actionHolder = (ActionHolder) this.target;
                Activity activity2 = actionHolder.activity;
                ChooseActionActivity chooseActionActivity = (ChooseActionActivity) activity2;
                // The old mapping for the gesture is deleted first, so each gesture keeps a single
                // action.
                chooseActionActivity.gestureHandler.deleteItemByGesture(chooseActionActivity.gestureName);
                GestureEntry[] appDetailItems = new GestureEntry[1];
                GestureEntry appDetailItem = new GestureEntry();
                String gestureName = ((ChooseActionActivity) activity2).gestureName;
                // position() must be a valid index into names.
                String functionName = actionHolder.names[((TextImageViewHolder) this.payload).getPosition()];
                appDetailItem.setGestureName(gestureName);
                appDetailItem.setGestureActionType("function");
                appDetailItem.setAppName(functionName);
                appDetailItems[0] = appDetailItem;
                ((ChooseActionActivity) activity2).gestureHandler.insert(appDetailItems);
                // Follow-up work runs on the UI thread.
                activity2.runOnUiThread(new ActionTask(this, (byte) 19));
                return;
            case 10:
                // Runs queued tasks, handing the worker back to the scheduler every 16 tasks.
                try {
                    while (true) {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable failure) {
                            Crashlog.report(LayoutConstants.INSTANCE, failure);
                        }
                        Runnable next = ((SerialExecutor) this.target).poll();
                        if (next == null) {
                            return;
                        }
                        this.payload = next;
                        // After 16 tasks, the loop yields only if the executor can be re-acquired.
                        // Otherwise it keeps running and retries on every later task. A
                        // rescheduled run starts again with index 0 and resumes from payload,
                        // which already holds the next task.
                        if (++index >= 16) {
                            SerialExecutor serialExecutor = (SerialExecutor) this.target;
                            if (Scheduler.tryAcquire(serialExecutor.state, serialExecutor)) {
                                SerialExecutor serialExecutor2 = (SerialExecutor) this.target;
                                Scheduler.schedule(serialExecutor2.state, serialExecutor2, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable error) {
                    // Anything escaping the loop releases this worker's slot in the running count,
                    // under lock, before the error is rethrown.
                    SerialExecutor serialExecutor3 = (SerialExecutor) this.target;
                    synchronized (serialExecutor3.lock) {
                        SerialExecutor.RUNNING_UPDATER.decrementAndGet(serialExecutor3);
                    }
                    throw error;
                }
            case 11:
                MainActivity mainActivity = (MainActivity) this.target;
                // The list is replaced rather than merged, and the payload list must be non-null.
                mainActivity.appInfos.clear();
                mainActivity.appInfos.addAll((List) this.payload);
                return;
            case 12:
                try {
                    ((MainBroadcastReceiver) this.target).activity.postNotification((Intent) this.payload);
                } catch (Exception e4) {
                    Log.e("MainActivity", "Error updating notification list", e4);
                }
                return;
            case 13:
                DispatchTask3 dispatchTask3 = (DispatchTask3) this.target;
                ArrayList homeScreenViews = ((MainActivity) dispatchTask3.target).getHomeScreenViews();
                int viewCount = homeScreenViews.size();
                for (int v = 0; v < viewCount; v++) {
                    HomeScreenView homeScreenView = (HomeScreenView) homeScreenViews.get(v);
                    ViewItemEntity itemEntity = (ViewItemEntity) this.payload;
                    String packageName = itemEntity.pkg;
                    boolean workProfile = itemEntity.isHidden;
                    ColorTheme colorTheme = (ColorTheme) dispatchTask3.extra;
                    ColorEntry colorEntry = (ColorEntry) colorTheme.colors.get(ColorKey.BADGE);
                    // -65536 is 0xFFFF0000, opaque red as an ARGB int. It is used when the theme
                    // has no badge color.
                    int badgeColor = colorEntry != null ? colorEntry.value : -65536;
                    FolderItem desktopItem = homeScreenView.findShortcut(packageName, workProfile);
                    if (desktopItem != null) {
                        // Every home screen view holding the item gets its count raised by one.
                        desktopItem.badgeCount++;
                        desktopItem.badgeColor = badgeColor;
                        homeScreenView.refreshItemView(desktopItem);
                    }
                }
                return;
            case 14:
                Bitmap bitmap = (Bitmap) this.payload;
                // A null bitmap is ignored.
                if (bitmap != null) {
                    MainActivity mainActivity2 = ((WallpaperHolder) this.target).activity;
                    boolean adsRemoved = MainActivity.adsRemoved;
                    mainActivity2.openImage(bitmap);
                    return;
                }
                return;
            case 15:
                String[] permissions = (String[]) this.payload;
                MainActivity mainActivity3 = (MainActivity) this.target;
                try {
                    if (!PermissionUtils2.hasPermissions(mainActivity3.activity, permissions)) {
                        pub.devrel.easypermissions.helper.PermissionHelper requester = pub.devrel.easypermissions.helper.PermissionHelper.newInstance(mainActivity3);
                        String rationale = mainActivity3.getString(R.string.notification_permission_rationale);
                        String positive = mainActivity3.getString(R.string.allow);
                        String negative = mainActivity3.getString(R.string.deny);
                        // Missing strings fall back to the requester's default rationale, OK and
                        // Cancel texts.
                        String rationaleText = rationale == null ? requester.getContext().getString(R.string.rationale_ask) : rationale;
                        String positiveText = positive == null ? requester.getContext().getString(android.R.string.ok) : positive;
                        String negativeText = negative == null ? requester.getContext().getString(android.R.string.cancel) : negative;
                        // Clones keep the caller's array from being changed by the requester.
                        String[] requested = (String[]) permissions.clone();
                        if (!PermissionUtils2.hasPermissions(requester.getContext(), (String[]) requested.clone())) {
                            String[] pending = (String[]) requested.clone();
                            for (String permission : pending) {
                                // The first permission that needs a rationale shows the dialog for
                                // the whole set, with request code 56.
                                if (requester.shouldShowRequestPermissionRationale(permission)) {
                                    requester.showRequestPermissionRationale(rationaleText, positiveText, negativeText, R.style.AlertDialogCustom, 56, pending);
                                    return;
                                }
                            }
                            requester.directRequestPermissions(56, pending);
                            return;
                        }
                        // Everything is already granted: report success straight to the host.
                        Object host = requester.getHost();
                        String[] granted = (String[]) requested.clone();
                        int[] results = new int[granted.length];
                        for (int r = 0; r < granted.length; r++) {
                            // 0 is PackageManager.PERMISSION_GRANTED.
                            results[r] = 0;
                        }
                        PermissionUtils2.dispatchResult(56, granted, results, host);
                    }
                } catch (Exception e5) {
                    Log.e("MainActivity", "Failed to request permissions on retry", e5);
                }
                return;
            case 16:
                MainActivity mainActivity4 = (MainActivity) this.target;
                try {
                    // If loading fails, appList2 keeps its previous value.
                    mainActivity4.appList2 = FileExplorerApp.getDatabase().startMenuLifeDao().getAll();
                } catch (Exception e6) {
                    Logger.logException("MainActivity", e6);
                }
                Iterator appIterator = mainActivity4.appList2.iterator();
                while (appIterator.hasNext()) {
                    StartMenuAppInfo appEntity = (StartMenuAppInfo) appIterator.next();
                    // Database rows for uninstalled packages are deleted, but the entries stay in
                    // appList2 for the loop below.
                    if (!LauncherUtils.isAppInstalled(mainActivity4.activity, appEntity.getPkg())) {
                        ActivityHolder2 appEntryDao = FileExplorerApp.getDatabase().startMenuLifeDao();
                        String removedPackage = appEntity.getPkg();
                        DBUtil.performBlocking((AppDatabase_Impl) appEntryDao.database, false, true, new StringQuery(removedPackage, (byte) 19));
                        mainActivity4.refreshAppsForPackage(appEntity.getPkg());
                    }
                }
                String[] stringArray = mainActivity4.getResources().getStringArray(R.array.life_at_glance_colors);
                TypedArray obtainTypedArray = mainActivity4.getResources().obtainTypedArray(R.array.life_at_glance_icons);
                ArrayList startMenuApps = new ArrayList(mainActivity4.appList2.size());
                for (int position = 0; position < mainActivity4.appList2.size(); position++) {
                    // Positions beyond the colors array fall back to "3B5998", and "#" is prefixed
                    // afterwards. getResourceId returns -1 for positions with no icon.
                    String color = position < stringArray.length ? stringArray[position] : "3B5998";
                    // An empty packageName or className marks a widget entry. Weather and calendar
                    // carry only their type, while other widgets also get package, icon and color.
                    // Full apps use the resolved label. None of these strings may be null.
                    startMenuApps.add((((StartMenuAppInfo) mainActivity4.appList2.get(position)).getPkg().isEmpty() || ((StartMenuAppInfo) mainActivity4.appList2.get(position)).getInfoName().isEmpty()) ? (((StartMenuAppInfo) mainActivity4.appList2.get(position)).getName().equals("weather") || ((StartMenuAppInfo) mainActivity4.appList2.get(position)).getName().equals("calendar")) ? new StartMenuApp(((StartMenuAppInfo) mainActivity4.appList2.get(position)).getName(), "", "", "lifeAtGlance") : new StartMenuApp(((StartMenuAppInfo) mainActivity4.appList2.get(position)).getName(), ((StartMenuAppInfo) mainActivity4.appList2.get(position)).getPkg(), "", ((StartMenuAppInfo) mainActivity4.appList2.get(position)).getUserId(), obtainTypedArray.getResourceId(position, -1), ErrorUtils.concat("#", color), "lifeAtGlance") : new StartMenuApp(((StartMenuAppInfo) mainActivity4.appList2.get(position)).getInfoName(), mainActivity4.resolveLabel(((StartMenuAppInfo) mainActivity4.appList2.get(position)).getPkg(), ((StartMenuAppInfo) mainActivity4.appList2.get(position)).getName()), ((StartMenuAppInfo) mainActivity4.appList2.get(position)).getPkg(), ((StartMenuAppInfo) mainActivity4.appList2.get(position)).isCurrentUser(), ((StartMenuAppInfo) mainActivity4.appList2.get(position)).isLocked(), ((StartMenuAppInfo) mainActivity4.appList2.get(position)).getUserId(), -1, ErrorUtils.concat("#", color), "lifeAtGlance"));
                }
                if (obtainTypedArray != null) {
                    // The TypedArray is recycled only after the last getResourceId call.
                    obtainTypedArray.recycle();
                }
                mainActivity4.runOnUiThread(new UiRunnable((InstallResultCallback) this.payload, startMenuApps, (byte) 1));
                return;
            case 17:
                ((TransitionRunnable) this.target).listener.onListUpdated((ArrayList) this.payload);
                return;
            case 18:
                MainActivity mainActivity5 = (MainActivity) this.target;
                ViewItemDAO_Impl viewItemDao = (ViewItemDAO_Impl) FileExplorerApp.getDatabase().viewItemDao();
                String query = (String) this.payload;
                List matches = (List) DBUtil.performBlocking((AppDatabase_Impl) viewItemDao.database, true, false, new StringQuery(query, (byte) 27));
                // Only the first match is used, and its packageName becomes the item key.
                if (!matches.isEmpty()) {
                    String itemKey = ((ViewItemEntity) matches.get(0)).pkg;
                    ViewItemDAO_Impl viewItemDao2 = (ViewItemDAO_Impl) FileExplorerApp.getDatabase().viewItemDao();
                    int currentItem = mainActivity5.pager.getCurrentItem();
                    try {
                        List placed = (List) DBUtil.performBlocking((AppDatabase_Impl) viewItemDao2.database, true, false, new KeyedQuery(itemKey, currentItem, (byte) 2));
                        if (!placed.isEmpty()) {
                            for (ViewItemEntity placedItem : (List<ViewItemEntity>) placed) {
                                // Desktop items are removed by id, and others through removeItem.
                                if (placedItem.parentFolder.equals("Desktop")) {
                                    viewItemDao2.updateItemToEmpty(placedItem.id, "AppEmpty");
                                    continue;
                                }
                                viewItemDao2.delete(placedItem);
                            }
                        }
                    } catch (SQLException e) {
                        Log.e("ViewItemDAO", "SQLException - database connection is closed", e);
                    } catch (Exception e) {
                        Logger.logException("ViewItemDAO", e);
                    }
                    // The UI follow-up runs even if the removal failed.
                    mainActivity5.runOnUiThread(new TaskDispatcher(this, itemKey, (byte) 28));
                    return;
                }
                return;
            case 19:
                ShortcutInfo shortcutInfo = (ShortcutInfo) this.payload;
                ChooseActionActivity chooseActionActivity2 = (ChooseActionActivity) ((FinishableActivity) ((MenuClickListener) this.target).target).activity;
                // As in case 9, the old mapping is deleted before the single shortcut entry is
                // inserted.
                chooseActionActivity2.gestureHandler.deleteItemByGesture(chooseActionActivity2.gestureName);
                GestureEntry[] appDetailItems2 = new GestureEntry[1];
                GestureEntry appDetailItem2 = new GestureEntry();
                ChooseActionActivity chooseActionActivity3 = (ChooseActionActivity) ((FinishableActivity) ((MenuClickListener) this.target).target).activity;
                String gestureName2 = chooseActionActivity3.gestureName;
                String shortcutLabel = shortcutInfo.getShortLabel().toString();
                String shortcutPackage = shortcutInfo.getPackage();
                String id = shortcutInfo.getId();
                appDetailItem2.setGestureName(gestureName2);
                appDetailItem2.setGestureActionType("shortcut");
                appDetailItem2.setAppName(shortcutLabel);
                appDetailItem2.setPkg(shortcutPackage);
                appDetailItem2.setInfoName(id);
                appDetailItems2[0] = appDetailItem2;
                ((ChooseActionActivity) ((FinishableActivity) ((MenuClickListener) this.target).target).activity).gestureHandler.insert(appDetailItems2);
                ((FinishableActivity) ((MenuClickListener) this.target).target).activity.runOnUiThread(new TaskRunner4(this, (byte) 22));
                return;
            case 20:
                View touchedView = (View) this.payload;
                ItemTouchListener touchListener = (ItemTouchListener) this.target;
                DragState dragState = (DragState) touchListener.dragState;
                // A long press already handled does nothing.
                if (!dragState.longPressHandled) {
                    dragState.longPressed = true;
                    Log.d("DragStartMenu", "Long press timer triggered for: " + ((AppDetail) touchListener.app).label);
                    if (touchedView.getParent() != null) {
                        // Stops parent views from taking over the touch stream while the drag
                        // continues.
                        touchedView.getParent().requestDisallowInterceptTouchEvent(true);
                        return;
                    }
                    return;
                }
                return;
            case 21:
                applyCacheUpdate();
                return;
            case 22:
                ToastHolder toastHolder = (ToastHolder) this.target;
                MiscUtils.makeToastText((Activity) toastHolder.activity, (String) this.payload, 0).show();
                EventListener listener = (EventListener) toastHolder.listener;
                if (listener != null) {
                    listener.onToastShown();
                    return;
                }
                return;
            case 23:
                // Unlike case 22, here the payload is the activity and the target is the message.
                MiscUtils.makeToastText((Activity) this.payload, (String) this.target, 1).show();
                return;
            case 24:
                ItemHolder itemHolder = (ItemHolder) this.target;
                ((ItemRepository) itemHolder.repository).setItems((ArrayList) this.payload);
                return;
            case 25:
                try {
                    FileExplorerApp.getDatabase().viewItemDao().insert((ViewItemEntity) this.payload);
                } catch (Exception e7) {
                    Logger.logException("Utils", e7);
                }
                // The desktop refreshes even when the insert failed.
                DesktopUtils.refreshDesktop((MainActivity) this.target, new RefreshTask(this, (byte) 5));
                return;
            case 26:
                SignInCoordinator coordinator = (SignInCoordinator) this.target;
                SignInResult signInResult = (SignInResult) this.payload;
                ConnectionStatus status = signInResult.status;
                // Status code 0 is treated as success.
                if (status.code == 0) {
                    AccountResponse response = signInResult.response;
                    ViewPreconditions.checkNotNull(response);
                    ConnectionStatus responseStatus = response.status;
                    if (responseStatus.code != 0) {
                        String valueOf = String.valueOf(responseStatus);
                        Exception exc = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exc);
                        // completion is signalled on every exit path, including this early return.
                        coordinator.client.onFailure(responseStatus);
                        coordinator.completion.signal();
                        return;
                    }
                    Session2 session = coordinator.client;
                    IBinder iBinder = response.binder;
                    ServiceHandle handle;
                    if (iBinder == null) {
                        handle = null;
                    } else {
                        int stubVersion = AccountAccessorStub.version;
                        // An in-process binder is reused directly; a remote one gets a proxy.
                        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof ServiceHandle) {
                            handle = (ServiceHandle) localInterface;
                        } else {
                            handle = new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 1);
                        }
                    }
                    Set scopes = coordinator.scopes;
                    if (handle == null || scopes == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        // Without an accessor or scopes, the sign-in fails with status code 4.
                        session.onFailure(new ConnectionStatus(4, null, null));
                    } else {
                        session.accessor = handle;
                        session.scopes = scopes;
                        // Accessor and scopes are stored either way. The remote service is
                        // requested now only if already connected.
                        if (session.connected) {
                            ((ServiceConnector) (ClientBroker) session.client).getRemoteService(handle, scopes);
                        }
                    }
                } else {
                    coordinator.client.onFailure(status);
                }
                coordinator.completion.signal();
                return;
            case 27:
                ((ConfigStore) ((ConfigHolder) this.payload).store).entries.remove((String) this.target);
                return;
            case 28:
                ScanTask scanTask = (ScanTask) this.payload;
                // Only the first element of the array is used, and a null one is ignored.
                FileRef fileRef = ((FileRef[]) this.target)[0];
                if (fileRef != null) {
                    EntryQueue entryQueue = scanTask.queue;
                    QueueEntry queueEntry = MapUtil.toEntry(fileRef);
                    synchronized (entryQueue) {
                        // addFirst under the queue lock puts this entry ahead of those already
                        // queued.
                        entryQueue.items.addFirst(queueEntry);
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.tag) {
            // Only tag 0 has a custom description, naming its node.
            case 0: {
                DescriptionBuilder builder = new DescriptionBuilder(DispatchRunnable.class.getSimpleName(), (byte) 5);
                Node node = (Node) this.target;
                DescriptionPart part = new DescriptionPart((byte) 10);
                ((DescriptionPart) builder.tail).next = part;
                builder.tail = part;
                part.value = node;
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }
}
