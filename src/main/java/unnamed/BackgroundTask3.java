/*
 * Runs one deferred job, chosen by the kind byte given at construction, and reads its inputs from
 * four untyped fields whose meaning changes with the kind. Kind 0 loads and caches an icon, kind 2
 * prepares a drawable, kind 3 looks up album art for an audio file through MediaStore, kind 4
 * computes a file or directory size, and kind 5 carries out the main activity's deferred setup.
 * Kinds 0, 2, 3 and 4 end by posting a follow-up task that wraps this instance or its result,
 * either to a handler or, for kind 4, through runOnUiThread. A kind with no matching case returns
 * without doing anything.
 */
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
     * Selects the branch in run(); because it is final, one instance always performs the same job.
     */
    public final byte kind;
    /**
     * Holds an IconProvider for kind 0, a Context for kind 2, a FileListEntry for kinds 3 and 4,
     * and the saved-state Bundle for kind 5.
     */
    public final Object first;
    /**
     * Holds the String cache key for kinds 0 and 3, the File to measure for kind 4, and an
     * ImageView that gets a click listener in kind 5.
     */
    public final Object second;
    /**
     * Holds the ThumbnailHolder for kind 3, the Activity for kind 4, an ImageView for kind 5, and
     * the target ImageView from the kind-2 constructor.
     */
    public final Object third;
    /**
     * Holds the Drawable for kind 2, the ExplorerAdapter that supplies the Context for kind 3, and
     * the MainActivity for kind 5.
     */
    public final Object owner;

    public BackgroundTask3(Object first, Object second, Object third, Object owner, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = owner;
    }

    /**
     * All four payloads are typed Object, so the compiler cannot catch swapped arguments; callers
     * must pass the owner first and the third value before the second.
     */
    public BackgroundTask3(Object owner, Object first, Object third, Object second, byte kind, byte marker) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    /**
     * Because the second value is typed String, a call that passes a String key there resolves to
     * this overload.
     */
    public BackgroundTask3(Object first, Object third, String second, Object owner, byte kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.owner = owner;
    }

    /**
     * Here the kind comes first, followed by owner, first, second and third.
     */
    public BackgroundTask3(byte kind, Object owner, Object first, Object second, Object third, boolean marker) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes the kind at 2 and places each argument where case 2 and its follow-up read it: the
     * context in first, the drawable in owner, the view in third and the key in second.
     */
    public BackgroundTask3(Context context, Drawable drawable, ImageView imageView, String key) {
        this.kind = 2;
        this.first = context;
        this.owner = drawable;
        this.third = imageView;
        this.second = key;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String key = (String) this.second;
                Drawable drawable;
                try {
                    // Catching Throwable turns any failure, errors included, into a null drawable,
                    // so the post below is still reached.
                    drawable = ((IconProvider) this.first).getIcon();
                } catch (Throwable th) {
                    Log.w("AsyncIconLoader", "Could not load icon for ".concat(key), th);
                    drawable = null;
                }
                // Only a loaded drawable goes into the cache, so a failed load leaves no entry
                // under the key.
                if (drawable != null) {
                    SharedConfig.iconCache.put(key, drawable);
                }
                // This post happens even when the drawable is null, so the follow-up always
                // receives the outcome of the attempt.
                SharedConfig.handler.post(new DispatchRunnable((byte) 3, this, drawable, false));
                return;
            }
            case 2: {
                // The prepared icon goes to a DeferredTask of kind 4 together with this instance,
                // which still carries the ImageView and key.
                Drawable icon = DisplaySettings.prepareIcon((Context) this.first, (Drawable) this.owner);
                TileColorUtils.handler.post(new DeferredTask((byte) 4, this, icon, false));
                return;
            }
            case 3: {
                String key = (String) this.second;
                ThumbnailHolder holder = (ThumbnailHolder) this.third;
                Context context = ((ExplorerAdapter) this.owner).context;
                // The audio entry is matched by display name only; for a file named song.mp3 the
                // selection becomes _display_name=? with the argument "song.mp3".
                Cursor query = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "album_id"}, "_display_name=?", new String[]{((FileListEntry) this.first).getFile().getName()}, null);
                if (query != null) {
                    // When several rows share the name, only the first is used.
                    if (query.getCount() > 0) {
                        if (query.moveToNext()) {
                            // Column 1 is album_id because of the order in the projection.
                            long albumId = query.getLong(1);
                            Uri albumArtUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
                            try {
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), albumArtUri);
                                // Kind 7 receives the decoded bitmap together with this instance.
                                DeferredTask task = new DeferredTask((byte) 7, this, bitmap, false);
                                SharedConfig.handler.post(task);
                            } catch (IOException e) {
                                // A read failure, an empty result, a failed move or a null cursor
                                // all lead to the same fallback task for the holder and key.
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
                    // The cursor is closed here, after both the empty and the non-empty outcomes.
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
                // The file is attached to the entry before the size is computed, so the entry
                // holds it even when the file is missing.
                fileListEntry.setFile(file);
                File baseDirectory = LauncherUtils.getFileToPaste();
                long size = 0L;
                // A null or missing file keeps size at 0.
                if (file != null && file.exists()) {
                    if (!file.isDirectory()) {
                        size = file.length();
                    } else {
                        // Walks the directory tree breadth-first, summing the lengths of all entries.
                        LinkedList<File> pending = new LinkedList<>();
                        pending.add(file);
                        while (!pending.isEmpty()) {
                            // Taking from the head while adding at the tail makes the walk
                            // breadth-first.
                            File directory = pending.remove(0);
                            if (!directory.exists()) {
                                continue;
                            }
                            // listFiles returns null for unreadable paths; such directories add
                            // nothing and the walk goes on.
                            File[] children = directory.listFiles();
                            if (children != null && children.length != 0) {
                                for (File child : children) {
                                    // Each child's length is added, including subdirectories; for
                                    // example a directory with a.txt of 100 bytes and sub/b.txt of
                                    // 50 bytes totals 100 + length(sub) + 50.
                                    size += child.length();
                                    if (child.isDirectory()) {
                                        pending.add(child);
                                    }
                                }
                            }
                        }
                    }
                }
                // The size is stored even when the activity below is gone.
                fileListEntry.setSize(size);
                // The UI follow-up is sent only while the activity is neither finishing nor
                // destroyed.
                if (!(activity == null || activity.isFinishing() || activity.isDestroyed())) {
                    activity.runOnUiThread(new ActionTask(this, (byte) 7));
                }
                return;
            }
            case 5:
                // The whole setup is skipped once the activity is finishing or destroyed, because
                // it touches its views and services.
                if (!((MainActivity) this.owner).isFinishing() && !((MainActivity) this.owner).isDestroyed()) {
                    DisplayMetrics displayMetrics = ((MainActivity) this.owner).getResources().getDisplayMetrics();
                    // The current density is written only when it differs from dragOffsetX.
                    if (((MainActivity) this.owner).dragOffsetX != displayMetrics.density) {
                        SharedPreferences.Editor edit = PreferenceStore.getPreferences(((MainActivity) this.owner).activity.getApplicationContext()).edit();
                        edit.putFloat("screenDesntiy", displayMetrics.density);
                        edit.apply();
                    }
                    Bundle bundle = (Bundle) this.first;
                    // A null bundle shows the lock; a restored bundle shows it only if
                    // showScreenLock was saved as true.
                    boolean showLock = bundle != null ? bundle.getBoolean("showScreenLock", false) : true;
                    if (showLock) {
                        ((MainActivity) this.owner).showPasscodeLayout();
                    }
                    String string = PreferenceStore.getPreferences(((MainActivity) this.owner).activity.getApplicationContext()).getString("user_pic_path", null);
                    // An empty or absent path, or a finishing activity, skips the profile image
                    // load.
                    if (string != null && !string.isEmpty() && !((MainActivity) this.owner).activity.isFinishing()) {
                        try {
                            // Glide errors are logged and do not stop the rest of the setup.
                            Glide.with(((MainActivity) this.owner).activity).load(string).dontAnimate().into((CircleImageView) ((MainActivity) this.owner).findViewById(R.id.iv_userName));
                        } catch (Exception e) {
                            Logger.logError("MainActivity", e);
                        }
                    }
                    ((MainActivity) this.owner).applyThemeColors();
                    // Icon-pack resources load only when a package name is set; a failure here,
                    // for example an unknown package, skips loadIconPack.
                    if (((MainActivity) this.owner).appliedFontPath2 != null) {
                        try {
                            ((MainActivity) this.owner).resources = ((MainActivity) this.owner).getPackageManager().getResourcesForApplication(((MainActivity) this.owner).appliedFontPath2);
                            // Entry 1 is read only when the list has at least two items and its
                            // pkgName is non-empty and contains "icon_size_factor".
                            if (((MainActivity) this.owner).cachedIcons2.size() > 1 && ((XMLParserObj) ((MainActivity) this.owner).cachedIcons2.get(1)).pkgName != null && !((XMLParserObj) ((MainActivity) this.owner).cachedIcons2.get(1)).pkgName.isEmpty() && ((XMLParserObj) ((MainActivity) this.owner).cachedIcons2.get(1)).pkgName.contains("icon_size_factor")) {
                                LauncherPrefs.setLauncherParams(((MainActivity) this.owner).activity, ((XMLParserObj) ((MainActivity) this.owner).cachedIcons2.get(1)).pkgName);
                            }
                            ((MainActivity) this.owner).loadIconPack();
                        } catch (Exception e2) {
                            Logger.logError("MainActivity", e2);
                        }
                    }
                    // A screen extra from the launching intent is stored in preferences before
                    // openRequestedScreen is called.
                    if (((MainActivity) this.owner).getIntent().hasExtra("screen")) {
                        String stringExtra = ((MainActivity) this.owner).getIntent().getStringExtra("screen");
                        if (stringExtra != null) {
                            SharedPreferences.Editor edit2 = PreferenceStore.getPreferences(((MainActivity) this.owner).getApplicationContext()).edit();
                            edit2.putString("screen", stringExtra);
                            edit2.apply();
                        }
                    }
                    ((MainActivity) this.owner).openRequestedScreen();
                    // The stored int is read with 0 as the default when the key is absent.
                    MainActivity.lastOrientation = PreferenceStore.getPreferences(((MainActivity) this.owner).activity.getApplicationContext()).getInt("adCount", 0);
                    ((MainActivity) this.owner).searchBox.addTextChangedListener(new SearchTextWatcher((MainActivity) this.owner, (byte) 2));
                    ((MainActivity) this.owner).searchBox.setOnKeyListener(new SearchKeyListener((MainActivity) this.owner));
                    ((MainActivity) this.owner).searchBox.setOnClickListener(new SearchClickListener((MainActivity) this.owner, (byte) 1));
                    MainActivity mainActivity = (MainActivity) this.owner;
                    RequestManager iconSource = mainActivity.iconSource;
                    // An existing RequestManager is reused; otherwise one is created and kept on
                    // the activity.
                    if (iconSource == null) {
                        iconSource = Glide.with(mainActivity.activity);
                        mainActivity.iconSource = iconSource;
                    }
                    mainActivity.startMenuAdapter = new StartMenuAdapter(mainActivity.activity, mainActivity.allApps2, mainActivity.activityInfoMap, mainActivity.detailsByKey, IconLoaders.create(mainActivity.activity));
                    mainActivity.appsRecycler2.setLayoutManager(new LinearLayoutManager(mainActivity));
                    // Setting the adapter can throw ClassCastException; in that case a retry is
                    // posted to the recycler as MainActivityTask kind 10 rather than failing the
                    // setup.
                    try {
                        mainActivity.appsRecycler2.setAdapter(mainActivity.startMenuAdapter);
                    } catch (ClassCastException e3) {
                        Log.e("MainActivity", "ClassCastException setting apps adapter - framework bug", e3);
                        mainActivity.appsRecycler2.post(new MainActivityTask(mainActivity, (byte) 10));
                    } catch (Exception e4) {
                        Log.e("MainActivity", "Error setting apps list adapter", e4);
                    }
                    mainActivity.appsRecycler2.addOnScrollListener(new ActivityRequest(mainActivity, (byte) 1));
                    // The one-element array gives the gesture listener a single mutable float slot
                    // that it can hold across callbacks.
                    float[] touchState = new float[1];
                    mainActivity.gestureDetector = new GestureDetector(mainActivity.appsRecycler2.getContext(), new AppListGestureListener((byte) 1, mainActivity, touchState));
                    mainActivity.appsRecycler2.setOnTouchListener(new AppListTouchListener(mainActivity, (byte) 1));
                    ((MainActivity) this.owner).initWidgetHost();
                    Context baseContext = ((MainActivity) this.owner).getBaseContext();
                    // appLoader is registered on the default shared preferences, so it receives
                    // change callbacks from then on.
                    PreferenceManager.getDefaultSharedPreferences(baseContext).registerOnSharedPreferenceChangeListener(((MainActivity) this.owner).appLoader);
                    ButtonState readyTask = new ButtonState(this, (byte) 6);
                    // Runs the task now if the queue is ready, otherwise keeps it until then.
                    boolean queued = false;
                    // The check of initialized and the add to pendingTasks happen under one lock
                    // on StartupManager.class, and the post below runs after the lock is released.
                    synchronized (StartupManager.class) {
                        if (!StartupManager.initialized) {
                            StartupManager.pendingTasks.add(readyTask);
                            queued = true;
                        }
                    }
                    if (!queued) {
                        // When startup is already initialized, the task is posted to the main
                        // looper instead of queued.
                        new Handler(Looper.getMainLooper()).post(readyTask);
                    }
                    ((MainActivity) this.owner).adsHelper = new AdsHelper((MainActivity) this.owner);
                    // greenrobot EventBus rejects a subscriber class that has no @Subscribe
                    // methods, so AdsHelper must declare at least one.
                    AdsHelper subscriber = ((MainActivity) this.owner).adsHelper;
                    // Registration goes through the served greenrobot EventBus.
                    org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
                    ((MainActivity) this.owner).findViewById(R.id.tv_clearAll).setVisibility(0);
                    ((MainActivity) this.owner).notificationsLayout.setOnLongClickListener(new LongClickHandler(this, (byte) 0));
                    MainActivity mainActivity2 = (MainActivity) this.owner;
                    MainActivity mainActivity3 = mainActivity2.activity;
                    ImageView imageView = mainActivity2.calendarIcon;
                    File launcherDirectory = LauncherUtils.getFileToPaste();
                    // The calendar icon work runs on BackgroundExecutor and receives the
                    // activity's own activity reference.
                    BackgroundExecutor.execute(new StartDelayTask(mainActivity3, imageView, (byte) 7));
                    ((MainActivity) this.owner).signalStrengthListener = new SignalStrengthListener((MainActivity) this.owner);
                    ((MainActivity) this.owner).telephonyManager = (TelephonyManager) ((MainActivity) this.owner).getSystemService("phone");
                    MainActivity listeningActivity = (MainActivity) this.owner;
                    TelephonyManager telephonyManager = listeningActivity.telephonyManager;
                    if (telephonyManager != null) {
                        try {
                            // 256 is PhoneStateListener.LISTEN_SIGNAL_STRENGTHS; exceptions from
                            // listen are logged, and setup continues without signal updates.
                            telephonyManager.listen(listeningActivity.signalStrengthListener, 256);
                        } catch (Exception e6) {
                            Logger.logError("MainActivity", e6);
                        }
                    }
                    ((MainActivity) this.owner).displayObserver = new DisplayObserver(((MainActivity) this.owner).activity, new Handler(Looper.getMainLooper()), ((MainActivity) this.owner).volumeSeekBar, ((MainActivity) this.owner).calendarIcon);
                    ((MainActivity) this.owner).initPanels();
                    ((MainActivity) this.owner).appListAdapter2 = new TaskbarController();
                    ((MainActivity) this.owner).refreshAppsFromDb(new TaskbarListCallback(this, (byte) 14));
                    // The username is fetched again for each check and for setText; the text is
                    // set only when it is non-null and non-empty.
                    if (!(LauncherPrefs.getUsername(((MainActivity) this.owner).activity) == null || LauncherPrefs.getUsername(((MainActivity) this.owner).activity).isEmpty())) {
                        ((MainActivity) this.owner).clearAllText.setText(LauncherPrefs.getUsername(((MainActivity) this.owner).activity));
                    }
                    ((MainActivity) this.owner).notificationsRecycler.setAdapter(((MainActivity) this.owner).appListAdapter);
                    // The layout animation is applied after the adapter is set and before the
                    // layout manager.
                    Interpolators.applyLayoutAnimation(((MainActivity) this.owner).notificationsRecycler, R.anim.w11_layout_anim_list);
                    ((MainActivity) this.owner).notificationsRecycler.setLayoutManager(new LinearLayoutManager(((MainActivity) this.owner).activity));
                    ((MainActivity) this.owner).delayedRunner = new NotificationAdapter(((MainActivity) this.owner).activity, ((MainActivity) this.owner).dragPointers);
                    ((MainActivity) this.owner).mediaNotificationsRecycler.setAdapter(((MainActivity) this.owner).delayedRunner);
                    ((MainActivity) this.owner).mediaNotificationsRecycler.setHasFixedSize(true);
                    ScrollingPagerIndicator dotsIndicator = ((MainActivity) this.owner).dotsIndicator;
                    // The indicator is attached after the media recycler's adapter is assigned,
                    // since it reads that adapter when it attaches.
                    dotsIndicator.attachToRecyclerView(((MainActivity) this.owner).mediaNotificationsRecycler);
                    // Swiping a notification away goes through the served ItemTouchHelper.
                    ItemMoveHandler swipeCallback = new ItemMoveHandler(this, (byte) 13);
                    // Swipe handling is provided by ItemMoveHandler kind 13, which holds this
                    // instance.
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
                // The kind-0 startup task posted just above runs once run() returns and the
                // messages already queued ahead of it are handled.
                return;
        }
    }
}
