/*
 * Holds process-wide state for the launcher: the running Application instance, a lazily built Room
 * database, a lazily built Volley request queue, a main-thread Handler for posting and cancelling
 * tasks, and the switch for the push topic subscription. onCreate must run first, because
 * getDatabase, getAppContext and the instance accessors all read the static instance it sets.
 * Several accessors are thin aliases that return the same instance, database holder or queue under
 * other names.
 */
package com.calroro.w10launcher;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.calroro.w10launcher.db.AppDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.LifecycleDispatcher;
import unnamed.PreferenceStore;

public class FileExplorerApp extends Application {
    /**
     * Static, so getDatabase hands every caller one shared Room database. onCreate clears it, and
     * the first later getDatabase call builds it again.
     */
    public static AppDatabase database;
    public static boolean ownActivityPaused;
    public static long lastResumeTime;
    public static long lastInteractionTime;
    public static boolean ratePromptPending;
    public static String packagePrefix = "com.calroro.w10launcher";
    private static FileExplorerApp instance;
    private static Bitmap cachedAdIconBitmap;
    /**
     * Bound to the main looper, so tasks given to postTask run on the UI thread whatever thread
     * posts them. cancelTask removes only pending posts of that same Runnable object.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean startupTaskScheduled = new AtomicBoolean(false);
    public final Object lifecycleTracker = new Object();
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the callbacks are registered, so the dispatcher and any static accessor it
        // reaches see this instance.
        instance = this;
        // A new application starts with its own database (the static one belongs to the previous instance).
        database = null;
        // Runs and tests point the backends at the stand-in server by the launcher.server setting.
        standin.ServerRedirect.installIfSet();
        // Registered in onCreate, so the dispatcher receives the lifecycle events of every
        // activity the process creates from then on.
        registerActivityLifecycleCallbacks(new LifecycleDispatcher(this, (byte) 1));
    }

    public static FileExplorerApp getInstance() {
        return instance;
    }

    /** The app drawer's caches (AppsFragment, a stand-in). */
    public unnamed.AppsFragment.Cache getPackageCache() {
        return new unnamed.AppsFragment.Cache();
    }

    public unnamed.AppsFragment.Cache getAppsCache() {
        return new unnamed.AppsFragment.Cache();
    }

    /** The app database with the desktop item delete (ActionRunnable: recycle bin). */
    public unnamed.DatabaseHolder getDatabaseHolder() {
        // Each call wraps the shared database in a new holder object, so two calls do not return
        // the same holder.
        return new unnamed.DatabaseHolder(getDatabase());
    }

    /** The user database holder DeferredTask kind 18 (a branch no code constructs) names; a stand-in. */
    public unnamed.ToStringBuilder getUserDatabase() {
        return new unnamed.ToStringBuilder();
    }

    public unnamed.DatabaseHolder getDatabaseHelper() {
        return getDatabaseHolder();
    }

    public unnamed.ViewItemDAO_Impl getViewItemDao() {
        // The DAO from the shared database is cast to the implementation type. Any other type
        // there would throw ClassCastException.
        return (unnamed.ViewItemDAO_Impl) getDatabase().viewItemDao();
    }

    /** The home-screen items' store (ViewItemTable). */
    public unnamed.ViewItemDAO_Impl getHomeRepository() {
        return getViewItemDao();
    }

    public static FileExplorerApp instance() {
        return instance;
    }

    public static FileExplorerApp get() {
        return instance;
    }

    public static FileExplorerApp getApp() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if it is called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    public static Context appContext() {
        return getAppContext();
    }

    /**
     * Synchronized, so two threads calling at the same moment cannot both see null and build two
     * databases on the same "Win10.db" file.
     */
    public static synchronized AppDatabase getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(instance, AppDatabase.class, "Win10.db").build();
        }
        return database;
    }

    public RequestQueue getRequestQueue() {
        // Built from the application context on the first call and reused afterwards, so all
        // requests go through one queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public RequestQueue getQueue() {
        return getRequestQueue();
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public static Bitmap getCachedAdIconBitmap() {
        return cachedAdIconBitmap;
    }

    public static void postTask(Runnable task) {
        handler.post(task);
    }

    public static void cancelTask(Runnable task) {
        handler.removeCallbacks(task);
    }

    public static void releaseState(Runnable task) {
        cancelTask(task);
    }

    public static void cancelRequest(Runnable task) {
        cancelTask(task);
    }

    public static void updatePushNotifications(Context context) {
        // A missing "isPushNotiEnabled" value reads as true, so push is on by default and the app
        // subscribes to "app_ads". When the value is false it unsubscribes. Calling again with the
        // same setting repeats the same request.
        if (PreferenceStore.getPrefs(context.getApplicationContext()).getBoolean("isPushNotiEnabled", true)) {
            FirebaseMessaging.getInstance().subscribeToTopic("app_ads");
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("app_ads");
        }
    }
}
