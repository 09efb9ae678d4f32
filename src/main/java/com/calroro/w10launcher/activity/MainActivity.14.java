package com.calroro.w10launcher.activity;
import android.app.FragmentTransaction;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.LauncherParam;
import com.calroro.w10launcher.model.StartMenuApp;
import com.calroro.w10launcher.panel.AuroraPanelFrame;
import com.calroro.w10launcher.panel.PanelGridView;
import com.calroro.w10launcher.panel.PanelSliderView;
import com.calroro.w10launcher.panel.PanelTileView;
import com.real.launcher.wp.ten.R;
import com.rd.PageIndicatorView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import unnamed.AppEntry;
import unnamed.AppearanceUtils;
import unnamed.BackgroundExecutor;
import unnamed.BaseActivity;
import unnamed.BatteryWidget;
import unnamed.BatteryWidgetView;
import unnamed.ClockWidgetView;
import unnamed.CompletionCallback;
import unnamed.DrawerState;
import unnamed.EventBus;
import unnamed.FileExplorerFragment;
import unnamed.FolderItem;
import unnamed.GridActionListener;
import unnamed.HomeStateHolder;
import unnamed.ImageRequest;
import unnamed.InstallResultCallback;
import unnamed.Interpolators;
import unnamed.ItemLabels;
import unnamed.LauncherCallbacks;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.LoadAppsRunnable;
import unnamed.MainActivityTask;
import unnamed.MultiStateHolder;
import unnamed.OnDismissListener;
import unnamed.OnHomeChangeListener;
import unnamed.OnItemTouchListener;
import unnamed.OnScrollListener;
import unnamed.PanelClickListener;
import unnamed.PlacementResult;
import unnamed.PlaylistDialogState;
import unnamed.PreferenceStore;
import unnamed.PrefsUtil;
import unnamed.QuickPanelConfig;
import unnamed.QuickTileUtils;
import unnamed.SliderLongClickListener;
import unnamed.SliderTouchDelegate;
import unnamed.ThemedIconUtils;
import unnamed.ThrottleGate;
import unnamed.TileItem;
import unnamed.TileStyle;
import unnamed.UserHandleInfo;
import unnamed.ViewPreconditions;
import unnamed.WallpaperUpdateRunnable;
import unnamed.WeatherWidgetView;
import unnamed.WidgetHost;

public class MainActivity extends BaseActivity implements View.OnClickListener, OnHomeChangeListener, OnDismissListener, OnScrollListener, SensorEventListener, OnItemTouchListener, LauncherCallbacks {
    /**
     * These static flags are shared by every instance of the activity.
     */
    public static boolean adsRemoved;
    public static boolean actionCenterOpen;
    public FileExplorerFragment firstFolderFragment;
    public FileExplorerFragment contentHost;
    /**
     * busy is volatile, so a write on one thread is seen by reads on others.
     */
    public volatile boolean busy;
    public ArrayList pendingEntries;
    public DrawerState animationHelper;
    public WidgetHost widgetHost;
    public AppWidgetManager appWidgetManager;
    public TextView clockText;
    public List appList3;
    public RelativeLayout rootLayout;
    public FolderItem folderGridBtn;
    public LottieAnimationView batteryAnimation;
    public ImageView backgroundImage;
    public RecyclerView appsRecycler2;
    public HomeScreenView homeScreen;
    public LinearLayout adContainer;
    public Button folderButton;
    public LottieAnimationView brightnessAnimation;
    public HomeStateHolder appWidgetHelper;
    public PageIndicatorView pageIndicator;
    public Sensor accelerometer;
    public long lastBackTime;
    public PanelGridView panelGrid;
    public LottieAnimationView startAnimation;
    public RecyclerView bottomPanelRecyclerView;
    public PanelGridView bottomPanelGrid;
    public LottieAnimationView[] animationViews;
    public ScrollingPagerIndicator dotsIndicator;
    public QuickPanelConfig quickPanelLayout;
    public LinearLayout fragmentOneLayout;
    public LinearLayout leftPanel;
    public Bitmap blurBitmap;
    public LinearLayout fragmentTwoLayout;
    public LinearLayout brightnessRow;
    public boolean isDimmed;
    public Bitmap iconMaskBitmap;
    public LinearLayout bluetoothPanel;
    public int frameCount;
    public Bitmap cachedBitmap;
    public LinearLayout brightnessLayout;
    public LauncherParam launcherParam;
    public LinearLayout tileLayout;
    public RelativeLayout desktopLayout;
    public LinearLayout airplanePanel;
    public LinearLayout locationLayout;
    public RelativeLayout rootLayout2;
    public LinearLayout airplaneLayout;
    public long lastUpdateTime;
    public LinearLayout flashlightPanel;
    public MainActivity activity;
    public boolean isUnlocked;
    public LinearLayout startPanel;
    public final ThrottleGate colorHelper = new ThrottleGate((byte) 9);
    /**
     * 50 is only the initial capacity; the list can grow past it.
     */
    public final ArrayList recentItems = new ArrayList<>(50);
    public boolean isPanelAnimating = false;
    public final ThreadPoolExecutor executor = BackgroundExecutor.create(1, null);
    public int currentPage = 0;
    public boolean adLoaded = false;
    /**
     * -1 means no pointer is being tracked, the same value as MotionEvent.INVALID_POINTER_ID.
     */
    public int activePointerId = -1;
    public float tiltStartY = 0.0F;
    public float deltaScale = 0.0F;
    public final LinkedHashMap orderedApps;
    public final Rect clipRect;
    public final Rect paddingRectBottom;
    public final HashMap activityInfoMap;

