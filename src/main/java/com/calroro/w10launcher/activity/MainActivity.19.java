package com.calroro.w10launcher.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.FileExplorerApp;
import desktop.CustomViews.ThreeDWallpaperView;
import desktop.CustomViews.TopViewDrawing;
import desktop.CustomViews.VideoWallpaperView;

import java.io.File;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;
import unnamed.PurchaseTracker;
import unnamed.TaskDispatcher;
import unnamed.SubscriberEntry;
import unnamed.PrefsChangeListener;
import unnamed.ActionRunnable;
import unnamed.ActiveSession;
import unnamed.BackgroundReceivers;
import unnamed.ListenerRegistry;
import unnamed.CameraCallback;
import unnamed.BillingClient;
import unnamed.AppPrefs;
import unnamed.UnlockChecker;
import unnamed.TypedHolder;
import unnamed.MainBroadcastReceiver;
import unnamed.BaseActivity;
import unnamed.LauncherUtils;
import unnamed.IconCache;
import unnamed.OnItemTouchListener;
import unnamed.BackgroundExecutor;
import unnamed.PhoneSignalListener;
import unnamed.EventSubscriber;
import unnamed.OnHomeChangeListener;
import unnamed.ChooseActionViews;
import unnamed.PanelGesture;
import unnamed.IconLoaderConfig;
import unnamed.WifiNetworkCallback;
import unnamed.MainActivityActionTask;
import unnamed.ExtrasHost;
import unnamed.Logger;
import unnamed.HomeStateHolder;
import unnamed.ButtonState;
import unnamed.MaterialProgressDialog;
import unnamed.WifiStatusListener;
import unnamed.LauncherPrefs;
import unnamed.OnDismissListener;
import unnamed.PendingPostCallback;
import unnamed.OnScrollListener;
import unnamed.ActivityRegistry;
import unnamed.PermissionUtils2;
import unnamed.StorageDirs;
import unnamed.PermissionResultHandler;
import unnamed.DelayTimer;
import unnamed.WidgetHost;
import unnamed.SettingsObserver;

