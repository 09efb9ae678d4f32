package com.calroro.w10launcher.activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.model.WidgetModel;
import com.calroro.w10launcher.util.CustomViewPager;
import com.real.launcher.wp.ten.R;
import com.rd.PageIndicatorView;
import desktop.CustomViews.TopViewDrawing;
import desktop.Entity.ViewItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.ActionHolder;
import unnamed.ActivityTask;
import unnamed.AdsHelper;
import unnamed.Analytics;
import unnamed.BannerListener;
import unnamed.BaseActivity;
import unnamed.BillingCallback;
import unnamed.BillingConnection;
import unnamed.BillingConnectionBuilder;
import unnamed.BitFormatter;
import unnamed.BooleanCallback;
import unnamed.BundleDelegate;
import unnamed.Cancellable;
import unnamed.DeferredTask;
import unnamed.DesktopUtils;
import unnamed.DismissListener;
import unnamed.ExtrasHost;
import unnamed.HomeStateHolder;
import unnamed.IntentPair;
import unnamed.ItemLabels;
import unnamed.ItemListTask;
import unnamed.ItemTask;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.ListenerRegistry;
import unnamed.Logger;
import unnamed.MaterialProgressDialog;
import unnamed.MiscUtils;
import unnamed.OnDismissListener;
import unnamed.OnHomeChangeListener;
import unnamed.OnItemTouchListener;
import unnamed.OnScrollListener;
import unnamed.PinDialog;
import unnamed.PlacementTask;
import unnamed.PreferenceStore;
import unnamed.PrefsUtil;
import unnamed.PurchaseTracker;
import unnamed.ScreenHost;
import unnamed.SettingsObserver;
import unnamed.TaskDispatcher;
import unnamed.ThemeDrawables;
import unnamed.TileColorUtils;
import unnamed.TypedHolder;
import unnamed.UpdateManager;
import unnamed.UpdateStateListener;
import unnamed.WidgetHost;
import unnamed.WidgetIdConstants;

public class MainActivity extends BaseActivity implements View.OnClickListener, OnHomeChangeListener, OnDismissListener, OnScrollListener, SensorEventListener, OnItemTouchListener, ExtrasHost {

    public static int pendingWidgetId;
    public static AppWidgetProviderInfo pendingWidgetInfo;
    public static boolean adsRemoved;
    public static final Set allocatedWidgetIds;
    public static final ThreadPoolExecutor backgroundExecutor;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ImageView batteryIcon;
    public PurchaseTracker adView;
    public ImageView signalIcon;
    public UpdateManager updateManager;
    public ImageView calendarIcon;
    public UpdateStateListener updateListener;
    public Cancellable uninstallCallback;
    public SettingsObserver displayObserver;
    public AppCompatSeekBar brightnessSeekBar;
    public AppCompatSeekBar volumeSeekBar;
    public BillingConnection billingConnection;
    public CustomViewPager pager;
    public WidgetHost widgetHost;
    public MaterialProgressDialog progressDialog;
    public AppWidgetManager appWidgetManager;
    public TextView batteryLabel;
    public TextView airplaneText;
    public List appList;
    public TextView statusLabel;
    public List filteredAppList;
    public TopViewDrawing topViewDrawing;
    public TextView clockText;
    public TextView dateText;
    public ImageView recentThumbOne;
    public ImageView recentThumbTwo;
    public LottieAnimationView startAnimation;
    public ImageView recentThumbThree;
    public boolean observerRegistered;
    public ImageView recentThumbFour;
    public LottieAnimationView loadingAnimation;
    public HomeScreenView homeScreen;
    public float parallaxFactor;
    public LottieAnimationView airplaneAnim;
    public LinearLayout adContainer;
    public SensorManager sensorManager;
    public LottieAnimationView batteryAnimation;
    public HomeStateHolder homeState;
    public PageIndicatorView pageIndicator;
    public Sensor motionSensor;
    public long lastUpdateTime;
    public AdsHelper adsHelper;
    public LottieAnimationView brightnessAnimation;
    public LinearLayout leftPanel;
    public ImageView wallpaperImage;
    public String lastThemeKey;
    public TextView menuLabel;
    public ThemeDrawables themeDrawables;
    public MainActivity activity;
    public PorterDuffColorFilter tintFilter;
    public ImageView bgIcon;
    public List recentItems = new ArrayList<>(10);
    public volatile ArrayList bindingQueue = new ArrayList<>();
    public final ArrayList actionQueue = new ArrayList<>();
    public int activeIndex = 1;
    public boolean isFirstRun = true;
    public boolean dragPending = false;
    public int dragIndex = -1;
    public float tiltX = 0.0F;
    public float tiltY = 0.0F;
    public boolean parallaxEnabled = false;
    public float offsetX = 0.0F;
    public float offsetY = 0.0F;
    public float touchStartX;
    public float touchStartY;
    public volatile ArrayList widgetCategories;
    public int widgetPage;
    public final ArrayList deferredItems;