    /**
     * Two panes hold folder fragments. The first call fills pane one, and the second fills pane
     * two and splits the weight 1:1.
     */
    public final void openFolder(String name, String path) {
        // Only the exact path "computer.recycle.bin" posts "recycle_bin"; any other path posts
        // "file_manager".
        EventBus.post("computer.recycle.bin".equals(path) ? "recycle_bin" : "file_manager");

        finishLaunch();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        PathInterpolator interpolator = Interpolators.standard;
        transaction.setCustomAnimations(R.animator.w11_page_enter,
                R.animator.w11_page_exit,
                R.animator.w11_page_pop_enter,
                R.animator.w11_page_pop_exit);

        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("path", path);

        // The ad banner is hidden if ads were removed, the action center is open, or the
        // preference turns ads off.
        if (adsRemoved || actionCenterOpen || !LauncherPrefs.shouldShowAds(this)) {
            this.adContainer.setVisibility(View.GONE);
            hideAdPanel();
        } else {
            loadBannerAd();
        }

        // A lone pane gets weight 2 and the empty one weight 0, so it takes the full width.
        if (this.firstFolderFragment == null) {
            this.firstFolderFragment = new FileExplorerFragment();
            this.firstFolderFragment.setArguments(args);
            transaction.replace(this.fragmentOneLayout.getId(), this.firstFolderFragment, "fragment1");
            // commitAllowingStateLoss does not throw when the activity state has already been
            // saved.
            transaction.commitAllowingStateLoss();
            // The commit is asynchronous, so this flag is set before the new fragment is attached.
            if (pendingEntries != null) {
                this.firstFolderFragment.fileOpPending = Boolean.TRUE;
            }
            if (this.contentHost == null) {
                this.fragmentOneLayout.setVisibility(View.VISIBLE);
                this.fragmentTwoLayout.setVisibility(View.GONE);
                setLayoutWeight(this.fragmentOneLayout, 2.0f);
                setLayoutWeight(this.fragmentTwoLayout, 0.0f);
            } else {
                this.fragmentOneLayout.setVisibility(View.VISIBLE);
                this.fragmentTwoLayout.setVisibility(View.VISIBLE);
                setLayoutWeight(this.fragmentOneLayout, 1.0f);
                setLayoutWeight(this.fragmentTwoLayout, 1.0f);
            }
        } else if (this.contentHost == null) {
            this.contentHost = new FileExplorerFragment();
            this.contentHost.setArguments(args);
            transaction.replace(this.fragmentTwoLayout.getId(), this.contentHost, "fragment2");
            transaction.commitAllowingStateLoss();
            if (pendingEntries != null) {
                this.contentHost.fileOpPending = Boolean.TRUE;
            }
            if (this.firstFolderFragment == null) {
                this.fragmentOneLayout.setVisibility(View.GONE);
                this.fragmentTwoLayout.setVisibility(View.VISIBLE);
                setLayoutWeight(this.fragmentOneLayout, 0.0f);
                setLayoutWeight(this.fragmentTwoLayout, 2.0f);
            } else {
                this.fragmentOneLayout.setVisibility(View.VISIBLE);
                this.fragmentTwoLayout.setVisibility(View.VISIBLE);
                setLayoutWeight(this.fragmentOneLayout, 1.0f);
                setLayoutWeight(this.fragmentTwoLayout, 1.0f);
            }
        } else {
            this.fragmentOneLayout.setVisibility(View.VISIBLE);
            this.fragmentTwoLayout.setVisibility(View.VISIBLE);
            setLayoutWeight(this.fragmentOneLayout, 1.0f);
            setLayoutWeight(this.fragmentTwoLayout, 1.0f);
        }

        this.rootLayout.setVisibility(View.GONE);
        this.desktopLayout.setVisibility(View.VISIBLE);
        this.folderButton.setBackgroundResource(R.drawable.folder_opened);
        DrawerState drawerState = this.animationHelper;
        boolean darkTheme = !AppearanceUtils.isLightTheme(this.activity);
        ((ViewPreconditions) drawerState.state).setSuccessful(darkTheme);
    }

