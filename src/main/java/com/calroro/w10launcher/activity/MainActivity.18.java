package com.calroro.w10launcher.activity;

import CustomTextClock.TextClock;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Choreographer;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.depth.DepthWallpaperView;
import com.calroro.w10launcher.springback.view.SpringBackLayout;
import com.calroro.w10launcher.util.CustomViewPager;
import com.real.launcher.wp.ten.R;
import com.rd.PageIndicatorView;

import desktop.CustomViews.DragDismissLayout;
import desktop.CustomViews.ParallaxView;
import desktop.CustomViews.ThreeDWallpaperView;
import desktop.CustomViews.TopViewDrawing;
import desktop.CustomViews.VideoWallpaperView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import unnamed.GestureTouchListener;
import unnamed.LauncherSetupCallback;
import unnamed.FrameCallbackAdapter;
import unnamed.CutoutModeHelper;
import unnamed.MainActivityTask;
import unnamed.EdgeToEdgeHelper;
import unnamed.HiddenIconsDismissListener;
import unnamed.CortanaAdapter;
import unnamed.ActivityTracker;
import unnamed.PreDrawHandler;
import unnamed.AppGridAdapter;
import unnamed.InsetsDispatcher;
import unnamed.InsetsCompat;
import unnamed.ColorDefaults;
import unnamed.PreferenceStore;
import unnamed.SnapHelperCompat;
import unnamed.WindowInsetsHelper;
import unnamed.DelayedActivityTask;
import unnamed.CortanaGestureListener;
import unnamed.StartMenuDismissListener;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.LauncherUtils;
import unnamed.CortanaItemClickListener;
import unnamed.ActivityListener;
import unnamed.OnItemTouchListener;
import unnamed.BackgroundExecutor;
import unnamed.MiscUtils;
import unnamed.StartMenuSetup;
import unnamed.OnHomeChangeListener;
import unnamed.StyleCustomizer;
import unnamed.CortanaSearchWatcher;
import unnamed.SearchPanelHelper;
import unnamed.PanelGesture;
import unnamed.MainActivityRunnable;
import unnamed.VolumeSeekListener;
import unnamed.InsetsListenerCompat;
import unnamed.PageAdapter;
import unnamed.SlidePanel;
import unnamed.MainActivityActionTask;
import unnamed.NotificationAdapterHelper;
import unnamed.SplashScreenHelper31;
import unnamed.DeferredSetupTask;
import unnamed.ExtrasHost;
import unnamed.SvgDrawableLoader;
import unnamed.Logger;
import unnamed.DragDismissHandler;
import unnamed.ThemeHolder;
import unnamed.SeekListener;
import unnamed.AnimationLoader;
import unnamed.LauncherPrefs;
import unnamed.OnDismissListener;
import unnamed.OnScrollListener;
import unnamed.PageChangeHandler;
import unnamed.ScreenHost;
import unnamed.LayoutChangeHandler;
import unnamed.TrackerState;
import unnamed.AdPolicy;
import unnamed.AccessibilityUtils;
import unnamed.GridSpec;
import unnamed.MainActivityCallback;
import unnamed.SplashScreenHelper;
import unnamed.AppearanceUtils;

