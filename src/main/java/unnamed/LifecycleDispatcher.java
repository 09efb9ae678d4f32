/*
 * Handles application-wide activity lifecycle events in one callback class whose mode byte picks
 * the behaviour. In mode 1, target is the FileExplorerApp, and the callbacks do several things:
 * report screen names for analytics, post a delayed startup task once, track the ads activity
 * weakly, guard the shim activity, dismiss dialogs left by destroyed activities, and keep static
 * pause and resume state. Mode 2 only null-checks its arguments. Mode 0 and other values do
 * nothing. Shared state lives in static fields of FileExplorerApp, ActivityTracker, DialogRegistry
 * and ScreenAnalytics.
 */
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

public final class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    // Selects which set of callbacks runs; target is the owner object for that mode.
    public final byte mode;
    public final Object target;

    /**
     * For mode 1, obj must be a FileExplorerApp, because onActivityCreated and onActivityStarted
     * cast target to it and would otherwise throw ClassCastException.
     */
    public LifecycleDispatcher(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    /**
     * Defaults to mode 0, in which every callback here returns without doing any work.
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

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        String str;
        // Only mode 1 acts on creation; every other mode falls out of the switch without work.
        switch (this.mode) {
            case 1:
                // Screen names are reported only for a fresh creation (null saved state, not a
                // recreation such as after rotation), and only once the analytics singleton
                // exists.
                if (bundle == null && ScreenAnalytics.instance != null) {
                    Intent intent = activity.getIntent();
                    // The first matching instanceof check wins, so if one listed class extends
                    // another, the earlier check decides the name.
                    if (activity instanceof ThemesNewActivity) {
                        // A missing intent or extra gives tab 0. Indices outside 0 to 5 fall back
                        // to "themes": tab_pos 6 or -1 yields "themes", while 2 yields
                        // tabNames[2].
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
                        // Tools, tool and game screens get a name that ScreenNames.resolveName
                        // builds from a base string, the intent and the named extra key.
                        str = ScreenNames.resolveName("tools", intent, "category");
                    } else if (activity instanceof ToolActivity) {
                        str = ScreenNames.resolveName("tool", intent, "tool");
                    } else if (activity instanceof GamesActivity) {
                        str = "games";
                    } else if (activity instanceof GameActivity) {
                        str = ScreenNames.resolveName("game", intent, "game");
                    } else {
                        // Activities outside the listed classes are matched by the prefix of their
                        // fully qualified class name. Anything that matches neither prefix leaves
                        // str null and is not reported.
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
                // compareAndSet flips the flag from false to true, so the task is posted only
                // while the flag is still false, running 4000 ms later on the main thread.
                if (fileExplorerApp.startupTaskScheduled.compareAndSet(false, true)) {
                    new Handler(Looper.getMainLooper()).postDelayed(new StartupTask(fileExplorerApp, (byte) 4), 4000);
                }
                // The ads activity is held through a WeakReference, so tracking it does not keep
                // the activity from being collected. onActivityDestroyed clears it again.
                if ("com.google.android.gms.ads.AdActivity".equals(activity.getClass().getName())) {
                    ActivityTracker.currentActivity = new WeakReference<>(activity);
                }
                // Any activity whose class name contains HsdpShimActivity is finished at once
                // unless its intent carries all three string extras. A null intent or any single
                // missing extra counts as failing.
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
                        // If reading the intent or finishing throws, the error is logged and
                        // finish is tried once more. A second failure is swallowed, so this
                        // callback does not throw into the framework.
                        AppDatabase appDatabase2 = FileExplorerApp.database;
                        Log.e("FileExplorerApp", "Error safeguarding HsdpShimActivity", th);
                        try {
                            activity.finish();
                        } catch (Throwable unused) {
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Only mode 1 does work on destroy.
        switch (this.mode) {
            case 0:
                return;
            case 1:
                // The activity's dialog list is removed while holding the map's lock, so code that
                // locks the same map sees the removal whole. The loop then walks a list no longer
                // reachable from the map.
                WeakHashMap weakHashMap = DialogRegistry.dialogs;
                List<WeakReference> list;
                synchronized (weakHashMap) {
                    list = (List) weakHashMap.remove(activity);
                }
                if (list != null) {
                    // A dialog is dismissed only if it is still alive and showing. A throw from
                    // one dismissal is swallowed so the remaining dialogs are still handled.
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
                // The tracked reference is cleared only when it points at the activity being
                // destroyed, so a reference to any other activity survives.
                Reference reference = ActivityTracker.currentActivity;
                if (reference != null && reference.get() == activity) {
                    ActivityTracker.currentActivity = null;
                }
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
                // Set on every pause. It is true only for activities whose class name starts with
                // packagePrefix and that are not MainActivity, IntroActivity or FakeLauncher;
                // pausing anything else sets it false. onActivityStopped resets it, so it stays
                // true only between such an activity's pause and stop.
                FileExplorerApp.ownActivityPaused = activity.getClass().getName().startsWith(FileExplorerApp.packagePrefix) && !(activity instanceof MainActivity) && !(activity instanceof IntroActivity) && !(activity instanceof FakeLauncher);
                return;
            case 2:
                // getClass is called only for the NullPointerException it throws on a null
                // activity; the returned class is discarded.
                activity.getClass();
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
                // uptimeMillis counts from boot and excludes deep sleep, so wall-clock changes do
                // not affect the stored time.
                FileExplorerApp.lastResumeTime = SystemClock.uptimeMillis();
                return;
            case 2:
                activity.getClass();
                return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Bundle bundle2;
        switch (this.mode) {
            case 0:
            // Modes 0 and 1 do nothing when state is saved.
            case 1:
                return;
            case 2:
                // Both the activity and the bundle are null-checked through getClass, as in the
                // other mode 2 callbacks.
                activity.getClass();
                bundle.getClass();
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
                // getClass throws NullPointerException if lifecycleTracker is null.
                fileExplorerApp.lifecycleTracker.getClass();
                new WeakReference(activity);
                return;
            case 2:
                activity.getClass();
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
                // Stopping any activity resets the flag that onActivityPaused sets.
                FileExplorerApp.ownActivityPaused = false;
                return;
            case 2:
                activity.getClass();
                return;
            default:
                return;
        }
    }
}