    public final void addPanelViews() {
        ViewGroup flTiles = (ViewGroup) findViewById(R.id.fl_panel_tiles);

        // Only views without a parent are added, since addView throws IllegalStateException for a
        // view that already has one. This makes repeated calls safe from duplicates.
        for (View tile : (Collection<View>) this.orderedApps.values()) {
            if (tile.getParent() == null) {
                flTiles.addView(tile);
            }
        }
    }

    /**
     * The same drawable instance is set on every widget, so a later change to it shows on all of
     * them. Weather widgets get no refresh call after the swap.
     */
    public final void applyCardBackground(GradientDrawable bg) {
        ThrottleGate coordinator = this.colorHelper;
        for (Object item : coordinator.getAllOf(BatteryWidget.class)) {
            BatteryWidget w = (BatteryWidget) item;
            w.view.findViewById(R.id.ll_bg).setBackground(bg);
            w.applyBackground();
        }
        for (Object item : coordinator.getAllOf(BatteryWidgetView.class)) {
            BatteryWidgetView md = (BatteryWidgetView) item;
            md.view.findViewById(R.id.ll_bg).setBackground(bg);
            md.refresh();
        }
        for (Object item : coordinator.getAllOf(WeatherWidgetView.class)) {
            ((WeatherWidgetView) item).view.findViewById(R.id.ll_bg).setBackground(bg);
        }
        for (Object item : coordinator.getAllOf(ClockWidgetView.class)) {
            ClockWidgetView wk = (ClockWidgetView) item;
            wk.view.findViewById(R.id.ll_bg).setBackground(bg);
            wk.refresh();
        }
    }

    public final void loadStartMenuApps(InstallResultCallback callback) {
        this.appList3 = FileExplorerApp.getInstance().getRepository().loadApps();
        // The initial capacity is the full list size; removed apps leave it partly unused.
        ArrayList apps = new ArrayList(this.appList3.size());
        // The iterator's remove() drops uninstalled apps from appList3 during the loop without a
        // ConcurrentModificationException. The same apps are also removed from the repository.
        Iterator it = this.appList3.iterator();
        while (it.hasNext()) {
            AppEntry app = (AppEntry) it.next();
            boolean isVisible = LauncherUtils.isPackageInstalled(this.activity, app.packageName);
            if (isVisible) {
                // "#26FFFFFF" is white with alpha 0x26, which is 38 of 255.
                apps.add(new StartMenuApp(app.title, resolveLabel(app.packageName, app.label), app.packageName, app.className, app.systemApp, app.user, -1, "#26FFFFFF", getString(R.string.apps)));
            } else {
                it.remove();
                FileExplorerApp.getInstance().getRepository().removeApp(app.packageName, app.user);
            }
        }
        // The callback receives the list on the UI thread.
        runOnUiThread(new LoadAppsRunnable(callback, apps, (byte) 0));
    }

