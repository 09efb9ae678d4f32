package com.calroro.w10launcher.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.a;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.depth.DepthSettings;
import com.calroro.w10launcher.depth.DepthWallpaper;
import com.calroro.w10launcher.depth.DepthWallpaperStore;
import com.calroro.w10launcher.depth.DepthWallpaperView;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.util.CustomViewPager;
import com.rd.PageIndicatorView;
import desktop.CustomViews.ParallaxView;
import desktop.CustomViews.ThreeDWallpaperView;
import desktop.CustomViews.VideoWallpaperView;

import java.io.FileInputStream;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import unnamed.ActivityTaskListener;
import unnamed.AdPolicy;
import unnamed.AdsHelper;
import unnamed.AnimationCallback;
import unnamed.BaseActivity;
import unnamed.BrightnessObserver;
import unnamed.CallbackExecutors;
import unnamed.CompositionLoader;
import unnamed.CompositionTask;
import unnamed.ConfigHelper;
import unnamed.DefaultValues;
import unnamed.DispatchRunnable;
import unnamed.DisplayObserver;
import unnamed.ErrorLogger;
import unnamed.ExtrasHost;
import unnamed.GestureState;
import unnamed.GestureStateLoader;
import unnamed.HomeStateHolder;
import unnamed.ImageLoadListener;
import unnamed.ImageRequest;
import unnamed.InstallResultCallback;
import unnamed.InteractionTracker;
import unnamed.ItemLabels;
import unnamed.KeyFingerprint;
import unnamed.KeyUtils;
import unnamed.LauncherPrefs;
import unnamed.ListenerRegistry;
import unnamed.LoadingDialog;
import unnamed.MainActivityActionTask;
import unnamed.MainActivityListTask;
import unnamed.MainActivityTask;
import unnamed.MainActivityTask2;
import unnamed.MarketStatusTask;
import unnamed.OnDismissListener;
import unnamed.OnHomeChangeListener;
import unnamed.OnScrollListener;
import unnamed.PageAdapter;
import unnamed.PendingTask;
import unnamed.PrefUtils;
import unnamed.PreferenceStore;
import unnamed.PurchaseTracker;
import unnamed.RefreshTask;
import unnamed.ResumeListener;
import unnamed.SearchWidgetView;
import unnamed.ShortcutWidgetView;
import unnamed.SmoothingMath;
import unnamed.StoreClient;
import unnamed.TaskExecutors;
import unnamed.TaskRunner;
import unnamed.ToggleWidgetView;
import unnamed.UnlockChecker;
import unnamed.ViewRunnable;
import unnamed.WeatherWidgetView;
import unnamed.WidgetHost;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        OnHomeChangeListener, OnDismissListener, OnScrollListener,
        SensorEventListener, KeyUtils, ExtrasHost {

    public static boolean wallpaperChanged;
    public static int pendingWidgetId;
    public static boolean awaitingSettingsResult = false;
    public static final Set allocatedWidgetIds;
    public FileListEntry selectedEntry;
    public PurchaseTracker adView;
    public boolean openedFromCustomise;
    public ImageView wallpaperImage;
    public StoreClient billingClient;
    public String pendingCustomise;
    public LinearLayout brightnessLayout;
    public DisplayObserver displayObserver;
    public CustomViewPager pager;
    public WidgetHost widgetHost;
    public PageAdapter homeScreenAdapter;
    public int itemCount;
    public List pendingItems;
    public RelativeLayout rootLayout;
    public DefaultValues defaultValues;
    public TextView statusLabel;
    public boolean isDraggingTile;
    public boolean introShown;
    public boolean customiseOpen;
    public LoadingDialog loadingDialogController;
    public LottieAnimationView batteryAnimation;
    public HomeScreenView homeScreen;
    public GestureState gestureState;
    public LinearLayout tileLayout;
    public SensorManager sensorManager;
    public LottieAnimationView loadingAnimation;
    public HomeStateHolder appWidgetHelper;
    public PageIndicatorView pageIndicator;
    public Sensor accelerometer;
    public long lastUpdateTime;
    public AdsHelper adsHelper;
    public GridView appGrid;
    public RecyclerView appsRecycler;
    public LottieAnimationView[] animationViews;
    public int[] animationIds;
    public int animIndex;
    public LinearLayout actionCenterPanel;
    public LinearLayout leftPanel;
    public LinearLayout bottomTaskPanel;
    public ParallaxView parallaxView;
    public LinearLayout bluetoothPanel;
    public LinearLayout fragmentTwoLayout;
    public VideoWallpaperView videoWallpaperView;
    public LinearLayout adContainer;
    public Window activityWindow;
    public ThreeDWallpaperView threeDWallpaperView;
    public LinearLayout settingsContainer;
    public ConfigHelper configHelper;
    public DepthWallpaperView depthWallpaper;
    public ImageView backgroundImage;
    public BrightnessObserver brightnessObserver;
    public RelativeLayout lockScreenLayout;
    public MainActivity activity;
    public String currentTheme;
    public boolean isPaused;
    public String lastLanguage;
    public List pageItems = new ArrayList<>(10);
    public final ListenerRegistry listenerRegistry = new ListenerRegistry((byte) 9);
    public boolean isPasscodeShown = false;
    public boolean hasPermission = false;
    public boolean permissionResultReceived = false;
    public final ArrayList animatedViews = new ArrayList<>(10);
    public final MainActivityActionTask hideRunnable = new MainActivityActionTask(this, (byte) 0);
    public boolean activityRestarted = false;
    public ImageView dragImage = null;
    public float rotationAngle = 0f;
    public float tiltStartY = 0f;
    public float deltaScale = 0f;
    public boolean isFlinging = false;
    public float pivotX = 0f;
    public float lastTouchY = 0f;
    public final ArrayList deferredTutorials = new ArrayList<>();
    public volatile ArrayList loadedItems;
    public int frameCounter;
    public boolean publicKeyPresent;
    public boolean configPending;

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();

        // Track global user activity
        FileExplorerApp.lastInteractionTime = SystemClock.uptimeMillis();

        InteractionTracker.lastInteraction = SystemClock.uptimeMillis();
        Iterator iterator = InteractionTracker.listeners.iterator();
        while (iterator.hasNext()) {
            ((Runnable) iterator.next()).run();
        }

        // Reset parallax idle timer for DepthWallpaperView
        if (depthWallpaper != null) {
            depthWallpaper.lastActivityTime = SystemClock.uptimeMillis();
            if (!depthWallpaper.paused && !depthWallpaper.released && depthWallpaper.ready
                    && depthWallpaper.currentWallpaper != null) {
                depthWallpaper.invalidate();
            }
        }
    }

    @Override
    public final void onStart() {
        // Preferences are re-read into gestureState on every start, before super.onStart(), so
        // changes made while the activity was stopped take effect.
        gestureState = GestureStateLoader.load(
                PreferenceManager.getDefaultSharedPreferences(getBaseContext())
        );
        super.onStart();
        // Skipped while a tile is being dragged. Otherwise the observer's stored value is reset to
        // -1 before onChange(false) runs.
        if (displayObserver != null && !isDraggingTile) {
            refreshDisplayState();
            displayObserver.lastValue = -1;
            displayObserver.onChange(false);
        }
    }

    @Override
    public final void onStop() {
        // The settings observer is dropped before super.onStop(). onResume registers the
        // brightness observer again on each resume that isn't skipped.
        unregisterSettingsObserver();
        super.onStop();
        if (videoWallpaperView != null) videoWallpaperView.stop();
        if (pager != null) {
            // A running page scroll animation is cancelled and drag mode turned off, so the pager
            // is not left mid-scroll or still dragging when the activity comes back.
            ValueAnimator animator = pager.scrollAnimator;
            if (animator != null) {
                animator.cancel();
            }
            pager.setDragMode(false);
        }
        // Each home page stops its animations, closes any open folder popup and is released, in
        // that order.
        for (Object item : getHomeScreenViews()) {
            HomeScreenView homeScreen1 = (HomeScreenView) item;
            homeScreen1.stopAnimations();
            if (homeScreen1.folderPopup != null) {
                homeScreen1.folderPopup.dismiss();
            }
            homeScreen1.release();
        }
        // The floating drag image is detached from the content root. A failure is only logged, and
        // the reference is cleared either way.
        if (dragImage != null) {
            try {
                dragImage.animate().cancel();
                detachView((ViewGroup) findViewById(android.R.id.content), dragImage);
            } catch (final Exception e) {
                ErrorLogger.log("MainActivity", e);
            }
            dragImage = null;
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            outState.putBoolean("opened_from_customise", openedFromCustomise);
            outState.putString("pending_customise", pendingCustomise);
            // Stored as true when the lock layout exists and is not VISIBLE.
            outState.putBoolean("showScreenLock", lockScreenLayout != null && lockScreenLayout.getVisibility() != View.VISIBLE);
            outState.putBoolean("isThemeWallpaperApplied", configPending);
            outState.putBoolean("isActivityRestarted", activityRestarted);

            Log.i("isThemeWallpaperApplied", "onSaveInstanceState= " + configPending);
        } catch (ClassCastException e) {
            // Framework ArrayMap bug: log and save a minimal state instead
            Log.e("MainActivity", "ClassCastException in onSaveInstanceState - framework ArrayMap bug", e);
            // The fallback writes the same keys except pending_customise, so a pending customise
            // request is lost on this path.
            try {
                outState.putBoolean("showScreenLock", lockScreenLayout != null && lockScreenLayout.getVisibility() != View.VISIBLE);
                outState.putBoolean("isThemeWallpaperApplied", configPending);
                outState.putBoolean("isActivityRestarted", activityRestarted);
                outState.putBoolean("opened_from_customise", openedFromCustomise);
            } catch (Exception e2) {
                Log.e("MainActivity", "Error saving fallback state", e2);
            }
        } catch (Exception e) {
            Log.e("MainActivity", "Error saving instance state", e);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        TaskRunner.execute(new RefreshTask((byte) 16));

        AdPolicy.check(this);
        // An early return here skips everything below, including the brightness observer
        // registration and the idle timer.
        if (shouldSkipResume()) {
            return;
        }

        // Deferred 400ms
        if (pendingCustomise != null && rootLayout != null && !customiseOpen) {
            // pendingCustomise is cleared before the 400ms post, so a second resume inside that
            // window does not post it twice.
            final String pending = pendingCustomise;
            pendingCustomise = null;
            rootLayout.postDelayed(
                    new MarketStatusTask(this, pending, (byte) 1),
                    400L
            );
        }

        ShortcutWidgetView shortcutWidgetView = ShortcutWidgetView.instance != null
                ? (ShortcutWidgetView) ShortcutWidgetView.instance.get() : null;
        // Collapses only when the widget reports a swell above zero.
        if (shortcutWidgetView != null && shortcutWidgetView.content.getSwell() > 0) {
            shortcutWidgetView.collapse(180L);
        }
        boolean shouldDeferTutorials = false;
        if (!hasPermission) {
            showFirstRunGuide();

            // Show deferred widget tutorials
            if (!deferredTutorials.isEmpty() && !LauncherPrefs.isBusy(activity) && !isFinishing() && !isDestroyed()) {
                // The posted task gets its own copy. Tutorials queued after this point go into the
                // emptied list for a later resume.
                final ArrayList list = new ArrayList<>(deferredTutorials);
                deferredTutorials.clear();
                new Handler(Looper.getMainLooper()).postDelayed(
                        new MainActivityListTask(this, list, (byte) 6), 400L);
                // Set so that the notification permission request below waits until the tutorials
                // have had their turn.
                shouldDeferTutorials = true;
            }
        }

        // isPasscodeShown is one-shot: it is cleared before the request, so the request runs once
        // per setting.
        if (isPasscodeShown && !shouldDeferTutorials && !LauncherPrefs.isBusy(activity)) {
            isPasscodeShown = false;
            requestNotificationPermission();
        }

        // The accelerometer is registered only while isFlinging is set; onSensorChanged also
        // ignores events when it is not.
        if (isFlinging && sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }

        // Re-apply the wallpaper if its restore was deferred
        SharedPreferences prefsResume = PreferenceStore.get(activity.getApplicationContext());
        if (prefsResume.getBoolean("default_wallpaper_restore_pending", false)) {
            // The flag is cleared before the wallpaper is reloaded, so the restore runs once even
            // if a later step fails.
            PrefUtils.putBoolean(prefsResume, "default_wallpaper_restore_pending", false);
            if (isFlinging && !LauncherPrefs.isMotionDisabled(activity)) {
                refreshSensorState();
            }
            updateWallpaperVisibility();
            loadWallpaper();
        }

        // Handle Parallax visibility and loading
        if (parallaxView != null) {
            if (LauncherPrefs.isParallaxEnabled(this)) {
                updateWallpaperVisibility();
                parallaxView.setVisibility(View.VISIBLE);

                String backUrl = PreferenceStore.get(getApplicationContext()).getString("parallax_back_url", "");
                String middleUrl = PreferenceStore.get(getApplicationContext()).getString("parallax_middle_url", "");
                String topUrl = PreferenceStore.get(getApplicationContext()).getString("parallax_top_url", "");
                float backSpeed = PreferenceStore.get(getApplicationContext()).getFloat("parallax_back_factor", -0.5f);
                float middleSpeed = PreferenceStore.get(getApplicationContext()).getFloat("parallax_middle_factor", 0.5f);
                float topSpeed = PreferenceStore.get(getApplicationContext()).getFloat("parallax_top_factor", 1.1f);

                DisplayMetrics dm = getResources().getDisplayMetrics();
                // The key joins the three layer URLs and the screen size, e.g. "b|m|t|1080x2340".
                // A rotation or size change alters the key and reloads every layer, not just the
                // speeds.
                String newTheme = backUrl + "|" + middleUrl + "|" + topUrl + "|" + dm.widthPixels + "x" + dm.heightPixels;

                if (!newTheme.equals(currentTheme)) {
                    currentTheme = newTheme;
                    lastLanguage = newTheme;

                    // An empty or null URL counts as already loaded, so loadedCount can still
                    // reach 3; its bitmap slot stays null.
                    final Bitmap[] bitmaps = new Bitmap[3];
                    final int[] loadedCount = {0};
                    final String[] urls = {backUrl, middleUrl, topUrl};

                    for (int i = 0; i < 3; i++) {
                        if (urls[i] == null || urls[i].isEmpty()) {
                            loadedCount[0]++;
                            continue;
                        }

                        final int index = i;
                        ImageRequest request = a.b(this).c(this)
                                .f()
                                .a0(urls[index]);
                        // Each listener shares the bitmap array and counter and captures the
                        // speeds and key as they were when the request started.
                        request.into(new ImageLoadListener(this, bitmaps, index, loadedCount, newTheme, backSpeed, middleSpeed, topSpeed), null, request, CallbackExecutors.DIRECT);
                    }
                } else {
                    // Same layers: only update the speed factors
                    parallaxView.backFactor = backSpeed;
                    parallaxView.middleFactor = middleSpeed;
                    parallaxView.topFactor = topSpeed;
                    parallaxView.invalidate();
                }
            } else {
                parallaxView.setVisibility(View.GONE);
            }
        }
        // Handle Video Wallpaper visibility and loading
        if (videoWallpaperView != null) {
            if (LauncherPrefs.isVideoWallpaperEnabled(this)) {
                updateWallpaperVisibility();
                videoWallpaperView.setVisibility(View.VISIBLE);
                String videoPath = PreferenceStore.get(getApplicationContext()).getString("video_wallpaper_url", "");
                // play() is called on every resume with the stored path, even when it is
                // unchanged.
                videoWallpaperView.play(videoPath, false);
            } else {
                videoWallpaperView.setVisibility(View.GONE);
                videoWallpaperView.stop();
            }
        }

        // Handle 3D Wallpaper visibility and loading
        if (threeDWallpaperView != null) {
            // Landscape hides the 3D wallpaper whatever the setting.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                threeDWallpaperView.setVisibility(View.GONE);
            } else if (LauncherPrefs.isThreeDWallpaperEnabled(this)) {
                updateWallpaperVisibility();
                threeDWallpaperView.setVisibility(View.VISIBLE);
                String modelPath = PreferenceStore.get(getApplicationContext()).getString("threed_wallpaper_url", "");
                String bgPath = PreferenceStore.get(getApplicationContext()).getString("threed_background_url", "");
                float cameraDistance = PreferenceStore.get(getApplicationContext()).getFloat("threed_camera_distance", 0.0f);
                boolean useAsBackground = PreferenceStore.get(this).getBoolean("threed_use_as_background", false);
                int maxYaw = PreferenceStore.get(getApplicationContext()).getInt("threed_max_yaw_offset", 15);
                int maxPitch = PreferenceStore.get(getApplicationContext()).getInt("threed_max_pitch_offset", 15);

                // Parse orbit string "0deg 75deg..."
                float initialYaw = 0.0f;
                float initialPitch = 75.0f;
                try {
                    String orbitStr = PreferenceStore.get(getApplicationContext()).getString("threed_camera_orbit", "0deg 75deg auto");
                    if (orbitStr != null && !orbitStr.isEmpty()) {
                        // Tokens are split on whitespace or commas, so "10deg,60deg" gives yaw 10
                        // and pitch 60.
                        String[] parts = orbitStr.trim().split("[\\s,]+");
                        if (parts.length >= 1) initialYaw = Float.parseFloat(parts[0].replace("deg", "").trim());
                        if (parts.length >= 2) initialPitch = Float.parseFloat(parts[1].replace("deg", "").trim());
                    }
                } catch (Exception e) {}

                Log.d("3DWallpaper", "Applying offsets in main: " + maxYaw + ", " + maxPitch);
                threeDWallpaperView.loadModel(modelPath, bgPath, cameraDistance, useAsBackground, maxYaw, maxPitch, initialYaw, initialPitch);
            } else {
                threeDWallpaperView.setVisibility(View.GONE);
            }
        }

        // Handle Depth Wallpaper visibility and ready state
        if (depthWallpaper != null) {
            DepthWallpaper selected = DepthWallpaperStore.getActive(this);
            DepthWallpaper model = null;
            if (selected != null) {
                // Apply current settings to the model
                model = DepthSettings.getInstance(this).applyTo(selected);
            }

            if (model != null) {
                DepthSettings settings = DepthSettings.getInstance(this);
                depthWallpaper.setParallax(settings.parallaxMode, settings.parallaxEnabled);
                depthWallpaper.setAnimate(settings.animate);
                depthWallpaper.idleResetEnabled = settings.idleReset;
                // Seconds are converted to milliseconds in long arithmetic, e.g. 30 becomes 30000.
                depthWallpaper.idleTimeout = settings.idleSeconds * 1000L;
                depthWallpaper.lastActivityTime = SystemClock.uptimeMillis();
                // The redraw uses the same guard as onUserInteraction: only a live, ready view
                // with a wallpaper is invalidated.
                if (!depthWallpaper.paused && !depthWallpaper.released && depthWallpaper.ready
                        && depthWallpaper.currentWallpaper != null) {
                    depthWallpaper.invalidate();
                }

                // Start centred (0.5) when there is only one page
                int pageCount = homeScreenAdapter != null ? homeScreenAdapter.settings.pageCount : 1;
                // A single page starts centred at 0.5 with scrolling off. Multiple pages start at
                // deltaScale with scrolling on.
                depthWallpaper.setInitialOffset(pageCount > 1 ? deltaScale : 0.5f, pageCount > 1);
                depthWallpaper.setWallpaper(model);
            } else {
                // Only clear if it's currently showing something
                if (depthWallpaper.getVisibility() != View.GONE) {
                    depthWallpaper.setWallpaper(null);
                    refreshLayoutPositions();
                }
            }
        }

        // Register Brightness Observer
        if (brightnessObserver == null) {
            // The observer is created once and reused for every later registration.
            brightnessObserver = new BrightnessObserver(this, new Handler(Looper.getMainLooper()), (byte) 0);
        }
        this.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), false, brightnessObserver);
        // On API 28 and above, the float brightness key is observed too, so either setting reaches
        // the same observer.
        if (Build.VERSION.SDK_INT >= 28) {
            // Also observe screen_brightness_float (API 28+)
            this.getContentResolver().registerContentObserver(Settings.System.getUriFor("screen_brightness_float"), false, brightnessObserver);
        }
        if (adView != null) adView.resume();

        if (wallpaperChanged) {
            if (widgetHost == null) {
                initWidgetHost();
            }
            // The new id is recorded in the shared set and in pendingWidgetId before bindWidget()
            // runs. The flag is cleared only afterwards.
            int widgetId = widgetHost.allocateAppWidgetId();
            allocatedWidgetIds.add(widgetId);
            pendingWidgetId = widgetId;
            bindWidget();
            wallpaperChanged = false;
        }
        // The billing fetch is skipped while a settings result is still awaited.
        if (!awaitingSettingsResult) {
            if (billingClient != null) {
                PendingTask task = billingClient.fetch();
                ActivityTaskListener listener = new ActivityTaskListener(this, (byte) 15);
                task.addListener(TaskExecutors.MAIN, listener);
            }
        }
        ArrayList resumeListeners = listenerRegistry.getAll(ResumeListener.class);
        for (Object resumeListener : resumeListeners) {
            ((ResumeListener) resumeListener).onActivityResumed(this);
        }
        ArrayList searchWidgets = listenerRegistry.getAll(SearchWidgetView.class);
        for (Object searchWidgetView : searchWidgets) {
            ((SearchWidgetView) searchWidgetView).refresh(this);
        }
        ArrayList weatherWidgets = listenerRegistry.getAll(WeatherWidgetView.class);
        for (Object weatherWidgetView : weatherWidgets) {
            ((WeatherWidgetView) weatherWidgetView).refresh();
        }
        ArrayList toggleWidgets = listenerRegistry.getAll(ToggleWidgetView.class);
        for (Object toggleWidgetView : toggleWidgets) {
            ((ToggleWidgetView) toggleWidgetView).refresh();
        }
        // Runs 200ms after resume, once the layout has had a pass.
        rootLayout.postDelayed(new MainActivityTask2(this, (byte) 2), 200L);

        // The intro task is posted once per activity instance, 3 seconds after the first resume.
        if (!introShown) {
            introShown = true;
            getWindow().getDecorView().postDelayed(new MainActivityTask(this, (byte) 26), 3000L);
        }

        // Check if should show rate prompt when returning to home screen
        if (FileExplorerApp.ratePromptPending) {
            checkRatePrompt();
        }

        // Take the queued shortcut requests and clear them from the preferences
        if (pager != null) {
            ArrayList pendingWidgets;
            // Reading and removing the requests under ItemLabels.LOCK means another writer that
            // holds the same lock cannot add a request between the read and the removal.
            synchronized (ItemLabels.LOCK) {
                SharedPreferences wp = this.getSharedPreferences("home_shortcuts", Context.MODE_PRIVATE);
                pendingWidgets = ItemLabels.parse(wp.getString("requests", ""));
                // The key is removed only when something was parsed, so an empty read leaves the
                // preferences untouched.
                if (!pendingWidgets.isEmpty()) {
                    wp.edit().remove("requests").apply();
                }
            }
            // The requests are handled after the lock is released.
            if (!pendingWidgets.isEmpty()) {
                runOnExecutor(
                        new MainActivityListTask(this, pendingWidgets, (byte) 7));
            }
        }
        // Apply idle timer on resume
        UnlockChecker.resumeTime = SystemClock.elapsedRealtime();
        if (rootLayout != null) {
            // Any pending hide is removed before reposting, so only one is ever queued, and the
            // 1500ms count restarts from this resume.
            rootLayout.removeCallbacks(hideRunnable);
            itemCount = 0;
            rootLayout.postDelayed(hideRunnable, 1500L);
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {

        // Sensor events are ignored unless isFlinging is set, even if a listener is still
        // registered.
        if (!isFlinging) return;
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            float gx = event.values[0];
            float gy = event.values[1];

            // In landscape mode, X and Y are swapped relative to portrait
            if (landscape) {
                float tmp = gx;
                gx = gy;
                gy = tmp;
            }

            // Pan axis from accelerometer gx
            float panNorm = gx / 9.8f;
            rotationAngle = -panNorm * 0.04f;

            // Tilt axis from accelerometer gy
            float tiltNorm = (gy - 5f) / 9.8f;
            tiltStartY = tiltNorm * 0.04f;

        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {

            float pitch = event.values[1];
            float roll = event.values[0];

            // In landscape, swap axes for a consistent feel
            if (landscape) {
                float tmp = pitch;
                pitch = roll;
                roll = tmp;
            }

            // Gyroscope rates in rad/s are scaled by 0.08, so 1 rad/s gives 0.08.
            rotationAngle = pitch * 0.04f * 2f;
            tiltStartY = roll * 0.04f * 2f;
        }

        // Hard clamp so no flick can cause excessive drift
        rotationAngle = Math.max(-0.1f, Math.min(0.1f, rotationAngle));
        tiltStartY = Math.max(-0.1f, Math.min(0.1f, tiltStartY));

        // Smooth sensor output before applying the offset
        final float sensorSmoothing = 0.15f;

        // rotationAngle and tiltStartY hold the raw clamped targets. pivotX and lastTouchY carry
        // the smoothed values from one event to the next, and those are what applyTiltOffset uses.
        pivotX = SmoothingMath.blend(rotationAngle, pivotX, sensorSmoothing, pivotX);
        lastTouchY = SmoothingMath.blend(tiltStartY, lastTouchY, sensorSmoothing, lastTouchY);

        applyTiltOffset();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (activityWindow != null) {
            View decorView = activityWindow.getDecorView();
            if (hasFocus) {
                // Posted with a 1s delay each time focus is gained; nothing is posted on focus
                // loss.
                decorView.postDelayed(new ViewRunnable(decorView, (byte) 8), 1000L);
            }
        }
    }

    /**
     * Only an empty file sets publicKeyPresent to false. An exception while opening or reading
     * leaves the earlier value unchanged. The stream is always closed in finally.
     */
    public final void checkPublicKey() {
        FileInputStream stream = null;
        try {
            stream = openFileInput("pftpd-pub.bin");
            if (stream.available() <= 0) {
                publicKeyPresent = false;
                throw new Exception("key seems not to be present");
            }
            byte[] encoded = KeyFingerprint.encode((RSAPublicKey) KeyFingerprint.readKey(stream));
            KeyFingerprint.digest("MD5", encoded);
            KeyFingerprint.digest("SHA-1", encoded);
            KeyFingerprint.digest("SHA-256", encoded);
            publicKeyPresent = true;
        } catch (Exception e) {
            // Key missing or unreadable
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Returns null when there is no adapter.
     */
    public final HomeScreenView getHomeScreen(int index) {
        return homeScreenAdapter != null
                ? (HomeScreenView) homeScreenAdapter.pages.get(index)
                : null;
    }

    public final void startIconAnimation() {
        if (!canPlayAnimations()) return;
        // Does nothing once animIndex is past the last entry. animIndex is not advanced here.
        if (animationViews == null || animIndex >= animationViews.length) return;

        int resId = animationIds[animIndex];

        CompositionTask task = CompositionLoader.load(
                this,
                CompositionLoader.cacheKey(this, resId),
                resId
        );

        // The success and failure callbacks get the same resource id.
        task.addListener(new AnimationCallback(this, resId, (byte) 0));
        task.addFailureListener(new AnimationCallback(this, resId, (byte) 1));
    }

    public final void showGridView(boolean isGrid) {
        // Exactly one of the grid and the recycler is visible after this call.
        if (isGrid) {
            appGrid.setVisibility(View.VISIBLE);
            appsRecycler.setVisibility(View.GONE);
        } else {
            appGrid.setVisibility(View.GONE);
            appsRecycler.setVisibility(View.VISIBLE);
        }
    }

    public final void clearHomeSelection() {
        if (homeScreen != null) {
            homeScreen.setSelectedItem(null);
        }
    }

    public final void runInstallCallback(InstallResultCallback callback) {
        runOnExecutor(new DispatchRunnable((byte) 16, this, callback, false));
    }

}