@SuppressWarnings("rawtypes")
public class MainActivity extends BaseActivity
        implements View.OnClickListener, OnHomeChangeListener, OnDismissListener, OnScrollListener,
        SensorEventListener, OnItemTouchListener, ExtrasHost {

    public static boolean isLocked;
    public static int lastOrientation;
    /**
     * Static single-thread executor shared by all instances. onDestroy shuts down only the
     * per-instance executor, not this one.
     */
    public static final ThreadPoolExecutor cameraExecutor = BackgroundExecutor.create(1, null);
    public BillingClient billingClient2;
    public MainActivity activity;
    public IconLoaderConfig launchCoordinator;
    public IconLoaderConfig homeScreen2;
    public HomeStateHolder appWidgetHelper;
    public WidgetHost widgetHost;
    public PurchaseTracker adView;
    public ActiveSession adLoader = null;
    public final MainActivityActionTask hideRunnable = new MainActivityActionTask(this, (byte)0);
    // support only 1 thread executor
    public final ThreadPoolExecutor executor = BackgroundExecutor.create(1, null);
    public RelativeLayout rootLayout;
    public ImageView dragImage = null;
    public final MainActivityActionTask panelListener = new MainActivityActionTask(this, (byte)1);
    public volatile boolean busy;
    public float dragOffset;
    public PanelGesture brightnessController;
    public LinearLayout actionCenterPanel;
    public LottieAnimationView brightnessAnim;
    public TopViewDrawing topViewDrawing;
    public LottieAnimationView batteryAnimation;
    public LottieAnimationView[] animationViews;
    public SettingsObserver brightnessObserver;
    public TelephonyManager telephonyManager;
    public PhoneSignalListener deskPanelLayer;
    public SensorManager sensorManager;
    public long lastUpdateTime;
    public DelayTimer firstTimer;
    public DelayTimer gamesAdapter;
    public VideoWallpaperView videoWallpaperView;
    public ThreeDWallpaperView threeDWallpaperView;
    public IconCache delayedRunner;
    public ButtonState backgroundHelper;
    public EventSubscriber adsHelper;
    public MaterialProgressDialog colorTask;
    public CameraCallback iconLoader;
    public CameraManager cameraManager;
    public WifiStatusListener animHelper;
    public volatile ArrayList pendingItems2;
    public final BackgroundReceivers backgroundReceivers;
    public final PrefsChangeListener appLoader;
    public final MainBroadcastReceiver broadcastHelper5;

    @Override
    public final void onDestroy() {

        // If this activity is the registered listener, release it
        Reference<OnItemTouchListener> weakRef = ListenerRegistry.listenerRef;
        OnItemTouchListener currentHolder = weakRef != null ? weakRef.get() : null;
        if (currentHolder == this) {
            ListenerRegistry.listenerRef = null;
        }

        if (backgroundHelper != null) {
            // isLocked is reset only when there was a state to release.
            FileExplorerApp.releaseState(backgroundHelper);
            backgroundHelper = null;
            isLocked = false;
        }

        LauncherUtils.dismissPopup();

        // Mark as busy
        busy = true;

        // panelListener is removed before super.onDestroy so a queued run cannot reach a destroyed
        // activity.
        if (rootLayout != null)
            rootLayout.removeCallbacks(panelListener);

        // Call default method
        super.onDestroy();

        // Hand the camera callback over to the background executor
        try {
            // The callback is passed to the camera executor so its work can still run after this
            // activity is gone. The field is nulled so it is never passed on twice.
            if (cameraManager != null && iconLoader != null) {
                CameraCallback safeHelper = iconLoader;
                cameraExecutor.execute(new TaskDispatcher(cameraManager, safeHelper, (byte)24));
                iconLoader = null;
            }
        } catch (Exception e) {
            Logger.report("MainActivity", e);
        }

        // Clear references when finishing
        if (isFinishing()) {
            launchCoordinator = null;
            homeScreen2 = null;
        }

        // Release billing client
        if (billingClient2 != null)
            billingClient2.release();

        unregisterHomeListener();

        // Background receivers: clear and unregister all
        BackgroundReceivers receivers = backgroundReceivers;
        // Pending entries are dropped first. closed is set under the lock before receivers are
        // unregistered.
        receivers.pending.clear();
        synchronized (receivers.lock) {
            receivers.closed = true;
            for (BroadcastReceiver receiver : (HashSet<BroadcastReceiver>) receivers.receivers) {
                try {
                    // Android throws IllegalArgumentException for a receiver that is not
                    // registered. Catching it per receiver lets the loop still unregister the
                    // rest.
                    receivers.context.unregisterReceiver(receiver);
                } catch (IllegalArgumentException e) {
                    Logger.log("BackgroundReceivers", e);
                }
            }
            receivers.receivers.clear();
        }

        // Unregister small broadcast helper
        try {
        	if (broadcastHelper5 != null)
        		ChooseActionViews.getInstance(activity).unregisterReceiver(broadcastHelper5);
        } catch (Exception e) {
            Logger.log("MainActivity", e);
        }

        // Unregister wifi/callbacks
        WifiStatusListener wifiListener = animHelper;
        if (wifiListener != null) {
            ((Handler) wifiListener.handler).removeCallbacksAndMessages(null);
            // stopped and registered change under the listener's monitor, so the network callback
            // is unregistered at most once.
            synchronized (wifiListener) {
                wifiListener.stopped = true;
                if (wifiListener.registered) {
                    wifiListener.registered = false;
                    try {
                        ((ConnectivityManager) wifiListener.connectivityManager)
                                .unregisterNetworkCallback((WifiNetworkCallback) wifiListener.networkCallback);
                    } catch (Exception e) {
                        Logger.report("WifiStatusListener", e);
                    }
                }
            }
        }

        // Color task dialog
        if (colorTask != null && colorTask.dialog.isShowing())
            LauncherUtils.dismissDialog(colorTask);

        // Widget host
        if (widgetHost != null) {
            try {
                widgetHost.stopListening();
            } catch (Exception e) {
                Logger.report("MainActivity", e);
            }
        }

        unregisterSettingsObserver();

        // Telephone listener
        try {
            if (telephonyManager != null && deskPanelLayer != null)
                telephonyManager.listen(deskPanelLayer, PhoneStateListener.LISTEN_NONE);
        } catch (Exception e) {
            Logger.report("MainActivity", e);
        }

        // also remove sensor listeners on destroy
        if (sensorManager != null)
            sensorManager.unregisterListener(this);

        // remove delayed runnables
        if (delayedRunner != null)
            ((Handler) delayedRunner.handler).removeCallbacks((ActionRunnable) delayedRunner.runnable);

        // Release media players
        if (adLoader != null) {
            // The player is released once and the field nulled, so cleanup() never sees a released
            // player.
            MediaPlayer player = adLoader.mediaPlayer;
            if (player != null) {
                player.release();
                adLoader.mediaPlayer = null;
            }
            adLoader.callback = null;
            adLoader.cleanup();
            adLoader = null;
        }

        // release appWidgetHelper
        if (appWidgetHelper != null) {
            MediaPlayer player = appWidgetHelper.mediaPlayer;
            if (player != null) {
                player.release();
                appWidgetHelper.mediaPlayer = null;
            }
            appWidgetHelper.cleanup();
            appWidgetHelper = null;
        }

        // Cancel timers
        if (firstTimer != null) {
            firstTimer.cancel();
            firstTimer = null;
        }
        if (gamesAdapter != null) {
            gamesAdapter.cancel();
            gamesAdapter = null;
        }
        if (adView != null)
            adView.destroy();

        // stop threeDWallpaperView
        if (threeDWallpaperView != null)
            threeDWallpaperView.release();

        // Unregister shared prefs listener
        Context baseContext = getBaseContext();
        File baseDir = StorageDirs.baseDir;
        PreferenceManager
                .getDefaultSharedPreferences(baseContext)
                .unregisterOnSharedPreferenceChangeListener(appLoader);

        if (adsHelper != null) {
            PendingPostCallback bus = PendingPostCallback.getDefault();
            EventSubscriber subscriber = adsHelper;
            boolean registered;
            // Registration is checked under the bus monitor. Removal then takes the monitor again
            // on the bus returned at that point.
            synchronized (bus) {
                registered = bus.subscribedTypes.containsKey(subscriber);
            }
            if (registered) {
                PendingPostCallback currentBus = PendingPostCallback.getDefault();
                EventSubscriber currentSubscriber = adsHelper;
                synchronized (currentBus) {
                    List types = (List) currentBus.subscribedTypes.get(currentSubscriber);
                    if (types != null) {
                        for (Class type : (List<Class>) types) {
                            List subscriptions = (List) currentBus.subscriptionsByType.get(type);
                            if (subscriptions != null) {
                                int size = subscriptions.size();
                                // Removing at index shifts later entries left, so index and size
                                // both step back and the shifted entry is checked next. For
                                // example, with [A, this, this, B], both copies of this are
                                // removed and A and B stay.
                                for (int index = 0; index < size; index++) {
                                    SubscriberEntry entry = (SubscriberEntry) subscriptions.get(index);
                                    if (entry.subscriber == currentSubscriber) {
                                        // The entry is marked inactive as well as removed, so code
                                        // still holding it can tell it no longer applies.
                                        entry.active = false;
                                        subscriptions.remove(index);
                                        index--;
                                        size--;
                                    }
                                }
                            }
                        }
                        // The subscriber's type list is dropped only after every per-type entry
                        // for it is gone.
                        currentBus.subscribedTypes.remove(currentSubscriber);
                    } else {
                        currentBus.logger.log(Level.WARNING,
                                "Subscriber to unregister was not registered before: " + String.valueOf(currentSubscriber.getClass()));
                    }
                }
            }
        }
        ActivityRegistry.remove(MainActivity.this);
        // shutdown() lets tasks already queued finish but accepts no new ones.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    @Override
    public final void onNewIntent(Intent i) {
        super.onNewIntent(i);
        // The extra is checked on the new intent but read from getIntent(). A null value is
        // skipped and leaves the stored "screen" value as it was.
        if (i.hasExtra("screen")) {
            String requestedScreen = getIntent().getStringExtra("screen");
            if (requestedScreen != null) {
                SharedPreferences storedPrefs = AppPrefs.get(getApplicationContext());
                SharedPreferences.Editor editor = storedPrefs.edit();
                editor.putString("screen", requestedScreen);
                // apply() writes the preference asynchronously.
                editor.apply();
            }
        }
        openRequestedScreen();
        applyThemeFromReferrer();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // resumeTime 0 means no open session. Resetting it here keeps a second onPause without a
        // resume from adding time twice.
        if (UnlockChecker.resumeTime != 0L) {
            // For example, resuming at 10,000 ms and pausing at 25,000 ms adds 15,000 ms to
            // home_tip_use_ms. A result of zero or less is not stored.
            long elapsed = SystemClock.elapsedRealtime() - UnlockChecker.resumeTime;
            UnlockChecker.resumeTime = 0;
            if (elapsed > 0) {
                SharedPreferences p = AppPrefs.get(getApplicationContext());
                p.edit().putLong("home_tip_use_ms", p.getLong("home_tip_use_ms", 0L) + elapsed).apply();
            }
        }
        if (rootLayout != null) {
            rootLayout.removeCallbacks(hideRunnable);
        }
        TypedHolder tip = TypedHolder.instance;
        if (tip != null) {
            tip.dismissTip(false);
        }
        // Apply a pending change only once, resetting the flag under the lock
        int orientation = lastOrientation;
        boolean hasPendingChange = false;
        synchronized (LauncherPrefs.lock) {
            if (LauncherPrefs.pendingChange != 0) {
                LauncherPrefs.pendingChange = 0;
                hasPendingChange = true;
            }
        }
        if (hasPendingChange) {
            LauncherPrefs.applyChange(this, orientation);
        }

        // unregister motion sensor if active
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
        if (adView != null)
            adView.pause();
        if (videoWallpaperView != null)
            videoWallpaperView.pause();

        // clean up animation
        if (dragImage != null) {
            // dragImage is set to null even when cancelling or removing it throws.
            try {
                dragImage.animate().cancel();
                ViewGroup parent = findViewById(android.R.id.content);
                clearAnimatedView(parent, dragImage);
            } catch (Exception e) {
                Logger.report("MainActivity", e);
            }
            dragImage = null;
        }

        if (brightnessObserver != null) {
            getContentResolver().unregisterContentObserver(brightnessObserver);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionUtils2.handleResult(requestCode, permissions, grantResults, new PermissionResultHandler(this));
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            // A failure while restoring view state is logged and dropped, so the activity
            // continues with its default view state.
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            Log.e("MainActivity", "Failed to restore view hierarchy state: " + e.getMessage(), e);
            // Continue without restoring view hierarchy state
        }
    }
}
