/*
 * Bundles many unrelated callbacks behind one holder whose type byte and two untyped slots, target
 * and extra, decide what each call works on. Each constructor fills the slots for one role, and
 * every method casts them back to the classes that role expects, so a method called on a holder
 * built for another role fails with ClassCastException. onListUpdated and run branch on type: 6
 * re-lays the home-screen widgets, 8 and 9 refill the activity's three app lists, 24 forwards a
 * click, and the remaining values take the default branch. Other methods share state only through
 * the slots: the flag methods use the EntryMap and av3 made for type 17, the cache lookups lock on
 * the object made by the ResultCache constructor, and notifyListeners reads the synchronized weak
 * maps made for type 18.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.home.HomeScreenView;
import com.google.android.gms.common.api.Status;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class WorkerHolder implements db5, IconCallback, Runnable, InstallResultCallback, Unlockable, Updatable, Loadable, Dispatchable, Clickable, rda {
    public static volatile WorkerHolder instance;

    // Selects which behaviour the shared callbacks run
    public byte type;
    /**
     * The runtime class of target and extra depends on which constructor built the holder; no
     * method checks it before casting.
     */
    public Object target;
    public Object extra;

    public static final KeyType defaultKey = new KeyType((byte) 17);

    /**
     * Only stores the type; both slots stay null, so this holder suits only methods that read
     * neither slot, and excludeEvent is not kept.
     */
    public WorkerHolder(byte type, boolean excludeEvent) {
        this.type = type;
    }

    public WorkerHolder(Object _target, Object _extra, byte type) {
        this.target = _target;
        this.extra = _extra;
        this.type = type;
    }

    /**
     * A capacity of 0 yields the shared immutable Collections.emptyList, so addPrimaryItem or
     * addSecondaryItem on that side throws UnsupportedOperationException; a nonzero value gives a
     * growable ArrayList presized to it. toSnapshot later hands both lists on as they are.
     */
    public WorkerHolder(int capacity, int extraCapacity) {
        this.type = 29;
        this.target = capacity == 0 ? Collections.emptyList() : new ArrayList(capacity);
        this.extra = extraCapacity == 0 ? Collections.emptyList() : new ArrayList(extraCapacity);
    }

    /**
     * The callback goes into target and the adapter into extra, which is the layout
     * sendRemoteString and reportError read; the client argument is not kept.
     */
    public WorkerHolder(SettingsSource client, ProxyHandle adapter, ResponseData callback) {
        this.type = 25;
        this.target = callback;
        this.extra = adapter;
    }

    /**
     * Delegates to the byte constructor with 28, which creates the empty LongArrays and the
     * ten-slot long array, and only then folds the counters in; mergeStats would fail on the null
     * slots without that first step.
     */
    public WorkerHolder(StatsInput counters) {
        this((byte) 28);
        mergeStats(this, counters);
    }

    public WorkerHolder(byte type, Object _extra, Object _target, boolean excludeEvent) {
        this.type = type;
        this.extra = _extra;
        this.target = _target;
    }

    /**
     * Reads the applied preset id from the "launcher_widgets_theme" preferences, passing null as
     * the default when the key is absent, and stores both the parsed id and the theme helper
     * derived from it.
     */
    public WorkerHolder(Context context) {
        this.type = 1;
        SuspendSource presetId = PresetIds.parse(context.getApplicationContext().getSharedPreferences("launcher_widgets_theme", 0).getString("applied_preset_id", null));
        this.target = presetId;
        this.extra = ThemeHelper.forPreset(presetId);
    }

    /**
     * Pairs the database used by deleteByKey, queryAll and insertAll with an insert adapter built
     * with variant 1.
     */
    public WorkerHolder(AppDatabase_Impl database) {
        this.type = 0;
        this.target = database;
        this.extra = new GestureInsertAdapter((byte) 1);
    }

    public WorkerHolder(ContextStore contextStore, ActionFactory actionFactory, ActionOptions options) {
        this.type = 12;
        this.target = contextStore;
        this.extra = actionFactory;
    }

    /**
     * The fresh Object in extra is the lock that hasEntry, getCachedEntry and findEntry
     * synchronize on, so every access to the cache through this holder is serialized on that one
     * monitor.
     */
    public WorkerHolder(ResultCache cache) {
        this.type = 16;
        this.target = cache;
        this.extra = new Object();
    }

    public WorkerHolder(byte type) {
        this.type = type;

        // Only 17, 18 and 28 get dedicated slot contents; every other value, including ones whose
        // branches elsewhere expect different objects, falls to the FlagMap pair.
        switch (type) {
            // Type 17 state is the per-view-holder EntryMap used by setPostFlag, takeFlag and
            // clearFlag, plus the av3 list that removeEntry scans.
            case 17:
                this.target = new EntryMap(0);
                this.extra = new av3(null);
                return;
            // Wrapping the WeakHashMaps in synchronizedMap gives notifyListeners a monitor to copy
            // under, and the weak keys let entries drop out once their keys are no longer
            // reachable elsewhere.
            case 18:
                this.target = Collections.synchronizedMap(new WeakHashMap());
                this.extra = Collections.synchronizedMap(new WeakHashMap());
                return;
            case 28:
                this.target = new LongArrays((byte) 12);
                this.extra = new long[10];
                return;
            default:
                this.target = new FlagMap(true);
                this.extra = new FlagMap(true);
        }
    }

    /**
     * Combines the src counters into dst through four PermissionUtils.merge calls, each writing
     * into one dst array from two inputs. The first two update dst's xs and ys from src's xs and
     * ys paired with src.extra and src's zs respectively; the last two rebuild dst's zs and
     * dst.extra from other pairings of the same inputs. dst must already hold a LongArrays target
     * and a long array extra, as the type 28 constructor guarantees.
     */
    public static void mergeStats(WorkerHolder dst, StatsInput src) {
        LongArrays srcI = (LongArrays) src.target;
        LongArrays dstI = (LongArrays) dst.target;
        long[] enterArray = (long[]) dstI.xs;
        long[] enterArray2 = (long[]) srcI.xs;
        long[] enterArray3 = (long[]) src.extra;
        PermissionUtils.merge(enterArray, enterArray2, enterArray3);
        long[] exitArray = (long[]) dstI.ys;
        long[] exitArray2 = (long[]) srcI.ys;
        long[] exitArray3 = (long[]) srcI.zs;
        PermissionUtils.merge(exitArray, exitArray2, exitArray3);
        // exitArray3 is src's zs and enterArray3 is src.extra, so dst's zs is recomputed purely
        // from src data, not from its own previous contents.
        PermissionUtils.merge((long[]) dstI.zs, exitArray3, enterArray3);
        // dst.extra is rebuilt from src's xs and ys, which are the enter and exit arrays read
        // above.
        PermissionUtils.merge((long[]) dst.extra, enterArray2, exitArray2);
    }

    @Override
    public boolean accepts(Candidate request) {
        return true;
    }

    public void addSecondaryItem(ContentLambdaItem item) {
        ((List) this.extra).add(item);
    }

    /**
     * Both slots are passed as they are, so items added later through addPrimaryItem or
     * addSecondaryItem also appear in the snapshot's lists.
     */
    public SnapshotHolder toSnapshot() {
        return new SnapshotHolder(
                (List) this.target,
                (List) this.extra
        );
    }

    /**
     * Sends an onError event whose action field is the string kept in extra; a JSONException from
     * building the payload is logged and no event is sent.
     */
    public void dispatchError(String message) {
        try {
            JSONObject props = new JSONObject()
                    .put("message", message)
                    .put("action", ((String) this.extra));
            ((JsBridge) this.target).dispatch("onError", props);
        } catch (JSONException e) {
            AdLogger.error("Error occurred while dispatching error event.", e);
        }
    }

    public void dispatchSizeChanged(int x, int y, int width, int height) {
        try {
            JSONObject props = new JSONObject()
                    .put("x", x)
                    .put("y", y)
                    .put("width", width)
                    .put("height", height);
            ((JsBridge) this.target).dispatch("onSizeChanged", props);
        } catch (JSONException e) {
            AdLogger.error("Error occurred while dispatching size change.", e);
        }
    }

    public void dispatchStateChanged(String state) {
        try {
            JSONObject props = new JSONObject()
                    .put("state", state);
            ((JsBridge) this.target).dispatch("onStateChanged", props);
        } catch (JSONException e) {
            AdLogger.error("Error occurred while dispatching state change.", e);
        }
    }

    /**
     * JSONObject.put rejects a NaN or infinite double, so a density of NaN raises JSONException
     * here and the screen info event is dropped after logging.
     */
    public void dispatchScreenInfo(
            int width,
            int height,
            int maxSizeWidth,
            int maxSizeHeight,
            float density,
            int rotation
    ) {
        try {
            JSONObject props = new JSONObject().put("width", width)
                    .put("height", height)
                    .put("maxSizeWidth", maxSizeWidth)
                    .put("maxSizeHeight", maxSizeHeight).put("density", density).put("rotation", rotation);
            ((JsBridge) this.target).dispatch("onScreenInfoChanged", props);
        } catch (JSONException e) {
            AdLogger.error("Error occurred while obtaining screen information.", e);
        }
    }

    /**
     * Passes a null view along with the event, so the bridge's onTouch must not depend on the view
     * argument.
     */
    @Override
    public void dispatchTouch(MotionEvent event) {
        ((WebBridge) this.target).onTouch(null, event);
    }

    @Override
    public rg6 apply() {
        return ((DeferredSource) this.target).compute(this.extra);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void cancel() {
    }

    @Override
    public JSONObject getJsonConfig() {
        return ((WebBridge) this.target).getConfigJson();
    }

    /**
     * The payload is stored on the adapter before load starts so the loader can see it; whether
     * load succeeds or throws RemoteException, the caller receives a MediationResult wrapping the
     * same loader, with the failure only logged.
     */
    @Override
    public Object bindRemote(final Object param) {
        RemoteRequest remoteLoader = (RemoteRequest) this.target;
        try {
            ((AdAdapter) this.extra).loaded = ((RemoteParams) param).payload;
            remoteLoader.load();
            return new MediationResult(remoteLoader);
        } catch (RemoteException e) {
            AdLogger.error("", e);
            return new MediationResult(remoteLoader);
        }
    }

    /**
     * Handles a refreshed app list in one of four ways chosen by type, described at each case;
     * type 6 reads newApps as ViewItem objects, 8 and 9 copy it wholesale into the activity, and
     * the default branch only checks its size.
     */
    @Override
    public void onListUpdated(ArrayList newApps) {
        switch (type) {
            case 6:
                Activity context = (Activity) this.target;
                // Each ViewItem keeps separate portrait and landscape positions, and this flag
                // picks which pair seeds the working copies.
                final boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

                // 1. Convert incoming ViewItems to FolderItem working copies
                ArrayList<FolderItem> working = new ArrayList<>(newApps.size());
                for (int i = 0; i < newApps.size(); i++) {
                    ViewItem src = (ViewItem) newApps.get(i);
                    FolderItem fi = FolderItem.fromItem(src);
                    // Only item types PrefsUtil treats as eligible are copied; others in newApps
                    // are ignored and their current placement on the grid is left alone.
                    if (!PrefsUtil.isEligible(fi.type)) continue;
                    fi.pixelX = portrait ? src.xP : src.xL;
                    fi.pixelY = portrait ? src.yP : src.yL;
                    // The bounds snapshot is taken after the orientation-specific position is
                    // applied, so it reflects the incoming layout rather than the source item's
                    // defaults.
                    fi.savedBounds = fi.currentBounds();
                    working.add(fi);
                }

                HomeRepository.dropMissingWidgets(context, working);

                // 2. Get current grid and existing items
                HomeScreenView gridView = ((HomeScreenHolder) this.extra).view;
                GridSpec grid = gridView.grid;
                ArrayList<FolderItem> items = gridView.items;

                // Clear drag state
                gridView.removeDragOverlay();

                // 3. Collect the cells taken by the remaining items and place the incoming ones around them
                ArrayList<Rect> occupied = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    FolderItem existing = items.get(i);
                    // Floating items, eligible items about to be replaced and items without a
                    // valid cell are excluded, so only cells that will stay occupied constrain
                    // where placeFreeWidgets puts the newcomers.
                    if (!existing.isFloating() && !PrefsUtil.isEligible(existing.type) && existing.cell.isValid()) {
                        Rect rect = new Rect();
                        grid.toRect(existing.cell, rect);
                        occupied.add(rect);
                    }
                }
                // Placement is given the view's current pixel size and display density, so a view
                // that has not been measured yet reports width and height of 0 here.
                HomeRepository.placeFreeWidgets(working, occupied, gridView.getWidth(), gridView.getHeight(),
                        gridView.getResources().getDisplayMetrics().density);

                // 4. Record each incoming widget's (column, row, span) before packing
                List<int[]> preNudge = new ArrayList<>();
                for (int i = 0; i < working.size(); i++) {
                    FolderItem item = working.get(i);
                    // A null entry marks an ineligible item so preNudge stays index-aligned with
                    // working; the comparison in step 5b skips those entries.
                    preNudge.add(PrefsUtil.isEligible(item.type) ? item.currentBounds() : null);
                }

                // 5. Pack the incoming items into the grid
                ImageLayoutUtils.placeAll(working, grid, gridView.getResources().getDisplayMetrics().density);

                // 5b. Collect the widgets whose position or span was changed by the pack
                List<FolderItem> unpinnedFromPlacement = new ArrayList<>();
                // Entries are paired by index, so the check is meaningful only while placeAll
                // keeps the order of working; the bound on both sizes prevents an out-of-range
                // read if the lists differ in length. Arrays.equals compares contents, so a bounds
                // array equal element by element to the recorded one counts as unchanged.
                for (int i = 0; i < working.size() && i < preNudge.size(); i++) {
                    FolderItem item = working.get(i);
                    int[] pre = preNudge.get(i);
                    if (pre != null && PrefsUtil.isEligible(item.type)
                            && ImageLayoutUtils.isValidItem(item)
                            && !java.util.Arrays.equals(pre, item.currentBounds())) {
                        unpinnedFromPlacement.add(item);
                    }
                }

                // 6. Replace the previous eligible items with the incoming ones
                for(int i = items.size() - 1; i >= 0; i--) {
                    // Walking backwards keeps the remaining indices valid as items are removed; a
                    // forward loop would skip the element that slides into the removed slot.
                    if(PrefsUtil.isEligible(items.get(i).type)) {
                        items.remove(i);
                    }
                }
                items.addAll(working);

                // Positions are saved only after the list holds the final set, and the deferred
                // layout save is scheduled after that.
                HomeRepository.savePositions(gridView, items);

                gridView.scheduleLayoutSave();

                // 7. Animate moves for existing items that collided
                if (grid.columns > 0 && grid.rows > 0) {
                    // A grid with zero columns or rows skips all displacement, so nothing is
                    // animated before the grid has been sized.
                    float density = gridView.getResources().getDisplayMetrics().density;
                    for (int i = 0; i < working.size(); i++) {
                        FolderItem moved = working.get(i);
                        if (!items.contains(moved) || !ImageLayoutUtils.isValidItem(moved)) continue;
                        if (ImageLayoutUtils.hasPlaceholderSize(moved)) continue;

                        // The displacement plan is computed from the widget's center in pixels; a
                        // null or empty plan means no existing item needs to move for this widget.
                        LinkedHashMap moves = gridView.planDisplacement(ImageLayoutUtils.computeCenterPosition(moved, grid, density), moved);
                        if (moves != null && !moves.isEmpty()) {
                            gridView.applyMoves(moves);
                        }
                    }
                }

                // 8. Report each incoming widget that was moved
                for (int i = 0; i < unpinnedFromPlacement.size(); i++) {
                    // Only widgets whose bounds changed during packing are reported; widgets
                    // placed exactly where their saved bounds put them produce no update.
                    HomeRepository.reportItemUpdate(gridView, unpinnedFromPlacement.get(i));
                }
                break;
            case 8:
                DatabaseHolder pair;
                pair = (DatabaseHolder) this.extra;
                UninstallRunnable wrapper = ((UninstallRunnable) pair.second);
                // The three activity lists are cleared and refilled rather than replaced, so
                // anything else holding those list objects sees the new contents; pair.first fills
                // iconPaths, target fills cachedIcons and newApps fills favoriteApps, and the
                // follow-up task with variant 27 is then posted to the UI thread.
                PinDialog dialog = (PinDialog) (((ActionTask) wrapper.task).target);
                ((MainActivity) ((Activity) dialog.host)).iconPaths.clear();
                ((MainActivity) ((Activity) ((PinDialog) ((ActionTask) wrapper.task).target).host)).iconPaths.addAll((ArrayList) pair.first);
                ((MainActivity) ((Activity) ((PinDialog) ((ActionTask) wrapper.task).target).host)).cachedIcons.clear();
                ((MainActivity) ((Activity) ((PinDialog) ((ActionTask) wrapper.task).target).host)).cachedIcons.addAll((ArrayList) this.target);
                ((MainActivity) ((Activity) ((PinDialog) ((ActionTask) wrapper.task).target).host)).favoriteApps.clear();
                ((MainActivity) ((Activity) ((PinDialog) ((ActionTask) wrapper.task).target).host)).favoriteApps.addAll(newApps);
                ((Activity) ((PinDialog) ((ActionTask) wrapper.task).target).host).runOnUiThread(new ActionTask(this, (byte) 27));
                break;
            // Refills the same three lists as type 8, then rebuilds one section adapter per list
            // and re-registers them on appListAdapter2 after clearing its items, sections, headers
            // and count.
            case 9:
                pair = (DatabaseHolder) this.extra;
                MainSettingsCallback wrapper2 = ((MainSettingsCallback) pair.second);
                wrapper2.activity.iconPaths.clear();
                wrapper2.activity.iconPaths.addAll((ArrayList) pair.first);
                wrapper2.activity.cachedIcons.clear();
                wrapper2.activity.cachedIcons.addAll((ArrayList) this.target);
                wrapper2.activity.favoriteApps.clear();
                wrapper2.activity.favoriteApps.addAll(newApps);
                wrapper2.activity.fontColorTargetA = new AppSectionedGridAdapter(wrapper2.activity.activity, wrapper2.activity.getString(R.string.life_at_a_glance), wrapper2.activity.iconPaths);
                wrapper2.activity.fontColorTargetC = new AppSectionedGridAdapter(wrapper2.activity.activity, wrapper2.activity.getString(R.string.apps), wrapper2.activity.cachedIcons);
                wrapper2.activity.fontColorTargetB = new AppSectionedGridAdapter(wrapper2.activity.activity, wrapper2.activity.getString(R.string.play_and_explore), wrapper2.activity.favoriteApps);
                wrapper2.activity.appListAdapter2.items.clear();
                wrapper2.activity.appListAdapter2.sections.clear();
                wrapper2.activity.appListAdapter2.headers.clear();
                wrapper2.activity.appListAdapter2.count = 0;
                // Sections are added in the order life at a glance, play and explore, apps, even
                // though the adapters are created in a different order; the display order follows
                // these calls.
                wrapper2.activity.appListAdapter2.addSection("life_at_a_glance", wrapper2.activity.fontColorTargetA);
                wrapper2.activity.appListAdapter2.addSection("play_and_explore", wrapper2.activity.fontColorTargetB);
                wrapper2.activity.appListAdapter2.addSection("apps", wrapper2.activity.fontColorTargetC);
                wrapper2.activity.refreshUi();
                break;
            default:
                // The target item is added to the Locked Apps group only while the list has fewer
                // than 20 entries: a list of 19 adds it, a list of 20 leaves the group unchanged.
                if (newApps.size() < 20) {
                    ShortcutCheck.addItem(((LoaderSource) ((PendingLock) this.extra).target).activity.activity, "Locked Apps", (ViewItem) this.target);
                }
                break;
        }
    }

    /**
     * Reuses the view holder's pooled entry when one exists, otherwise takes one from the pool and
     * registers it, then stores the callback as the end value and sets bit 8, the bit takeFlag
     * reads for that slot.
     */
    public void setPostFlag(RecyclerView.ViewHolder eh, PhaseCallback tx) {
        EntryMap m = (EntryMap) this.target;
        PooledEntry e = (PooledEntry) m.get(eh);
        if (e == null) {
            e = PooledEntry.obtain();
            m.put(eh, e);
        }
        e.end = tx;
        e.index |= 8;
    }

    @Override
    public Object get() {
        final Context context = (Context) ((ContextSource) this.target).context;
        final nz0 contextSource = (nz0) ((db5) this.extra).get();
        ClockSource uiExecutor = ClockSource.MAIN;
        TaskWidgetHolder successExecutor;
        LayoutFactory futureFactory;
        j4 taskFactory;
        // The getClass calls throw NullPointerException at once if the context or the value from
        // extra is null, before any factory object is built.
        context.getClass();
        contextSource.getClass();
        successExecutor = new TaskWidgetHolder(new QueryTask((byte) 21));
        futureFactory = LayoutFactory.wrap(contextSource);
        taskFactory = new j4(context, (byte) 2);
        return AdFactory.create(uiExecutor, successExecutor, futureFactory, taskFactory);
    }

    public boolean hasEntry(CacheKey key) {
        boolean result;
        // Locks the shared monitor from extra, not the cache itself, so this check is serialized
        // with getCachedEntry and findEntry on the same holder.
        synchronized (this.extra) {
            result = ((LinkedHashMap) (((ResultCache) this.target).entries)).containsKey(key);
        }
        return result;
    }

    @Override
    public void sendRemoteString(Object remoteParcel) {
        String event = (String) remoteParcel;
        try {
            RemoteProxyBase adapter = (RemoteProxyBase) this.extra;
            final ResponseData adListener = ((ResponseData) this.target);
            ProxyHandle d = (ProxyHandle) adapter;
            // The event string is written before the listener, and the transaction code 1 tells
            // the receiving side which layout to read; RemoteException is logged as a warning and
            // not rethrown.
            Parcel data = d.obtainParcel();
            data.writeString(event);
            ParcelHelper.writeTo(data, adListener);
            d.transact(data, 1);
        } catch (RemoteException e) {
            AdLogger.warn("Service can't call client", e);
        }
    }

    @Override
    public JSONObject getOptions() {
        return ((WebBridge) this.target).getOptionsJson();
    }

    @Override
    public void onAdLoadFailed(f6 error) {
        try {
            AdAdapter adapter = (AdAdapter) this.extra;
            Object adObject = adapter.adObject;
            String canonicalName = adObject.getClass().getCanonicalName();
            int errorCode = error.code;
            String errorMessage = error.message;
            String errorDomain = error.domain;
            // The capacity is the sum of the four value lengths plus the fixed text lengths 43, 17
            // and 16, which match the three literal separators, so the builder never has to grow.
            // String.valueOf turns a null message or domain into "null" of length 4.
            String message = new StringBuilder(
                    String.valueOf(canonicalName).length() + 43 + String.valueOf(errorCode).length() + 17
                            + String.valueOf(errorMessage).length() + 16 + String.valueOf(errorDomain).length())
                    .append(canonicalName)
                    .append("failed to loaded mediation ad: ErrorCode = ")
                    .append(errorCode).append(". ErrorMessage = ")
                    .append(errorMessage).append(". ErrorDomain = ").append(errorDomain).toString();
            // After logging, the loader gets the converted error, the code and message, and
            // finally the code alone, in that order; a RemoteException from any of them stops the
            // remaining calls and is logged.
            AdLogger.info(message);
            ((RemoteRequest) this.target)
                    .attachError(error.toLoadError());
            ((RemoteRequest) this.target)
                    .reportFailure(errorCode, errorMessage);
            ((RemoteRequest) this.target)
                    .notifyFailure(errorCode);
        } catch (RemoteException re) {
            AdLogger.error("", re);
        }
    }

    /**
     * The write methods pass false then true to runTransaction, while queryAll passes true then
     * false and returns the transaction's result cast to List.
     */
    public void deleteByKey(final String key) {
        ViewFactory2.runTransaction((AppDatabase_Impl) this.target, false, true, new DeleteKeyTask(key, (byte) 7));
    }

    /**
     * Fetches settings on the holder's executor and blocks on get until the result arrives. A
     * non-null result is parsed, written to the cache file with its expiry, logged, its instance
     * identifier saved to preferences, stored in the shared reference and passed to the waiting
     * report callback. A null result skips all of that and still yields a completed null task.
     */
    @Override
    public Event cacheSettings(Object token) {
        try {
            JSONObject settings;
            final ThemeDrawables theme = (ThemeDrawables) this.extra;
            settings = (JSONObject) ((ExecutorService) ((ExecutorHolder) ((ExecutorProvider) target).executorHolder).executor).submit(new SettingsFetch(this, (byte) 10)).get();
            if (settings != null) {
                final SettingsResult parsedSettingsData = ((DrawerState) theme.parser).parse(settings);
                final FileManager cachedSettingsIo = (FileManager) theme.cacheFile;
                final long expiresAtSecs = parsedSettingsData.expiresAt;
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
                }

                FileWriter writer = null;
                try {
                    // expires_at is put into the same JSONObject before writing, so both the cache
                    // file and the later log line include it.
                    settings.put("expires_at", expiresAtSecs);
                    writer = new FileWriter((File) cachedSettingsIo.file);
                    writer.write(settings.toString());
                    writer.flush();
                } catch (Exception e) {
                    // Failures while writing the cache are only logged; the parsed settings are
                    // still published below.
                    Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
                } finally {
                    // The writer is closed in finally even when it is still null because the
                    // FileWriter constructor threw.
                    CloseUtils.closeSafely(writer, "Failed to close settings writer.");
                }

                ThemeDrawables.logSettings("Loaded settings: ", settings);
                final String instanceIdentifier = ((IdentityInfo) theme.identity).identifier;
                SharedPreferences.Editor editor = ((Context) theme.context).getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
                editor.putString("existing_instance_identifier", instanceIdentifier);
                editor.apply();
                ((AtomicReference) theme.settings).set(parsedSettingsData);
                ((ReportMeta) ((AtomicReference) theme.settingsTask).get()).onSettings(parsedSettingsData);
            }

            return TaskCombiner.completed((Object) null);
        } catch (Throwable t) {
            // Any Throwable, checked or not, leaves the method unchanged through sneakyThrow,
            // though the signature declares no checked exception.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void reportError(Throwable error) {
        try {
            ProxyHandle adapter = ((ProxyHandle) this.extra);
            final MappedError mappedError = ErrorMapper.map(error);
            // When ViewFactory.isBlank judges the throwable's own message blank, the mapped
            // message is sent instead; the mapped code is always used. The parcel goes out with
            // transaction code 2, unlike sendRemoteString's 1.
            final String message = ViewFactory.isBlank(error.getMessage()) ? mappedError.message : error.getMessage();
            final ErrorParcel errorParcel = new ErrorParcel(message, mappedError.code);
            ProxyHandle s = adapter;
            Parcel data = s.obtainParcel();
            ParcelHelper.writeTo(data, errorParcel);
            s.transact(data, 2);
        } catch (RemoteException e) {
            AdLogger.warn("Service can't call client", e);
        }
    }

    public List queryAll() {
        return (List) ViewFactory2.runTransaction((AppDatabase_Impl) this.target, true, false, new QueryTask((byte) 28));
    }

    public void insertAll(AppDetailItem... items) {
        ViewFactory2.runTransaction((AppDatabase_Impl) this.target, false, true, new DbTask(this, items, (byte) 18));
    }

    /**
     * Uses the first attribute named id on the current tag to key a ConstraintSetData built from
     * the tags that follow, then stores it in the SparseArray held in extra. A tag without an id
     * attribute stores nothing.
     */
    public void loadConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintSetData constraintSet = new ConstraintSetData();
        int count = parser.getAttributeCount();

        for(int i = 0; i < count; ++i) {
            String attr = parser.getAttributeName(i);
            String val = parser.getAttributeValue(i);
            if (attr != null && val != null && "id".equals(attr)) {
                int idInt = -1;
                // A value containing a slash resolves the part after it as an id resource name in
                // this package.
                if (val.contains("/")) {
                    String name = val.substring(val.indexOf(47) + 1);
                    idInt = context.getResources().getIdentifier(name, "id", context.getPackageName());
                }

                if (idInt == -1) {
                    if (val.length() > 1) {
                        // Without a slash the value is read as a number after its first character,
                        // so "@17" gives 17; a non-numeric remainder throws NumberFormatException
                        // out of this method.
                        idInt = Integer.parseInt(val.substring(1));
                    } else {
                        // A one-character value cannot be parsed, so the set is stored under -1
                        // after this log line.
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }

                try {
                    // Parsing starts from the parser's current event, so the caller must leave the
                    // parser on the tag that holds the id.
                    int eventType = parser.getEventType();
                    ConstraintEntry lastMod = null;

                    // Event 1 is XmlPullParser's END_DOCUMENT, 2 is START_TAG and 3 is END_TAG;
                    // the loop also ends early on the closing constraintset tag via the labelled
                    // break.
                    parsing:
                    while(eventType != 1) {
                        switch (eventType) {
                            case 0:
                                parser.getName();
                                break;
                            case 2:
                                switch (parser.getName()) {
                                    // Constraint, Barrier, Guideline and ConstraintOverride each
                                    // start a new entry, ConstraintOverride passing true as the
                                    // last argument; the other tags modify the current entry.
                                    case "Barrier":
                                        lastMod = ConstraintSetData.create(context, Xml.asAttributeSet(parser), false);
                                        lastMod.layout.barrierDirection = 1;
                                        break;
                                    case "Guideline":
                                        lastMod = ConstraintSetData.create(context, Xml.asAttributeSet(parser), false);
                                        lastMod.layout.guideline = true;
                                        break;
                                    case "Transform":
                                        // Child tags are only legal inside an open entry, so each
                                        // one throws a RuntimeException with the parser's line
                                        // number when none is open.
                                        if (lastMod == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }

                                        lastMod.transform.apply(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "PropertySet":
                                        if (lastMod == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }

                                        lastMod.propertySet.apply(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Motion":
                                        if (lastMod == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }

                                        lastMod.motion.apply(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Constraint":
                                        lastMod = ConstraintSetData.create(context, Xml.asAttributeSet(parser), false);
                                        break;
                                    case "CustomAttribute":
                                    case "CustomMethod":
                                        if (lastMod == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }

                                        CustomAttrs.parse(context, parser, lastMod.customAttributes);
                                        break;
                                    case "ConstraintOverride":
                                        lastMod = ConstraintSetData.create(context, Xml.asAttributeSet(parser), true);
                                        break;
                                    case "Layout":
                                        if (lastMod == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }

                                        lastMod.layout.apply(context, Xml.asAttributeSet(parser));
                                        break;
                                }
                                break;
                            case 3:
                                // End tags are matched in lowercase with Locale.ROOT, so the
                                // comparison does not change with the device's language.
                                switch (parser.getName().toLowerCase(Locale.ROOT)) {
                                    case "constraintset":
                                        break parsing;
                                    case "constraint":
                                    case "constraintoverride":
                                    case "guideline":
                                        // Closing a constraint, override or guideline files the
                                        // entry under its own id and clears it, so a later child
                                        // tag needs a new opening entry.
                                        constraintSet.entries.put(lastMod.id, lastMod);
                                        lastMod = null;
                                }
                            default:
                                break;
                        }

                        eventType = parser.next();
                    }
                } catch (XmlPullParserException e) {
                    // On a parse or read error the loop stops, and the set is still stored below
                    // with the entries filed so far.
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                } catch (IOException e) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                }

                ((SparseArray) this.extra).put(idInt, constraintSet);
                return;
            }
        }
    }

    @Override
    public jq7 createRequest(RequestConfig config) {
        // Each call works on a fresh job from create(), so the params set here do not touch the
        // job held in target.
        jq7 jobQueue = ((jq7) this.target).create();
        jobQueue.setParams((String) this.extra, config);
        return jobQueue;
    }

    /**
     * Removes one phase flag from the view holder's pooled entry and returns the matching
     * callback: flag 4 yields start and flag 8 yields end. Returns null when the holder has no
     * entry or the bit is not set.
     */
    public PhaseCallback takeFlag(RecyclerView.ViewHolder eh, int flag) {
        EntryMap m = (EntryMap)this.target;
        int idx = m.indexOfKey(eh);
        if (idx < 0) {
            return null;
        } else {
            PooledEntry e = (PooledEntry)m.valueAt(idx);
            if (e == null) {
                return null;
            } else if ((e.index & flag) == 0) {
                return null;
            } else {
                // The bit is cleared before the flag value is checked, so the stored flags change
                // even on the path that calls AppLog.fail.
                int newFlags = e.index &= ~flag;
                PhaseCallback result;
                if (flag == 4) {
                    result = e.start;
                } else {
                    if (flag != 8) {
                        AppLog.fail("Must provide flag PRE or POST");
                        return null;
                    }

                    result = e.end;
                }

                // 12 is bits 4 and 8 together; once neither remains the entry is unregistered,
                // reset and recycled. Example: flags 12, take 8 leaves 4 and keeps the entry; take
                // 4 then leaves 0 and recycles it. Flags 9, take 8 leaves 1, which is outside the
                // mask, so it is recycled as well.
                if ((newFlags & 12) == 0) {
                    m.removeAt(idx);
                    e.index = 0;
                    e.start = null;
                    e.end = null;
                    PooledEntry.POOL.release(e);
                }

                // The callback was read before the entry was reset, so it is still returned after
                // recycling.
                return result;
            }
        }
    }

    public CacheEntry getCachedEntry(CacheKey k) {
        CacheEntry result;
        // The getClass call throws NullPointerException for a null key before the lock is taken.
        k.getClass();
        synchronized (this.extra) {
            result = (((ResultCache) this.target).lookup(k));
        }
        return result;
    }

    public void clearFlag(RecyclerView.ViewHolder eh) {
        PooledEntry e = (PooledEntry) ((EntryMap) this.target).get(eh);
        if (e == null) {
            return;
        }
        // Clears only bit 1 and leaves the entry registered even if no bits remain; a holder
        // without an entry is ignored.
        e.index &= ~1;
    }

    public void removeEntry(RecyclerView.ViewHolder eh) {
        av3 dq = (av3) this.extra;

        // Scans from the end and stops at the first identical reference, so only the last
        // occurrence is marked. The slot is overwritten with the sentinel and the list flagged
        // dirty rather than removed, and an already marked slot leaves the dirty flag alone.
        for (int i = dq.size() - 1; i >= 0; --i) {
            if (eh == dq.get(i)) {
                if (dq.items[i] != NoValue.SENTINEL) {
                    dq.items[i] = NoValue.SENTINEL;
                    dq.dirty = true;
                }
                break;
            }
        }

        // The map entry is dropped and recycled after the same field reset takeFlag performs, so a
        // pooled entry is never handed out with stale callbacks.
        PooledEntry r = (PooledEntry) ((EntryMap) this.target).remove(eh);
        if (r != null) {
            r.index = 0;
            r.start = null;
            r.end = null;
            PooledEntry.POOL.release(r);
        }

    }

    public CacheEntry findEntry(CacheKey key) {
        CacheEntry result;
        synchronized (this.extra) {
            result = ((ResultCache) this.target).locate(key);
        }
        return result;
    }

    /**
     * Each map is copied while holding its own monitor, which a synchronizedMap requires for
     * iteration, and the copies are walked outside the locks so listener code cannot block other
     * threads on them or change the maps mid-iteration.
     */
    public void notifyListeners(final boolean failIfSet, final Status status) {
        Map pendingResults = (Map) this.target;
        HashMap resultsCopy;
        synchronized (pendingResults) {
            resultsCopy = new HashMap<>(pendingResults);
        }
        Map<ReportMeta, Boolean> statusListeners = (Map) this.extra;
        HashMap statusCopy;
        synchronized (statusListeners) {
            statusCopy = new HashMap<>(statusListeners);
        }
        Iterator resultIterator = resultsCopy.entrySet().iterator();

        Map.Entry entry;
        while(resultIterator.hasNext()) {
            entry = (Map.Entry) resultIterator.next();
            // With failIfSet true every entry matches, otherwise only those whose stored flag is
            // true.
            if (failIfSet || (Boolean)entry.getValue()) {
                entry.getKey().getClass();
                // The first matching pending result ends the method here, so status listeners
                // receive nothing in that case.
                c21.fail();
                return;
            }
        }

        Iterator i = statusCopy.entrySet().iterator();
        while(i.hasNext()) {
            entry = (Map.Entry) i.next();
            // Each matching status listener gets its own StatusWrapper around the same status.
            if (failIfSet || (Boolean)entry.getValue()) {
                ((ReportMeta) entry.getKey()).setError(new StatusWrapper(status));
            }
        }

    }

    public void addPrimaryItem(ContentLambdaItem item) {
        ((List) this.target).add(item);
    }

    @Override
    public void run() {
        // Type 24 forwards a click; every other type sends the report in extra through the sender
        // in target.
        switch (this.type) {
            default:
                ReportSender params = (ReportSender) this.target;
                MessageHolder report = (MessageHolder) this.extra;
                RemoteProxy remoteSender = (RemoteProxy) params.sender;
                Parcel data = remoteSender.obtainParcel();
                ParcelHelper.writeMessage(data, report);
                // Transaction code 1 tells the remote side to read a report message, the layout
                // written by ParcelHelper.writeMessage.
                remoteSender.transact(data, 1);
                return;
            case 24:
                KeyList keys = Config.KEYS;
                WebBridge bridge = (WebBridge) this.target;
                Map<?, ?> mapping = bridge.getMapping();

                // A null mapping or one with no non-null value for any key in Config.KEYS ends the
                // run without a click; the first key found triggers exactly one onClick on the
                // view group in extra and stops the scan.
                if (mapping != null) {
                    int count = keys.count;
                    for (int i = 0; i < count; i++) {
                        if (mapping.get((String) keys.get(i)) != null) {
                            bridge.onClick((ViewGroup) this.extra);
                            return;
                        }
                    }
                }

                return;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}
