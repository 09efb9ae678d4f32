package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.model.XMLParserObj;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.real.launcher.wp.ten.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import org.greenrobot.eventbus.ThreadMode;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Runnable that performs one of several deferred tasks, selected by {@code kind}.
 */
public final class BackgroundTask3 implements Runnable {
    /**
     * What each field holds depends on kind. run() casts each field to the type its branch
     * expects, so a constructor call with mismatched arguments fails with ClassCastException only
     * when the task runs.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object owner;

    public BackgroundTask3(Object first, Object second, Object third, Object owner, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = owner;
    }

    /**
     * The argument order differs from the first constructor. The trailing marker only selects this
     * overload and is not stored.
     */
    public BackgroundTask3(Object owner, Object first, Object third, Object second, byte kind, byte marker) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * The String parameter type only separates this overload. The value is stored in second.
     */
    public BackgroundTask3(Object first, Object third, String second, Object owner, byte kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.owner = owner;
    }

    /**
     * Always kind 24: records an event named eventName for appId with params.
     */
    public BackgroundTask3(EngineHolder holder, String appId, String eventName, Bundle params) {
        this.kind = 24;
        this.second = appId;
        this.first = eventName;
        this.third = params;
        this.owner = holder;
    }

    /**
     * The trailing flag only selects this overload and is not stored.
     */
    public BackgroundTask3(byte kind, Object owner, Object first, Object second, Object third, boolean marker) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Always kind 2. The drawable is kept in owner and the key in second.
     */
    public BackgroundTask3(Context context, Drawable drawable, ImageView imageView, String key) {
        this.kind = 2;
        this.first = context;
        this.owner = drawable;
        this.third = imageView;
        this.second = key;
    }

    public BackgroundTask3(MeasurementApiImpl api, AtomicReference atomicReference, String origin, String key) {
        this.kind = 16;
        this.first = atomicReference;
        this.second = origin;
        this.third = key;
        // A null api fails here, when the task is built, rather than later when it runs.
        Objects.requireNonNull(api);
        this.owner = api;
    }