/**
 * Home screen activity. It builds the desktop pager, taskbar, start menu, action center, hidden
 * icons, calendar and Cortana panels, and it receives clicks from most of their views through
 * onClick.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, OnHomeChangeListener, OnDismissListener, OnScrollListener, SensorEventListener, OnItemTouchListener, ExtrasHost {

    /**
     * Static, so it is shared by every instance. onCreate rewrites it each time from the premium
     * flag or the ad-free policy.
     */
    public static boolean adsRemoved;
    /**
     * While true, onCreate skips initLauncherState. Being static, it outlives a recreated
     * activity.
     */
    public static boolean awaitingSettingsResult = false;
    /**
     * Held weakly so that this static field does not keep a destroyed activity and its views
     * alive.
     */
    public static WeakReference activityRef;
    public SharedPreferences prefs;
    public NotificationAdapterHelper mainAppAdapter;
    public SharedPreferences.Editor prefsEditor;
    public TextView brightnessModeText;
    public TextClock clockView;
    public RelativeLayout actionCenterBlurLayout;
    public ImageView batteryIcon;
    public ExpandableLayout cortanaExpandableLayout;
    public boolean openedFromCustomise;
    public ImageView signalIcon;
    public LinearLayout bottomLayer;
    public String pendingCustomise;
    public ImageView volumeIcon;
    public LinearLayout startMenuBlurLayout;
    public AppCompatSeekBar brightnessSeekBar;
    public LinearLayout hiddenIconsBlurLayout;
    public AppCompatSeekBar volumeSeekBar;
    public LinearLayout cortanaBlurLayout;
    public int orientation;
    public ImageView fileExplorerIcon;
    public CustomViewPager pager;
    public WindowInsetsHelper insetsHelper;
    public PageAdapter homeScreenAdapter;
    public TextView airplaneText;
    public TextView wifiText;
    public List listItems;
    public TextView bluetoothText;
    public TopViewDrawing topViewDrawing;
    public TextView flashText;
    public TextView dataText;
    public RelativeLayout viewPagerLayout;
    public TextView rotateText;
    public TextView soundText;
    public TextView hotspotText;
    public TextView locationText;
    public TextView fileExplorerText;
    public RelativeLayout recentThumbsLayout;
    public TextView noNotificationText;
    public ImageView recentThumbOne;
    public LottieAnimationView bluetoothAnimation;
    public ImageView recentThumbTwo;
    public AudioManager audioManager;
    public LottieAnimationView rotateAnimation;
    public ImageView recentThumbThree;
    public RecyclerView notificationsRecycler;
    public LottieAnimationView settingsAnimation;
    public ImageView recentThumbFour;
    public RecyclerView mediaNotificationsRecycler;
    public SlidePanel actionCenterShade;
    public LottieAnimationView soundAnimation;
    public MainActivityCallback startupCallback;
    public PanelGesture brightnessController;
    public boolean isCustomTheme;
    public LottieAnimationView brightnessAnimation;
    public MainActivityCallback indicatorCallback;
    public LottieAnimationView hotspotAnimation;
    public LottieAnimationView dataAnimation;
    public float screenDensity;
    public LottieAnimationView locationAnimation;
    public NotificationManager notificationManager;
    public ImageButton startButton;
    public LottieAnimationView airplaneAnimation;
    public LinearLayout adContainer;
    public Button folderButton;
    public LottieAnimationView backgroundAnimation;
    public PageIndicatorView pageIndicator;
    public long lastUpdateTime;
    public DragDismissLayout startMenuLayout;
    public LottieAnimationView flashAnimation;
    public GridView appGrid;
    public DragDismissLayout actionCenterLayout;
    public LottieAnimationView wifiAnimation;
    public RecyclerView appsRecycler;
    public String themePackageName;
    public DragDismissLayout hiddenIconsLayout;
    public LottieAnimationView[] animationViews;
    public ScrollingPagerIndicator dotsIndicator;
    public DragDismissLayout hiddenCalendarLayout;
    public int[] animationIds;
    public DragDismissLayout cortanaPanel;
    public LinearLayout fragmentOneLayout;
    public LinearLayout bluetoothLayout;
    public LinearLayout fragmentTwoLayout;
    public LinearLayout rotateLayout;
    public Animation clickAnimation;
    public ParallaxView parallaxView;
    public LinearLayout hiddenStartMenuText;
    public LinearLayout soundLayout;
    public AnimationLoader animHelper;
    public VideoWallpaperView videoWallpaperView;
    public LinearLayout mainHiddenIconsLayout;
    public LinearLayout brightnessLayout;
    public CortanaAdapter cortanaAdapter;
    public Window activityWindow;
    public ThreeDWallpaperView threeDWallpaperView;
    public LinearLayout startMenuMainLayout;
    public LinearLayout hotspotLayout;
    public DepthWallpaperView depthWallpaper;
    public RelativeLayout desktopLayout;
    public LinearLayout dataLayout;
    public ImageView wallpaperImage;
    public TextView userNameText;
    public LinearLayout locationLayout;
    public RelativeLayout mainLayout;
    public ImageView actionCenterIcon;
    public LinearLayout airplaneLayout;
    public EditText searchBox;
    public LinearLayout flashLayout;
    public MainActivity activity;
    public AppGridAdapter themeManager;
    public LinearLayout wifiLayout;
    public ImageView wifiIcon;
    public boolean isFirstLaunch;
    /**
     * Given an initial capacity of 50. It is a capacity only and does not limit the size.
     */
    public final ArrayList pendingDrop = new ArrayList<>(50);
    public final ArrayList appList = new ArrayList<>();
    public boolean desktopOptionEnabled = false;
    /**
     * Only the reference is volatile. Code that swaps in a new list is seen across threads, but
     * changes to the list itself are not made atomic by this.
     */
    public volatile ArrayList bindingQueue = new ArrayList<>();
    public boolean isFreshStart = false;
    public boolean desktopTilesEnabled = true;
    public final ArrayList cortanaResults = new ArrayList<>(10);
    public boolean isPanelOpen = false;
    public int pageCount = 1;
    /**
     * Built during field initialisation, before onCreate has run. It is registered as the decor
     * view's pre-draw listener in onCreate.
     */
    public final PreDrawHandler preDrawHandler = new PreDrawHandler(this, (byte) 3);
    public boolean activityRestarted = false;
    /**
     * -1 means no drag index is set.
     */
    public int dragIndex = -1;
    public boolean needsRefresh = false;
    public int appliedTaskCount = 0;
    public String appliedFontPath = null;
    public float dragProgress = 0.0F;
    public final BackPressCallback backCallback = new BackPressCallback((byte) 18, this, false);
    public final LauncherSetupCallback actionCenterCallback;
    public boolean themeWallpaperApplied;

    /**
     * Order matters here. Preferences come first, then the splash helper, then super.onCreate, and
     * only then the content view. Everything up to the catch blocks may abort creation. Code after
     * them runs outside any try, so its exceptions leave onCreate.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // The guarded block covers preference access, splash, edge-to-edge, layout inflation and
        // window cutout setup. A failure there ends onCreate early through one of the catches
        // below.
        try {
            SharedPreferences prefs1 = PreferenceStore.get(getApplicationContext());
            prefs = prefs1;
            prefsEditor = prefs1.edit();
            // Splash screen support differs from API 31 on
            SplashScreenHelper compat2;
            if (Build.VERSION.SDK_INT >= 31) {
                compat2 = new SplashScreenHelper31(this);
            } else {
                compat2 = new SplashScreenHelper(this);
            }
            // install() is called before super.onCreate and before setContentView.
            compat2.install();
            super.onCreate(bundle);
            activityRef = new WeakReference<>(this);
            // The bundle is null on a first start and non-null when the activity is recreated.
            // Missing keys give false and null.
            if (bundle != null) {
                this.openedFromCustomise = bundle.getBoolean("opened_from_customise", false);
            }
            if (bundle != null) {
                this.pendingCustomise = bundle.getString("pending_customise");
            }
            // Read once per creation. A theme change while the activity is alive does not update
            // this field.
            this.isCustomTheme = AppearanceUtils.isCustomTheme(this);
            GridSpec.init(this);
            TrackerState trackerState = ActivityTracker.state;
            ActivityTracker.activityRef = new WeakReference<>(this);
            LauncherPrefs.getOpenAdMode(this);
            EdgeToEdgeHelper.applyDefault(this);
            this.setContentView(R.layout.main_activity);
            this.activity = this;
            this.isFirstLaunch = LauncherPrefs.isFirstLaunch(this);
            // On a first launch, the intro is marked pending and aurora glass is switched on.
            // Otherwise, and only when not restoring, users with aurora off who have not been
            // offered it get a task 5000 ms later on the decor view.
            if (this.isFirstLaunch) {
                SharedPreferences.Editor editor2 = PreferenceStore.get(this.activity.getApplicationContext()).edit();
                editor2.putBoolean("isIntroPending", true);
                editor2.apply();
                LauncherPrefs.setAuroraGlass(this.activity, true);
            }
            else if (bundle == null) {
                if (!LauncherPrefs.isAuroraEnabled(this.activity) && !PreferenceStore.get(this.activity.getApplicationContext()).getBoolean("isAuroraOffered", false)) {
                    this.getWindow().getDecorView().postDelayed(new DelayedActivityTask(this, 0, (byte) 1), 5000L);
                }
            }
            // Only on a fresh start, not on recreation. It sets isFreshStart, gives the splash
            // helper its keep condition and exit listener, and posts a task on the main looper
            // after 1500 ms.
            if (bundle == null) {
                this.isFreshStart = true;
                compat2.setKeepCondition(new ScreenHost(this, (byte) 6));
                compat2.setExitListener(new ScreenHost(this, (byte) 7));
                new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(this, (byte) 27), 1500L);
            }
            // null when no font has been applied.
            this.appliedFontPath = this.getSharedPreferences("theme_prefs", 0).getString("applied_font_path", null);
            this.activityWindow = this.getWindow();
            final View decorView1 = this.activityWindow.getDecorView();
            this.insetsHelper = new WindowInsetsHelper(this.activityWindow, decorView1);
            this.orientation = this.getResources().getConfiguration().orientation;
            // The cast runs inside the try. If rl_root is not a RelativeLayout, creation ends
            // through the generic catch.
            View rootView = (RelativeLayout) this.findViewById(R.id.rl_root);
            WindowInsets insets = InsetsCompat.consumed;
            // Below API 30 a compat dispatcher is installed. It is stored as a tag on the root,
            // set as its insets listener, and announced through the global flag. On API 30 and up
            // none of this is installed.
            if (Build.VERSION.SDK_INT < 30) {
                InsetsDispatcher compatInsets = new InsetsDispatcher();
                rootView.setTag(R.id.tag_compat_insets_dispatch, compatInsets);
                rootView.setOnApplyWindowInsetsListener(compatInsets);
                InsetsCompat.dispatchCompatEnabled = true;
            }
            // Cutout mode is set only on API 28 and up, with a different value from API 30. Older
            // devices keep the window default.
            if (Build.VERSION.SDK_INT >= 30) {
                CutoutModeHelper.setCutoutMode(this.activityWindow.getAttributes(), 3);
            }
            else if (Build.VERSION.SDK_INT >= 28) {
                CutoutModeHelper.setCutoutMode(this.activityWindow.getAttributes(), 1);
            }
        } catch (NoSuchMethodError e) {
            Log.e("MainActivity", "Google Play Services compatibility error: " + e.getMessage(), e);
            this.runOnUiThread(new MainActivityRunnable(this, (byte) 12));
            return;
        } catch (Exception e) {
            Log.e("MainActivity", "Error during onCreate: " + e.getMessage(), e);
            try {
                MiscUtils.makeToastText(this.getApplicationContext(), "Failed to initialize app: " + e.getMessage(), 1).show();
                this.finish();
            } catch (Exception e2) {
                System.exit(0);
            }
            return;
        }


        // Recomputed on every creation, so a purchase or policy change is picked up after a
        // recreate.
        adsRemoved = LauncherPrefs.isPremium(this) || AdPolicy.isAdFree(this);

        this.mainLayout = (RelativeLayout)this.findViewById(R.id.rl_main_activity);
        this.mainLayout.postDelayed(new MainActivityRunnable(this, (byte) 14), 3000L);
        if (bundle != null) {
            // A missing key reads as false, so only a restored state that saved true marks the
            // wallpaper as applied.
            this.themeWallpaperApplied = bundle.getBoolean("isThemeWallpaperApplied");
            this.activityRestarted = bundle.getBoolean("isActivityRestarted", false);
            Log.i("isThemeWallpaperApplied", "OnCreate=" + this.themeWallpaperApplied);
        }
        this.themePackageName = LauncherPrefs.getStoredPackageName(this.activity);
        LauncherPrefs.isAnyBlurEnabled(this);

        SharedPreferences prefs2 = this.getSharedPreferences("theme_prefs", 0);
        // This applies only when a local theme is applied and no colour is selected. In that case
        // the saved time colour is copied to the start menu text colour. The write is skipped when
        // the saved colour is null or empty, or already equal.
        if (prefs2.getString("applied_local_theme_id", null) != null && LauncherPrefs.getSelectedColor(this).isEmpty()) {
            String savedColor = LauncherPrefs.getTimeColor(this);
            if (savedColor != null && !savedColor.isEmpty()) {
                String currentColor = LauncherPrefs.getStartMenuTextColor(this);
                if (!savedColor.equals(currentColor)) {
                    LauncherPrefs.setStartMenuTextColor(this, savedColor);
                }
            }
        }

        this.clickAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.scale_down_back_anim);
        this.screenDensity = LauncherPrefs.getScreenDensity(this.activity);
        this.audioManager = (AudioManager)this.getSystemService("audio");
        // When awaiting a settings result the launcher state is not initialised here.
        if (!MainActivity.awaitingSettingsResult) {
            this.initLauncherState();
        }
        this.notificationManager = (NotificationManager)this.getApplicationContext().getSystemService("notification");
        this.pageCount = LauncherPrefs.getPageCount(this.activity);
        this.desktopTilesEnabled = LauncherPrefs.isDesktopTileEnabled(this);
        this.bottomLayer = (LinearLayout)this.findViewById(R.id.bottom_layer);
        this.wallpaperImage = (ImageView)this.findViewById(R.id.iv_background);
        this.desktopLayout = (RelativeLayout)this.findViewById(R.id.fragment_layout);
        this.viewPagerLayout = (RelativeLayout)this.findViewById(R.id.rl_viewpager);
        this.startMenuBlurLayout = (LinearLayout)this.findViewById(R.id.ll_start_menu_blur);
        this.hiddenIconsBlurLayout = (LinearLayout)this.findViewById(R.id.ll_hidden_icons_blur);
        this.cortanaBlurLayout = (LinearLayout)this.findViewById(R.id.ll_cortana_blur);
        this.actionCenterBlurLayout = (RelativeLayout)this.findViewById(R.id.rl_action_center_blur);
        this.cortanaExpandableLayout = (ExpandableLayout)this.findViewById(R.id.expandable_layout_cortana);
        this.cortanaPanel = (DragDismissLayout)this.findViewById(R.id.ll_cortana_panel);
        this.cortanaPanel.setOnDragDismissListener(new DragDismissHandler(this, (byte) 1));
        this.searchBox = (EditText)this.findViewById(R.id.search_field);
        this.getBackDispatcher().addCallback(this, this.backCallback);
        // 1000 ms after a restart, otherwise 0. Even with 0, postDelayed runs the task after
        // onCreate returns, not inline.
        final int timerDelay = this.activityRestarted ? 1000 : 0;
        SvgDrawableLoader.load(this.activity, new MainActivityRunnable(this, (byte) 22));
        this.mainLayout.postDelayed(new MainActivityRunnable(this, (byte) 24), timerDelay);
        this.startupCallback = new MainActivityCallback(this, (byte) 2);
        this.showLoadingDialog();
        // The loading dialog is shown before the executor task is queued.
        this.runOnExecutor(new MainActivityRunnable(this, (byte) 28));
        // Cleared on every creation.
        this.prefs.edit().putBoolean("bootCheck", false).apply();
        WallpaperManager.getInstance(this.getApplicationContext());
        this.parallaxView = (ParallaxView)this.findViewById(R.id.parallax_view);
        this.videoWallpaperView = (VideoWallpaperView)this.findViewById(R.id.video_wallpaper_view);
        this.threeDWallpaperView = (ThreeDWallpaperView)this.findViewById(R.id.threed_wallpaper_view);
        this.depthWallpaper = (DepthWallpaperView)this.findViewById(R.id.depth_wallpaper_view);


        // Registered on the decor view, so it is called before each draw of the whole window, not
        // only the first.
        this.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(this.preDrawHandler);
        this.refreshSensorState();

        final View decorView = this.activityWindow.getDecorView();
        ScreenHost insetsListener = new ScreenHost(this, (byte) 8);
        WeakHashMap viewTags = AccessibilityUtils.viewTags;
        // Insets for the decor view go through this listener.
        InsetsListenerCompat.set(decorView, insetsListener);
        this.mainAppAdapter = new NotificationAdapterHelper(this.activity, this.appList);
        this.pageIndicator = (PageIndicatorView)this.findViewById(R.id.pageIndicatorView);
        this.indicatorCallback = new MainActivityCallback(this, (byte) 1);
        this.actionCenterLayout = (DragDismissLayout)this.findViewById(R.id.ll_action_center);
        this.actionCenterLayout.setOnDragDismissListener(new DragDismissHandler(this, (byte) 2));
        this.actionCenterShade = new SlidePanel(this.activity, new ScreenHost(this, (byte) 9), this.actionCenterCallback);
        this.actionCenterLayout.setShade(this.actionCenterShade);
        // The shade's range is kept at 1 or more. A zero range, as before first layout, never
        // reaches it. The layout listener added next runs on later layouts.
        this.actionCenterShade.dragRange = Math.max(1.0f, this.actionCenterLayout.getDragRange());
        this.actionCenterLayout.addOnLayoutChangeListener(new LayoutChangeHandler(this, (byte) 3));
        this.brightnessController = new PanelGesture(this.activity);
        this.brightnessSeekBar = (AppCompatSeekBar)this.findViewById(R.id.sb_brightness);
        this.volumeSeekBar = (AppCompatSeekBar)this.findViewById(R.id.sb_sound);
        this.adContainer = (LinearLayout)this.findViewById(R.id.adContainer);
        this.setupDesktopGrid();
        BackgroundExecutor.run(new MainActivityActionTask(this, (byte) 10));
        final MainActivityTask frameTask = new MainActivityTask(this, (byte) 28);
        // Runs the task on the next frame, after the views above have been attached.
        Choreographer.getInstance().postFrameCallback(new FrameCallbackAdapter(frameTask, (byte) 1));


        // A one-time marker. First-launch installs skip it, and after the flag is written it is
        // never rewritten here.
        if (!LauncherPrefs.isFirstLaunch(this.activity) && !LauncherPrefs.isMultiDesktopUpdated(this.activity)) {
            SharedPreferences.Editor editor3 = PreferenceStore.get(this.activity.getApplicationContext()).edit();
            editor3.putBoolean("isUpdatedMultiDesktop", true);
            editor3.apply();
        }
        this.initPanels();
        this.pager = (CustomViewPager) this.findViewById(R.id.view_pager_desktop);
        this.homeScreenAdapter = new PageAdapter(this);
        this.pager.setAdapter(this.homeScreenAdapter);
        // The offscreen limit equals the page count, so the pager keeps every desktop page alive
        // instead of rebuilding pages on swipe.
        this.pager.setOffscreenPageLimit(this.homeScreenAdapter.getPageCount());
        StyleCustomizer.install(this);
        // Page animation and the change listener are set after the adapter, so they apply to the
        // adapter's pages.
        this.applyPageAnimation();
        this.pager.addPageChangeListener(new PageChangeHandler(this, (byte) 1));

        this.airplaneText = (TextView)this.findViewById(R.id.tv_airplane);
        this.wifiText = (TextView)this.findViewById(R.id.tv_wifi);
        this.bluetoothText = (TextView)this.findViewById(R.id.tv_bluetooth);
        this.flashText = (TextView)this.findViewById(R.id.tv_flash);
        this.dataText = (TextView)this.findViewById(R.id.tv_data);
        this.rotateText = (TextView)this.findViewById(R.id.tv_rotate);
        this.soundText = (TextView)this.findViewById(R.id.tv_sound);
        this.hotspotText = (TextView)this.findViewById(R.id.tv_hotspot);
        this.locationText = (TextView)this.findViewById(R.id.tv_location);
        this.brightnessModeText = (TextView)this.findViewById(R.id.tv_brightness);
        this.topViewDrawing = (TopViewDrawing)this.findViewById(R.id.topViewDrawing);
        this.wifiIcon = (ImageView)this.findViewById(R.id.iv_wifi);
        this.startMenuLayout = (DragDismissLayout)this.findViewById(R.id.startMenu);
        // The content is set before the dismiss listener.
        this.startMenuLayout.setContent(this.startMenuBlurLayout);
        this.startMenuLayout.setOnDragDismissListener(new StartMenuDismissListener(this));
        this.hiddenIconsLayout = (DragDismissLayout)this.findViewById(R.id.ll_hidden_icons);
        this.hiddenIconsLayout.setContent(this.hiddenIconsBlurLayout);
        this.hiddenIconsLayout.setOnDragDismissListener(new HiddenIconsDismissListener(this));
        this.hiddenCalendarLayout = (DragDismissLayout)this.findViewById(R.id.ll_hidden_calendar);
        this.hiddenCalendarLayout.setOnDragDismissListener(new ActivityListener(this, (byte) 15));
        ImageView settingsIcon = (ImageView)this.findViewById(R.id.iv_settings);
        ImageView removeAdsIcon = (ImageView)this.findViewById(R.id.iv_remove_ads);
        this.fileExplorerIcon = (ImageView)this.findViewById(R.id.iv_file_explorer);
        this.fileExplorerText = (TextView)this.findViewById(R.id.tv_file_explorer);
        this.fragmentOneLayout = (LinearLayout)this.findViewById(R.id.fragment_one_layout);
        this.fragmentTwoLayout = (LinearLayout)this.findViewById(R.id.fragment_two_layout);
        this.hiddenStartMenuText = (LinearLayout)this.findViewById(R.id.hidden_start_menu_text);
        this.mainHiddenIconsLayout = (LinearLayout)this.findViewById(R.id.ll_main_hidden_icons);
        this.startMenuMainLayout = (LinearLayout)this.findViewById(R.id.ll_start_menu_main);
        this.userNameText = (TextView)this.findViewById(R.id.tv_userName);
        this.startButton = (ImageButton)this.findViewById(R.id.start);
        this.folderButton = (Button)this.findViewById(R.id.btn_folder_opened);
        this.clockView = (TextClock)this.findViewById(R.id.date);
        this.batteryIcon = (ImageView)this.findViewById(R.id.BatteryInfo);
        this.actionCenterIcon = (ImageView)this.findViewById(R.id.iv_action_center);
        this.notificationsRecycler = (RecyclerView)this.findViewById(R.id.rv_notifications);
        View springLayout = (SpringBackLayout)this.findViewById(R.id.spring_layout);
        try {
            // A failure here is logged and does not stop creation.
            springLayout.setClipToOutline(true);
        } catch (Exception e) {
            Log.e("MainActivity", "Error setting clip to outline", e);
        }
        this.mediaNotificationsRecycler = (RecyclerView)this.findViewById(R.id.rv_media_notifications);
        this.dotsIndicator = (ScrollingPagerIndicator)this.findViewById(R.id.rv_indicator);
        try {
            // As above, a failure to attach the snap helper only loses snapping on the media list.
            new SnapHelperCompat().attachTo(this.mediaNotificationsRecycler);
        } catch (Exception e) {
            Log.e("MainActivity", "Error attaching SnapHelper", e);
        }
        this.signalIcon = (ImageView)this.findViewById(R.id.iv_gsmSignalInfo);
        this.volumeIcon = (ImageView)this.findViewById(R.id.iv_volume);
        this.signalIcon.setOnClickListener(this);
        this.batteryIcon.setOnClickListener(this);
        this.volumeIcon.setOnClickListener(this);
        this.findViewById(R.id.iv_bluetooth).setOnClickListener(this);
        this.findViewById(R.id.rl_enable_noti).setOnClickListener(this);
        this.recentThumbsLayout = (RelativeLayout)this.findViewById(R.id.rl_recent_thumbs);
        this.recentThumbOne = (ImageView)this.findViewById(R.id.iv_recent_thumb_one);
        this.recentThumbTwo = (ImageView)this.findViewById(R.id.iv_recent_thumb_two);
        this.recentThumbThree = (ImageView)this.findViewById(R.id.iv_recent_thumb_three);
        this.recentThumbFour = (ImageView)this.findViewById(R.id.iv_recent_thumb_four);
        this.appGrid = (GridView)this.findViewById(R.id.start_menu_grid);
        this.appsRecycler = (RecyclerView)this.findViewById(R.id.rv_apps_list);
        StartMenuSetup.init(this);
        this.noNotificationText = (TextView)this.findViewById(R.id.tv_noNotification);
        this.bluetoothAnimation = (LottieAnimationView)this.findViewById(R.id.lottie_bluetooth);
        this.bluetoothLayout = (LinearLayout)this.findViewById(R.id.ll_bluetooth);
        this.rotateAnimation = (LottieAnimationView)this.findViewById(R.id.lottie_rotate);
        this.rotateLayout = (LinearLayout)this.findViewById(R.id.ll_rotate);
        this.settingsAnimation = (LottieAnimationView)this.findViewById(R.id.lottie_system_settings);
        View systemSettingsLayout = (LinearLayout)this.findViewById(R.id.ll_system_settings);
        LauncherUtils.setAnimationColor(this.settingsAnimation, -1);
        this.soundAnimation = (LottieAnimationView)this.findViewById(R.id.lottie_sound);
        this.soundLayout = (LinearLayout)this.findViewById(R.id.ll_sound);
        LauncherUtils.setAnimationColor(this.soundAnimation, -1);
        this.brightnessAnimation = (LottieAnimationView)this.findViewById(R.id.lottie_brightness);
        this.brightnessLayout = (LinearLayout)this.findViewById(R.id.ll_brightness);
        LauncherUtils.setAnimationColor(this.brightnessAnimation, -1);
        this.hotspotAnimation = (LottieAnimationView)this.findViewById(R.id.lottie_hotspot);
        this.hotspotLayout = (LinearLayout)this.findViewById(R.id.ll_hotspot);
        LauncherUtils.setAnimationColor(this.hotspotAnimation, -1);
        this.dataAnimation = (LottieAnimationView)this.findViewById(R.id.lottie_data);
        this.dataLayout = (LinearLayout)this.findViewById(R.id.ll_data);
        LauncherUtils.setAnimationColor(this.dataAnimation, -1);
        this.locationAnimation = (LottieAnimationView)this.findViewById(R.id.lottie_location);
        this.locationLayout = (LinearLayout)this.findViewById(R.id.ll_location);
        LauncherUtils.setAnimationColor(this.locationAnimation, -1);
        this.airplaneAnimation = (LottieAnimationView)this.findViewById(R.id.lottie_airplane);
        this.airplaneLayout = (LinearLayout)this.findViewById(R.id.ll_airplane);
        LauncherUtils.setAnimationColor(this.airplaneAnimation, -1);
        this.backgroundAnimation = (LottieAnimationView)this.findViewById(R.id.lottie_background);
        LauncherUtils.setAnimationColor(this.backgroundAnimation, -1);
        this.flashAnimation = (LottieAnimationView)this.findViewById(R.id.lottie_flash);
        this.flashLayout = (LinearLayout)this.findViewById(R.id.ll_flash);
        LauncherUtils.setAnimationColor(this.flashAnimation, -1);
        this.wifiAnimation = (LottieAnimationView)this.findViewById(R.id.lottie_wifi);
        this.wifiLayout = (LinearLayout)this.findViewById(R.id.ll_wifi);
        LauncherUtils.setAnimationColor(this.wifiAnimation, -1);
        // The views and the raw animation resources below are kept in the same order and length,
        // 12 each, so one index names both a view and its animation. Add or reorder entries in
        // both arrays together.
        this.animationViews=new LottieAnimationView[]{this.airplaneAnimation,
                this.wifiAnimation,
                this.bluetoothAnimation,
                this.flashAnimation,
                this.brightnessAnimation,
                this.dataAnimation,
                this.rotateAnimation,
                this.hotspotAnimation,
                this.locationAnimation,
                this.settingsAnimation,
                this.soundAnimation,
                this.backgroundAnimation};
        this.animationIds=new int[]{R.raw.airplane_animation,
                R.raw.wifi_animation,
                R.raw.bluetooth_animation,
                R.raw.torch_animation,
                R.raw.brightness_animation,
                R.raw.mobile_data_animation,
                R.raw.rotation_animation,
                R.raw.hotspot_animation,
                R.raw.location_animation,
                R.raw.settings_animation,
                R.raw.sound_animation,
                R.raw.background_animation};
        // The loader is built after both arrays are filled.
        this.animHelper = new AnimationLoader(this, new MainActivityTask(this, (byte) 29));
        this.airplaneLayout.setOnClickListener(this);
        this.wifiLayout.setOnClickListener(this);
        this.bluetoothLayout.setOnClickListener(this);
        this.flashLayout.setOnClickListener(this);
        this.dataLayout.setOnClickListener(this);
        this.rotateLayout.setOnClickListener(this);
        this.soundLayout.setOnClickListener(this);
        this.locationLayout.setOnClickListener(this);
        systemSettingsLayout.setOnClickListener(this);
        this.brightnessLayout.setOnClickListener(this);
        this.hotspotLayout.setOnClickListener(this);
        this.wifiIcon.setOnClickListener(this);
        this.recentThumbsLayout.setOnClickListener(this);
        this.hiddenCalendarLayout.setOnClickListener(this);
        this.findViewById(R.id.tv_clearAll).setOnClickListener(this);
        this.findViewById(R.id.iv_hidden_icons).setOnClickListener(this);
        this.findViewById(R.id.ll_background).setOnClickListener(this);
        this.findViewById(R.id.ib_cortana).setOnClickListener(this);
        // Tints are applied after every icon and text view above has been found.
        this.applyTints();
        this.initActionCenter();
        this.runOnExecutor(new MainActivityRunnable(this, (byte) 1));

        SharedPreferences datePrefs = PreferenceStore.get(this.activity.getApplicationContext());
        // The same pattern is used for the 12- and 24-hour formats, so the system clock setting
        // does not change the display. The default is "dd/MM/yyyy".
        String dateFormatCustomize = datePrefs.getString("date_format", "dd/MM/yyyy");
        this.clockView.setFormat12Hour(dateFormatCustomize);
        this.clockView.setFormat24Hour(dateFormatCustomize);

        if(LauncherPrefs.isIconClearPending(this)){
            this.clearIconImages();
        }

        // An empty string means no taskbar drawable is stored.
        String drawableId = this.prefs.getString("taskbar_drawable_id", "");
        // With a positive drawable id, the drawable and both colours are used. Any failure while
        // loading from the stored theme package is logged and leaves the taskbar unthemed. Without
        // an id, colours are applied only when both the taskbar and start menu colours are stored.
        if (!drawableId.isEmpty() && Integer.parseInt(drawableId) > 0) {
            PackageManager taskbarPm = this.getPackageManager();
            try {
                Resources res = taskbarPm.getResourcesForApplication(LauncherPrefs.getStoredPackageName(this.activity));
                int bgColor = Color.parseColor(this.prefs.getString("taskbar_color", ColorDefaults.TASKBAR));
                int menuColor = Color.parseColor(this.getStartMenuColor());
                int resId = Integer.parseInt(drawableId);
                ThreadLocal themeCache = ThemeHolder.cache;
                // The drawable is taken from the theme package's resources, not this app's. A null
                // theme means no theme attributes are resolved.
                this.applyTaskbarTheme(bgColor, menuColor, res.getDrawable(resId, (Resources.Theme) null));
            } catch (Exception e) {
                Logger.log("MainActivity", e);
            }
        } else if (!this.prefs.getString("taskbar_color", "").isEmpty() && !this.prefs.getString("startmenu_color", "").isEmpty()) {
            int bgColor2 = Color.parseColor(this.prefs.getString("taskbar_color", ColorDefaults.TASKBAR));
            int menuColor2 = Color.parseColor(this.getStartMenuColor());
            this.applyTaskbarTheme(bgColor2, menuColor2, (Drawable)null);
        }
        // Height is updated only when one was stored. Otherwise the layout's height stays.
        if (!this.prefs.getString("taskbar_height", "").isEmpty()) {
            this.updateTaskbarHeight();
        }

        this.desktopOptionEnabled = LauncherPrefs.isDesktopOptionEnabled(this);
        // Called after the taskbar theme above, so the selected colour is applied later than the
        // theme colours.
        this.applyTaskbarColor(LauncherPrefs.getSelectedColor(this.activity));

        this.resetThemeColors(false);
        this.loadSettingsValues();

        // Cortana is shown by default when the flag was never saved. 0 is View.VISIBLE and 8 is
        // View.GONE.
        if (PreferenceStore.get(this.getApplicationContext()).getBoolean("isCortanaEnabled", true)) {
            this.findViewById(R.id.ib_cortana).setVisibility(0);
        } else {
            this.findViewById(R.id.ib_cortana).setVisibility(8);
        }
        LauncherUtils.updateSoundState(this, this.soundText, this.soundAnimation, false);
        ListView cortanaList = (ListView)this.findViewById(R.id.cortana_list);
        this.cortanaAdapter = new CortanaAdapter(this, this, this.cortanaResults);
        cortanaList.setAdapter(this.cortanaAdapter);
        // Touches on the Cortana list go to this detector first, through the touch listener below.
        // Item clicks are handled separately.
        final GestureDetector gestureDetector = new GestureDetector(this, new CortanaGestureListener((byte) 0, this, cortanaList));
        cortanaList.setOnTouchListener(new GestureTouchListener(gestureDetector, (byte) 1));
        cortanaList.setOnItemClickListener(new CortanaItemClickListener(this, (byte) 1));
        ((AutoCompleteTextView)this.findViewById(R.id.ac_tv_search_cortana)).addTextChangedListener(new CortanaSearchWatcher(this, (byte) 0));
        SearchPanelHelper.setupCortanaPanel(this);
        final AudioManager audioManager4 = (AudioManager)this.getSystemService("audio");
        // -1 is opaque white as an ARGB int. SRC_IN paints the track and thumb white while keeping
        // their shape.
        this.volumeSeekBar.getProgressDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        this.volumeSeekBar.getThumb().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        this.volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this, audioManager4));
        this.brightnessSeekBar.getProgressDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        this.brightnessSeekBar.getThumb().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        // The range is set before the slider is synced, so the current brightness maps into the
        // new bounds.
        this.setupBrightnessRange();
        this.syncBrightnessSlider();
        // The listener is attached after the initial sync, so that programmatic update is not
        // reported as a user change.
        this.brightnessSeekBar.setOnSeekBarChangeListener(new SeekListener(this, (byte) 1));
        // Drop the applied theme when its package is no longer installed
        String packageName = this.themePackageName;
        // A null name means no theme package is stored, and nothing is cleared.
        if (packageName != null && !LauncherUtils.isPackageInstalled(this.activity, packageName)) {
            this.clearAppliedTheme(false);
        }
        // Runs 1000 ms later with the saved bundle and the settings and remove-ads icons found
        // above.
        this.viewPagerLayout.postDelayed(new DeferredSetupTask(this, bundle, settingsIcon, removeAdsIcon, (byte) 5, (byte) 0), 1000L);
    }

}