    public final void applyThemeColors() {
        try {
            // Color.parseColor throws on an unparsable color. The catch then stops all remaining
            // tinting, and views tinted earlier keep the new color.
            int textColorPrimary = Color.parseColor(LauncherPrefs.getTextColor(this, LauncherPrefs.getThemeName(this)));
            ((ImageView) this.findViewById(R.id.iv_sound)).setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            ((ImageView) this.findViewById(R.id.iv_brightness)).setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            ((TextView) this.findViewById(R.id.tv_action_center)).setTextColor(textColorPrimary);
            ((TextView) this.findViewById(R.id.tv_clearAll)).setTextColor(textColorPrimary);
            ((ImageView) this.findViewById(R.id.iv_action_center_edit)).setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            ((TextView) this.findViewById(R.id.tv_enable_noti)).setTextColor(textColorPrimary);
            // The filter is null when original icon colors are kept, and that null is passed on to
            // TileColorUtils.
            tintFilter = (LauncherPrefs.useOriginalIconColors(this)) ? null : new PorterDuffColorFilter(Color.parseColor(LauncherPrefs.getIconTint(this)), PorterDuff.Mode.SRC_ATOP);
            TileColorUtils.applyIcon((ImageView) findViewById(R.id.iv_hidden_icons), TileColorUtils.hiddenIconsResource(activity), tintFilter);
            ((ImageView) this.findViewById(R.id.iv_menu)).setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            ((TextView) this.findViewById(R.id.tv_menu)).setTextColor(textColorPrimary);
            ((ImageView) this.findViewById(R.id.iv_remove_ads)).setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            ((TextView) this.findViewById(R.id.tv_remove_ads)).setTextColor(textColorPrimary);
            ((ImageView) this.findViewById(R.id.iv_search)).setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            ((TextView) this.findViewById(R.id.tv_search)).setTextColor(textColorPrimary);
            menuLabel.setTextColor(textColorPrimary);
            ((EditText) this.findViewById(R.id.search_field)).setTextColor(textColorPrimary);
            ((EditText) this.findViewById(R.id.search_field)).setHintTextColor(textColorPrimary);
            for (Drawable d : ((EditText) this.findViewById(R.id.search_field)).getCompoundDrawables()) {
                // getCompoundDrawables has a null entry for each side that has no drawable.
                if (d != null) d.setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            }
            ((ImageView) this.findViewById(R.id.iv_file_explorer)).setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            ((TextView) this.findViewById(R.id.tv_file_explorer)).setTextColor(textColorPrimary);
            ((ImageView) this.findViewById(R.id.iv_settings)).setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            ((TextView) this.findViewById(R.id.tv_settings)).setTextColor(textColorPrimary);
            ((ImageView) this.findViewById(R.id.iv_power)).setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            ((TextView) this.findViewById(R.id.tv_power)).setTextColor(textColorPrimary);
            signalIcon.setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            bgIcon.setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            ((ImageView) this.findViewById(R.id.iv_bluetooth)).setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            calendarIcon.setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            batteryIcon.setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            ((TextView) this.findViewById(R.id.tv_battery_hidden_layout)).setTextColor(textColorPrimary);
            ((ToggleButton) this.findViewById(R.id.cb_enable_not)).getButtonDrawable()
                    .setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_IN);
            // The seek bars use the accent color rather than the text color.
            int iconColor = LauncherPrefs.getAccentColor(activity);
            brightnessSeekBar.getProgressDrawable().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            brightnessSeekBar.getThumb().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            volumeSeekBar.getProgressDrawable().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
            volumeSeekBar.getThumb().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        } catch (Exception e) {
            Logger.logException("MainActivity", e);
        }
    }

    public final void uninstallPackage(String packageName, Cancellable callback) {
        try {
            // The callback is stored so the result of the uninstall screen can be handed to it. It
            // stays stored even if starting that screen fails.
            this.uninstallCallback = callback;
            Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
            intent.setData(Uri.parse("package:" + packageName));
            // EXTRA_RETURN_RESULT asks the uninstaller to report its outcome back through the
            // activity result.
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            startActivityForResult(intent, 1243);
        } catch (Exception ex) {
            PrefsUtil.showMessage(this, R.string.mobile_doesnt_allow, this, 1);
        }
    }

    public final void addHomeItem(final ViewItem item, final BooleanCallback callback) {
        // System packages are rebuilt as a "SystemIcon" item and passed back in. The type check
        // ends the recursion, because the rebuilt item already has that type. If no system label
        // is found, the item's own label is used.
        if (item != null && ItemLabels.isSystemPackage(item.pkg)
                && !"SystemIcon".equals(item.type)) {
            String systemAppName = ItemLabels.getSystemLabel(activity, item.pkg);
            if (systemAppName == null) {
                systemAppName = item.label;
            }
            ViewItem replaced = new ViewItem(systemAppName,
                    "SystemIcon", "", item.pkg, item.pageNo);
            addHomeItem(replaced, callback);
            return;
        }
        // The remove-ads entry is refused once ads are off, and the callback receives false.
        if (item != null && "computer.remove_ads".equals(item.pkg)
                && (adsRemoved || LauncherPrefs.isAdFree(activity))) {
            if (callback != null) callback.onResult(false);
            return;
        }
        // items arriving before the home screen is ready are queued
        if (item != null && !isHomeScreenReady()) {
            // The list is locked because callers may add items from different threads. The
            // callback is kept with the item and is not answered here.
            synchronized (deferredItems) {
                deferredItems.add(new Pair<>(item, callback));
            }
            return;
        }
        if (item != null) {
            runOnExecutor(new ItemTask(
                    this, item, callback, (byte) 2));
        } else if (callback != null) {
            callback.onResult(false);
        }
    }

    public final void loadBannerAd() {
        // A banner is built only when the container is empty, so repeated calls do not stack
        // views. Any earlier adView is destroyed before it is replaced.
        if (adContainer.getChildCount() == 0) {
            adContainer.setVisibility(View.VISIBLE);
            if (adView != null) {
                adView.destroy();
            }

            adView = new PurchaseTracker(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.addView(adView);

            PurchaseTracker banner = adView;

            BundleDelegate bundleDelegate = new BundleDelegate((byte) 1);

            LauncherUtils.loadAd(banner, new ActionHolder(bundleDelegate), this);

            adView.setAdListener(new BannerListener(this, (byte) 3));
        }
    }

    // tilts the wallpaper with the motion sensor while the parallax effect is on
    public final void refreshSensorState() {
        parallaxEnabled = LauncherPrefs.isParallaxEnabled(activity);
        if (sensorManager == null)
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        String wallpaperPath = LauncherPrefs.getWallpaperPath(activity);
        File wallpaperFile = new File(wallpaperPath);

        if (parallaxEnabled && wallpaperFile.exists()) {
            if (wallpaperImage != null) {
                updateWallpaperVisibility();
                // The wallpaper is enlarged by 10% so there is room to shift it with the tilt.
                wallpaperImage.setScaleX(1.1f);
                wallpaperImage.setScaleY(1.1f);
            }

            // The listener is removed before registering again so it is never registered twice.
            // The accelerometer is preferred and the gyroscope is the fallback. With neither
            // sensor, the wallpaper stays scaled but does not move.
            sensorManager.unregisterListener(this);
            motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (motionSensor == null) {
                motionSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }

            if (motionSensor != null) {
                sensorManager.registerListener(this, motionSensor, SensorManager.SENSOR_DELAY_UI);
            }
        } else {
            // Turning parallax off, or having no wallpaper file, restores scale and position,
            // clears all tilt and offset state, and reapplies the now-zero offset.
            if (wallpaperImage != null) {
                wallpaperImage.setScaleX(1.0f);
                wallpaperImage.setScaleY(1.0f);
                wallpaperImage.setTranslationX(0f);
                wallpaperImage.setTranslationY(0f);
            }
            updateWallpaperVisibility();
            sensorManager.unregisterListener(this);

            tiltX = 0f;
            tiltY = 0f;
            offsetX = 0f;
            offsetY = 0f;

            applyTiltOffset();
        }
    }

    public final void bindWidget(int categoryIndex, int itemIndex) {
        if (appWidgetManager == null || widgetHost == null) {
            // Setup is tried once more before giving up with a toast.
            initWidgetHost();
        }
        if (appWidgetManager == null || widgetHost == null) {
            MiscUtils.makeToast(activity, R.string.widget_permission_toast, Toast.LENGTH_LONG).show();
            return;
        }

        // Bad category or item indices show the same toast and bind nothing.
        if (categoryIndex < 0 || categoryIndex >= widgetCategories.size()) {
            MiscUtils.makeToast(activity, R.string.widget_permission_toast, Toast.LENGTH_LONG).show();
            return;
        }

        WidgetModel category = (WidgetModel) widgetCategories.get(categoryIndex);
        if (itemIndex < 0 || itemIndex >= category.widgetItems.size()) {
            MiscUtils.makeToast(activity, R.string.widget_permission_toast, Toast.LENGTH_LONG).show();
            return;
        }

        // The static pendingWidgetInfo is assigned before the null check. A provider without info
        // therefore leaves it null and returns silently.
        pendingWidgetInfo = category.widgetItems.get(itemIndex).info;
        if (pendingWidgetInfo == null) return;

        try {
            // The new id is recorded both in allocatedWidgetIds and as pendingWidgetId for
            // startWidgetBinding. If allocation throws, pendingWidgetId keeps its previous value.
            final int appWidgetId = widgetHost.allocateAppWidgetId();
            allocatedWidgetIds.add(appWidgetId);
            pendingWidgetId = appWidgetId;
        } catch (Exception e) {
            Logger.logException("MainActivity", e);
            MiscUtils.makeToast(activity, R.string.widget_permission_toast, Toast.LENGTH_LONG).show();
            return;
        }

        startWidgetBinding();
    }

    public final void postToView(View view) {
        // The deferred task runs after the view's current layout pass, on the UI thread.
        view.post(new DeferredTask((byte) 12, this, view, false));
    }

    public final void unregisterUpdateListener() {
        UpdateManager manager = updateManager;
        UpdateStateListener listener = updateListener;
        if (manager != null && listener != null) {
            // The manager lock is taken first, then the registry lock. Any other code that holds
            // both locks should take them in the same order.
            synchronized (manager) {
                ListenerRegistry registry = manager.registry;
                synchronized (registry) {
                    registry.logger.debug("unregisterListener");
                    registry.listeners.remove(listener);
                    registry.updateListenerState();
                }
            }
        }
    }

    public final void addShortcut(ViewItem item) {
        if (isHomeScreenReady()) {
            final HomeScreenView current = getCurrentHomeScreen();
            // The count check runs only when the home screen is ready and its grid is built. A
            // count of zero or less stops the add. Otherwise the item goes to addHomeItem, which
            // queues it if the screen is not ready yet.
            if (current != null && current.gridReady && current.countVisibleItems() <= 0) {
                MiscUtils.makeToast(activity, R.string.shortcut_limit_reached, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        addHomeItem(item, null);
    }

    public final void clearIconImages() {
        // Resource 0 clears each thumbnail before the background task runs.
        recentThumbOne.setImageResource(0);
        recentThumbTwo.setImageResource(0);
        recentThumbThree.setImageResource(0);
        recentThumbFour.setImageResource(0);

        runOnExecutor(new ActivityTask(this, (byte) 13));
    }

    public final void connectBilling() {
        try {
            BillingConnection connection = billingConnection;
            // The billing connection is built once and reused on later calls.
            if (connection == null) {
                final MainActivity context = activity;

                BillingConnectionBuilder builder = new BillingConnectionBuilder(context);
                BillingCallback listener = new BillingCallback((byte) 0);
                builder.stateCallback = listener;

                MainActivity billingListener = this;
                builder.purchasesListener = billingListener;

                connection = builder.build();
                billingConnection = connection;
            }
            byte state;
            // The state is read under the connection's own lock. Any state other than 1 queues a
            // connect task on the executor.
            synchronized (connection.stateLock) {
                state = connection.connectionState;
            }
            if (state != 1) {
                final BillingConnection client = billingConnection;

                runOnExecutor(
                        new TaskDispatcher(this, client, (byte) 17));
            }
        } catch (Exception e) {
            Logger.logException("MainActivity", e);
        }
    }

    public final void openRequestedScreen() {
        SharedPreferences prefs = PreferenceStore.getPreferences(getApplicationContext());
        String screen = prefs.getString("screen", "");

        // A missing or empty request returns without touching preferences.
        if (screen == null || screen.isEmpty()) return;

        // Switch based on the action string
        switch (screen) {
            // "lock_screen" and "more_app" open ThemesActivity with a slide animation. The other
            // keys open ThemesNewActivity with request code 20 and the tab index shown.
            case "lock_screen":
                startActivity(new Intent(activity, ThemesActivity.class).putExtra("tab_pos", 1));
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case "wallpapers":
                Intent i = new Intent(this, ThemesNewActivity.class);
                i.putExtra("tab_pos", 1);
                startActivityForResult(i, 20);
                break;
            case "ringtones":
                Intent i2 = new Intent(this, ThemesNewActivity.class);
                i2.putExtra("tab_pos", 2);
                startActivityForResult(i2, 20);
                break;
            case "fonts":
                Intent i3 = new Intent(this, ThemesNewActivity.class);
                i3.putExtra("tab_pos", 3);
                startActivityForResult(i3, 20);
                break;
            case "more_app":
                startActivityForResult(new Intent(activity, ThemesActivity.class).putExtra("tab_pos", 2), 24);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case "theme":
                Intent i4 = new Intent(this, ThemesNewActivity.class);
                i4.putExtra("tab_pos", 0);
                startActivityForResult(i4, 20);
                break;
        }

        // The key is cleared after any non-empty value, including unknown ones, so each request is
        // handled only once.
        SharedPreferences.Editor edit = PreferenceStore.getPreferences(activity.getApplicationContext()).edit();
        edit.putString("screen", "");
        edit.apply();
    }

    public final void unregisterSettingsObserver() {
        if (displayObserver != null && observerRegistered) {
            // The flag is cleared before unregistering, so a failed unregister is not tried again.
            observerRegistered = false;
            try {
                Context appContext = getApplicationContext();
                ContentResolver resolver = appContext.getContentResolver();
                resolver.unregisterContentObserver(displayObserver);
            } catch (Exception e) {
                Logger.logException("MainActivity", e);
            }
        }
    }

    public final void addWatchFaceWidget(String url, int[] widthHeight, boolean autoPlace) {
        // Nothing is added once the activity is going away, and pager is required because the
        // item's pageNo comes from it.
        if (isFinishing() || isDestroyed() || pager == null) return;
        HomeScreenView tryView = this.homeScreen;
        if (autoPlace && tryView != null) {
            int[] autoCoord;
            autoCoord = tryView.findFreeOrigin(widthHeight[0], widthHeight[1]);
            // When auto placement finds no free origin, placement is handed to runAtFreeCell along
            // with a PlacementTask, and nothing is saved by this call.
            if (autoCoord == null) {
                final int finalW = widthHeight[0], finalH = widthHeight[1];
                PlacementTask findFreeListener = new PlacementTask(
                        this, url, widthHeight, (byte) 1);

                runAtFreeCell(finalW, finalH, Collections.EMPTY_SET, findFreeListener);
                return;
            }
        }

        final ViewItem item = new ViewItem();

        item.type = "AppWidget";
        item.parentFolder = "Widgets";
        item.pageNo = pager.getCurrentItem();
        item.isSystemWidget = false;
        // watch face widget ids come from a persistent counter
        int widgetId;
        // Locking on the class means two callers in this process cannot read the same counter
        // value. commit() writes synchronously, so the incremented value is stored before the lock
        // is released. With no stored value, the first id is the default and each call then adds
        // one.
        synchronized (WidgetIdConstants.class) {
            SharedPreferences widgetPrefs = getSharedPreferences("watchfacekit", 0);
            widgetId = widgetPrefs.getInt("next_widget_id", 1900000001);
            widgetPrefs.edit().putInt("next_widget_id", widgetId + 1).commit();
        }
        item.widgetId = widgetId;
        Analytics.logEvent("watch_face_added");
        item.url = url;
        item.widgetWidthDp = widthHeight[0];
        item.widgetHeightDp = widthHeight[1];
        item.spanY = 2;
        // If the height is zero or negative, the ratio falls back to 1 so the division never runs
        // with a zero divisor.
        item.spanX = BitFormatter.computeSpan(widthHeight[1] > 0 ? (float) widthHeight[0] / widthHeight[1] : 1f, 2f, 1);

        final int phoneW;
        final int phoneH;

        int[] freeOrigin = tryView != null ? tryView.findFreeOrigin(widthHeight[0], widthHeight[1]) : null;
        if (freeOrigin != null) {
            item.xP = freeOrigin[0];
            item.xL = freeOrigin[0];
            item.yP = freeOrigin[1];
            item.yL = freeOrigin[1];
        } else {
            // no free cell: center the widget on the home screen
            View hostView = tryView != null ? (View) tryView : null;

            // Before the host has been laid out its size reads 0, so the display metrics are used
            // instead.
            phoneW = hostView != null && hostView.getWidth() > 0 ? hostView.getWidth() : getResources().getDisplayMetrics().widthPixels;

            phoneH = hostView != null && hostView.getHeight() > 0 ? hostView.getHeight() : getResources().getDisplayMetrics().heightPixels;

            // This centers the widget on the host view. For example, a 1080 px wide host and a
            // widget whose dpToPx width is 400 give x = (1080 - 400) / 2 = 340. Math.max clamps to
            // 0 when the widget is wider or taller than the host.
            int dXP = Math.max(0, (phoneW - DesktopUtils.dpToPx(widthHeight[0], this)) / 2);
            int dYP = Math.max(0, (phoneH - DesktopUtils.dpToPx(widthHeight[1], this)) / 2);
            item.xP = dXP;
            item.xL = dXP;
            item.yP = dYP;
            item.yL = dYP;
        }

        ArrayList saveList = new ArrayList();
        saveList.add(item);

        ScreenHost widgetCallback = new ScreenHost(
                this, (byte) 12);
        new Thread(new ItemListTask(saveList,
                this, widgetCallback, (byte) 12)).start();
    }

    public final void fillMorePopup(View popup, View clickedView, AppDetail app) {
        View headerView = popup.findViewById(R.id.more_popup_header);
        // The header stays hidden if the popup has no header view, the package is empty, or no
        // label can be found.
        if (headerView == null) return;

        if (app.pkg == null || app.pkg.isEmpty()) return;

        String label = null;

        if (ItemLabels.isSystemPackage(app.pkg)) {
            label = ItemLabels.getSystemLabel(activity, app.pkg);
        } else {
            try {
                PackageManager pm = getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(app.pkg, 0);
                // Label lookup failures for unknown packages are swallowed, and the header then
                // stays hidden.
                label = String.valueOf(pm.getApplicationLabel(info));
            } catch (Exception ignored) {
            }
        }

        if (label == null || label.isEmpty()) return;

        ((TextView) popup.findViewById(R.id.more_popup_title)).setText(label);

        ImageView popupIcon = popup.findViewById(R.id.more_popup_icon);

        ImageView sourceIcon = (clickedView instanceof ImageView) ? (ImageView) clickedView : toImageView(clickedView);

        if (sourceIcon != null && sourceIcon.getDrawable() != null) {
            Drawable.ConstantState state = sourceIcon.getDrawable().getConstantState();
            // A drawable without constant state cannot be copied, so the popup icon is hidden
            // instead.
            if (state == null) {
                popupIcon.setVisibility(View.GONE);
            } else {
                // A mutated copy keeps any later changes to the popup icon from affecting the
                // clicked view's drawable.
                Drawable copy = state.newDrawable().mutate();
                popupIcon.setImageDrawable(copy);
            }
        } else {
            popupIcon.setVisibility(View.GONE);
        }

        headerView.setVisibility(View.VISIBLE);
        popup.findViewById(R.id.more_popup_divider).setVisibility(View.VISIBLE);
    }

    public final void showLoadingDialog() {
        MainActivity host = activity;
        // The dialog is only built here, not shown, and it cannot be cancelled by the user.
        MaterialProgressDialog dialog = new MaterialProgressDialog(host);
        progressDialog = dialog;
        dialog.setMessage(activity.getString(R.string.please_wait));
        progressDialog.disableCancel();
        progressDialog.setTitle(activity.getString(R.string.loading));

        MaterialProgressDialog dialog2 = progressDialog;
        DismissListener dismissListener = new DismissListener(this, (byte) 11);
        dialog2.dialog.setOnDismissListener(dismissListener);
    }

    public final void requestFileManagerAccess(Attributes attributes) {
        // The username prompt comes first while its flag is unset or true. After that a PIN check
        // applies if the file manager is locked. Otherwise the folder opens directly.
        if (prefs.getBoolean("showUsernameDialog", true)) {
            new TypedHolder(this, prefsEditor, new IntentPair((byte) 9, this, attributes, false), (byte) 15).showNameDialog();
        } else if (LauncherPrefs.isFileManagerLocked(this)) {
            new PinDialog(this, attributes, "file_manager_pin").show();
        } else {
            openFolder(attributes.name, attributes.pkg);
        }
    }

    public final void syncBrightnessSlider() {
        if (brightnessSeekBar == null) return;

        int current = 0;
        try {
            current = Settings.System.getInt(getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            Logger.logException("MainActivity", e);
        }
        // the slider follows a square-root curve of the 0..255 brightness
        float normalized = current / 255f;
        // Worked example: a stored brightness of 64 gives 64 / 255 ≈ 0.251, whose square root is ≈
        // 0.501, so the progress is 128. The ends stay fixed: 0 maps to 0 and 255 maps to 255. If
        // the setting is missing, current stays 0 and the slider goes to 0.
        int progress = Math.round((float) Math.sqrt(normalized) * 255f);
        brightnessSeekBar.setProgress(progress);
    }
}
