package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.AppsListActivity;
import com.calroro.w10launcher.activity.ColorsActivity;
import com.calroro.w10launcher.activity.CustomiseActivity;
import com.calroro.w10launcher.activity.DailyCheckinActivity;
import com.calroro.w10launcher.activity.FakeLauncher;
import com.calroro.w10launcher.activity.ImageViewerActivity;
import com.calroro.w10launcher.activity.IntroActivity;
import com.calroro.w10launcher.activity.LauncherSettingsActivity;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.activity.ThemeDetailActivity;
import com.calroro.w10launcher.activity.ThemesActivity;
import com.calroro.w10launcher.activity.ThemesNewActivity;
import com.calroro.w10launcher.activity.WallpaperDetailActivity;
import com.calroro.w10launcher.activity.WeatherSettings;
import com.calroro.w10launcher.activity.gesture.GestureSettings;
import com.calroro.w10launcher.background.WallpapersActivity;
import com.calroro.w10launcher.db.AppDatabase;
import com.calroro.w10launcher.depth.DepthPreviewActivity;
import com.calroro.w10launcher.depth.DepthSettingsActivity;
import com.calroro.w10launcher.games.GameActivity;
import com.calroro.w10launcher.games.GamesActivity;
import com.calroro.w10launcher.tools.ExploreActivity;
import com.calroro.w10launcher.tools.ToolActivity;
import com.calroro.w10launcher.tools.ToolsActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * One callback object serves several owners. mode picks the branch in every callback and fixes
 * what type target must be: 0 an ArrayDeque of seen message ids, 1 a FileExplorerApp, 2 an
 * ActivityHolder, 3 a TaskExecutor, and any other value a ServiceHolder whose owner is an
 * AppComponents. A wrong pairing fails with ClassCastException at the first callback that casts
 * target.
 */