    public final void launchApp(String pkg, String className, String user, boolean isSystem) {
        // Special packages use their own opener and return before requestRefresh.
        if (ItemLabels.isSpecialPackage(pkg)) {
            if (!ItemLabels.openSpecialPackage(this, pkg)) {
                PrefsUtil.showMessage(this, R.string.something_went_wrong, this.activity, 0);
            }
            return;
        } else if (!isSystem) {
            ComponentName componentName = className != null ? new ComponentName(pkg, className) : null;
            // "launcherapps" is the value of Context.LAUNCHER_APPS_SERVICE.
            LauncherApps launcherApps = (LauncherApps) getSystemService("launcherapps");
            UserHandleInfo info = (UserHandleInfo) this.activityInfoMap.get(user);
            if (info != null) {
                try {
                    launcherApps.startMainActivity(componentName, info.getUserHandle(), null, null);
                } catch (SecurityException | IllegalStateException | ActivityNotFoundException e) {
                    PrefsUtil.showMessage(this, R.string.something_went_wrong, this.activity, 1);
                } catch (RuntimeException e2) {
                    Intent intent2 = resolveLaunchIntent(pkg, className);
                    if (intent2 == null) {
                        PrefsUtil.showMessage(this, R.string.something_went_wrong, this.activity, 1);
                    } else {
                        try {
                            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
                            intent2.addFlags(268435456);
                            startActivity(intent2);
                        } catch (RuntimeException e3) {
                            PrefsUtil.showMessage(this, R.string.something_went_wrong, this.activity, 1);
                        }
                    }
                }
            }
        } else if (pkg != null) {
            Intent launchIntent = resolveLaunchIntent(pkg, className);
            // If no launch intent resolves, an explicit component is built from pkg and className
            // when className is present.
            if (launchIntent == null && className != null) {
                launchIntent = new Intent();
                launchIntent.setComponent(new ComponentName(pkg, className));
            }
            if (launchIntent != null) {
                try {
                    startActivity(launchIntent);
                } catch (Exception e4) {
                    // The error message is shown only while the activity is neither finishing nor
                    // destroyed.
                    if (this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed()) {
                        PrefsUtil.showMessage(this, R.string.something_went_wrong, this.activity, 1);
                    }
                }
            } else {
                new ImageRequest(this, pkg, R.drawable.transparent, (byte) 9).start();
            }
        } else {
            PrefsUtil.showMessage(this, R.string.something_went_wrong, this.activity, 1);
        }
        requestRefresh();
    }

    // Hands the current icon bitmaps to the themed icon loader, then records the key the icon background was chosen for.
    public final void updateIconBackground() {
        Bitmap blur = this.blurBitmap;
        Bitmap mask = this.iconMaskBitmap;
        Bitmap transparent = this.cachedBitmap;
        // The factor is 0 when launcherParam is null.
        float contrast = this.launcherParam != null ? this.launcherParam.icon_size_factor : 0;

        MainActivityTask task = new MainActivityTask(this, (byte) 16);
        ThemedIconUtils.loadGeneration++;
        ThemedIconUtils.background = blur;
        ThemedIconUtils.mask = mask;
        ThemedIconUtils.overlay = transparent;
        ThemedIconUtils.iconSizeFactor = contrast;
        synchronized (ThemedIconUtils.lock) {
            ThemedIconUtils.iconCache = null;
            ThemedIconUtils.maskCache = null;
        }
        ThemedIconUtils.load(this, task);

        // After the icon load, the method stops if there is no location key, if the blur bitmap is
        // missing or recycled, or if the stored key already matches.
        String key = getLocationKey();
        if (key == null) return;

        if (this.blurBitmap == null || this.blurBitmap.isRecycled()) return;

        if (key.equals(PreferenceStore.get(getApplicationContext()).getString("icon_background_chosen_for", null))) return;

        // The key is stored before the delayed update runs, so a second call for the same key
        // returns early even while that update is still pending. The two preferences go out in
        // separate apply() calls.
        PreferenceStore.get(getApplicationContext()).edit().putString("icon_background_chosen_for", key).apply();
        PreferenceStore.get(getApplicationContext()).edit().putBoolean("use_theme_icon_background", false).apply();

        // The runnable captures the bitmaps and factor as they are now; field changes during the
        // 1500 ms delay do not reach it.
        final Bitmap blurBitmap = this.blurBitmap;
        final Bitmap iconMask = this.iconMaskBitmap;
        final Bitmap navBg = this.cachedBitmap;
        final float factor = this.launcherParam != null ? this.launcherParam.icon_size_factor : 0;
        final String effectiveKey = key;
        this.rootLayout2.postDelayed(new WallpaperUpdateRunnable(this, blurBitmap, effectiveKey, iconMask, navBg, factor), 1500);
    }