    @Override
    public final void run() {
        // Every branch ends in return or throw, so no case falls through into the next.
        switch (this.kind) {
            case 0: {
                String key = (String) this.second;
                Drawable drawable;
                try {
                    // A load failure is logged and treated as no icon.
                    drawable = ((IconLoader) this.first).load();
                } catch (Throwable th) {
                    Log.w("AsyncIconLoader", "Could not load icon for ".concat(key), th);
                    drawable = null;
                }
                // A null drawable is never cached.
                if (drawable != null) {
                    SharedConfig.iconCache.put(key, drawable);
                }
                // The result is posted even when it is null, so the receiver is told about
                // failures too.
                SharedConfig.handler.post(new DispatchRunnable((byte) 3, this, drawable, false));
                return;
            }
            case 1: {
                MenuController controller = (MenuController) ((TileWidgetView) this.owner).target;
                PopupMenuItem menuItem = (PopupMenuItem) this.second;
                MenuEntry entry = (MenuEntry) this.first;
                if (entry != null) {
                    // The controller's close handling is suppressed only while this menu closes,
                    // and the flag is reset right after.
                    controller.suppressClose = true;
                    entry.menu.close(false);
                    controller.suppressClose = false;
                }
                // The item action runs only for an enabled item that has a submenu.
                if (menuItem.isEnabled() && menuItem.hasSubMenu()) {
                    ((MenuBase) this.third).performItemAction(menuItem, null, 4);
                }
                return;
            }
            case 2: {
                Drawable icon = DisplaySettings.prepareIcon((Context) this.first, (Drawable) this.owner);
                TileColorUtils.handler.post(new DeferredTask((byte) 4, this, icon, false));
                return;
            }
            case 3: {
                String key = (String) this.second;
                ThumbnailHolder holder = (ThumbnailHolder) this.third;
                Context context = ((ExplorerAdapter) this.owner).context;
                // Audio rows are matched by display name equal to the file's name, and the first
                // matching row is used.
                Cursor query = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "album_id"}, "_display_name=?", new String[]{((FileListEntry) this.first).getFile().getName()}, null);
                if (query != null) {
                    if (query.getCount() > 0) {
                        if (query.moveToNext()) {
                            // Column 1 is album_id, following the projection order.
                            long albumId = query.getLong(1);
                            Uri albumArtUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
                            try {
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), albumArtUri);
                                DeferredTask task = new DeferredTask((byte) 7, this, bitmap, false);
                                SharedConfig.handler.post(task);
                            } catch (IOException e) {
                                // Every failure path posts the same fallback with the holder and
                                // key, so the caller always gets a reply.
                                TaskRunnable2 fallback = new TaskRunnable2(holder, key, (byte) 7);
                                SharedConfig.handler.post(fallback);
                            }
                        } else {
                            TaskRunnable2 fallback = new TaskRunnable2(holder, key, (byte) 7);
                            SharedConfig.handler.post(fallback);
                        }
                    } else {
                        TaskRunnable2 fallback = new TaskRunnable2(holder, key, (byte) 7);
                        SharedConfig.handler.post(fallback);
                    }
                    query.close();
                } else {
                    TaskRunnable2 fallback = new TaskRunnable2(holder, key, (byte) 7);
                    SharedConfig.handler.post(fallback);
                }
                return;
            }
            case 4: {
                FileListEntry fileListEntry = (FileListEntry) this.first;
                Activity activity = (Activity) this.third;
                File file = (File) this.second;
                fileListEntry.setFile(file);
                File baseDirectory = LauncherUtils.getFileToPaste();
                long size = 0L;
                // Size stays 0 for a null or missing file. A plain file reports its own length.
                if (file != null && file.exists()) {
                    if (!file.isDirectory()) {
                        size = file.length();
                    } else {
                        // Walks the directory tree breadth-first, summing the lengths of all entries.
                        LinkedList<File> pending = new LinkedList<>();
                        pending.add(file);
                        while (!pending.isEmpty()) {
                            // remove(0) takes the oldest entry, so directories are visited level
                            // by level.
                            File directory = pending.remove(0);
                            if (!directory.exists()) {
                                continue;
                            }
                            File[] children = directory.listFiles();
                            // listFiles returns null for unreadable directories, and those
                            // contribute nothing.
                            if (children != null && children.length != 0) {
                                for (File child : children) {
                                    // Directory entries add their own length as well as their
                                    // contents. For example, a folder holding a 10-byte file and a
                                    // subfolder with a 5-byte file sums 10, the subfolder entry's
                                    // length and 5.
                                    size += child.length();
                                    if (child.isDirectory()) {
                                        pending.add(child);
                                    }
                                }
                            }
                        }
                    }
                }
                fileListEntry.setSize(size);
                // The result is posted back only while the activity is alive. The size is already
                // stored on the entry either way.
                if (!(activity == null || activity.isFinishing() || activity.isDestroyed())) {
                    activity.runOnUiThread(new ActionTask(this, (byte) 7));
                }
                return;
            }
            case 5:
                // The whole setup runs only while the activity is neither finishing nor destroyed.
                // If it is, nothing is wired.
                if (!((MainActivity) this.owner).isFinishing() && !((MainActivity) this.owner).isDestroyed()) {
                    DisplayMetrics displayMetrics = ((MainActivity) this.owner).getResources().getDisplayMetrics();
                    if (((MainActivity) this.owner).dragOffsetX != displayMetrics.density) {
                        SharedPreferences.Editor edit = PreferenceStore.getPreferences(((MainActivity) this.owner).activity.getApplicationContext()).edit();
                        edit.putFloat("screenDesntiy", displayMetrics.density);
                        edit.apply();
                    }
                    Bundle bundle = (Bundle) this.first;
                    // With no saved bundle the passcode layout is shown. With a bundle it is shown
                    // only if showScreenLock was saved as true.
                    boolean showLock = bundle != null ? bundle.getBoolean("showScreenLock", false) : true;
                    if (showLock) {
                        ((MainActivity) this.owner).showPasscodeLayout();
                    }
                    String string = PreferenceStore.getPreferences(((MainActivity) this.owner).activity.getApplicationContext()).getString("user_pic_path", null);
                    if (string != null && !string.isEmpty() && !((MainActivity) this.owner).activity.isFinishing()) {
                        try {
                            Glide.with(((MainActivity) this.owner).activity).load(string).dontAnimate().into((CircleImageView) ((MainActivity) this.owner).findViewById(R.id.iv_userName));
                        } catch (Exception e) {
                            Logger.logError("MainActivity", e);
                        }
                    }
                    ((MainActivity) this.owner).applyThemeColors();
                    if (((MainActivity) this.owner).appliedFontPath2 != null) {
                        // Icon-pack loading is wrapped as a whole, so any failure in resources,
                        // size factor or applyIconPack is logged and setup continues.
                        try {
                            ((MainActivity) this.owner).resources = ((MainActivity) this.owner).getPackageManager().getResourcesForApplication(((MainActivity) this.owner).appliedFontPath2);
                            if (((MainActivity) this.owner).cachedIcons2.size() > 0 && ((XMLParserObj) ((MainActivity) this.owner).cachedIcons2.get(1)).pkgName != null && !((XMLParserObj) ((MainActivity) this.owner).cachedIcons2.get(1)).pkgName.isEmpty() && ((XMLParserObj) ((MainActivity) this.owner).cachedIcons2.get(1)).pkgName.contains("icon_size_factor")) {
                                LauncherPrefs.setLauncherParams(((MainActivity) this.owner).activity, ((XMLParserObj) ((MainActivity) this.owner).cachedIcons2.get(1)).pkgName);
                            }
                            ((MainActivity) this.owner).loadIconPack();
                        } catch (Exception e2) {
                            Logger.logError("MainActivity", e2);
                        }
                    }
                    // The requested screen is persisted before openRequestedScreen runs. A missing
                    // or null extra leaves the stored value unchanged.
                    if (((MainActivity) this.owner).getIntent().hasExtra("screen")) {
                        String stringExtra = ((MainActivity) this.owner).getIntent().getStringExtra("screen");
                        if (stringExtra != null) {
                            SharedPreferences.Editor edit2 = PreferenceStore.getPreferences(((MainActivity) this.owner).getApplicationContext()).edit();
                            edit2.putString("screen", stringExtra);
                            edit2.apply();
                        }
                    }
                    ((MainActivity) this.owner).openRequestedScreen();
                    MainActivity.lastOrientation = PreferenceStore.getPreferences(((MainActivity) this.owner).activity.getApplicationContext()).getInt("adCount", 0);
                    ((MainActivity) this.owner).searchBox.addTextChangedListener(new SearchTextWatcher((MainActivity) this.owner, (byte) 2));
                    ((MainActivity) this.owner).searchBox.setOnKeyListener(new SearchKeyListener((MainActivity) this.owner));
                    ((MainActivity) this.owner).searchBox.setOnClickListener(new SearchClickListener((MainActivity) this.owner, (byte) 1));
                    MainActivity mainActivity = (MainActivity) this.owner;
                    RequestManager iconSource = mainActivity.iconSource;
                    // The icon source is created once and kept on the activity, so it is reused on
                    // later runs.
                    if (iconSource == null) {
                        iconSource = Glide.with(mainActivity.activity);
                        mainActivity.iconSource = iconSource;
                    }
                    mainActivity.themeManager = new AppGridAdapter(mainActivity.activity, mainActivity.allApps2, mainActivity.activityInfoMap, iconSource);
                    mainActivity.appsRecycler2.setLayoutManager(new LinearLayoutManager(mainActivity));
                    try {
                        mainActivity.appsRecycler2.setAdapter(mainActivity.themeManager);
                    } catch (ClassCastException e3) {
                        Log.e("MainActivity", "ClassCastException setting apps adapter - framework bug", e3);
                        mainActivity.appsRecycler2.post(new MainActivityTask(mainActivity, (byte) 10));
                    } catch (Exception e4) {
                        Log.e("MainActivity", "Error setting apps list adapter", e4);
                    }
                    mainActivity.appsRecycler2.addOnScrollListener(new ActivityRequest(mainActivity, (byte) 1));
                    // This single-element array is passed to the gesture listener as mutable state
                    // it can update.
                    float[] touchState = new float[1];
                    mainActivity.gestureDetector = new GestureDetector(mainActivity.appsRecycler2.getContext(), new AppListGestureListener((byte) 1, mainActivity, touchState));
                    mainActivity.appsRecycler2.setOnTouchListener(new AppListTouchListener(mainActivity, (byte) 1));
                    ((MainActivity) this.owner).initWidgetHost();
                    int startupMode = StartupConfig.mode;
                    StartupQueue.init(((MainActivity) this.owner).activity);
                    Context baseContext = ((MainActivity) this.owner).getBaseContext();
                    File storageRoot = StoragePaths.root;
                    PreferenceManager.getDefaultSharedPreferences(baseContext).registerOnSharedPreferenceChangeListener(((MainActivity) this.owner).appLoader);
                    ButtonState readyTask = new ButtonState(this, (byte) 6);
                    // Runs the task now if the queue is ready, otherwise keeps it until then.
                    boolean queued = false;
                    // The ready check and the add happen under one lock, so a task is only queued
                    // while the queue is not yet ready. The post below runs outside the lock once
                    // readiness is seen.
                    synchronized (StartupQueue.class) {
                        if (!StartupQueue.ready) {
                            StartupQueue.pending.add(readyTask);
                            queued = true;
                        }
                    }
                    if (!queued) {
                        StartupQueue.handler.post(readyTask);
                    }
                    ((MainActivity) this.owner).adsHelper = new AdsHelper((MainActivity) this.owner);
                    AdsHelper subscriber = ((MainActivity) this.owner).adsHelper;
                    // Registration goes through the served greenrobot EventBus.
                    org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
                    ((MainActivity) this.owner).findViewById(R.id.tv_clearAll).setVisibility(0);
                    ((MainActivity) this.owner).notificationsLayout.setOnLongClickListener(new LongClickHandler(this, (byte) 0));
                    MainActivity mainActivity2 = (MainActivity) this.owner;
                    MainActivity mainActivity3 = mainActivity2.activity;
                    ImageView imageView = mainActivity2.calendarIcon;
                    File launcherDirectory = LauncherUtils.getFileToPaste();
                    BackgroundExecutor.execute(new StartDelayTask(mainActivity3, imageView, (byte) 7));
                    ((MainActivity) this.owner).deskPanelLayer = new SignalStrengthListener((MainActivity) this.owner);
                    ((MainActivity) this.owner).telephonyManager = (TelephonyManager) ((MainActivity) this.owner).getSystemService("phone");
                    MainActivity listeningActivity = (MainActivity) this.owner;
                    TelephonyManager telephonyManager = listeningActivity.telephonyManager;
                    if (telephonyManager != null) {
                        try {
                            // A failure to start listening is logged and does not stop the
                            // remaining setup.
                            telephonyManager.listen(listeningActivity.deskPanelLayer, 256);
                        } catch (Exception e6) {
                            Logger.logError("MainActivity", e6);
                        }
                    }
                    ((MainActivity) this.owner).displayObserver = new DisplayObserver(((MainActivity) this.owner).activity, new Handler(Looper.getMainLooper()), ((MainActivity) this.owner).volumeSeekBar, ((MainActivity) this.owner).calendarIcon);
                    ((MainActivity) this.owner).initPanels();
                    ((MainActivity) this.owner).appListAdapter2 = new TaskbarController();
                    ((MainActivity) this.owner).postAction(new DrawerState(this, (byte) 14));
                    if (!(LauncherPrefs.getUsername(((MainActivity) this.owner).activity) == null || LauncherPrefs.getUsername(((MainActivity) this.owner).activity).isEmpty())) {
                        ((MainActivity) this.owner).clearAllText.setText(LauncherPrefs.getUsername(((MainActivity) this.owner).activity));
                    }
                    ((MainActivity) this.owner).notificationsRecycler.setAdapter(((MainActivity) this.owner).appListAdapter);
                    Interpolators.applyLayoutAnimation(((MainActivity) this.owner).notificationsRecycler, R.anim.w11_layout_anim_list);
                    ((MainActivity) this.owner).notificationsRecycler.setLayoutManager(new LinearLayoutManager(((MainActivity) this.owner).activity));
                    ((MainActivity) this.owner).delayedRunner = new NotificationAdapter(((MainActivity) this.owner).activity, ((MainActivity) this.owner).dragPointers);
                    ((MainActivity) this.owner).mediaNotificationsRecycler.setAdapter(((MainActivity) this.owner).delayedRunner);
                    ((MainActivity) this.owner).mediaNotificationsRecycler.setHasFixedSize(true);
                    ScrollingPagerIndicator dotsIndicator = ((MainActivity) this.owner).dotsIndicator;
                    dotsIndicator.attachToRecyclerView(((MainActivity) this.owner).mediaNotificationsRecycler);
                    // Swiping a notification away goes through the served ItemTouchHelper.
                    ItemMoveHandler swipeCallback = new ItemMoveHandler(this, (byte) 13);
                    new ItemTouchHelper(swipeCallback).attachToRecyclerView(((MainActivity) this.owner).notificationsRecycler);
                    ((MainActivity) this.owner).rootLayout.postDelayed(new MainActivityStartupTask(this, (byte) 1), 2000L);
                    ((MainActivity) this.owner).findViewById(R.id.iv_menu).setOnClickListener(new ToolbarClickListener(this, (byte) 17));
                    ((MainActivity) this.owner).findViewById(R.id.tv_menu).setOnClickListener(new ToolbarClickListener(this, (byte) 18));
                    ((MainActivity) this.owner).findViewById(R.id.ll_date_time).setOnClickListener(new ToolbarClickListener(this, (byte) 19));
                    ((MainActivity) this.owner).findViewById(R.id.ll_date_time).setOnLongClickListener(new LongClickHandler(this, (byte) 1));
                    ((MainActivity) this.owner).backButton.setOnClickListener(new ToolbarClickListener(this, (byte) 20));
                    ((MainActivity) this.owner).dismissLayout.setOnClickListener(new ToolbarClickListener(this, (byte) 0));
                    ((MainActivity) this.owner).actionCenterIcon.setOnClickListener(new ToolbarClickListener(this, (byte) 1));
                    ((MainActivity) this.owner).actionCenterLayout.setOnClickListener(new ToolbarClickListener(this, (byte) 2));
                    ((MainActivity) this.owner).hiddenIconsLayout.setOnClickListener(new ToolbarClickListener(this, (byte) 3));
                    ((MainActivity) this.owner).folderButton.setOnClickListener(new ToolbarClickListener(this, (byte) 4));
                    ((MainActivity) this.owner).fileExplorerIcon.setOnClickListener(new ToolbarClickListener(this, (byte) 5));
                    ((MainActivity) this.owner).brightnessLabel.setOnClickListener(new ToolbarClickListener(this, (byte) 6));
                    ((ImageView) this.third).setOnClickListener(new ToolbarClickListener(this, (byte) 7));
                    ((MainActivity) this.owner).findViewById(R.id.tv_settings).setOnClickListener(new ToolbarClickListener(this, (byte) 8));
                    ((ImageView) this.second).setOnClickListener(new ToolbarClickListener(this, (byte) 9));
                    ((MainActivity) this.owner).findViewById(R.id.tv_remove_ads).setOnClickListener(new ToolbarClickListener(this, (byte) 10));
                    ((MainActivity) this.owner).findViewById(R.id.tv_power).setOnClickListener(new ToolbarClickListener(this, (byte) 11));
                    ((MainActivity) this.owner).findViewById(R.id.iv_power).setOnClickListener(new ToolbarClickListener(this, (byte) 12));
                    ((MainActivity) this.owner).clearAllText.setOnClickListener(new ToolbarClickListener(this, (byte) 13));
                    ((MainActivity) this.owner).findViewById(R.id.iv_userName).setOnClickListener(new ToolbarClickListener(this, (byte) 14));
                    ((MainActivity) this.owner).findViewById(R.id.iv_search).setOnClickListener(new ToolbarClickListener(this, (byte) 15));
                    ((MainActivity) this.owner).findViewById(R.id.tv_search).setOnClickListener(new ToolbarClickListener(this, (byte) 16));
                    ((MainActivity) this.owner).rootLayout2.post(new MainActivityStartupTask(this, (byte) 0));
                }
                return;
            case 6:
                // The transition is applied before the animator starts, so the first frame already
                // sees the transition state.
                TransitionHelper.applyTransition((View) this.first, (TransitionState) this.second, (IntentPair) this.third);
                ((ValueAnimator) this.owner).start();
                return;
            case 7: {
                AdLoadListener listener = (AdLoadListener) this.owner;
                ActionHolder holder = (ActionHolder) this.third;
                Context context = (Context) this.first;
                String adUnitId = (String) this.second;
                try {
                    // An IllegalStateException from starting the load is reported and swallowed.
                    // Other exceptions propagate to the caller of run.
                    new InterstitialLoader(context, adUnitId).load(holder.request, listener);
                } catch (IllegalStateException e7) {
                    CrashReporter.getInstance(context).report("InterstitialAd.load", e7);
                }
                return;
            }
            case 8: {
                AdResultListener listener = (AdResultListener) this.owner;
                ActionHolder holder = (ActionHolder) this.third;
                Context context = (Context) this.first;
                String adUnitId = (String) this.second;
                try {
                    // An IllegalStateException from starting the load is reported and swallowed.
                    // Other exceptions propagate to the caller of run.
                    new AppOpenLoader(context, adUnitId, holder.request, listener).load();
                } catch (IllegalStateException e8) {
                    CrashReporter.getInstance(context).report("AppOpenAd.load", e8);
                }
                return;
            }
            case 9:
                ((Activity) this.first).startActivityForResult(IntentFactory.buildIntent((String) this.second, (String) this.third, (HashMap) this.owner), 0);
                return;
            case 10: {
                AdResultListener listener = (AdResultListener) this.owner;
                ActionHolder holder = (ActionHolder) this.third;
                Context context = (Context) this.first;
                String adUnitId = (String) this.second;
                try {
                    // An IllegalStateException from starting the load is reported and swallowed.
                    // Other exceptions propagate to the caller of run.
                    new RewardedInterstitialLoader(context, adUnitId).load(holder.request, listener);
                } catch (IllegalStateException e9) {
                    CrashReporter.getInstance(context).report("RewardedInterstitialAd.load", e9);
                }
                return;
            }
            case 11: {
                ResultFuture result = (CacheResult) this.owner;
                CacheServiceConnection connection = (CacheServiceConnection) this.second;
                CacheLoader loader = (CacheLoader) this.first;
                Exception failure;
                try {
                    RemoteProxy service = (CacheService) connection.getService();
                    boolean useNewApi = connection.usesNewApi();
                    CacheEntryRequest request = (CacheEntryRequest) this.third;
                    CacheEntry entry;
                    // The request and reply are identical on both paths. Only the transaction code
                    // differs: 2 when the connection uses the newer API, 1 otherwise.
                    if (useNewApi) {
                        Parcel data = service.obtainData();
                        ParcelHelper.writeParcelable(data, request);
                        Parcel reply = service.transact(data, 2);
                        entry = (CacheEntry) ParcelHelper.readParcelable(reply, CacheEntry.CREATOR);
                        // The reply parcel is recycled only after the entry has been read from it.
                        reply.recycle();
                    } else {
                        Parcel data = service.obtainData();
                        ParcelHelper.writeParcelable(data, request);
                        Parcel reply = service.transact(data, 1);
                        entry = (CacheEntry) ParcelHelper.readParcelable(reply, CacheEntry.CREATOR);
                        reply.recycle();
                    }
                    // An entry with no contents fails the result and releases the service handle.
                    // No stream is opened.
                    if (!entry.hasContents()) {
                        result.setException(new RuntimeException("No entry contents."));
                        ((ServiceHandle) loader.handle).release();
                        return;
                    }
                    CacheInputStream stream = new CacheInputStream(loader, entry.openStream());
                    // One byte is read to prove the stream yields data, then pushed back, so the
                    // consumer still sees the stream from its first byte. End of stream becomes an
                    // IOException and takes the failure path below.
                    int read = stream.read();
                    if (read == -1) {
                        throw new IOException("Unable to read from cache.");
                    }
                    stream.unread(read);
                    boolean available;
                    // available and length are each read under the entry's lock, in separate
                    // blocks, so the two values are not guaranteed to come from the same moment.
                    synchronized (entry) {
                        available = entry.available;
                    }
                    boolean complete = entry.isComplete();
                    long length;
                    synchronized (entry) {
                        length = entry.length;
                    }
                    boolean cached = entry.isCached();
                    result.set(new CachedResponse(stream, available, complete, length, cached));
                    return;
                } catch (IOException | RemoteException e10) {
                    failure = e10;
                }
                int logLevel = AdLogger.level;
                AdLogger.warn("Unable to obtain a cache service instance.", failure);
                result.setException(failure);
                ((ServiceHandle) loader.handle).release();
                return;
            }
            case 12: {
                AdLoadListener listener = (AdLoadListener) this.owner;
                ActionHolder holder = (ActionHolder) this.third;
                Context context = (Context) this.first;
                String adUnitId = (String) this.second;
                try {
                    // An IllegalStateException from starting the load is reported and swallowed.
                    // Other exceptions propagate to the caller of run.
                    new RewardedLoader(context, adUnitId).load(holder.request, listener);
                } catch (IllegalStateException e12) {
                    CrashReporter.getInstance(context).report("RewardedAd.load", e12);
                }
                return;
            }
            case 13: {
                UploadServiceBinder binder = (UploadServiceBinder) this.first;
                String appId = (String) this.second;
                UploadFilter filter = (UploadFilter) this.third;
                UploadBatchesCallback callback = (UploadBatchesCallback) this.owner;
                MeasurementEngine engine = binder.engine;
                engine.ensureInitialized();
                engine.getScheduler().checkOnWorkerThread();
                engine.ensureStarted();
                MeasurementDatabase database = engine.database;
                MeasurementEngine.checkComponent(database);
                List queued = database.getQueuedBatches(appId, filter, (Integer) MeasurementFlags.sgtmBatchLimit.get(null));
                ArrayList batches = new ArrayList<>();
                for (QueuedBatch batch : (List<QueuedBatch>) queued) {
                    String url = batch.url;
                    long lastUploadMillis = batch.lastUploadMillis;
                    long rowId = batch.rowId;
                    // A destination that is in backoff causes this batch to be skipped, even when
                    // the batch itself has no retries.
                    if (!engine.isDestinationAvailable(appId, url)) {
                        engine.getLogger().verbose.logFormatted("[sgtm] batch skipped due to destination in backoff. appId, rowId, url", appId, rowId, batch.url);
                        continue;
                    }
                    int retryCount = batch.retryCount;
                    if (retryCount > 0) {
                        // Batches retried more times than the configured maximum are never sent
                        // from here, only logged.
                        if (retryCount > ((Integer) MeasurementFlags.sgtmMaxRetries.get(null)).intValue()) {
                            engine.getLogger().verbose.logFormatted("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowId, lastUploadMillis);
                            continue;
                        }
                        // Exponential backoff, capped at the configured maximum.
                        long baseDelay = (Long) MeasurementFlags.sgtmRetryBaseMillis.get(null);
                        retryCount--;
                        long delay = Math.min(baseDelay * (1L << retryCount), ((Long) MeasurementFlags.sgtmRetryMaxMillis.get(null)).longValue());
                        engine.getClock().getClass();
                        // A batch is skipped until lastUploadMillis plus the delay has passed.
                        // Batches with no retries yet bypass the backoff entirely.
                        if (System.currentTimeMillis() < delay + lastUploadMillis) {
                            engine.getLogger().verbose.logFormatted("[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis", appId, rowId, lastUploadMillis);
                            continue;
                        }
                    }
                    Bundle headers = new Bundle();
                    for (Map.Entry entry : (Set<Map.Entry>) batch.headers.entrySet()) {
                        headers.putString((String) entry.getKey(), (String) entry.getValue());
                    }
                    UploadBatch upload = new UploadBatch(batch.rowId, batch.payload.toByteArray(), batch.url, headers, batch.uploadType.code, batch.creationTimestamp, "");
                    try {
                        ProtoBuilder builder = (BatchBuilder) MeasurementUtils.mergeFrom(BatchProto.newBuilder(), upload.data);
                        // Each bundle in the batch is stamped with the current time as its upload
                        // timestamp, so the stored bytes are rewritten before they are handed to
                        // the client.
                        for (int i = 0; i < ((BatchProto) builder.message).getBundleCount(); i++) {
                            ProtoBuilder bundleBuilder = (BundleBuilder) ((BatchProto) builder.message).getBundle(i).toBuilder();
                            engine.getClock().getClass();
                            long now = System.currentTimeMillis();
                            bundleBuilder.copyOnWrite();
                            ((BundleProto) bundleBuilder.message).setUploadTimestamp(now);
                            builder.copyOnWrite();
                            ((BatchProto) builder.message).setBundle(i, (BundleProto) bundleBuilder.build());
                        }
                        upload.data = ((BatchProto) builder.build()).toByteArray();
                        // The debug text is built only when verbose logging is enabled for the
                        // engine's tag, because converting the proto to text costs extra work.
                        if (Log.isLoggable(engine.getLogger().getLogTag(), 2)) {
                            MeasurementUtils utils = engine.utils;
                            MeasurementEngine.checkComponent(utils);
                            upload.debugText = utils.toDebugString((BatchProto) builder.build());
                        }
                    } catch (ProtoParseException e13) {
                        engine.getLogger().warn.logWithArg(appId, "Failed to parse queued batch. appId");
                        continue;
                    }
                    batches.add(upload);
                }
                UploadBatches uploadBatches = new UploadBatches(batches);
                try {
                    // A RemoteException while returning the batches is logged but not rethrown.
                    // The batches are not re-queued here.
                    callback.onBatches(uploadBatches);
                    engine.getLogger().verbose.logWithArgs(appId, batches.size(), "[sgtm] Sending queued upload batches to client. appId, count");
                } catch (RemoteException e14) {
                    engine.getLogger().error.logWithArgs(appId, e14, "[sgtm] Failed to return upload batches for app");
                }
                return;
            }
            case 14: {
                RemoteServiceClient client = ((AppMeasurementDynamiteService) this.owner).z.getServiceClient();
                BundleCallback callback = (BundleCallback) this.first;
                EventData event = (EventData) this.third;
                String appId = (String) this.second;
                client.checkOnWorkerThread();
                client.checkInitialized();
                AppComponents components = (AppComponents) client.target;
                Logger2 availabilityHelper = components.utils;
                AppComponents.ensureInitialized(availabilityHelper);
                AppComponents helperComponents = (AppComponents) availabilityHelper.target;
                // A non-zero availability result means the service is unavailable or too old. The
                // callback still gets an answer: an empty byte array.
                if (ApiAvailability.instance.checkAvailability(helperComponents.context, 12451000) != 0) {
                    EventLogger logger = components.logger;
                    AppComponents.ensureLoggerInitialized(logger);
                    logger.warn.log("Not bundling data. Service unavailable or out of date");
                    IntentUtils utils = components.utils;
                    AppComponents.ensureInitialized(utils);
                    utils.sendBytes(callback, new byte[0]);
                    return;
                }
                // This runs as kind 20, with client as owner, event as first, appId as second and
                // callback as third.
                client.runOnService(new BackgroundTask3((byte) 20, client, event, appId, callback, false));
                return;
            }
            case 15: {
                UploadServiceBinder binder = (UploadServiceBinder) this.first;
                Bundle bundle = (Bundle) this.third;
                String appId = (String) this.second;
                AppInfoRecord appInfo = (AppInfoRecord) this.owner;
                // An empty bundle clears the stored default parameters for appId and returns, so
                // no backfill check runs on that path.
                boolean empty = bundle.isEmpty();
                MeasurementEngine engine = binder.engine;
                if (empty) {
                    MeasurementDatabase database = engine.database;
                    MeasurementEngine.checkComponent(database);
                    database.checkOnWorkerThread();
                    database.checkInitialized();
                    try {
                        database.getWritableDatabase().execSQL("delete from default_event_params where app_id=?", new String[]{appId});
                    } catch (SQLiteException e15) {
                        EventLogger logger = ((AppComponents) database.target).logger;
                        AppComponents.ensureLoggerInitialized(logger);
                        logger.error.logWithArg(e15, "Error clearing default event params");
                    }
                    return;
                }
                MeasurementDatabase database = engine.database;
                MeasurementEngine.checkComponent(database);
                AppComponents components = (AppComponents) database.target;
                database.checkOnWorkerThread();
                database.checkInitialized();
                AppComponents recordComponents = (AppComponents) database.target;
                EventRecord record = new EventRecord(recordComponents, "", appId, "dep", 0L, 0L, 0L, bundle);
                MeasurementUtils utils = database.engine.utils;
                MeasurementEngine.checkComponent(utils);
                byte[] parameters = utils.toBundleProto(record).toByteArray();
                EventLogger logger = components.logger;
                AppComponents.ensureLoggerInitialized(logger);
                logger.verbose.logWithArgs(appId, parameters.length, "Saving default event parameters, appId, data size");
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", appId);
                contentValues.put("parameters", parameters);
                try {
                    // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                    // conflicts on a unique key is replaced rather than rejected. A return value
                    // of -1 means nothing was written.
                    if (database.getWritableDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1L) {
                        AppComponents.ensureLoggerInitialized(logger);
                        logger.error.logWithArg(EventLogger.formatAppId(appId), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e16) {
                    AppComponents.ensureLoggerInitialized(logger);
                    logger.error.logWithArgs(EventLogger.formatAppId(appId), e16, "Error storing default event parameters. appId");
                }
                MeasurementDatabase eventsDatabase = engine.database;
                MeasurementEngine.checkComponent(eventsDatabase);
                long timestamp = appInfo.creationTimestamp;
                try {
                    // Backfill runs only when, since the app's creation timestamp, there is no
                    // event whose name lacks a leading underscore and at least one event whose
                    // name has one. The ! escape makes _ literal, so '!_%' matches "_x" but not
                    // "x".
                    if (eventsDatabase.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;", new String[]{appId, String.valueOf(timestamp)}, 0L) > 0L) {
                        return;
                    }
                    if (eventsDatabase.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;", new String[]{appId, String.valueOf(timestamp)}, 0L) <= 0L) {
                        return;
                    }
                } catch (SQLiteException e17) {
                    EventLogger eventsLogger = ((AppComponents) eventsDatabase.target).logger;
                    AppComponents.ensureLoggerInitialized(eventsLogger);
                    eventsLogger.error.logWithArg(e17, "Error checking backfill conditions");
                    return;
                }
                MeasurementDatabase backfillDatabase = engine.database;
                MeasurementEngine.checkComponent(backfillDatabase);
                backfillDatabase.scheduleBackfill(appId, timestamp, null, bundle);
                return;
            }
            case 16: {
                String origin = (String) this.second;
                String key = (String) this.third;
                RemoteServiceClient client = ((AppComponents) ((MeasurementApiImpl) this.owner).target).getServiceClient();
                AtomicReference atomicReference = (AtomicReference) this.first;
                client.checkOnWorkerThread();
                client.checkInitialized();
                AppInfoRecord appInfo = client.createAppInfo(false);
                client.runOnService(new ServiceTask(client, atomicReference, origin, key, appInfo));
                return;
            }
            case 17: {
                ListenableTask task = (SettableTask) this.first;
                AtomicBoolean unregistered = (AtomicBoolean) this.second;
                Context context = (Context) this.third;
                BootReceiver receiver = (BootReceiver) this.owner;
                // The receiver is unregistered only once the task holds a LoadResult.
                // compareAndSet makes sure only one run does it.
                if (task.state instanceof LoadResult && unregistered.compareAndSet(false, true)) {
                    try {
                        context.unregisterReceiver(receiver);
                    } catch (IllegalArgumentException e18) {
                        Log.w("DirectBootUtils", "Failed to unregister receiver", e18);
                    }
                }
                return;
            }
            case 18: {
                TileWidgetView logger = LoggerHolder.logger;
                Level level = (Level) this.first;
                Logger2 backend = (Logger2) logger.target;
                // The listener is told whether the level is loggable. A level that is not loggable
                // still yields a statement, but a no-op one.
                boolean loggable = backend.isLoggable(level);
                String loggerName = (String) backend.target;
                ((DefaultLogPlatform) LogPlatform.instance).getClass();
                LogCallbacks.listener.onLog(loggerName, level, loggable);
                ((LogStatement) ((LogStatement) (!loggable ? TileWidgetView.noOp : new LevelLogStatement(logger, level)).withCause((Throwable) this.third)).atCallSite()).log((String) this.second, (Object[]) this.owner);
                return;
            }
            case 19: {
                RemoteServiceClient client = ((AppMeasurementDynamiteService) this.owner).z.getServiceClient();
                BundleCallback callback = (BundleCallback) this.first;
                String origin = (String) this.second;
                String key = (String) this.third;
                client.checkOnWorkerThread();
                client.checkInitialized();
                AppInfoRecord appInfo = client.createAppInfo(false);
                client.runOnService(new ServiceTask(client, origin, key, appInfo, callback, (byte) 8));
                return;
            }
            case 20: {
                BundleCallback callback = (BundleCallback) this.third;
                RemoteServiceClient client = (RemoteServiceClient) this.owner;
                AppComponents components = (AppComponents) client.target;
                // data stays null when there is no service or the call fails. The callback in
                // finally then receives null.
                byte[] data = null;
                try {
                    MeasurementBinder service = client.service;
                    if (service != null) {
                        EventData event = (EventData) this.first;
                        data = service.bundleEvent((String) this.second, event);
                        // onServiceCallDone is called only after a successful call.
                        client.onServiceCallDone();
                    } else {
                        EventLogger logger = components.logger;
                        AppComponents.ensureLoggerInitialized(logger);
                        logger.error.log("Discarding data. Failed to send event to service to bundle");
                    }
                } catch (RemoteException e19) {
                    EventLogger logger = components.logger;
                    AppComponents.ensureLoggerInitialized(logger);
                    logger.error.logWithArg(e19, "Failed to send event to the service to bundle");
                } finally {
                    // The callback always receives a result, even when bundling failed.
                    IntentUtils utils = components.utils;
                    AppComponents.ensureInitialized(utils);
                    utils.sendBytes(callback, data);
                }
                return;
            }
            case 21: {
                RemoteServiceClient client = (RemoteServiceClient) this.first;
                AtomicReference atomicReference = (AtomicReference) this.second;
                AppInfoRecord appInfo = (AppInfoRecord) this.third;
                Bundle bundle = (Bundle) this.owner;
                // The call is made while holding the reference's lock. On a remote failure all
                // waiters on it are woken so they do not keep waiting.
                synchronized (atomicReference) {
                    try {
                        MeasurementBinder service = client.service;
                        if (service != null) {
                            service.requestTriggerUris(appInfo, bundle, new TriggerUrisCallback(client, atomicReference));
                            client.onServiceCallDone();
                            return;
                        }
                        EventLogger logger = ((AppComponents) client.target).logger;
                        AppComponents.ensureLoggerInitialized(logger);
                        logger.error.log("Failed to request trigger URIs; not connected to service");
                        return;
                    } catch (RemoteException e20) {
                        EventLogger logger = ((AppComponents) client.target).logger;
                        AppComponents.ensureLoggerInitialized(logger);
                        logger.error.logWithArg(e20, "Failed to request trigger URIs; remote exception");
                        atomicReference.notifyAll();
                        return;
                    }
                }
            }
            case 22: {
                RemoteServiceClient client = (RemoteServiceClient) this.first;
                AtomicReference atomicReference = (AtomicReference) this.second;
                AppInfoRecord appInfo = (AppInfoRecord) this.third;
                UploadFilter filter = (UploadFilter) this.owner;
                // The call is made while holding the reference's lock. On a remote failure all
                // waiters on it are woken so they do not keep waiting.
                synchronized (atomicReference) {
                    try {
                        MeasurementBinder service = client.service;
                        if (service != null) {
                            service.getUploadBatches(appInfo, filter, new UploadBatchesReceiver(client, atomicReference));
                            client.onServiceCallDone();
                            return;
                        }
                        EventLogger logger = ((AppComponents) client.target).logger;
                        AppComponents.ensureLoggerInitialized(logger);
                        logger.error.log("[sgtm] Failed to get upload batches; not connected to service");
                        return;
                    } catch (RemoteException e21) {
                        EventLogger logger = ((AppComponents) client.target).logger;
                        AppComponents.ensureLoggerInitialized(logger);
                        logger.error.logWithArg(e21, "[sgtm] Failed to get upload batches; remote exception");
                        atomicReference.notifyAll();
                        return;
                    }
                }
            }
            case 23: {
                DequeProcessor processor = (DequeProcessor) this.first;
                ProcessingContext processingContext = (ProcessingContext) this.second;
                ArrayDeque arrayDeque = (ArrayDeque) this.third;
                ArrayDeque arrayDeque2 = (ArrayDeque) this.owner;
                // The two deques are processed in order, "to" first and then "of", with the same
                // context.
                processor.process(processingContext, arrayDeque, "to");
                processor.process(processingContext, arrayDeque2, "of");
                return;
            }
            case 24: {
                MeasurementEngine engine = (MeasurementEngine) ((EngineHolder) this.owner).target;
                IntentUtils utils = engine.getIntentUtils();
                engine.getClock().getClass();
                long currentTimeMillis = System.currentTimeMillis();
                long elapsedRealtime;
                // Elapsed realtime is recorded only when the flag is enabled. Otherwise it is 0.
                if (engine.getConfig().isFlagEnabled(null, MeasurementFlags.recordElapsedRealtime)) {
                    engine.getClock().getClass();
                    elapsedRealtime = SystemClock.elapsedRealtime();
                } else {
                    elapsedRealtime = 0L;
                }
                Bundle params = (Bundle) this.third;
                String eventName = (String) this.first;
                String appId = (String) this.second;
                // Events built here carry the origin "auto".
                EventData event = utils.createEvent(eventName, params, "auto", currentTimeMillis, elapsedRealtime, false);
                ViewPreconditions.checkNotNull(event);
                engine.processEvent(appId, event);
                return;
            }
            default: {
                HsdpClient client = (HsdpClient) this.first;
                String action = (String) this.second;
                String argument = (String) this.third;
                Bundle bundle = (Bundle) this.owner;
                try {
                    HsdpService service = (HsdpService) (IInterface) client.connection.service;
                    // Nothing is sent while the service is not connected.
                    if (service != null) {
                        String packageName = client.context.getPackageName();
                        HsdpCallback callback = client.callback;
                        ((HsdpServiceProxy) service).show(packageName, action, argument, bundle, callback);
                    }
                } catch (DeadObjectException e22) {
                    Log.e("HsdpClientImpl", "hsdpService is dead", e22);
                } catch (RemoteException e23) {
                    Log.e("HsdpClientImpl", "Failed to call hsdpService.show", e23);
                }
                return;
            }
        }
    }
}