public final class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    // Selects which set of callbacks runs; target is the owner object for that mode.
    public final byte mode;
    public final Object target;

    public LifecycleDispatcher(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    /**
     * Mode 0 starts with an empty deque of initial capacity 10, which collects the notification
     * message ids already logged.
     */
    public LifecycleDispatcher() {
        this.mode = (byte) 0;
        this.target = new ArrayDeque(10);
    }

    private final void onAfterDestroy(Activity activity) {
    }

    private final void onBeforeCreate(Activity activity) {
    }

    private final void onBeforeDestroy(Activity activity) {
    }

    private final void onBeforePause(Activity activity) {
    }

    private final void onBeforeResume(Activity activity) {
    }

    private final void onBeforeStart(Activity activity) {
    }

    private final void onBeforeStop(Activity activity) {
    }

    private final void onCreateHook(Activity activity, Bundle bundle) {
    }

    private final void onSaveHook(Activity activity, Bundle bundle) {
    }

    /**
     * Referrer handling here is best effort. A RuntimeException is logged and swallowed, and the
     * finally block still reports the screen, so screen tracking never depends on the referrer
     * part succeeding.
     */
    public void handleCreated(ActivityInfo2 activityInfo2, Bundle bundle) {
        AppComponents appComponents = (AppComponents) ((ServiceHolder) this.target).owner;
        try {
            Logger2 logger2 = appComponents.logger;
            AppComponents.requireInitialized(logger2);
            logger2.debugLogger.log("onActivityCreated");
            Intent intent = activityInfo2.intent;
            Uri data2 = null;
            if (intent != null) {
                Uri data = intent.getData();
                // The referrer URI comes from the intent data when that is hierarchical. Otherwise
                // it falls back to the com.android.vending.referral_url extra, so an opaque data
                // URI such as a mailto: link is ignored.
                if (data == null || !data.isHierarchical()) {
                    Bundle extras = intent.getExtras();
                    String string = extras != null ? extras.getString("com.android.vending.referral_url") : null;
                    if (!TextUtils.isEmpty(string)) {
                        data2 = Uri.parse(string);
                    }
                } else {
                    data2 = data;
                }
                // Uri.getQueryParameter throws UnsupportedOperationException on opaque URIs, so
                // the parsed extra is checked again before it is queried.
                if (data2 != null && data2.isHierarchical()) {
                    ReferrerHelper referrerHelper = appComponents.referrerHelper;
                    AppComponents.requireReferrerHelper(referrerHelper);
                    // The source tag is "gs" for an intent IntentUtils counts as a Play Store one,
                    // and "auto" otherwise.
                    boolean isPlayStoreIntent = IntentUtils.isPlayStoreIntent(intent);
                    String queryParameter = data2.getQueryParameter("referrer");
                    // This is true only on a fresh creation. A non-null bundle means the activity
                    // is being restored, and ReferrerTask is given that flag.
                    boolean z = bundle == null;
                    TaskRunner3 taskRunner3 = appComponents.taskRunner;
                    AppComponents.requireInitialized(taskRunner3);
                    taskRunner3.execute(new ReferrerTask(this, z, data2, isPlayStoreIntent ? "gs" : "auto", queryParameter));
                }
            }
        } catch (RuntimeException e) {
            Logger2 logger22 = appComponents.logger;
            AppComponents.requireInitialized(logger22);
            logger22.errorLogger.logWithCause(e, "Throwable caught in onActivityCreated");
        } finally {
            ScreenTracker screenTracker = appComponents.screenTracker;
            AppComponents.requireComponentInitialized(screenTracker);
            screenTracker.onScreenCreated(activityInfo2, bundle);
        }
    }

    /**
     * currentActivity is cleared under the tracker lock only if it still points at this activity,
     * so a late destroy of an older activity cannot wipe a newer one. Per-activity screen info is
     * dropped only while analytics is enabled.
     */
    public void handleDestroyed(ActivityInfo2 activityInfo2) {
        ScreenTracker screenTracker = ((AppComponents) ((ServiceHolder) this.target).owner).screenTracker;
        AppComponents.requireComponentInitialized(screenTracker);
        synchronized (screenTracker.lock) {
            if (Objects.equals(screenTracker.currentActivity, activityInfo2)) {
                screenTracker.currentActivity = null;
            }
        }
        if (!((AppComponents) screenTracker.owner).config.isAnalyticsEnabled()) {
            return;
        }
        screenTracker.screenInfos.remove(Integer.valueOf(activityInfo2.id));
    }

    /**
     * The pause flags flip under the lock first. Timed work is then queued with elapsedRealtime,
     * which keeps counting through deep sleep. Finally a metrics task is queued with code 1;
     * resume uses 0.
     */
    public void handlePaused(ActivityInfo2 activityInfo2) {
        AppComponents appComponents = (AppComponents) ((ServiceHolder) this.target).owner;
        ScreenTracker screenTracker = appComponents.screenTracker;
        AppComponents.requireComponentInitialized(screenTracker);
        synchronized (screenTracker.lock) {
            screenTracker.resumed = false;
            screenTracker.paused = true;
        }
        AppComponents appComponents2 = (AppComponents) screenTracker.owner;
        // getClass here only throws NullPointerException early if clock is null. The time itself
        // is read from SystemClock, not from clock.
        appComponents2.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (!appComponents2.config.isAnalyticsEnabled()) {
            screenTracker.lastScreen = null;
            TaskRunner3 taskRunner3 = appComponents2.taskRunner;
            AppComponents.requireInitialized(taskRunner3);
            taskRunner3.execute(new TimedTask(screenTracker, elapsedRealtime));
        } else {
            ScreenInfo createScreenInfo = screenTracker.createScreenInfo(activityInfo2);
            // lastScreen must be copied into previousScreen before it is cleared; swapping these
            // two lines would lose it.
            screenTracker.previousScreen = screenTracker.lastScreen;
            screenTracker.lastScreen = null;
            TaskRunner3 taskRunner32 = appComponents2.taskRunner;
            AppComponents.requireInitialized(taskRunner32);
            taskRunner32.execute(new ScreenStartTask(screenTracker, createScreenInfo, elapsedRealtime));
        }
        MetricsHolder metricsHolder = appComponents.metricsHolder;
        AppComponents.requireComponentInitialized(metricsHolder);
        AppComponents appComponents3 = (AppComponents) metricsHolder.owner;
        appComponents3.clock.getClass();
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        TaskRunner3 taskRunner33 = appComponents3.taskRunner;
        AppComponents.requireInitialized(taskRunner33);
        taskRunner33.execute(new MetricsTask(metricsHolder, elapsedRealtime2, (byte) 1));
    }

    /**
     * Metrics are queued before the screen tracker is touched.
     */
    public void handleResumed(ActivityInfo2 activityInfo2) {
        AppComponents appComponents = (AppComponents) ((ServiceHolder) this.target).owner;
        MetricsHolder metricsHolder = appComponents.metricsHolder;
        AppComponents.requireComponentInitialized(metricsHolder);
        AppComponents appComponents2 = (AppComponents) metricsHolder.owner;
        appComponents2.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        TaskRunner3 taskRunner3 = appComponents2.taskRunner;
        AppComponents.requireInitialized(taskRunner3);
        taskRunner3.execute(new MetricsTask(metricsHolder, elapsedRealtime, (byte) 0));
        ScreenTracker screenTracker = appComponents.screenTracker;
        AppComponents.requireComponentInitialized(screenTracker);
        Object obj = screenTracker.lock;
        synchronized (obj) {
            screenTracker.resumed = true;
            // Resuming the activity that is already current leaves currentActivity and paused
            // untouched and starts no session task; only a change of activity does.
            if (!Objects.equals(activityInfo2, screenTracker.currentActivity)) {
                // Java locks are reentrant, so taking the same lock again here cannot block.
                synchronized (obj) {
                    screenTracker.currentActivity = activityInfo2;
                    screenTracker.paused = false;
                }
                AppComponents appComponents3 = (AppComponents) screenTracker.owner;
                if (appComponents3.config.isAnalyticsEnabled()) {
                    screenTracker.pendingScreen = null;
                    TaskRunner3 taskRunner32 = appComponents3.taskRunner;
                    AppComponents.requireInitialized(taskRunner32);
                    taskRunner32.execute(new SessionTask(screenTracker, (byte) 1));
                }
            }
        }
        // With analytics disabled, the pending screen is promoted to lastScreen instead of a new
        // screen being recorded.
        AppComponents appComponents4 = (AppComponents) screenTracker.owner;
        if (!appComponents4.config.isAnalyticsEnabled()) {
            screenTracker.lastScreen = screenTracker.pendingScreen;
            TaskRunner3 taskRunner33 = appComponents4.taskRunner;
            AppComponents.requireInitialized(taskRunner33);
            taskRunner33.execute(new SessionTask(screenTracker, (byte) 0));
            return;
        }
        // The screen is recorded under the activity name, then a timed task stamped with
        // elapsedRealtime is queued on the session holder.
        ScreenInfo createScreenInfo = screenTracker.createScreenInfo(activityInfo2);
        screenTracker.recordScreen(activityInfo2.name, createScreenInfo, false);
        SessionHolder sessionHolder = ((AppComponents) screenTracker.owner).sessionHolder;
        AppComponents.requireSessionHolder(sessionHolder);
        AppComponents appComponents5 = (AppComponents) sessionHolder.owner;
        appComponents5.clock.getClass();
        long elapsedRealtime2 = SystemClock.elapsedRealtime();
        TaskRunner3 taskRunner34 = appComponents5.taskRunner;
        AppComponents.requireInitialized(taskRunner34);
        taskRunner34.execute(new TimedTask(sessionHolder, elapsedRealtime2));
    }

    /**
     * This writes only when analytics is enabled, a bundle was given, and a ScreenInfo exists for
     * this activity id. The nested bundle carries id, name and referrer_name.
     */
    public void handleSaveState(ActivityInfo2 activityInfo2, Bundle bundle) {
        ScreenTracker screenTracker = ((AppComponents) ((ServiceHolder) this.target).owner).screenTracker;
        AppComponents.requireComponentInitialized(screenTracker);
        if (((AppComponents) screenTracker.owner).config.isAnalyticsEnabled() && bundle != null) {
            ScreenInfo screenInfo = (ScreenInfo) screenTracker.screenInfos.get(activityInfo2.id);
            if (screenInfo != null) {
                Bundle bundle2 = new Bundle();
                bundle2.putLong("id", screenInfo.id);
                bundle2.putString("name", screenInfo.name);
                bundle2.putString("referrer_name", screenInfo.referrerName);
                bundle.putBundle("com.google.app_measurement.screen_service", bundle2);
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        String str;
        switch (this.mode) {
            case 0:
                // Mode 0 logs a notification open at most once per message id this dispatcher has
                // seen. The id comes from google.message_id, else from message_id. An empty or
                // missing id is not recorded and does not block logging.
                if (activity.getIntent() != null) {
                    ArrayDeque arrayDeque = (ArrayDeque) this.target;
                    Bundle analyticsData = null;
                    try {
                        Bundle extras = activity.getIntent().getExtras();
                        if (extras != null) {
                            String string = extras.getString("google.message_id");
                            if (string == null) {
                                string = extras.getString("message_id");
                            }
                            if (!TextUtils.isEmpty(string)) {
                                if (arrayDeque.contains(string)) {
                                    return;
                                }
                                arrayDeque.add(string);
                            }
                            analyticsData = extras.getBundle("gcm.n.analytics_data");
                        }
                    } catch (RuntimeException e) {
                        Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e);
                    }
                    // Nothing is logged unless the analytics bundle exists and google.c.a.e is
                    // exactly the string "1".
                    if (analyticsData != null) {
                        if (!"1".equals(analyticsData.getString("google.c.a.e"))) {
                            return;
                        }
                    } else {
                        return;
                    }
                    if (analyticsData != null) {
                        // Conversion tracking runs only when google.c.a.tc is "1". The campaign id
                        // from google.c.a.c_id feeds both the _ln task and the _cmp event.
                        if ("1".equals(analyticsData.getString("google.c.a.tc"))) {
                            AnalyticsService analyticsService = (AnalyticsService) AnalyticsManager.get().getService(AnalyticsService.class);
                            if (Log.isLoggable("FirebaseMessaging", 3)) {
                                Log.d("FirebaseMessaging", "Received event with track-conversion=true. Setting user property and reengagement event");
                            }
                            if (analyticsService != null) {
                                String string2 = analyticsData.getString("google.c.a.c_id");
                                AnalyticsBridge analyticsBridge = (AnalyticsBridge) analyticsService;
                                // The _ln task is skipped unless both origin and name validate;
                                // the _cmp event is logged either way.
                                if (EventValidator.isValidOrigin("fcm") && EventValidator.isValidName("fcm", "_ln")) {
                                    TaskExecutor taskExecutor = analyticsBridge.core.executor;
                                    taskExecutor.execute(new ConversionEvent(taskExecutor, "fcm", "_ln", string2, true));
                                }
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("source", "Firebase");
                                bundle2.putString("medium", "notification");
                                bundle2.putString("campaign", string2);
                                analyticsBridge.logEvent("fcm", "_cmp", bundle2);
                            } else {
                                Log.w("FirebaseMessaging", "Unable to set user property for conversion tracking:  analytics library is missing");
                            }
                        } else if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d("FirebaseMessaging", "Received event with track-conversion=false. Do not set user property");
                        }
                    }
                    // The _no event is logged whether or not conversion tracking ran.
                    EventLogger.logEvent("_no", analyticsData);
                    return;
                }
                return;
            case 1:
                // Mode 1 reports a screen name only on a fresh creation, not on restore, and only
                // once ScreenAnalytics.instance exists.
                if (bundle == null && ScreenAnalytics.instance != null) {
                    Intent intent = activity.getIntent();
                    // The first matching branch wins. If one listed activity extends another, the
                    // subclass must be tested first.
                    if (activity instanceof ThemesNewActivity) {
                        // A missing extra gives 0, so tabNames[0] is used. Values outside 0..5,
                        // for example -1 or 6, fall back to "themes".
                        int intExtra = intent == null ? 0 : intent.getIntExtra("tab_pos", 0);
                        str = (intExtra < 0 || intExtra >= 6) ? "themes" : ScreenNames.tabNames[intExtra];
                    } else if (activity instanceof ThemesActivity) {
                        str = "more_apps";
                    } else if (activity instanceof ThemeDetailActivity) {
                        str = "theme_view";
                    } else if (activity instanceof WallpapersActivity) {
                        str = "wallpapers";
                    } else if (activity instanceof WallpaperDetailActivity) {
                        str = "wallpaper_view";
                    } else if (activity instanceof DepthPreviewActivity) {
                        str = "depth_view";
                    } else if (activity instanceof DepthSettingsActivity) {
                        str = "depth_settings";
                    } else if (activity instanceof CustomiseActivity) {
                        str = "customize";
                    } else if (activity instanceof ColorsActivity) {
                        str = "colors";
                    } else if (activity instanceof LauncherSettingsActivity) {
                        str = "launcher_settings";
                    } else if (activity instanceof GestureSettings) {
                        str = "gesture_settings";
                    } else if (activity instanceof WeatherSettings) {
                        str = "weather";
                    } else if (activity instanceof DailyCheckinActivity) {
                        str = "daily_checkin";
                    } else if (activity instanceof AppsListActivity) {
                        str = "apps_list";
                    } else if (activity instanceof ImageViewerActivity) {
                        str = "image_viewer";
                    } else if (activity instanceof IntroActivity) {
                        str = "intro";
                    } else if (activity instanceof ExploreActivity) {
                        str = "explore";
                    } else if (activity instanceof ToolsActivity) {
                        str = ScreenNames.resolveName("tools", intent, "category");
                    } else if (activity instanceof ToolActivity) {
                        str = ScreenNames.resolveName("tool", intent, "tool");
                    } else if (activity instanceof GamesActivity) {
                        str = "games";
                    } else if (activity instanceof GameActivity) {
                        str = ScreenNames.resolveName("game", intent, "game");
                    } else {
                        // Activities outside this app are matched by class-name prefix; any other
                        // class reports nothing.
                        String name = activity.getClass().getName();
                        if (name.startsWith("com.game.studio.launcherwidgets.ui.WidgetGallery")) {
                            str = "widgets_screen";
                        } else {
                            str = name.startsWith("com.welrovan.watchfacekit.ui.") ? "watch_faces" : null;
                        }
                    }
                    if (str != null) {
                        ScreenAnalytics.setCurrentScreen(str);
                    }
                }
                FileExplorerApp fileExplorerApp = (FileExplorerApp) this.target;
                AppDatabase appDatabase = FileExplorerApp.database;
                // compareAndSet lets only the first created activity post the startup task, which
                // runs on the main looper 4000 ms later.
                if (fileExplorerApp.startupTaskScheduled.compareAndSet(false, true)) {
                    new Handler(Looper.getMainLooper()).postDelayed(new StartupTask(fileExplorerApp, (byte) 4), 4000);
                }
                // The ad activity is held weakly so this tracker does not keep it alive. It is
                // cleared on destroy only while it still refers to that instance.
                if ("com.google.android.gms.ads.AdActivity".equals(activity.getClass().getName())) {
                    ActivityTracker.currentActivity = new WeakReference<>(activity);
                }
                // Any activity whose class name contains HsdpShimActivity is finished unless its
                // intent carries all of target_package_name, referrer and deeplink_url. If the
                // check throws, the activity is finished too, and a failing finish is ignored.
                if (activity.getClass().getName().contains("HsdpShimActivity")) {
                    try {
                        Intent intent2 = activity.getIntent();
                        boolean z = false;
                        if (!(intent2 == null || intent2.getStringExtra("target_package_name") == null || intent2.getStringExtra("referrer") == null || intent2.getStringExtra("deeplink_url") == null)) {
                            z = true;
                        }
                        if (!z) {
                            Log.w("FileExplorerApp", "Finishing HsdpShimActivity launched without required extras");
                            activity.finish();
                        }
                    } catch (Throwable th) {
                        AppDatabase appDatabase2 = FileExplorerApp.database;
                        Log.e("FileExplorerApp", "Error safeguarding HsdpShimActivity", th);
                        try {
                            activity.finish();
                        } catch (Throwable unused) {
                        }
                    }
                }
                return;
            case 2:
                // In mode 2, getClass only forces a NullPointerException for a null activity. The
                // ad activity is then held strongly until its own destroy clears it.
                activity.getClass();
                if (activity.getClass().getName().equals("com.google.android.gms.ads.AdActivity")) {
                    ((ActivityHolder) this.target).activity = activity;
                    return;
                }
                return;
            case 3:
                // Mode 3 hands every callback to the executor. The byte given to ActivityRunnable
                // names the event: 0 started, 1 resumed, 2 paused, 3 stopped, 4 destroyed.
                ActivityTask activityTask = new ActivityTask(this, bundle, activity);
                ((TaskExecutor) this.target).execute(activityTask);
                return;
            default:
                handleCreated(ActivityInfo2.of(activity), bundle);
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                // Dialogs registered for this activity are taken out under the map lock and
                // dismissed after the lock is released. Only dialogs still referenced and showing
                // are dismissed, and errors are ignored so the loop finishes.
                WeakHashMap weakHashMap = DialogRegistry.dialogs;
                List<WeakReference> list;
                synchronized (weakHashMap) {
                    list = (List) weakHashMap.remove(activity);
                }
                if (list != null) {
                    for (WeakReference weakReference : list) {
                        Dialog dialog = (Dialog) weakReference.get();
                        if (dialog != null && dialog.isShowing()) {
                            try {
                                LauncherUtils.dismissDialog(dialog);
                            } catch (Throwable unused) {
                            }
                        }
                    }
                }
                Reference reference = ActivityTracker.currentActivity;
                // This compares identity: the reference is cleared only if it still holds this
                // exact activity.
                if (reference != null && reference.get() == activity) {
                    ActivityTracker.currentActivity = null;
                }
                return;
            case 2:
                activity.getClass();
                ActivityHolder activityHolder = (ActivityHolder) this.target;
                // Mode 2's holder follows the same identity rule.
                if (activity == activityHolder.activity) {
                    activityHolder.activity = null;
                    return;
                }
                return;
            case 3:
                ActivityRunnable activityRunnable = new ActivityRunnable(this, activity, (byte) 4);
                ((TaskExecutor) this.target).execute(activityRunnable);
                return;
            default:
                handleDestroyed(ActivityInfo2.of(activity));
                return;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                AppDatabase appDatabase = FileExplorerApp.database;
                // This is true only for activities under the app's own package prefix other than
                // MainActivity, IntroActivity and FakeLauncher. Any stop resets it to false.
                FileExplorerApp.ownActivityPaused = activity.getClass().getName().startsWith(FileExplorerApp.packagePrefix) && !(activity instanceof MainActivity) && !(activity instanceof IntroActivity) && !(activity instanceof FakeLauncher);
                return;
            case 2:
                activity.getClass();
                return;
            case 3:
                ActivityRunnable activityRunnable = new ActivityRunnable(this, activity, (byte) 2);
                ((TaskExecutor) this.target).execute(activityRunnable);
                return;
            default:
                handlePaused(ActivityInfo2.of(activity));
                return;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                AppDatabase appDatabase = FileExplorerApp.database;
                // uptimeMillis stops during deep sleep, so intervals measured from this value
                // exclude time asleep.
                FileExplorerApp.lastResumeTime = SystemClock.uptimeMillis();
                return;
            case 2:
                activity.getClass();
                return;
            case 3:
                ActivityRunnable activityRunnable = new ActivityRunnable(this, activity, (byte) 1);
                ((TaskExecutor) this.target).execute(activityRunnable);
                return;
            default:
                handleResumed(ActivityInfo2.of(activity));
                return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Bundle bundle2;
        switch (this.mode) {
            case 0:
            case 1:
                return;
            case 2:
                activity.getClass();
                bundle.getClass();
                return;
            case 3:
                // outState must be filled before this callback returns, so the thread blocks on
                // the future for at most the timeout of 50 passed to awaitResult. A null result
                // adds nothing.
                BundleFuture bundleFuture = new BundleFuture();
                ActivityTask activityTask = new ActivityTask(this, activity, bundleFuture);
                ((TaskExecutor) this.target).execute(activityTask);
                bundle2 = bundleFuture.awaitResult(50L);
                if (bundle2 != null) {
                    bundle.putAll(bundle2);
                    return;
                }
                return;
            default:
                handleSaveState(ActivityInfo2.of(activity), bundle);
                return;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                FileExplorerApp fileExplorerApp = (FileExplorerApp) this.target;
                fileExplorerApp.lifecycleTracker.getClass();
                new WeakReference(activity);
                return;
            case 2:
                activity.getClass();
                return;
            case 3:
                ActivityRunnable activityRunnable = new ActivityRunnable(this, activity, (byte) 0);
                ((TaskExecutor) this.target).execute(activityRunnable);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                FileExplorerApp.ownActivityPaused = false;
                return;
            case 2:
                activity.getClass();
                return;
            case 3:
                ActivityRunnable activityRunnable = new ActivityRunnable(this, activity, (byte) 3);
                ((TaskExecutor) this.target).execute(activityRunnable);
                return;
            default:
                return;
        }
    }
}