    public final void initActionCenter() {
        this.isDimmed = LauncherPrefs.isAuroraPanelEnabled(this.activity);
        this.panelGrid = findViewById(R.id.panel_grid);
        this.bottomPanelGrid = findViewById(R.id.panel_slider_grid);
        PanelSliderView brightnessSliderView = findViewById(R.id.fl_brightness_slider);
        PanelSliderView volumeSliderView = findViewById(R.id.fl_volume_slider);

        // orderedApps is rebuilt from scratch on every call. Its insertion order is the order that
        // addPanelViews adds views in.
        orderedApps.clear();

        orderedApps.put("airplane", this.airplaneLayout);
        orderedApps.put("wifi", this.startPanel);
        orderedApps.put("bluetooth", this.leftPanel);
        orderedApps.put("flashlight", this.flashlightPanel);
        orderedApps.put("auto_brightness", this.brightnessLayout);
        orderedApps.put("data", this.airplanePanel);
        orderedApps.put("rotate", this.brightnessRow);
        orderedApps.put("hotspot", this.tileLayout);
        orderedApps.put("location", this.locationLayout);
        orderedApps.put("settings", findViewById(R.id.ll_system_settings));
        orderedApps.put("sound", this.bluetoothPanel);
        orderedApps.put("wallpapers", findViewById(R.id.ll_background));
        MultiStateHolder holder = ((AuroraPanelFrame) findViewById(R.id.rl_main_action_center)).tileHolder;
        Map systemPanels;
        if (holder != null) {
            systemPanels = new LinkedHashMap<>((LinkedHashMap) holder.tiles);
        } else {
            systemPanels = Collections.EMPTY_MAP;
        }
        // putAll on a key that already exists (for example "wifi") swaps in the holder's view but
        // keeps that key's earlier position, because a LinkedHashMap keeps insertion order on
        // re-put. The holder's map is copied first, so later changes to holder.tiles do not reach
        // orderedApps.
        orderedApps.putAll(systemPanels);

        // The sliders are put after the holder's tiles, so they come last unless the holder
        // already supplied those keys. In that case they keep the holder's position.
        orderedApps.put("brightness", brightnessSliderView);
        orderedApps.put("volume", volumeSliderView);
        SliderLongClickListener sliderLongClickListener = new SliderLongClickListener(this, (byte) 3);
        // Slider keys are skipped here because the sliders get both their click and long-click
        // listeners in the loop below.
        for (Map.Entry<String, View> ev : (Set<Map.Entry<String, View>>) orderedApps.entrySet()) {
            if (!QuickTileUtils.isSlider(ev.getKey())) {
                ev.getValue().setOnLongClickListener(sliderLongClickListener);
                if (ev.getValue() instanceof PanelTileView) {
                    ((PanelTileView) ev.getValue()).setTileId(ev.getKey());
                }
            }
        }
        this.panelGrid.setOnLongClickListener(sliderLongClickListener);
        PanelClickListener strategy = new PanelClickListener(this, (byte) 1);
        for (View view : new View[]{brightnessSliderView, volumeSliderView}) {
            view.setOnClickListener(strategy);
            view.setOnLongClickListener(sliderLongClickListener);
        }
        // Keep the grid and the sliders out of focus navigation.
        for (View v : new View[]{this.panelGrid, brightnessSliderView, volumeSliderView}) {
            v.setFocusable(false);
        }

        findViewById(R.id.iv_action_center_edit).setOnClickListener(new PanelClickListener(this, (byte) 2));
        findViewById(R.id.tv_panel_done).setOnClickListener(new PanelClickListener(this, (byte) 3));
        findViewById(R.id.tv_panel_reset).setOnClickListener(new PanelClickListener(this, (byte) 4));
        findViewById(R.id.tv_panel_add).setOnClickListener(new PanelClickListener(this, (byte) 5));

        int rowGap = getResources().getDimensionPixelSize(R.dimen.medium_margin);
        int tileSize = getResources().getDimensionPixelSize(R.dimen.normal_margin);
        // innerInset is normal_margin minus medium_margin, for example 16 - 8 = 8 px. It is
        // negative when medium_margin is larger.
        int innerInset = tileSize - rowGap;

        int insetBorder1 = this.bottomPanelGrid.getPaddingRight();
        brightnessSliderView.topInset = tileSize;
        brightnessSliderView.bottomInset = innerInset;
        brightnessSliderView.rightOffset = insetBorder1;
        brightnessSliderView.requestLayout();

        int insetBorder2 = this.bottomPanelGrid.getPaddingRight();
        volumeSliderView.topInset = tileSize;
        volumeSliderView.bottomInset = innerInset;
        volumeSliderView.rightOffset = insetBorder2;
        volumeSliderView.requestLayout();

        PanelGridView sliderGrid = this.bottomPanelGrid;
        PanelSliderView[] sliders = {brightnessSliderView, volumeSliderView};
        Rect touchRect = new Rect();
        sliderGrid.setTouchDelegate(new SliderTouchDelegate(touchRect, sliderGrid, sliders, sliderGrid));

        // frameCount holds the taller of the two sliders' total heights.
        this.frameCount = Math.max(brightnessSliderView.getTotalHeight(), volumeSliderView.getTotalHeight());

        // clipRect and paddingRectBottom hold the grids' four paddings, not screen coordinates.
        this.clipRect.set(this.panelGrid.getPaddingLeft(), this.panelGrid.getPaddingTop(), this.panelGrid.getPaddingRight(), this.panelGrid.getPaddingBottom());
        this.paddingRectBottom.set(this.bottomPanelGrid.getPaddingLeft(), this.bottomPanelGrid.getPaddingTop(), this.bottomPanelGrid.getPaddingRight(), this.bottomPanelGrid.getPaddingBottom());
        TileStyle buildIconStyle = buildIconStyle();
        PlaylistDialogState tileGridSizes = QuickTileUtils.sizesFor(buildIconStyle);
        boolean isDimmed = this.isDimmed;
        MainActivity context = this.activity;
        String[] hiddenTiles = QuickTileUtils.HIDDEN_TILES;
        QuickPanelConfig config;
        if (isDimmed) {
            ArrayList arrayList = new ArrayList<>();
            String[] wideTiles = QuickTileUtils.WIDE_TILES;
            // The fixed bounds 4, 17 and 2 require WIDE_TILES, TILES and SLIDER_TILES to hold at
            // least that many entries. Shorter arrays throw ArrayIndexOutOfBoundsException.
            for (int i = 0; i < 4; i++) {
                arrayList.add(new TileItem(wideTiles[i], 2, 1));
            }
            for (int i = 0; i < 17; i++) {
                String key = QuickTileUtils.TILES[i];
                if (!QuickTileUtils.isUnavailable(key)) {
                    arrayList.add(new TileItem(key, 1, 1));
                }
            }
            for (int i = 0; i < 2; i++) {
                arrayList.add(new TileItem(QuickTileUtils.SLIDER_TILES[i], 4, 1));
            }
            // The aurora layout starts with nothing hidden; the legacy layout hides HIDDEN_TILES.
            ArrayList hidden = new ArrayList<>();
            config = new QuickPanelConfig(context, "layout_aurora_v1", tileGridSizes, arrayList, hidden);
            // Carry an existing legacy layout over to the aurora layout once.
            SharedPreferences sharedPreferences = getSharedPreferences("quick_panel", 0);
            // This runs only while the aurora key is missing and the legacy key is present.
            if (!sharedPreferences.contains("layout_aurora_v1") && sharedPreferences.contains("layout_v1")) {
                MainActivity context2 = this.activity;
                PlaylistDialogState legacySizes = QuickTileUtils.sizesFor(QuickTileUtils.styleFor(context2, -1));
                ArrayList legacyTiles = QuickTileUtils.defaultTiles();
                ArrayList legacyHidden = new ArrayList<>();
                Collections.addAll(legacyHidden, hiddenTiles);
                PlacementResult buildPlacement = new QuickPanelConfig(context2, "layout_v1", legacySizes, legacyTiles, legacyHidden).buildPlacement();
                ArrayList items = buildPlacement.items;
                ArrayList arrayList2 = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    String str = wideTiles[i];
                    for (Object item : items) {
                        if (((TileItem) item).key.equals(str)) {
                            arrayList2.add(new TileItem(str, 2, 1));
                        }
                    }
                }
                // Every available legacy tile is appended after the wide ones. A slider's span
                // grows by one, so a legacy span of 3 becomes 4; slot is carried over unchanged.
                for (Object item : items) {
                    TileItem currentConfig = (TileItem) item;
                    if (!QuickTileUtils.isUnavailable(currentConfig.key)) {
                        String key = currentConfig.key;
                        int span = currentConfig.span;
                        if (QuickTileUtils.isSlider(key)) {
                            span++;
                        }
                        arrayList2.add(new TileItem(key, span, currentConfig.slot));
                    }
                }
                config.saveLayout(arrayList2, buildPlacement.order);
            }
        } else {
            ArrayList arrayList = QuickTileUtils.defaultTiles();
            ArrayList hidden = new ArrayList<>();
            Collections.addAll(hidden, hiddenTiles);
            config = new QuickPanelConfig(context, "layout_v1", tileGridSizes, arrayList, hidden);
        }
        this.quickPanelLayout = config;
        Context labelContext = this.activity;
        CharSequence[] actionNames = {labelContext.getString(R.string.remove),
                labelContext.getString(R.string.panel_action_resize),
                labelContext.getString(R.string.panel_action_turn),
                labelContext.getString(R.string.panel_action_move_earlier),
                labelContext.getString(R.string.panel_action_move_later)};
        CompletionCallback actionLabels = new CompletionCallback(actionNames, (byte) 8);
        GridActionListener gridActionListener = new GridActionListener(this);
        this.panelGrid.setStyle(buildIconStyle);
        // The bottom grid gets a scaled copy of the style; the main grid gets it unscaled.
        this.bottomPanelGrid.setStyle(scaleWallpaperTransform(buildIconStyle));
        for (PanelGridView grid : new PanelGridView[]{this.panelGrid, this.bottomPanelGrid}) {
            grid.setSizes(tileGridSizes);
            grid.setLabels(actionLabels);
            grid.setListener(gridActionListener);
        }
        // Tiles whose key is a slider go to the bottom grid, all others to the main grid. The grid
        // is rebuilt only when the key was already placed in it and its view instance changed; a
        // first-time key or the same view again only updates the map.
        for (Map.Entry<String, View> entry : (Set<Map.Entry<String, View>>) orderedApps.entrySet()) {
            PanelGridView targetGrid = QuickTileUtils.isSlider(entry.getKey()) ? this.bottomPanelGrid : this.panelGrid;
            final String targetKey = entry.getKey();
            final View targetView = entry.getValue();
            final View existing = (View) targetGrid.tiles.put(targetKey, targetView);
            final boolean structureChanged = existing != targetView && targetGrid.indexOfTile(targetKey) >= 0;
            if (structureChanged) {
                // An active tile with the replaced key is cleared before the rebuild.
                TileItem activeTile = targetGrid.activeTile;
                if (activeTile != null && activeTile.key.equals(targetKey))
                    targetGrid.clearActiveTile();
                targetGrid.rebuildLayout();
                targetGrid.requestLayout();
                targetGrid.invalidate();
            }
        }
        // The placement is applied only after both grids have their styles, sizes and tile views.
        applyQuickPanelResult(this.quickPanelLayout.buildPlacement());
        updatePanelEditUi();
    }

}
