package com.calroro.w10launcher.activity;

import CustomTextClock.TextClock;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraCharacteristics;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.android.billingclient.api.BillingFlowParams;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import androidx.core.graphics.ColorUtils;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.depth.DepthWallpaperView;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.Attributes;
import com.calroro.w10launcher.model.FileListEntry;
import com.calroro.w10launcher.model.LauncherParam;
import com.calroro.w10launcher.model.Notification;
import com.calroro.w10launcher.model.SectionItem;
import com.calroro.w10launcher.model.firebase.MarketObj;
import com.calroro.w10launcher.panel.PanelGridView;
import com.calroro.w10launcher.util.CustomViewPager;
import com.rd.PageIndicatorView;

import desktop.CustomViews.DragDismissLayout;
import desktop.CustomViews.ParallaxView;
import desktop.CustomViews.ThreeDWallpaperView;
import desktop.CustomViews.TopViewDrawing;
import desktop.CustomViews.VideoWallpaperView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import unnamed.IconAnimator;
import com.google.android.gms.ads.AdView;
import unnamed.DragTracker;
import unnamed.LauncherSetupCallback;
import unnamed.FolderItem;
import unnamed.ActiveSession;
import unnamed.DeferredTask;
import unnamed.HiddenAppPackageTable;
import unnamed.TaskbarController;
import unnamed.FileListAdapter;
import unnamed.DrawerState;
import unnamed.TaskRunner;
import unnamed.MainBroadcastReceiver;
import unnamed.BaseActivity;
import unnamed.ListUtils;
import unnamed.OnItemTouchListener;
import unnamed.BackgroundExecutor;
import unnamed.ListItem;
import unnamed.MenuController;
import unnamed.OnHomeChangeListener;
import unnamed.UiRunnable;
import unnamed.ThemeManager;
import unnamed.ThemeHolder;
import unnamed.ExtrasHost;
import unnamed.Logger;
import unnamed.OnDismissListener;
import unnamed.OnScrollListener;
import unnamed.RecentAppsAdapter;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetHost;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.SensorEvent;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Telephony;
import android.speech.RecognizerIntent;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.util.AtomicFile;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.SizeF;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.calroro.w10launcher.background.WallpapersActivity;
import com.calroro.w10launcher.db.AppDatabase;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.depth.DepthConfigs;
import com.calroro.w10launcher.depth.DepthEffects;
import com.calroro.w10launcher.depth.DepthSettings;
import com.calroro.w10launcher.depth.DepthWallpaper;
import com.calroro.w10launcher.depth.DepthWallpaperStore;
import com.calroro.w10launcher.games.GamesActivity;
import com.calroro.w10launcher.model.AppConfigItem;
import com.calroro.w10launcher.model.AppConfigsResponse;
import com.calroro.w10launcher.model.StartMenuApp;
import com.calroro.w10launcher.model.WidgetModel;
import com.calroro.w10launcher.model.XMLParserObj;
import com.calroro.w10launcher.panel.AuroraPanelFrame;
import com.calroro.w10launcher.panel.PanelSliderView;
import com.calroro.w10launcher.panel.PanelTileView;
import com.calroro.w10launcher.springback.view.SpringBackLayout;
import com.calroro.w10launcher.tools.ExploreActivity;
import com.calroro.w10launcher.tools.ToolsActivity;
import com.game.studio.launcherwidgets.ui.WidgetGalleryActivity;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.real.launcher.wp.ten.R;
import com.welrovan.watchfacekit.ui.WatchFacePickerActivity;
import de.hdodenhof.circleimageview.CircleImageView;
import desktop.Entity.ViewItem;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.interfaces.RSAPublicKey;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import unnamed.ActionCenterHideListener;
import unnamed.ActionCenterThread;
import unnamed.ActionClickListener5;
import unnamed.ActionRunnable;
import unnamed.ActivityCallback;
import unnamed.ActivityLifecycleObserver;
import unnamed.ActivityListener;
import unnamed.ActivityRegistry;
import unnamed.ActivityTask;
import unnamed.ActivityTaskListener;
import unnamed.ActivityTracker;
import unnamed.ActivityWidgetView;
import unnamed.AdPolicy;
import unnamed.AdsHelper;
import unnamed.Analytics;
import unnamed.AnimationCallback;

import unnamed.AnimationLoader;
import unnamed.AppBootstrap;
import unnamed.StartMenuLifeDao;
import unnamed.AppDetailAction;
import unnamed.AppDetailCallback;
import unnamed.AppDetailTask;
import unnamed.AppInfo;
import unnamed.StartMenuAppInfo;
import unnamed.AppEntityUpdateTask;
import unnamed.RecentAppPackageDao;
import unnamed.AppEventBus;
import unnamed.AppExecutors;
import unnamed.StartMenuAdapter;
import unnamed.AppIconLoader;
import unnamed.AppItemsCallback;
import unnamed.AppLaunchCallback;
import unnamed.AppLaunchCallback2;
import unnamed.AppPrefs;
import unnamed.AppQuery;
import unnamed.AppQueryTask;
import unnamed.AppSectionedGridAdapter;
import pub.devrel.easypermissions.AppSettingsDialog;
import unnamed.AppStatusTask;
import unnamed.AppUpdateTask;
import unnamed.AppearanceUtils;
import unnamed.AcrylicUtils;
import unnamed.AuroraDialogUtils;
import unnamed.BackgroundDresser;
import unnamed.AuroraSearchTabs;
import unnamed.BackPressCallback;
import unnamed.BackgroundReceivers;
import unnamed.BackgroundTask;
import unnamed.BackgroundTask2;
import unnamed.BannerListener;
import unnamed.BatteryWidget;
import unnamed.RamWidget;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import unnamed.BitFormatter;
import unnamed.BooleanCallback;
import unnamed.BrightnessObserver;
import com.google.android.gms.ads.AdRequest;
import unnamed.ButtonState;
import unnamed.CalendarIconHelper;
import unnamed.CalendarWidgetView;
import unnamed.Cancellable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ClockWidget;
import unnamed.ColorDefaults;
import unnamed.ColumnFactory;
import unnamed.CommonUtils;
import unnamed.CompletionCallback;
import unnamed.ConfigStore;
import unnamed.ConfigTask;
import unnamed.Consumer2;
import unnamed.ContextHelper;
import unnamed.ContextStateTask;
import unnamed.ContinuationChecker;
import unnamed.CortanaAdapter;
import unnamed.CutoutModeHelper;
import unnamed.DesktopDao;
import unnamed.DatabaseHolder;
import androidx.room.util.DBUtil;
import unnamed.DefaultAppInsertTask;
import unnamed.DelayedActivityTask;
import unnamed.DelegateHolder;
import unnamed.DesktopUtils;
import unnamed.DialogRegistry;
import unnamed.DismissListener;
import unnamed.DispatchRunnable;
import unnamed.DispatchTask3;
import unnamed.DisplayObserver;
import unnamed.DockListRunnable;

import unnamed.DocumentTreeCache;
import unnamed.DragDismissHandler;
import unnamed.DragItemInfo;
import unnamed.DrawClickRunnable;
import unnamed.DrawableFactory;
import unnamed.DropCallback;
import unnamed.DropPositionCallback;
import androidx.activity.EdgeToEdge;
import unnamed.ErrorLog;
import unnamed.ErrorLogger;
import unnamed.Errors2;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.EventLogger;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import unnamed.EventTracker;
import unnamed.ExecutorTask;
import unnamed.FadeOutListener;
import unnamed.FileExplorerFragment;
import unnamed.FileExplorerSetupCallback;
import unnamed.FirstLoadTask;
import unnamed.FolderCreatedCallback;
import unnamed.FolderInsertTask;
import unnamed.FrameCallbackAdapter;
import unnamed.GestureDao;
import unnamed.GestureEntry;
import unnamed.GpidStore;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import unnamed.GridActionListener;
import unnamed.GridItemAdapter;
import unnamed.GridPosition;
import unnamed.GridSpec;
import unnamed.HandlerPost;
import unnamed.HomeHolder;
import unnamed.HomeRepository;
import unnamed.MaterialMusicWidget;
import unnamed.HostBridge;
import unnamed.NotificationAdapter;
import unnamed.WidgetInfoCache;
import com.squareup.picasso.Picasso;
import unnamed.IconPickerAdapter;
import com.google.gson.Gson;
import unnamed.ImageLoadListener;
import unnamed.ImageRequest;
import androidx.core.view.WindowInsetsCompat;
import unnamed.InsetsDispatcher;
import unnamed.InstallResultCallback;
import unnamed.IntentPair;
import unnamed.IntentResultTask;
import unnamed.IntentSectionTask;
import unnamed.InteractionTracker;
import unnamed.Interpolation;
import unnamed.Interpolators;
import unnamed.ItemAddCallback;
import unnamed.ItemCallback;
import unnamed.ItemLabels;
import unnamed.ItemPlacementTask;
import unnamed.ItemTask;
import unnamed.DesktopStyleDialog;
import unnamed.KeyFingerprint;
import unnamed.KeyedDbTask;
import unnamed.AppEntryTask;
import unnamed.LauncherConfig;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import unnamed.UpdateInstallListener;
import unnamed.LauncherPrefs;
import unnamed.NetworkDetails;
import unnamed.LauncherUtils;
import unnamed.LayoutChangeHandler;
import unnamed.ListenerRegistry;
import unnamed.LoadAppsRunnable;
import unnamed.LocationPrefs;
import unnamed.Logger3;
import unnamed.LoggingRunnable;
import unnamed.MainActivityActionTask;
import unnamed.MainActivityCallback;
import unnamed.MainActivityListTask;
import unnamed.MainActivityStateConsumer;
import unnamed.MainActivityTask;
import unnamed.MainActivityTask2;
import unnamed.BackgroundTask3;
import unnamed.MainExecutor;
import unnamed.MainSettingsCallback;
import unnamed.MainThreadExecutor;
import unnamed.MarketStatusTask;
import unnamed.MaterialProgressDialog;
import unnamed.MathUtils;
import unnamed.DropTarget;
import unnamed.MiscUtils;
import unnamed.PopupMenuAdapter;
import unnamed.MoveItemTask;
import unnamed.MultiStateHolder;
import unnamed.MusicWidgetView;
import unnamed.NetworkStateCallable;
import unnamed.NetworkStateCallback;
import unnamed.NewItemBadge;
import unnamed.NoteWidgetView;
import unnamed.NotificationAdapterHelper;
import unnamed.NotificationRunnable;
import unnamed.ObjectsUtil;
import unnamed.OutlineProvider;
import unnamed.PaddingHelper;
import unnamed.PageAdapter;
import unnamed.PageIndicatorBinding;
import unnamed.PageTransform;
import unnamed.PanelClickListener;
import unnamed.PanelGesture;
import unnamed.PanelHideListener;
import unnamed.PanelStateRunnable;
import unnamed.PendingHomeAction;
import com.google.android.gms.tasks.Task;

import unnamed.PermissionResultHandler;
import unnamed.PermissionUtil;
import unnamed.PermissionUtils;
import unnamed.PermissionUtils2;
import unnamed.SignalStrengthListener;
import unnamed.PhotoWidgetView;
import unnamed.PinDialog;
import unnamed.PinHolder;
import unnamed.PlacementResult;
import unnamed.PlacementTask;
import unnamed.PlaylistDialogState;
import unnamed.PopupDismissListener;
import unnamed.PositionRunnable;
import unnamed.AppLockUpdater;
import unnamed.PostLayoutTask;
import unnamed.PreDrawHandler;
import unnamed.PrefUtils;
import unnamed.PreferenceStore;
import unnamed.PrefsUtil;
import com.android.billingclient.api.ProductDetails;
import unnamed.ProductErrorCallback;
import unnamed.PurchaseErrorEvent;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import unnamed.PurchaseRequest;
import com.android.billingclient.api.BillingResult;
import unnamed.PurchaseResultEvent;
import unnamed.QueryCallable;
import unnamed.QuickPanelConfig;
import unnamed.QuickTileUtils;
import unnamed.RecentAppPackage;
import unnamed.RecentItemClickListener;
import unnamed.RecentAppsDialog;
import unnamed.RecycleBinListener;
import unnamed.RefreshTask;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import unnamed.PremiumFeaturesDialog;
import unnamed.RequestErrorHandler;
import unnamed.RestoreResponseListener;
import unnamed.ResultConsumer;
import unnamed.ResumeListener;
import unnamed.RetryRunnable;
import unnamed.ScreenContext;
import unnamed.FtpServerConfig;
import unnamed.WallpaperTheme;
import unnamed.ScreenHost;
import unnamed.ScreenOpener;
import unnamed.SearchFilter;
import unnamed.SearchPanel;
import unnamed.SearchPanelHelper;
import unnamed.SearchWidgetView;
import unnamed.SeekListener;
import unnamed.ServiceCallable;
import unnamed.SettingsHolder2;
import unnamed.ShortcutTask;
import unnamed.ShortcutWidgetView;
import unnamed.SlidePanel;
import unnamed.SliderLongClickListener;
import unnamed.SliderTouchDelegate;
import unnamed.SmoothingMath;
import unnamed.SpinHelper;
import unnamed.StartMenuDismissListener;
import unnamed.StartMenuAppsDao;
import unnamed.StartMenuSetup;
import unnamed.StartMenuStyler;
import unnamed.StartTabsAnimatorListener;
import unnamed.StateQueryCallable;
import unnamed.StateResultConsumer;
import unnamed.StateSyncTask;
import com.google.android.play.core.appupdate.AppUpdateManager;
import unnamed.StringHelper;
import unnamed.StringUtils;
import unnamed.StyleCustomizer;
import unnamed.SvgDrawableLoader;

import unnamed.TaggedEvent;
import unnamed.TaskBarAppDao;
import unnamed.TaskDispatcher;
import unnamed.TaskExecutors;
import unnamed.TaskRunnable2;
import unnamed.TelephonyStateTask;
import unnamed.ThemeDrawables;
import unnamed.ThemeHelper;
import unnamed.ThemeInfo;
import unnamed.LocalThemeInfoDao;
import unnamed.ThemeInfoInsertTask;
import unnamed.ThemeUtils;
import unnamed.ThemedIconUtils;
import unnamed.TileColorUtils;
import unnamed.TileItem;
import unnamed.TileLabelView;
import unnamed.TileShadow;
import unnamed.TileStyle;
import unnamed.TileStyleBuilder;
import unnamed.ToastHelper;
import unnamed.ToggleWidgetView;
import unnamed.TransitionRunnable;
import com.google.gson.reflect.TypeToken;
import unnamed.TypedHolder;
import unnamed.UiEvent;
import unnamed.UiTaskRunnable;
import unnamed.UnlockChecker;
import unnamed.UserHandleInfo;
import unnamed.StartMenuAppsSectionEntity;
import unnamed.UsernameCallback;
import unnamed.ValueWriter;
import unnamed.ViewFactory2;
import unnamed.ViewPreconditions;
import unnamed.ViewRunnable;
import unnamed.ViewTask;
import unnamed.ViewTransitions;
import unnamed.WallpaperLoadListener;
import unnamed.WallpaperPalette;
import unnamed.WallpaperUpdateRunnable;
import unnamed.WatchFaceBindTask;
import unnamed.WeatherWidgetView;
import unnamed.WidgetHost;
import unnamed.WidgetIdConstants;
import unnamed.WidgetInstanceFactory;
import unnamed.WidgetPlacementTask;
import unnamed.WifiNetworkCallback;
import unnamed.WorldClockView;

/**
 * The main activity for the launcher.
 * <p>
 * Hosts the home screen pages, the taskbar and the panels that slide over them, and routes
 * touch events between the panel gestures, icon drags and the depth wallpaper.
 * </p>
 */
/**
 * The launcher's main activity. It acts as the host and listener for home paging, dismiss, scroll,
 * sensor and item-touch events.
 */
// The launcher's main activity. onActivityResult handles the results of the
// activities it starts (settings, purchases, pickers, widget setup).
/**
 * Home screen activity. It builds the desktop pager, taskbar, start menu, action center, hidden
 * icons, calendar and Cortana panels, and it receives clicks from most of their views through
 * onClick.
 */
/**
 * Launcher home activity. It serves as the click, scroll, sensor and item-touch listener for its
 * own views.
 */
/**
 * Launcher main activity. It is its own click, home-change, dismiss, scroll, sensor and item-touch
 * listener, so all of those callbacks arrive on this one instance.
 */
@SuppressWarnings("rawtypes")
public class MainActivity extends BaseActivity implements View.OnClickListener, OnHomeChangeListener, OnDismissListener,
        OnScrollListener, SensorEventListener, OnItemTouchListener, ExtrasHost, PurchasesUpdatedListener {
    /**
     * These static fields belong to the class, not the instance. A MainActivity recreated in the
     * same process sees the values left by the previous one.
     */
    public static int selectedPageIndex;
    public static boolean backGroundRebind;
    public static boolean wallpaperChanged;
    public static boolean iconsChanged;
    public static String lastOpenedPackage;
    public static boolean themeChanged;
    public static boolean settingsChanged;
    public static ArrayList productDetailsList;
    public static boolean widgetsChanged;
    public static int widgetId;
    public static AppWidgetProviderInfo appWidgetProviderInfo;
    public static int[] appWidgetIds;
    public static boolean isActivityVisible;
    public static boolean isActivityStarted;
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    public static final String[] AUDIO_PERMISSIONS = {"android.permission.READ_MEDIA_AUDIO"};
    public static final String[] BLUETOOTH_PERMISSIONS = {"android.permission.BLUETOOTH_CONNECT",
            "android.permission.BLUETOOTH_SCAN"};
    public static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_COARSE_LOCATION"};
    public static boolean isRequestPermissionShown = false;
    public static final ThreadPoolExecutor appLoadExecutor = BackgroundExecutor.create(1, null);
    public static final int NOTIF_CACHE_24H;
    public static final int NOTIF_CACHE_7D;
    public static ArrayList cachedCategories;
    public static ArrayList cachedNewsItems;
    public static WeakReference weakRefToHome;
    public static final HashSet LAUNCHER_ICON_APP_NAMES;
    public static final Set activeCacheKeys;
    public static boolean iconReloading;
    public static final String REFRESH_ICONS_ACTION;
    public static final String WALLPAPER_REFRESH_ACTION;
    public static final ThreadPoolExecutor bgExecutor;
    public int selectedTabIndex;
    public SharedPreferences prefs;
    /**
     * volatile makes the latest value visible to other threads, but a check followed by a set is
     * still not atomic.
     */
    public volatile boolean appsLoading;
    public SharedPreferences.Editor prefsEditor;
    public TextView dateText;
    public FileListEntry pendingFile;
    public volatile boolean iconsLoading;
    public TextClock clockView;
    public File cacheFile;
    public volatile boolean widgetsLoading;
    public Bitmap wallpaperBitmap;
    public TelephonyManager telephonyManager;
    public ArrayList fileEntries;
    public ImageView backgroundImage;
    public AdView purchaseTracker;
    public ExpandableLayout expandableLayout;
    public ImageView startButtonImage;
    public HiddenAppPackageTable hiddenAppEntry;
    public LinearLayout quickActionsRow1;
    public String selectedThemeName;
    public List installedApps;
    public ImageView userImage;
    public IconAnimator iconAnimator;
    public LinearLayout quickActionsRow2;
    public Attributes attributes;
    public AppCompatSeekBar brightnessSeekBar;
    public LinearLayout quickActionsRow3;
    public AppDetail selectedApp;
    public AppCompatSeekBar volumeSeekBar;
    public LinearLayout quickActionsRow4;
    public DrawerState drawerState;
    public boolean refreshPending;
    public ImageView searchIcon;
    public CustomViewPager viewPager;
    public TaskRunner taskRunner;
    // App widgets
    public AppWidgetManager appWidgetManager;
    public GestureDetector gestureDetector;
    public Integer pendingColor;
    public TextView infoText1;
    public TextView infoText2;
    public List widgetList;
    public TextView infoText3;
    public List widgetProviders;
    public TopViewDrawing topViewDrawing;
    /** The drawing layer over the home pages; the look panel (StyleCustomizer) fades it out while open. */
    public View homeOverlay;
    public TextView infoText4;
    public TextView infoText5;
    // Camera + brightness
    public CameraManager cameraManager;
    public TextView infoText6;
    public String cameraId;
    public TextView infoText7;
    public FileListAdapter fileListAdapter;
    public String pendingPackageName;
    public TextView infoText8;
    public RecyclerView fileRecycler;
    public HomeScreenView homeScreenView;
    public TextView infoText9;
    public FolderItem folderItem;
    public TextView infoText10;
    public View draggedView;
    public TextView infoText11;
    public ImageView trayIcon1;
    public LottieAnimationView lottieView1;
    public ImageView trayIcon2;
    public AudioManager audioManager;
    public DragTracker dragTracker;
    public LottieAnimationView lottieView2;
    public ImageView trayIcon3;
    public RecyclerView recentRecycler;
    public boolean wallpaperLoaded;
    public LottieAnimationView lottieView3;
    public ImageView trayIcon4;
    public RecyclerView pinnedRecycler;
    public boolean iconsApplied;
    public LottieAnimationView lottieView4;
    public RecentAppsAdapter recentAppsAdapter;
    public boolean notificationsShown;
    public LottieAnimationView lottieView5;
    public RecentAppsAdapter pinnedAppsAdapter;
    public boolean dragInProgress;
    public boolean widgetsShown;
    public LottieAnimationView lottieView6;
    public boolean searchOpen;
    public boolean dropHandled;
    public LottieAnimationView lottieView7;
    public HomeScreenView activeHomeScreenView;
    public float dragScale;
    public View selectedView;
    public LottieAnimationView lottieView8;
    public NotificationManager notificationManager;
    public ImageButton closeButton;
    public LottieAnimationView lottieView9;
    public LinearLayout pageIndicatorLayout;
    public SensorManager sensorManager;
    public Button actionButton;
    public LottieAnimationView lottieView10;
    public PageIndicatorView pageIndicatorView;
    public Sensor accelerometer;
    public long lastSensorUpdate;
    public MenuController menuController;
    public DragDismissLayout dismissLayout1;
    public LottieAnimationView lottieView11;
    public GridView appsGrid;
    public PanelGridView panelGrid;
    public boolean panelOpen;
    public DragDismissLayout dismissLayout2;
    public LottieAnimationView lottieView12;
    public RecyclerView appsRecycler;
    public PanelGridView secondPanelGrid;
    public String currentWallpaperPath;
    public DragDismissLayout dismissLayout3;
    public LottieAnimationView[] lottieViews;
    public ScrollingPagerIndicator pagerIndicator;
    public Resources res;
    public DragDismissLayout dismissLayout4;
    public int[] accentColors;
    public DragDismissLayout dismissLayout5;
    public int accentColorIndex;
    public int iconSize;
    public LinearLayout menuSection1;
    public LinearLayout toggleRow1;
    public boolean longPressed;
    public Bitmap blurBitmap;
    public LinearLayout menuSection2;
    public LinearLayout toggleRow2;
    public Animation slideAnimation;
    public ParallaxView parallaxView;
    public boolean scrolling;
    public Bitmap previewBitmap;
    public LinearLayout menuSection3;
    public LinearLayout toggleRow3;
    public VideoWallpaperView videoWallpaperView;
    public int scrollState;
    public Bitmap scaledBitmap;
    public LinearLayout menuSection4;
    public LinearLayout toggleRow4;
    public DeferredTask deferredTask;
    public Window activityWindow;
    public ThreeDWallpaperView threeDWallpaperView;
    public LauncherParam param;
    public LinearLayout menuSection5;
    public LinearLayout toggleRow5;
    public DepthWallpaperView depthWallpaperView;
    public RelativeLayout rootLayout;
    public LinearLayout toggleRow6;
    public ImageView previewImage;
    public PopupWindow popupWindow;
    public String currentLanguage;
    public TextView titleText;
    public LinearLayout toggleRow7;
    public RelativeLayout contentLayout;
    public Bitmap iconBitmap;
    public MarketObj marketItem;
    public MainBroadcastReceiver broadcastReceiver;
    public ImageView headerImage;
    public LinearLayout toggleRow8;
    public Bitmap badgeBitmap;
    public long lastUpdateTime;
    public boolean marketLoaded;
    public EditText searchEditText;
    public LinearLayout toggleRow9;
    public MainActivity mainActivity;
    public int wallpaperWidth;
    public boolean wallpaperScrolling;
    public int selectedColor;
    public TaskbarController taskbarController;
    public LinearLayout toggleRow10;
    public boolean isEditMode;
    public boolean wallpaperFixed;
    public PorterDuffColorFilter colorFilter;
    public String pendingQuery;
    public ImageView profileImage;
    public String iconPackName;
    public boolean permissionsGranted;
    public boolean startMenuOpen;
    /**
     * Volatile so a reassigned list is seen by other threads. It does not make the list's contents
     * thread-safe.
     */
    /**
     * The initial capacities are sizing hints only; the lists grow beyond them as needed.
     */
    public final ArrayList appItems = new ArrayList<>(50);
    public final ArrayList allApps = new ArrayList<>(100);
    public List categories = new ArrayList<>();
    public String productPrice = null;
    public String productTitle = null;
    public String productDescription = null;
    public double priceAmount = 0.0;
    public String currencyCode = "USD";
    public boolean purchaseChecked = false;
    public final ArrayList notifications = new ArrayList<>();
    /**
     * volatile covers only the reference. Swapping in a new list is seen by all threads, but
     * adding to the existing ArrayList from several threads is not synchronized.
     */
    public volatile ArrayList loadedApps = new ArrayList<>();
    public boolean appsReady = false;
    public List dockApps = new ArrayList<>(10);
    public volatile ArrayList loadedWidgets = new ArrayList<>();
    public ActiveSession activeSession = null;
    public final ArrayList searchResults = new ArrayList<>(50);
    public boolean isSearching = false;
    public boolean isDragging = false;
    public boolean isResizing = false;
    public boolean isFolderOpen = false;
    public boolean firstLoad = true;
    public String searchQuery = "";
    public boolean isAnimating = false;
    public final UiRunnable uiRunnable = new UiRunnable(this, (byte) 0);
    public final ArrayList pendingTasks = new ArrayList<>();
    // The UI state and the jobs waiting on it, named only by ActionDispatcher.onDone's default branch.
    public Object uiState;

    /** The app menu's info screen (MenuClickListener kind 7, which no code constructs); the screen is not in this tree. */
    public final void showAppInfo(AppDetail app, unnamed.HierarchyHolder callback) {
    }
    public final ArrayList pendingActions = pendingTasks;
    public int gridSpan = 1;
    public final HashMap iconCache = new HashMap<>();
    public final ArrayList recentFiles = new ArrayList<>();
    public final ThreadPoolExecutor singleExecutor = BackgroundExecutor.create(1, null);
    public int wallpaperScrollX = 0;
    public int wallpaperScrollY = 0;
    public final Matrix wallpaperMatrix = new Matrix();
    public float wallpaperScale = 1.0F;
    public float wallpaperRotation = 0.0F;
    public boolean matrixChanged = false;
    public final Object lock = new Object();
    public boolean canScroll = true;
    public boolean touchStarted = false;
    public boolean touchMoved = false;
    /**
     * -1 means no drag index has been recorded; list positions start at 0.
     */
    public int dragStartIndex = -1;
    public int dragEndIndex = -1;
    public Point dragPoint = null;
    public boolean longClickHandled = false;
    public boolean dropAccepted = false;
    public int dragRow = -1;
    public int dragColumn = -1;
    public AppDetail draggedApp = null;
    /**
     * The floating drag image overlaid on the root content view.
     */
    public ImageView dragImage = null;
    public float touchX = 0.0F;
    public float touchY = 0.0F;
    public long lastClickTime = 0L;
    public long lastTouchTime = 0L;
    public long lastShakeTime = 0L;
    public int tapCount = 0;
    public String lastSearch = null;
    public float lastX = 0.0F;
    public float lastY = 0.0F;
    public float lastZ = 0.0F;
    public boolean shakeDetected = false;
    public float parallaxX = 0.0F;
    public float parallaxY = 0.0F;
    public final ArrayList wallpaperItems = new ArrayList<>();
    public final UiRunnable secondUiRunnable = new UiRunnable(this, (byte) 1);
    public final SparseIntArray positionMap = new SparseIntArray();
    public String lastPackage = "";
    public final ArrayList tiles = new ArrayList<>();
    public final ArrayList leftTiles = new ArrayList<>(20);
    public final ArrayList rightTiles = new ArrayList<>(20);
    public final byte gridColumns;
    public final byte gridRows;
    public float iconWidth;
    public float iconHeight;
    public volatile ArrayList pendingItems;
    public final Handler mainHandler;
    public boolean isPaused;
    public int retryCount;
    public int dragPosition;
    public int dropPosition;
    public final LauncherSetupCallback launcherSetupCallback;
    public int selectedWidgetId;
    public final LinkedHashMap sectionIndex;
    public final ArrayList sections;
    public final Rect padding;
    public final Rect paddingRect2;
    public final ArrayList hiddenApps;
    public boolean hiddenLoaded;
    public final HashMap badgeCounts;
    public final ArrayList runningApps;
    public boolean showLabels;
    public boolean receiversRegistered;
    public final MainBroadcastReceiver broadcastHelper1;
    public final MainBroadcastReceiver broadcastHelper2;
    public Intent cachedBatteryIntent;
    public final MainBroadcastReceiver broadcastHelper3;
    public final MainBroadcastReceiver broadcastHelper4;
    public final MainBroadcastReceiver broadcastHelper5;
    public final MainBroadcastReceiver broadcastHelper6;
    public final MainBroadcastReceiver broadcastHelper7;
    public Notification lastNotification;
    public final ThemeHolder appLoader;
    public boolean themeApplied;
    public String pendingThemeName;
    public final ArrayList loadedThemes;
    public boolean configApplied;

    public static boolean isStartOpen = false;
    public ImageView fileExplorerIcon;
    public LottieAnimationView airplaneAnim;
    public ImageView bgIcon;

    public FileExplorerFragment firstFolderFragment;
    public ArrayList itemList;
    public LinearLayout fragmentOneLayout;
    public Animation clickAnimation;
    public MaterialProgressDialog progressDialog;
    public SettingsHolder2 settingsHolder;
    public ButtonState helperTask;

    public String pendingCustomise;
    public CustomViewPager pager;

    public LinearLayout leftPanel;

    public AppSectionedGridAdapter appSectionedGridAdapter;
    public DrawerState animationHelper;
    public DragTracker appsHelper;
    public static ArrayList pinnedApps, recentApps;
    public static ArrayList subscriptionOffers;
    public LottieAnimationView startAnimation, animationOne;
    public LottieAnimationView batteryAnimation;
    public LinearLayout locationLayout;

    public ImageView actionCenterIcon;

    public DragDismissLayout hiddenIconsLayout;
    public DragDismissLayout dismissPanel;
    public DragDismissLayout dismissOverlay;
    public MainActivity activity;

    /**
     * Held weakly so that this static field does not keep a destroyed activity and its views
     * alive.
     */
    public static WeakReference<MainActivity> activityRef;
    public static boolean purchaseInProgress = false;
    public AdView adView;
    public BillingClient billingClient2;
    public final ArrayList itemCache = new ArrayList<>(100);
    // In-app purchase variables
    public String purchaseItemType = null;
    public String purchaseItemId = null;
    public String purchaseItemName = null;
    public double purchasePrice = 0.0;
    public final ArrayList appList = new ArrayList<>();
    public List loadedItems = new ArrayList<>(10);

    public final ListenerRegistry colorHelper = new ListenerRegistry((byte) 9);

    public final HashMap detailsByKey = new HashMap<>();
    public LinearLayout settingsLayout;
    public LottieAnimationView[] animationViews;
    public TextView statusLabel;

    public final ArrayList dragPointers = new ArrayList<>();
    /**
     * -1 means no pointer is being tracked, the same value as MotionEvent.INVALID_POINTER_ID.
     */
    public int activePointerId = -1;
    public ArrayList selectedEntries;

    public int frameCount;
    public FileExplorerFragment contentHost;
    public IconPickerAdapter gridAdapter;
    public float wallpaperShift = 0.0F;
    public static int lastOrientation;
    /**
     * While true, onCreate skips initLauncherState. Being static, it outlives a recreated
     * activity.
     */
    public static boolean awaitingSettingsResult = false;
    public boolean isDimmed;
    public RelativeLayout actionCenterBlurLayout;

    public ScreenContext staticBlurredWallpaper;
    public final Matrix volatileResource = new Matrix();
    public ImageView wallpaperImage;
    public DepthWallpaperView depthWallpaper;

    public int pendingMode;
    public volatile boolean isLoading;
    public FileListEntry selectedEntry;
    // Home screen
    public PageAdapter homeScreenAdapter;
    public LottieAnimationView firstAnimationView;
    public SlidePanel actionCenterShade;
    public LottieAnimationView secondAnimationView;
    public LottieAnimationView thirdAnimationView;
    public PageIndicatorView pageIndicator;
    public DragDismissLayout actionCenterLayout;
    public DragDismissLayout dismissLayout;
    public LinearLayout bottomLayout;
    public final ArrayList folderList = new ArrayList<>(10);
    // Number of home screen pages
    public int activeIndex = 1;
    public boolean wallpaperMoved = false;
    public String lastQuery = "";
    public final HashMap activityInfoMap;
    public int homeScreenPosition;

    public List appDetailItems = new ArrayList<>();

    public final AppLaunchCallback2 billingListener = new AppLaunchCallback2(this);

    public String cameraImagePath; // Store path for camera image

    public static int pendingWidgetId;
    public static AppWidgetProviderInfo pendingWidgetInfo;
    public int rowHeightPx;
    public ImageView batteryIcon;
    public ExpandableLayout cortanaExpandableLayout;
    public boolean isExpanded;
    public ImageView signalIcon;
    public LinearLayout bottomPanel;
    public List appList2;
    public ImageView calendarIcon;
    public DisplayObserver displayObserver;
    public LinearLayout batteryInfoLayout;
    public LinearLayout brightnessRow;
    public boolean isSearchActive;
    public WidgetHost widgetHost;
    public MaterialProgressDialog colorPalette;
    public TextView clockView2;
    public AppSectionedGridAdapter fontColorTargetA;
    public AppSectionedGridAdapter fontColorTargetB;
    public RecyclerView appList4;
    public MaterialProgressDialog colorTask;
    public LottieAnimationView loadingAnimation;
    public HomeScreenView homeScreen;
    public float toastTopOffset;
    public LottieAnimationView progressAnimation;
    public String appliedFontPath2;
    public DragDismissLayout bottomDismiss;
    public LinearLayout bottomLayer;
    public Bitmap bgBitmap;
    public boolean appsLoaded = false;
    /**
     * 50 is only the initial capacity; the list can grow past it.
     */
    public List recentItems = new ArrayList<>(10);
    public final ArrayList actionQueue = new ArrayList<>();
    public int currentPageIndex = 0;

    /** true while a Start menu drag is under way and not yet lifted. */
    //drag variables
    // ── Drag-to-desktop state ────────────────────────────────────────────────
    public boolean dragPending = false;
    // Drag state
    public boolean dragActive = false;
    public float dimAlpha = 0.0f;
    public float dimAlphaTarget = 0.0f;
    public final ArrayList cachedIcons = new ArrayList<>(20);
    public final ArrayList allApps2;
    public final ViewTransitions blurHelper;

  public static boolean premiumActive;
  public FileExplorerFragment fileExplorerFragment;
  public NotificationAdapterHelper appListAdapter;
  public ImageView imageView;
  public LinearLayout panel;
  public Attributes pendingAction;
  public BillingClient billingConnection;
  public int columnCount;
  public PageAdapter pagerAdapter;
  public String pendingMessagePkg;
  public LottieAnimationView flashlightAnimation;
  public boolean accentTinted;
  public boolean isRunning;
  public final ArrayList visibleApps = new ArrayList<>(50);
  public final ArrayList extraItems = new ArrayList<>();
  public boolean showHiddenApps = false;
    // support only 1 thread executor
  public final ThreadPoolExecutor executor =
      BackgroundExecutor.newExecutor(1, null);
  public boolean menuShown = false;
  public String openSection = "";
  public final ArrayList favoriteApps = new ArrayList<>(20);
  public final ActivityTask activityTask = new ActivityTask((byte) 18, this, false);

    public static final HashSet excludedPackages;
    /**
     * Static single-thread executor shared by all instances. onDestroy shuts down only the
     * per-instance executor, not this one.
     */
    public static final ThreadPoolExecutor cameraExecutor = BackgroundExecutor.newExecutor(1, null);
    public MaterialMusicWidget materialMusicWidget;
    // Desktop widgets by kind; WidgetRemoveAnimationListener clears the one removed.
    public unnamed.MusicWidget mMusicWidget;
    public BatteryWidget batteryWidget;
    public RamWidget ramWidget;
    public View storageWidget, materialRAMWidget, materialStorageWidget, materialBatteryWidget, materialBatteryTwoWidget;
    public View batteryMixOneWidget, batteryMixTwoWidget, batteryMixThreeWidget;
    public unnamed.WeatherWidget weatherLightWidget;
    public final BackgroundReceivers backgroundReceivers;
    public final MainBroadcastReceiver backgroundReceiver;

    public TextView airplaneText, brightnessModeText;
    public TextView clockLabel;
    public LinearLayout brightnessLayout, tileLayout, accentRow;
    public LottieAnimationView brightnessAnim;

    public ImageView wallpaperView;

    public boolean darkTheme = false;

    public List appInfos = new ArrayList<>();
    public int itemCount, animIndex;

    public AdsHelper adsHelper;
    public boolean hasPermission = false;
    public boolean isInitialized2 = false;

    // App launch
    public final MainActivityActionTask hideRunnable = new MainActivityActionTask(this, (byte) 0);
    public View dragView;
    /**
     * -1 means no drag index is set.
     */
    /**
     * -1 means no drag index is set.
     */
    public int dragIndex = -1;
    public Point touchPoint = null;
    public boolean isAddingWidget = false;
    public boolean gridDirty = false;
    public int selectedIndex = -1;
    public int dragCount2 = 0;
    public NetworkDetails subnetInfo = new NetworkDetails();
    public float oldestTime = 0.0F;
    /**
     * Per-key count of tiles placed so far, used by placeTile to pick the next cell.
     */
    public final SparseIntArray colorIndex = new SparseIntArray();

    public int dragState;
    /**
     * Start-menu rows from the database, as left by loadStartMenuApps2 after uninstalled packages
     * are removed.
     */
    public List bluetoothList;
    public List appList3;

    public static final Set allocatedWidgetIds;
    public static final ThreadPoolExecutor backgroundExecutor;
    public Cancellable uninstallCallback;
    public TextView batteryLabel;
    public List filteredAppList;
    public TextView clockText;
    public ImageView recentThumbOne;
    public ImageView recentThumbTwo;
    public ImageView recentThumbThree;
    public boolean observerRegistered;
    public ImageView recentThumbFour;
    public float parallaxFactor;
    public LinearLayout adContainer;
    public MaterialMusicWidget homeState;
    public Sensor motionSensor;
    public LottieAnimationView brightnessAnimation;
    public String lastThemeKey;
    public TextView menuLabel;
    public ThemeDrawables themeDrawables;
    public PorterDuffColorFilter tintFilter;
    /**
     * Only the reference is volatile. Code that swaps in a new list is seen across threads, but
     * changes to the list itself are not made atomic by this.
     */
    public volatile ArrayList bindingQueue = new ArrayList<>();
    public boolean isFirstRun = true;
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

    /**
     * Shared by all instances and consumed by addWidget. Set it right before the widget flow that
     * should land at a chosen spot.
     */
    public static int[] pendingDropCoords;
    public final ArrayList iconPaths     = new ArrayList<>();
    public boolean desktopTilesEnabled  = true;
    public boolean dimmed;
    public long    lastBackTime;
    public boolean inDrag;
    public float   dragOffsetX;
    public float   pivotX              = 0;
    public float   pivotY              = 0;
    public boolean   isFlinging           = false;
    public int frameCounter;
    public boolean openedFromCustomise;
    public AppSectionedGridAdapter appGridAdapter;
    public RelativeLayout desktopLayout;
    public TextView dataText;
    public LinearLayout fragmentTwoLayout;
    public ImageButton backButton;
    public DragDismissLayout dragDismissLayout;
    public LottieAnimationView firstLottieView;
    public LottieAnimationView secondLottieView;
    public LottieAnimationView thirdLottieView;

    public NotificationAdapterHelper notificationAdapter;
    public TextView dateView;
    public AppSectionedGridAdapter sectionedGridAdapter;
    public TextView infoLabel;
    public RecyclerView mediaRecycler;
    public LottieAnimationView actionCenterAnim;
    public HomeScreenView currentHomeScreen;
    public LottieAnimationView bootAnimation;
    public ScrollingPagerIndicator dotsIndicator;
    public LinearLayout airplaneLayout;
    public final ArrayList notificationList = appList;
    public final ArrayList mediaNotificationList = dragPointers;
    public final ThreadPoolExecutor notificationExecutor = BackgroundExecutor.newExecutor(1, null);
    public final ArrayList queuedItems = new ArrayList<>(20);
    public int lastSectionIndex;

    private static final String TAG = "MainActivity";
    private static final int SIGNAL_NONE = 0;
    public LinearLayout taskbarLayout;
    public TextView rotateLabel;
    public FolderItem gridHelper;
    public TextView brightnessLabel;
    public ImageView avatarView;
    public ImageView thumbnailView;
    public LottieAnimationView rotateAnimation;
    public int[] animationIds;
    public boolean editing;
    public LinearLayout rotateButton;
    public boolean auroraPanelStyle;
    public ColumnFactory columnFactory;
    public LinearLayout notificationsLayout;
    public long lastStatusCheckTime;
    public boolean backgroundChosen;
    public boolean isResumed = false;
    public final ContextHelper contextHelper = new ContextHelper(this, (byte) 3);
    public int dragCount;
    public final LauncherSetupCallback actionCenterCallback;
    public boolean configPending;

    public LinearLayout actionCenterPanel;
    public LinearLayout quickActionsLayout;
    public Integer colorIndex2;
    public TextView clockText2;
    public RelativeLayout mainRelativeLayout;
    public TaskbarController appListAdapter2;
    /** Run by onDestroy; StyleCustomizer.install adds the look panel's teardown. */
    public final java.util.ArrayList<Runnable> destroyHooks = new java.util.ArrayList<>();
    public AppSectionedGridAdapter fontColorTargetC;
    public LottieAnimationView wifiAnim;
    public RecyclerView recyclerView;
    public LottieAnimationView bluetoothAnim;
    public FirebaseRemoteConfig remoteConfig;
    public FolderItem secondGridHelper;
    public Button folderButton;
    public LottieAnimationView locationAnim;
    public LottieAnimationView flashAnim;
    public boolean appsGamesIconPlaced;
    public LottieAnimationView rotationAnim;
    public PanelGridView bottomPanelGrid;
    public String currentPackage;
    public DragDismissLayout rightDismissLayout;
    public Bitmap iconMaskBitmap;
    public Bitmap cachedBitmap;
    public LinearLayout actionCenterLayout2;
    public LauncherParam launcherParam;
    public PopupWindow editPopup;
    public LinearLayout accentColorHex;
    public StartMenuAdapter startMenuAdapter;
    /**
     * 50 is only the initial capacity, not a limit on the list size.
     */
    public final ArrayList recentItems2 = new ArrayList<>(50);
    public float lastSensorX = 0.0F;
    public float lastSensorY = 0.0F;
    public long lastSensorTime = 0L;
    public final ArrayList cachedIconDrawables = new ArrayList<>();
    public final Rect clipRect;
    public final Rect paddingRectBottom;
    public final ArrayList cachedIcons2;
    public boolean themeIconsLoaded;

    public LinearLayout bottomTaskPanel;
    public Bitmap wallpaperBitmap2;
    public int lastTouchIndex;   // long-press timeout, read lazily when negative
    public GridView appGrid;
    public int currentPage = 0;
    public long downTime = 0L;
    public boolean isFullScreen;
    public boolean isMenuOpen;
    // Set while home items are being picked for a group action; home tips wait until it ends.
    public boolean selectionMode;
    public EditText searchBox;
    public boolean isFirstLaunch;
    public PanelGesture brightnessController;

    public int dragOffset2;
    public LottieAnimationView animationThree;
    public boolean colorApplied;
    public LottieAnimationView brightnessAnim2;

    public final MainActivityActionTask panelListener;

    /**
     * This is static, so the bootstrap guard outlives any single activity instance.
     */
    public static boolean isInitialized;
    public ImageView signalIcon2;
    public LottieAnimationView animationTwo;
    public ImageButton menuButton;
    public DragDismissLayout secondDismissLayout;
    public LinearLayout panelLayout;
    public LinearLayout controlsLayout;
    public Picasso iconLoader;
    public RelativeLayout rootLayout2;
    public PorterDuffColorFilter iconColorFilter;
    public boolean isTablet;
    public boolean isNightMode;
    public String pendingText = null;
    public float rotationAngle = 0.0F;
    /**
     * This queue is guarded by its own monitor and is drained only by runPendingUiUpdates.
     */
    public final ArrayList deferredActions;
    public boolean isCollapsed;

    public static boolean actionCenterOpen;
    /**
     * busy is volatile, so a write on one thread is seen by reads on others.
     */
    public volatile boolean busy;
    public FolderItem folderGridBtn;
    public RecyclerView appsRecycler2;
    public RecyclerView bottomPanelRecyclerView;
    public QuickPanelConfig quickPanelLayout;
    public LinearLayout bluetoothPanel;
    public LinearLayout airplanePanel;
    public LinearLayout flashlightPanel;
    public boolean isUnlocked;
    public LinearLayout startPanel;
    public boolean isPanelAnimating = false;
    public boolean adLoaded = false;
    public float tiltStartY = 0.0F;
    public float deltaScale = 0.0F;
    public final LinkedHashMap orderedApps;

    public ButtonState backgroundHelper;
    public Attributes layoutAttributes;

    public boolean isPasscodeShown = false;
    /**
     * These static flags are shared by every instance of the activity.
     */
    /**
     * Static, so it is shared by every instance. onCreate rewrites it each time from the premium
     * flag or the ad-free policy.
     */
    /**
     * These flags are static, so every instance of this activity shares them.
     */
    public static boolean adsRemoved = false;
    /**
     * Purchase state read by other screens: premium subscription, ad-removal purchase, ad-free
     * policy. Set from the stored purchase flags in onCreate and checkPremiumState.
     */
    public static boolean isPremium, isAdsRemoved, isAdFree;

    /**
     * These are the runtime permissions asked for together, with request code 16, before Bluetooth
     * settings are opened on API 33 and above.
     */
    public static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE}, MEDIA_PERMISSIONS = new String[]{Manifest.permission.READ_MEDIA_AUDIO}, bluetoothPermissions = new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, CAMERA_PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    /**
     * 10 is only the initial capacity, not a cap on results.
     */
    public final ArrayList cortanaResults = new ArrayList(10);
    public float lastTouchY = 0f;

    public static boolean isTabletMode;
    public SharedPreferences.Editor editor;
    public Dialog appActionDialog;
    public AppDetail pendingAppDetail;
    public boolean customiseOpen;
    public boolean isCustomTheme;
    public String appliedThemePackage;
    public Resources themeResources;
    public int brightnessLevel;
    public long lastEventTime;
    public LinearLayout startMenuPanel;
    public boolean firstStart = true;
    public boolean gridChanged = false;
    public long lastResumeTime = 0L;
    public String appliedFontPath = null;
    public float parallaxOffset = 0.0F;
    public float lastSensorValue;

    /**
     * Holds the PIN digits typed so far. The click handler only ever sets it to a non-null string.
     */
    public String enteredPassword = "";
    public final ArrayList animatedViews = new ArrayList<>();
    public Intent lastBatteryIntent;

    public NotificationAdapterHelper mainAppAdapter;
    public ImageView volumeIcon;
    public LinearLayout startMenuBlurLayout;
    public LinearLayout hiddenIconsBlurLayout;
    public LinearLayout cortanaBlurLayout;
    public int orientation;
    public WindowInsetsControllerCompat insetsHelper;
    public TextView wifiText;
    public List listItems;
    public TextView bluetoothText;
    public TextView flashText;
    public RelativeLayout viewPagerLayout;
    public TextView rotateText;
    public TextView soundText;
    public TextView hotspotText;
    public TextView locationText;
    public TextView fileExplorerText;
    public RelativeLayout recentThumbsLayout;
    public TextView noNotificationText;
    public LottieAnimationView bluetoothAnimation;
    public RecyclerView notificationsRecycler;
    public LottieAnimationView settingsAnimation;
    public RecyclerView mediaNotificationsRecycler;
    public LottieAnimationView soundAnimation;
    public MainActivityCallback startupCallback;
    public MainActivityCallback indicatorCallback;
    public LottieAnimationView hotspotAnimation;
    public LottieAnimationView dataAnimation;
    public float screenDensity;
    public LottieAnimationView locationAnimation;
    public ImageButton startButton;
    public LottieAnimationView airplaneAnimation;
    public LottieAnimationView backgroundAnimation;
    public DragDismissLayout startMenuLayout;
    public LottieAnimationView flashAnimation;
    public LottieAnimationView wifiAnimation;
    public String themePackageName;
    public DragDismissLayout hiddenCalendarLayout;
    public DragDismissLayout cortanaPanel;
    public LinearLayout bluetoothLayout;
    public LinearLayout rotateLayout;
    public LinearLayout hiddenStartMenuText;
    public LinearLayout soundLayout;
    public AnimationLoader networkListener;
    public LinearLayout mainHiddenIconsLayout;
    public CortanaAdapter cortanaAdapter;
    public LinearLayout startMenuMainLayout;
    public LinearLayout hotspotLayout;
    public LinearLayout dataLayout;
    public TextView userNameText;
    public RelativeLayout mainLayout;
    public LinearLayout flashLayout;
    public LinearLayout wifiLayout;
    public ImageView wifiIcon;
    /**
     * Given an initial capacity of 50. It is a capacity only and does not limit the size.
     */
    public final ArrayList pendingDrop = new ArrayList<>(50);
    public boolean desktopOptionEnabled = false;
    public boolean isFreshStart = false;
    public boolean isPanelOpen = false;
    public int pageCount = 1;
    /**
     * Built during field initialisation, before onCreate has run. It is registered as the decor
     * view's pre-draw listener in onCreate.
     */
    public final PreDrawHandler preDrawHandler = new PreDrawHandler(this, (byte) 3);
    public boolean activityRestarted = false;
    public boolean needsRefresh = false;
    public int appliedTaskCount = 0;
    public float dragProgress = 0.0F;
    public final BackPressCallback backCallback = new BackPressCallback((byte) 18, this, false);
    public boolean themeWallpaperApplied;

    public static boolean isLocked;
    public Picasso launchCoordinator;
    public SignalStrengthListener signalStrengthListener;
    public CountDownTimer firstTimer;
    public CountDownTimer gamesAdapter;
    public NotificationAdapter delayedRunner;
    public CameraManager.TorchCallback torchCallback;
    public volatile ArrayList pendingItems2;

    public AppUpdateManager appUpdateManager;
    public boolean isDraggingTile;
    public boolean introShown;
    public LinearLayout settingsContainer;
    public BrightnessObserver brightnessObserver;
    public RelativeLayout lockScreenLayout;
    public String currentTheme;
    public String lastLanguage;
    public List pageItems = new ArrayList<>(10);
    public final ListenerRegistry listenerRegistry = colorHelper;
    public boolean permissionResultReceived = false;
    public final ArrayList deferredTutorials = new ArrayList<>();
    public boolean publicKeyPresent;

    public volatile boolean isHidden;
    public int currentHomeScreenId;
    public TextView batteryText;
    public Runnable dragRunnable;
    public TextView actionCenterLabel;
    public DragTracker dragHelper;
    public MaterialMusicWidget homeScreenState;
    public LinearLayout tileFlex;
    public LinearLayout profilePanel;
    public Picasso iconLoaderConfig;
    public int dragOffset;
    public boolean dragStarted = false;
    public long lastMoveTime = 0L;
    public boolean isWindowFocused;

    public int pageIndex2;
    /**
     * Backdrop set by takeMenuBackdrop. It is null when blur is off or the capture failed.
     */
    public ScreenContext cachedWallpaper;
    public LinearLayout accentColorLayout;
    public TextView clearAllText;
    public Bitmap backgroundBitmap;
    /**
     * Last Cortana icon result. Its key is compared in updateCortanaIcon to skip reloads.
     */
    public ThemeDrawables adCallback;
    /**
     * Incremented by updateCortanaIcon to number each icon load.
     */
    public int pageIndex;

    public static int[] pendingWidgetCell;
    public List homeItems;
    public UpdateInstallListener updateInstallListener;
    public PanelStateRunnable dragController;
    public RecyclerView taskbarRecycler;
    public IconPickerAdapter taskbarAdapter;
    public LottieAnimationView weatherAnimation;
    public ThemeHelper themeHelper;
    public PanelGridView mainPanelGrid;
    public Resources resources;
    public int blankDrawableId;
    public boolean widgetsLoaded;
    public boolean cortanaShown = false;
    public int dragStart = 0;
    public float lastMotionY = 0.0F;
    public int taskbarGapIndex = -1;

    static {
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        NOTIF_CACHE_24H = 86400000;
        // Seven days: 7 × 86,400,000 = 604,800,000 ms. This still fits in an int (max
        // 2,147,483,647).
        NOTIF_CACHE_7D = 604800000;
        cachedCategories = new ArrayList<>();
        cachedNewsItems = new ArrayList<>();
        // Starts as a WeakReference to null, so get() can be called before anything is stored.
        // Callers must still handle a null result.
        weakRefToHome = new WeakReference<>(null);
        // All names are lower-case, so a lookup only matches a lower-case name.
        LAUNCHER_ICON_APP_NAMES = new HashSet<>(Arrays.asList(new String[]{"calendar", "weather", "gmail", "store",
                "camera", "skype", "photos", "fb", "whatsapp"}));
        // Collections.synchronizedSet serializes single add, remove and contains calls from
        // several threads. Iterating over it still requires synchronizing on the set.
        activeCacheKeys = Collections.synchronizedSet(new HashSet<>());
        iconReloading = false;
        REFRESH_ICONS_ACTION = "com.calroro.w10launcher.REFRESH_ICONS";
        WALLPAPER_REFRESH_ACTION = "com.calroro.w10launcher.WALLPAPER_REFRESH";
        bgExecutor = BackgroundExecutor.create(1, null);
        excludedPackages = new HashSet<>();
        // Widget ids are added from the UI thread and from background tasks.
        allocatedWidgetIds = Collections.synchronizedSet(new HashSet<>());
        backgroundExecutor = BackgroundExecutor.create(1, null);
    }

    public MainActivity() {
        // Grid size is fixed at 4 × 4 when the activity is constructed. The fields are final, so
        // nothing can change it later.
        gridColumns = 4;
        gridRows = 4;
        iconWidth = 200.0F;
        iconHeight = 200.0F;
        pendingItems = new ArrayList<>();
        activityInfoMap = new HashMap<>();
        allApps2 = new ArrayList<>();
        // The search panel lists the launcher's apps (without the start menu's letter headers) under this name.
        installedApps = allApps;
        backgroundReceivers = new BackgroundReceivers(this);
        // Kind 8 (any kind outside 0-7) is the battery receiver, registered only while a widget needs it.
        backgroundReceiver = new MainBroadcastReceiver(this, (byte) 8);
        deferredItems = new ArrayList<>();
        clipRect = new Rect();
        paddingRectBottom = new Rect();
        cachedIcons2 = new ArrayList<>();
        deferredActions = deferredItems;
        orderedApps = new LinkedHashMap<>();
        // Bound to the main looper whatever thread builds the activity, so anything posted here
        // runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        isPaused = false;
        retryCount = 0;
        // -1 means no drag or drop position has been recorded yet.
        dragPosition = -1;
        dropPosition = -1;
        launcherSetupCallback = new LauncherSetupCallback(this);
        actionCenterCallback = launcherSetupCallback;
        // -1 means no widget is selected.
        selectedWidgetId = -1;
        lastTouchIndex = -1;
        sectionIndex = new LinkedHashMap<>();
        sections = new ArrayList<>();
        padding = new Rect();
        paddingRect2 = new Rect();
        hiddenApps = new ArrayList<>();
        hiddenLoaded = false;
        badgeCounts = new HashMap<>();
        runningApps = new ArrayList<>();
        showLabels = true;
        receiversRegistered = false;
        blurHelper = new ViewTransitions(this);
        broadcastHelper1 = new MainBroadcastReceiver(this, (byte) 1);
        broadcastHelper2 = new MainBroadcastReceiver(this, (byte) 2);
        cachedBatteryIntent = null;
        broadcastHelper3 = new MainBroadcastReceiver(this, (byte) 3);
        broadcastHelper4 = new MainBroadcastReceiver(this, (byte) 4);
        broadcastHelper5 = new MainBroadcastReceiver(this, (byte) 5);
        broadcastHelper6 = new MainBroadcastReceiver(this, (byte) 6);
        broadcastHelper7 = new MainBroadcastReceiver(this, (byte) 7);
        lastNotification = null;
        appLoader = new ThemeHolder();
        themeApplied = false;
        pendingThemeName = null;
        loadedThemes = new ArrayList<>();
        configApplied = false;
    }

    /**
     * Key format is name, underscore, flag. For example, buildKey("notes", true) gives
     * "notes_true". loadEntryKeys builds its keys with this method, so lookups must use it too.
     */
    public static String buildKey(String name, boolean flag) {
        return name + "_" + flag;
    }

    // Groups apps by the first character of their label: one '#' section for digits, one section per letter A-Z.
    // Apps that fit none of these come first, under an '&' section.
    public static ArrayList sortWithSections(ArrayList apps) {
        // Digit and letter groups build up here. They are added to result only after the '&'
        // group, which is why unmatched apps come first.
        ArrayList sectioned = new ArrayList<>();
        ArrayList result = new ArrayList<>();
        // Adds the extra entries to the caller's list itself, so the caller still holds them after
        // this returns, and they are sorted along with the rest.
        apps.addAll(ListUtils.extraEntries(apps));
        int index = 0;
        // Starts at '0' (48). Passes 0-9 cover '0'..'9' and passes 10-35 cover 'A'..'Z' (65..90).
        // That is 10 + 26 = 36 passes, each over the whole list, so the cost is 36 × n checks.
        int currentChar = 48;
        int pass = 0;
        int headerAdded = 0;
        try {
            for (; pass < 36; pass++) {
                for (int position = 0; position < apps.size(); position++) {
                    // Null entries and null or empty labels match no pass. Null entries are
                    // dropped entirely, while entries with a missing or empty label end up in the
                    // '&' group.
                    if (apps.get(position) != null && ((AppDetail) apps.get(position)).label != null
                            && ((AppDetail) apps.get(position)).label.length() > 0) {
                        if (pass < 10) {
                            if ((byte) ((AppDetail) apps.get(position)).label.charAt(0) == currentChar) {
                                // headerAdded is not reset during passes 0-8, so all digit-led
                                // apps share one '#' header, placed before the first of them.
                                if (headerAdded == 0) {
                                    sectioned.add(new SectionItem('#'));
                                    headerAdded = 1;
                                }
                                ((AppDetail) apps.get(position)).isSorted = true;
                                sectioned.add((ListItem) apps.get(position));
                            }
                        } else if ((byte) ((AppDetail) apps.get(position)).label.toUpperCase().charAt(0) == currentChar) {
                            if (headerAdded == 0) {
                                sectioned.add(new SectionItem((char) currentChar));
                                headerAdded = 1;
                            }
                            ((AppDetail) apps.get(position)).isSorted = true;
                            sectioned.add((ListItem) apps.get(position));
                        }
                    }
                }
                // After the '9' pass the scan jumps straight to 'A' (65), skipping the symbols
                // that lie between the digits and the letters.
                if (pass == 9) {
                    currentChar = 65;
                } else {
                    currentChar++;
                    currentChar = (byte) currentChar;
                }
                // The reset only happens from pass 9 on, so every letter gets its own header. A
                // letter with no apps gets none. Example: "9gag", "Zoom", "apps", "_notes" gives
                // '&', _notes, '#', 9gag, 'A', apps, 'Z', Zoom.
                if (pass > 8) {
                    headerAdded = 0;
                }
            }
            int otherHeaderAdded = 0;
            for (; index < apps.size(); index++) {
                // isSorted is only ever set in this method, never cleared. An entry that arrives
                // already flagged and matches no pass appears in neither group.
                if (apps.get(index) != null && !((AppDetail) apps.get(index)).isSorted) {
                    if (otherHeaderAdded == 0) {
                        result.add(new SectionItem('&'));
                        otherHeaderAdded = 1;
                    }
                    result.add((ListItem) apps.get(index));
                }
            }
            result.addAll(sectioned);
            return result;
        } catch (Exception e) {
            Logger.logException("MainActivity", e);
            return result;
        }
    }

    /**
     * Collects one key per stored entry. Entries with the same name and flag collapse into one
     * key. The DAO query runs on the calling thread.
     */
    public static HashSet loadEntryKeys() {
        HashSet set = new HashSet<>();
        for (HiddenAppPackageTable entry : FileExplorerApp.getDatabase().hiddenAppDao().getAll()) {
            set.add(buildKey(entry.getPkg(), entry.isCurrentUser()));
        }
        return set;
    }

    // Returns the offer without an offer id of the "premium_monthly" product, else its first offer.
    public static ProductDetails.SubscriptionOfferDetails getPremiumMonthlyOffer() {
        // The static list is read once, so replacing productDetailsList during the scan does not
        // affect this call.
        ArrayList products = productDetailsList;
        ProductDetails.SubscriptionOfferDetails fallbackOffer = null;
        if (products != null) {
            int size = products.size();
            int offerIndex = 0;
            int productIndex = 0;
            // Only the first "premium_monthly" product with a non-null offers list is examined.
            // Later products with the same id are never reached, because that branch always
            // returns.
            while (productIndex < size) {
                Object item = products.get(productIndex);
                productIndex++;
                ProductDetails product = (ProductDetails) item;
                if ("premium_monthly".equals(product.getProductId())) {
                    List offers = product.getSubscriptionOfferDetails();
                    // A matching product with null offers is passed over, and the scan continues
                    // with the next product.
                    if (offers != null) {
                        int offerCount = offers.size();
                        while (offerIndex < offerCount) {
                            Object offerItem = offers.get(offerIndex);
                            offerIndex++;
                            ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) offerItem;
                            // An offer with a null offerId wins as soon as it is seen, even if
                            // other offers come before it.
                            if (offer.getOfferId() == null) {
                                return offer;
                            }
                            if (fallbackOffer == null) {
                                fallbackOffer = offer;
                            }
                        }
                        // Reached when no offer has a null offerId. It returns the first offer, or
                        // null if the offers list was empty.
                        return fallbackOffer;
                    }
                }
            }
            return fallbackOffer;
        }
        // Null when productDetailsList is null or no product carries the "premium_monthly" id.
        return fallbackOffer;
    }

    /**
     * Runs at most once per process: the flag is set before any work, so a failed move is not
     * retried until the process restarts. It moves the old "apps_sweep" preferences into the JSON
     * sweep file, and an empty old store is just deleted.
     */
    public static void migrateSweepRecords(Context appContext) {
        if (isStartOpen) return;
        isStartOpen = true;
        try {
            SharedPreferences oldState = appContext.getSharedPreferences("apps_sweep", Context.MODE_PRIVATE);
            if (oldState.getAll().isEmpty()) {
                appContext.deleteSharedPreferences("apps_sweep");
                return;
            }
            JSONObject store = readSweepRecords(appContext);
            // Entries already in the new "gone" map are kept as they are; the old data only fills
            // in packages that are missing.
            JSONObject gone = store.optJSONObject("gone");
            if (gone == null) gone = new JSONObject();
            long nowWall = System.currentTimeMillis();
            long nowElapsed = SystemClock.elapsedRealtime();
            // -1 means the boot count is unknown, and then the elapsed-time path below is never
            // taken.
            int boot = -1;
            try {
                boot = Settings.Global.getInt(appContext.getContentResolver(),
                        Settings.Global.BOOT_COUNT, -1);
            } catch (Exception ignored) {
            }
            JSONObject oldSeen;
            try {
                oldSeen = new JSONObject(oldState.getString("uninstalledAppsSeenGone", "{}"));
            } catch (Exception e) {
                oldSeen = new JSONObject();
            }
            Iterator<String> ks = oldSeen.keys();
            while (ks.hasNext()) {
                String pkg = ks.next();
                JSONObject e = oldSeen.optJSONObject(pkg);
                // Empty package names and entries that are not objects are dropped. A package
                // already present in "gone" keeps its newer record.
                if (pkg.isEmpty() || e == null || gone.has(pkg)) continue;
                // A missing "elapsed" defaults to Long.MAX_VALUE, so the same-boot test fails and
                // the wall-clock "since" is used instead.
                long elapsed = e.optLong("elapsed", Long.MAX_VALUE);
                // Same boot with an elapsed value not in the future uses the monotonic clock. For
                // example, elapsed 5000 and nowElapsed 65000 give a span of 60000 ms. Otherwise a
                // positive "since" that is not in the future gives the wall-clock difference, and
                // anything else gives -1.
                long span = (boot != -1 && e.optInt("boot", -1) == boot && elapsed <= nowElapsed)
                        ? (nowElapsed - elapsed)
                        : (e.optLong("since", 0) > 0 && e.optLong("since", 0) <= nowWall
                        ? (nowWall - e.optLong("since", 0)) : -1);
                // An unknown span (-1) is stored as 0. Each record holds t = wall time now, b =
                // boot count, u = elapsed now, m = the span already passed.
                span = Math.max(0, span);
                gone.put(pkg, new JSONObject()
                        .put("t", nowWall).put("b", boot).put("u", nowElapsed).put("m", span));
            }
            store.put("gone", gone);
            HashSet<String> ext = readStringSet("external", store);
            try {
                // getStringSet throws ClassCastException when the key holds another type; that
                // case adds nothing.
                Set<String> oldExt = oldState.getStringSet("uninstalledAppsOnExternal", null);
                if (oldExt != null) ext.addAll(oldExt);
            } catch (ClassCastException ignored) {
            }
            // Keeps the same rule as readStringSet, which never returns empty strings.
            ext.remove("");
            putStringSet(store, "external", ext);
            // The old preferences are deleted only after the file is fully written, so a failed
            // write leaves the old data in place.
            if (writeSweepRecords(appContext, store)) {
                appContext.deleteSharedPreferences("apps_sweep");
            }
        } catch (Exception e) {
            android.util.Log.w("MainActivity", "old sweep note not moved: " + e.getMessage());
        }
    }

    public static boolean isPackageArchived(PackageManager pm, String pkg) {
        // Archiving only exists from API 35, so earlier versions always report false. Any
        // exception from the lookup is reported as archived.
        if (Build.VERSION.SDK_INT < 35) return false;
        try {
            return pm.getArchivedPackage(pkg) != null;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Does nothing when either argument is null. A view attached to a different parent is removed
     * from that parent instead, and a detached view is left alone.
     */
    public static void removeViewSafely(ViewGroup parent, ImageView view) {
        if (view == null || parent == null) {
            return;
        }
        try {
            // Focus is cleared and focusability turned off while detaching, then restored so the
            // view can be re-added with its old focusable state.
            if (view.hasFocus()) {
                view.clearFocus();
            }
            boolean wasFocusable = view.isFocusable();
            if (wasFocusable) {
                view.setFocusable(false);
            }
            ViewParent currentParent = view.getParent();
            if (currentParent == parent) {
                parent.removeView(view);
            } else if (currentParent != null && currentParent instanceof ViewGroup) {
                // Remove from its actual parent first
                ((ViewGroup) currentParent).removeView(view);
            }
            if (wasFocusable) {
                view.setFocusable(true);
            }

        } catch (IllegalArgumentException e) {
            Log.e("MainActivity", "IllegalArgumentException during view removal (view hierarchy issue): " + e.getMessage());
            // On IllegalArgumentException the removal is retried later by posting to whatever
            // parent the view still has.
            try {
                ViewParent currentParent = view.getParent();
                if (currentParent instanceof ViewGroup) {
                    ((ViewGroup) currentParent).post(new DeferredTask(view, (ViewGroup) currentParent, (byte) 15));
                }
            } catch (Exception ex) {
                ColumnFactory.logError(ex, new StringBuilder("Failed to handle IllegalArgumentException: "), "MainActivity");
            }
        } catch (Exception e) {
            ColumnFactory.logError(e, new StringBuilder("Error safely removing view: "), "MainActivity");
        }
    }

    public static void recreateActivity(MainActivity mainActivity) {
        mainActivity.superRecreate();
    }

    /**
     * A missing key gives an empty set. Empty strings are skipped.
     */
    public static HashSet readStringSet(String key, JSONObject store) {
        HashSet out = new HashSet();
        JSONArray arr = store.optJSONArray(key);
        if (arr != null) {
            for (int i = 0; i < arr.length(); i++) {
                String v = arr.optString(i, "");
                if (!v.isEmpty()) out.add(v);
            }
        }
        return out;
    }

    /**
     * The "x" and "y" extras are added only when the array has at least two values; otherwise the
     * intent is left unchanged.
     */
    public static void putTouchCoordinates(Intent intent, int[] lastTouchDownXY) {
        try {
            if (lastTouchDownXY != null && lastTouchDownXY.length >= 2) {
                intent.putExtra("x", lastTouchDownXY[0]);
                intent.putExtra("y", lastTouchDownXY[1]);
            } else {
                Log.e("Error", "lastTouchDownXY array is null or does not have enough elements.");
            }
        } catch (ClassCastException e) {
            Log.e("Error", "ClassCastException while adding coordinates to Intent: " + e.getMessage());
        }
    }

    /**
     * Returns the first tile for the package that is both shown and laid out (width above 0).
     * Hidden or not yet measured tiles are passed over, and null means none qualifies.
     */
    public static TileLabelView findTileForPackage(HomeScreenView hdGrid, String pkg) {
        for (FolderItem item : hdGrid.getItems()) {
            if (pkg.equals(item.packageName)) {
                TileLabelView tile = hdGrid.viewForItem(item);
                if (tile != null && tile.isShown() && tile.getWidth() > 0) return tile;
            }
        }
        return null;
    }

    public static void saveThemeResource(String iconResName, int version, String themeName, String themeId) {
        ThemeInfo sr = new ThemeInfo();
        sr.drawableID = 0;
        sr.pkgName = themeName;
        sr.info = themeId;
        sr.bg_id = version;
        sr.iconName = iconResName;
        try {
            AppDatabase instance = FileExplorerApp.getDatabase();
            LocalThemeInfoDao helper = instance.localThemeInfoDao();
            DBUtil.performBlocking((AppDatabase_Impl) helper.database, false, true,
                    new ThemeInfoInsertTask(helper, sr, (byte) 10));
        } catch (Exception e) {
            Logger.logException("MainActivity", e);
        }
    }

    public static ApplicationInfo findApplicationInfo(PackageManager pm, String packageName) {
        try {
            // MATCH_UNINSTALLED_PACKAGES also returns packages removed with their data kept; the
            // flag test below filters those out.
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            // installed for this user, or archived
            boolean isAvailable = (appInfo.flags & 0x800000) != 0;
            if (Build.VERSION.SDK_INT >= 35) {
                isAvailable = isAvailable || appInfo.isArchived;
            }
            if (isAvailable) {
                return appInfo;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Returns null for unknown packages and for ones that are neither installed nor archived.
        return null;
    }

    public static void invalidateTree(View view) {
        if (view != null) {
            view.invalidate();
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    invalidateTree(vg.getChildAt(i));
                }
            }
        }
    }

    /**
     * Collects package names from open install sessions, skipping sessions without one. Each
     * source fails silently, so the result may be partial or empty but the method never throws.
     */
    public static HashSet getPendingInstallPackages(Context ctx) {
        HashSet out = new HashSet();
        try {
            List<PackageInstaller.SessionInfo> sessions = ctx.getPackageManager().getPackageInstaller().getAllSessions();
            for (PackageInstaller.SessionInfo s : sessions) {
                if (s.getAppPackageName() != null) out.add(s.getAppPackageName());
            }
        } catch (Exception ignored) {
        }
        // LauncherApps.getAllPackageInstallerSessions exists from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                LauncherApps la = ctx.getSystemService(LauncherApps.class);
                if (la != null) {
                    for (PackageInstaller.SessionInfo s : la.getAllPackageInstallerSessions()) {
                        if (s.getAppPackageName() != null) out.add(s.getAppPackageName());
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return out;
    }

    public static void setLayoutWeight(LinearLayout layout, float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.weight = weight;
        layout.setLayoutParams(params);
    }

    public static boolean writeSweepRecords(Context appContext, JSONObject store) {
        // AtomicFile keeps the previous file intact until finishWrite. The no-backup directory
        // keeps these records out of device backups.
        AtomicFile sweepFile = new AtomicFile(new File(appContext.getNoBackupFilesDir(), "uninstalled_apps_sweep.json"));
        FileOutputStream out = null;
        try {
            out = sweepFile.startWrite();
            out.write(store.toString().getBytes(StandardCharsets.UTF_8));
            sweepFile.finishWrite(out);
            return true;
        } catch (Exception e) {
            // failWrite discards the partial write and leaves the earlier file as it was.
            if (out != null) sweepFile.failWrite(out);
            android.util.Log.w("MainActivity", "sweep record not written: " + e.getMessage());
            return false;
        }
    }

    public static boolean isVisibleView(View v) {
        // 0 is View.VISIBLE.
        return v != null && v.getVisibility() == 0;
    }

    /**
     * Depth-first search. An invisible ImageView yields null and the search goes on with its
     * siblings. Only the ImageView's own visibility is checked, not its parents'.
     */
    public static ImageView findFirstImageView(View v) {
        if (v instanceof ImageView) return isVisibleView(v) ? (ImageView) v : null;
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                ImageView iv = findFirstImageView(vg.getChildAt(i));
                if (iv != null) return iv;
            }
        }
        return null;
    }

    public static boolean isAdsRemovalProduct(String productId) {
        return "no_ads".equals(productId) || "no_ads_offer".equals(productId) ||
                "no_ads_5".equals(productId) || "no_ads_10".equals(productId) ||
                "no_ads_15".equals(productId) || "no_ads_20".equals(productId) ||
                "no_ads_25".equals(productId) || "no_ads_30".equals(productId) ||
                "no_ads_35".equals(productId) || "no_ads_45".equals(productId);
    }

    /**
     * Synchronized so the two lists and the merged list are replaced together. A null argument
     * keeps the previous list. The merged list puts recent entries before pinned ones.
     */
    public static synchronized void updateProductLists(List<ProductDetails> newRecentApps, List<ProductDetails> newPinnedApps) {
        if (newRecentApps != null) {
            recentApps = new ArrayList<>(newRecentApps);
        }
        if (newPinnedApps != null) {
            pinnedApps = new ArrayList<>(newPinnedApps);
        }
        ArrayList mergedList = new ArrayList<>(recentApps);
        mergedList.addAll(pinnedApps);
        subscriptionOffers = mergedList;
    }

    /** Default size in dp of a launcher widget of the given type (WidgetPlacementTask). */
    public static int getDefaultWidgetWidth(int type) {
        return widthForResultCode(type);
    }

    public static int getDefaultWidgetHeight(int type) {
        return heightForResultCode(type);
    }

    public static int heightForResultCode(int responseCode) {
        if (responseCode == 10006) {
            return 45;
        } else if (responseCode == 10001) {
            return 65;
        } else {
            return 150;
        }
    }

    public static int widthForResultCode(int responseCode) {
        if (responseCode == 10007) {
            return 250;
        } else if (responseCode == 100018) {
            return 150;
        } else if (responseCode == 10008
                || responseCode == 10010
                || responseCode == 10009
                || responseCode == 100011
                || responseCode == 100012) {
            return 140;
        } else if (responseCode == 100014) {
            return 290;
        } else if (responseCode == 100015) {
            return 300;
        } else if (responseCode == 100016) {
            return 315;
        } else {
            return 210;
        }
    }

    public static void putStringSet(JSONObject store, String key, HashSet values) throws JSONException {
        // A TreeSet sorts the values so the written array order does not depend on HashSet
        // iteration.
        store.put(key, new JSONArray(new TreeSet(values)));
    }

    /**
     * Returns 0 when no built-in icon applies. The messaging test runs before the dialer test, so
     * a package matching both gets the sms icon. Labels are lowercased but package names are
     * compared as given.
     */
    public static int iconResForApp(String pkg, String label) {
        if (pkg.equals("com.android.chrome")) {
            return R.drawable.google_chrome;
        } else if (!pkg.contains("mms") && !pkg.contains("messaging") && !pkg.equals("sms")) {
            return (!label.toLowerCase().contains("dialler") && !label.toLowerCase().contains("dial") && !pkg.equals("phone") && !pkg.contains("dialer")) ? 0 : R.drawable.phone;
        } else {
            return R.drawable.sms;
        }
    }

    public static boolean startPurchaseIfAvailable(final Activity activity, String productId, String itemType, String itemId, String itemName) {
        MainActivity mainActivity = activityRef.get();
        // Any of these conditions returns false with no state changed.
        if (mainActivity == null ||
                mainActivity.isFinishing() ||
                mainActivity.isDestroyed() ||
                purchaseInProgress ||
                mainActivity.billingClient2 == null ||
                !mainActivity.billingClient2.isReady() ||
                subscriptionOffers == null) {
            return false;
        }
        for (Object entry : subscriptionOffers) {
            ProductDetails details = (ProductDetails) entry;
            if (details.getProductId().equals(productId)) {
                // Purchase details are overwritten only when a type is given, and price and
                // currency are reset. True means the flow was started, even if launchPurchaseFlow
                // then shows an error.
                if (itemType != null) {
                    // Set purchase details if params provided
                    mainActivity.purchaseItemType = itemType;
                    mainActivity.purchaseItemId = itemId;
                    mainActivity.purchaseItemName = itemName;
                    mainActivity.purchasePrice = 0.0;
                    mainActivity.currencyCode = "USD";
                }
                mainActivity.launchPurchaseFlow(activity, productId);
                return true;
            }
        }
        return false;
    }

    /**
     * A missing, unreadable or non-JSON file gives an empty object, so callers always get a store
     * to fill.
     */
    public static JSONObject readSweepRecords(Context appContext) {
        try {
            AtomicFile sweepFile = new AtomicFile(new File(appContext.getNoBackupFilesDir(), "uninstalled_apps_sweep.json"));
            return new JSONObject(new String(sweepFile.readFully(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static Drawable loadThemeDrawable(ThemeInfo resource, Resources resources, String packageName) {
        int resId = resources.getIdentifier(resource.iconName, "drawable", packageName);
        // getIdentifier returns 0 when no drawable has that name; null is returned then.
        if (resId == 0) {
            Log.e("ThemeError", "Resource not found: " + resource.iconName + " in " + packageName);
            return null;
        }
        return resources.getDrawable(resId, null);
    }

    public final void updateNotificationIcon(BitmapDrawable bitmapDrawable) {
        // The plain icon is used only when both lists are empty. A supplied drawable always
        // replaces the default in either branch, and the tint is applied in both.
        if (appList.isEmpty() && dragPointers.isEmpty()) {

            if (bitmapDrawable != null) {
                actionCenterIcon.setImageDrawable(bitmapDrawable);
            } else {
                actionCenterIcon.setImageResource(R.drawable.noti_normal);
            }

            if (LauncherUtils.checkNotificationEnabled(activity)) {
                statusLabel.setVisibility(View.VISIBLE);
            }
        } else {

            if (bitmapDrawable != null) {
                actionCenterIcon.setImageDrawable(bitmapDrawable);
            } else {
                actionCenterIcon.setImageResource(R.drawable.noti_fill);
            }
            statusLabel.setVisibility(View.GONE);
        }
        int setTileColor = TileColorUtils.resolveTileColor(activity);
        TileColorUtils.applyTint(actionCenterIcon, setTileColor, createTintFilter());
    }

    public final void dispatchAppDetail(AppDetail appDetail, final AppDetailCallback callback) {
        // System labels become a "SystemIcon" item without loading app data, and the callback runs
        // on the UI thread.
        if (appDetail != null && ItemLabels.isKnown(appDetail.pkg)) {
            String newLabel = ItemLabels.getLabel(activity, appDetail.pkg);
            final ViewItem item = new ViewItem(newLabel == null ? appDetail.label : newLabel, "SystemIcon", "", appDetail.pkg, pager.getCurrentItem());
            runOnUiThread(new TaskDispatcher(callback, item, (byte) 22));
            return;
        }

        // With a font path set, the item is built on a new thread after loadedItems is cleared;
        // otherwise it is built directly and handed to the UI thread.
        if (appliedFontPath != null) {
            AppLaunchCallback launchCallback = new AppLaunchCallback((byte) 5, this, appDetail, callback, false);
            loadedItems.clear();
            new Thread(new DispatchTask3((byte) 2, this, appDetail, launchCallback, false)).start();
        } else {
            final ViewItem item = new ViewItem(appDetail.userId, appDetail.label, appDetail.rename, "AppIcon", appDetail.pkg, appDetail.activityInfoName, appDetail.isHidden, appDetail.isLocked, 0, appDetail.isCurrentUser, pager.getCurrentItem());
            runOnUiThread(new TaskRunnable2(callback, item, (byte) 10));
        }
    }

    /**
     * Checks run in order: Play services status, Play Store presence, the billing class, then the
     * product lookup. The first failure shows a message and stops.
     */
    public final void launchPurchaseFlow(Activity activity, String productId) {
        try {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            if (resultCode != 0) {
                Dialog errorDialog = googleApiAvailability.getErrorDialog(
                        this,
                        resultCode,
                        0, null);
                // The error dialog is not shown while the activity is finishing.
                if (errorDialog != null && !isFinishing()) {
                    errorDialog.show();
                }
                return;
            }
        } catch (Exception e) {
            Logger.logException("MainActivity", e);
            return;
        }

        boolean isPlayStoreAvailable;
        try {
            ApplicationInfo storeInfo = getPackageManager().getApplicationInfo("com.android.vending", 0);
            // The store counts as present only if it is enabled and has a launch intent.
            isPlayStoreAvailable = storeInfo.enabled
                    && getPackageManager().getLaunchIntentForPackage("com.android.vending") != null;
        } catch (PackageManager.NameNotFoundException e) {
            isPlayStoreAvailable = false;
        } catch (RuntimeException e) {
            // a failing lookup is not taken as a missing store
            isPlayStoreAvailable = true;
        }
        if (!isPlayStoreAvailable) {
            PrefsUtil.showToast(this, R.string.something_went_wrong, this.activity, Toast.LENGTH_LONG);
            return;
        }

        try {
            // reading a static of the class loads it; a missing class throws NoClassDefFoundError
            Class classMarker = BillingFlowParams.ProductDetailsParams.class;
            Log.d("ClassCheck", "Class exists!");
        } catch (NoClassDefFoundError e) {
            PrefsUtil.showToast(this, R.string.something_went_wrong, this.activity, Toast.LENGTH_LONG);
            return;
        }

        if (subscriptionOffers != null && !subscriptionOffers.isEmpty() && billingClient2 != null) {
            try {
                ProductDetails productDetails = null;
                for (Object entry : subscriptionOffers) {
                    ProductDetails details = (ProductDetails) entry;
                    if (details.getProductId().equals(productId)) {
                        productDetails = details;
                        break;
                    }
                }

                if (productDetails != null) {
                    List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                    BillingFlowParams.ProductDetailsParams.Builder detailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                    detailsParamsBuilder.setProductDetails(productDetails);

                    // The product's subscription offer id is set first. For "subs" products it is
                    // replaced by the monthly premium offer token.
                    if ("subs".equals(productDetails.getProductType())) {
                        ProductDetails.SubscriptionOfferDetails offerDetails = getPremiumMonthlyOffer();
                        if (offerDetails == null) {
                            MiscUtils.makeToastText(this.activity, getString(R.string.check_internet_try_again), Toast.LENGTH_LONG).show();
                            return;
                        }
                        String offerToken = offerDetails.getOfferToken();
                        if (TextUtils.isEmpty(offerToken)) {
                            // Thrown inside the try, so an empty token ends in the generic error
                            // toast.
                            throw new IllegalArgumentException("offerToken can not be empty");
                        }
                        detailsParamsBuilder.setOfferToken(offerToken);
                    }

                    productDetailsParamsList.add(detailsParamsBuilder.build());

                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
                    int responseCode = billingClient2.launchBillingFlow(activity, billingFlowParams).getResponseCode();

                    // 0 is the success code. Any other code is posted as an error event with that
                    // code.
                    if (responseCode == 0) {
                        EventBus.post(new PurchaseResultEvent(productId, (byte) 0));
                    } else {
                        EventBus.post(new PurchaseErrorEvent(responseCode));
                    }
                } else {
                    MiscUtils.makeToastText(this.activity, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                PrefsUtil.showToast(this, R.string.something_went_wrong, this.activity, Toast.LENGTH_LONG);
                Logger.logException("MainActivity", e);
            }
        } else {
            // Without loaded offers or a billing client, the products are requested again so a
            // later attempt can succeed.
            MiscUtils.makeToastText(this.activity, getString(R.string.check_internet_try_again), Toast.LENGTH_LONG).show();
            loadBillingProducts();
        }
    }

    public final void placeIcon(final int w, final int h, Runnable onDone) {
        int index;
        if (pager != null) {
            index = pager.getCurrentItem();
        } else {
            index = -1;
        }

        HomeScreenView cur = null;
        if (homeScreenAdapter != null) {
            cur = (HomeScreenView) homeScreenAdapter.pages.get(index);
        }

        if (cur == null) {
            onDone.run();
            return;
        }

        final List<FolderItem> items = cur.items;
        final GridSpec spec = cur.grid;
        final int rows = spec.rows;
        final int cols = spec.columns;

        List<FolderItem> pushes = null;
        if (rows > 0 && cols > 0) {
            final int width = Math.max(1, Math.min(w, cols));
            final int height = Math.max(1, Math.min(h, rows));
            for (int r = rows - height; r >= 0; r--) {
                for (int c = 0; c + width <= cols; c++) {
                    final GridPosition spot = new GridPosition(r, c, width, height);
                    boolean blocked = false;
                    for (int rr = r; rr < r + height && !blocked; rr++) {
                        for (int cc = c; cc < c + width; cc++) {
                            if (cur.overlapsFixedItem(new GridPosition(rr, cc, 1, 1), null)) {
                                blocked = true;
                                break;
                            }
                        }
                    }
                    if (blocked) {
                        continue;
                    }

                    final List<FolderItem> victims = new ArrayList<FolderItem>();
                    for (int i = 0; i < items.size(); i++) {
                        final FolderItem it = items.get(i);
                        if (it.isFloating() || PrefsUtil.isHidden(it.packageName)) {
                            continue;
                        }
                        final GridPosition p = it.cell;
                        if (!p.isValid()) {
                            continue;
                        }
                        if (p.contains(spot)) {
                            victims.add(it);
                        }
                    }

                    if (pushes == null || victims.size() < pushes.size()) {
                        pushes = victims;
                    }
                }
            }
        }

        if (pushes == null || pushes.isEmpty()) {
            onDone.run();
            return;
        }

        final LinkedHashMap plan = cur.planTopFit(w, h);
        if (plan != null) {
            cur.applyMoves(plan);
            onDone.run();
            return;
        }

        int target = -1;
        for (int i = index + 1; i < activeIndex; i++) {
            final HomeScreenView p = (HomeScreenView) homeScreenAdapter.pages.get(i);
            if (p != null && p.gridReady && p.countVisibleItems() >= pushes.size()) {
                target = i;
                break;
            }
        }

        if (target < 0) {
            // No later page has room: add a new page, up to five pages
            target = activeIndex;
            if (target >= 5) {
                onDone.run();
                return;
            }
            DesktopUtils.addDesktopPage(this);
        }

        populateHomeItems(cur, pushes, target, onDone, true);
    }

    public final void finishLaunch() {
        try {
            if (lastQuery == null || lastQuery.isEmpty()) {
                checkRatePrompt();
            }
            checkAppStatus();
            rootLayout.postDelayed(
                    new MainActivityTask2(this, (byte) 29),
                    2000L);
            launchPendingScreen();
        } catch (final Exception e) {
            Logger.error("MainActivity", e);
            launchPendingScreen();
        }
    }

    /**
     * Runs what a start-menu item left for later (MainActivityTask2's default branch, 2 s after
     * finishLaunch): the section it asked for, then a file-manager item parked in pendingAction
     * until storage access was granted.
     */
    public final void handlePendingAction() {
        if (openSection != null && !openSection.isEmpty()) {
            lastQuery = openSection;
            openSection = "";
            launchPendingScreen();
        }
        if (pendingAction != null && SearchPanelHelper.hasStoragePermission(this)) {
            Attributes item = pendingAction;
            pendingAction = null;
            requestFileManagerAccess(item);
        }
    }

    public final void checkRatePrompt() {
        final SharedPreferences sp = getSharedPreferences("rate_prompt", 0);
        if (sp.getInt("home_returns", 0) < 8) {
            final long now = System.currentTimeMillis();
            final long last = sp.getLong("last_home_return", 0L);
            if (now < last || now - last >= 60000L) {
                sp.edit()
                        .putInt("home_returns", sp.getInt("home_returns", 0) + 1)
                        .putLong("last_home_return", now)
                        .apply();
            }
        }
        if (lastOrientation < 4 || prefs.getBoolean("isRated", false)) {
            return;
        }
        final int count = getSharedPreferences("rate_prompt", 0)
                .getInt("home_returns", 0);
        if (count < 8) {
            return;
        }
        // Get the time elapsed since the app install time
        final long installTime;

        try {
            installTime = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            return;
        }
        if (System.currentTimeMillis() - installTime >=
                2L * 24 * 60 * 60 * 1000 &&
                !BitFormatter.getBoolean(this, "refresh_grid", false)) {
            getWindow().getDecorView().postDelayed(
                    new MainActivityTask(this, (byte) 25),
                    1500L);
        }
    }


    public final void setDragProgress(float v) {
        if (actionCenterLayout == null) return;
        float c = Math.max(0f, Math.min(1f, v));

        if (c < 1f && actionCenterLayout.getLayerType() != View.LAYER_TYPE_HARDWARE) {
            actionCenterLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        actionCenterLayout.setTranslationY(actionCenterLayout.getDragRange() * (1f - c));
        actionCenterLayout.setAlpha(c);

        if (c < 0.02f && actionCenterShade != null && actionCenterShade.isShown()
                && !actionCenterShade.isAnimating() && !actionCenterShade.pulling
                && actionCenterLayout.getVisibility() == View.VISIBLE) {


            actionCenterLayout.post(new MainActivityActionTask(
                    this,
                    (byte) 7));
        }
    }

    public final void resetPurchaseInfo() {
        purchaseItemType = null;
        purchaseItemId = null;
        purchaseItemName = null;
        purchasePrice = 0.0;
        currencyCode = "USD";
    }
    public final void startUpdateFlow(AppUpdateInfo evt) {
        try {
            awaitingSettingsResult = true;
            appUpdateManager.startUpdateFlow(evt, this, AppUpdateOptions.newBuilder(1).build());
        } catch (Exception e) {
            awaitingSettingsResult = false;
            Logger.error("MainActivity", e);
        }
    }
    public final void showPurchaseError(String message) {
        Log.e("InAppPurchase", "**** InAppPurchase Error: " + message);

        final String message2 = activity.getString(com.real.launcher.wp.ten.R.string.error_with_message, new Object[]{
                message
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, com.real.launcher.wp.ten.R.style.AlertDialogCustom));
        builder.setMessage(message2);
        builder.setPositiveButton(activity.getString(android.R.string.ok), null);

        Log.d("InAppPurchase", "Showing alert dialog: " + message2);

        if (!isFinishing()) {
            try {
                DialogRegistry.show(this, builder.create());
            } catch (final Exception e) {
                Logger.error("MainActivity", e);
            }
        }
    }

    public final void removeDragOverlays() {
        if (dragImage != null) {
            dragImage.animate().cancel();
            ViewGroup p = (ViewGroup) dragImage.getParent();
            if (p != null) {
                p.removeView(dragImage);
            }
            dragImage = null;
        }

        View content = findViewById(android.R.id.content);
        if (content instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) content;
            for (int i = root.getChildCount() - 1; i >= 0; i--) {
                View v = root.getChildAt(i);
                if ("drag_overlay".equals(v.getTag())) {
                    v.animate().cancel();
                    root.removeView(v);
                }
            }
        }
    }
    public final void removePendingItem() {
        int pos = this.homeScreenPosition;
        if (pos >= 0) {
            this.homeScreenPosition = -1;
            if (pos < this.appDetailItems.size()) {
                DragTracker it = (DragTracker)this.appDetailItems.get(pos);
                if (IconPickerAdapter.isTaskbarGap(it)) {
                    this.appDetailItems.remove(pos);
                    IconPickerAdapter adapter = this.gridAdapter;
                    if (adapter != null) {
                        adapter.notifyItemRangeRemoved(pos, 1);
                    }
                }
            }
        }
    }



    public final void handlePurchases(final Purchase purchaseInfo, boolean purchaseSuccess) {
        if (activity == null || isFinishing() || isDestroyed()) return;
        Purchase purchase = purchaseInfo;
if (purchase.getPurchaseState() != 1) {
    return;
}

        if (!purchaseInfo.getSkus().isEmpty()) {
            EventBus.post(new PurchaseResultEvent((String) purchaseInfo.getSkus().get(0), (byte) 1));
        }


        if (!purchase.isAcknowledged()) {
            String purchaseToken = purchase.getPurchaseToken();
            if (purchaseToken == null) {
                Log.w("BillingClient", "Purchase token must be set");
                return;
            }

            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();

            billingClient2.acknowledgePurchase(acknowledgePurchaseParams,
                    purchaseInfo.getSkus().contains("premium_monthly") ? new Errors2((byte) 10) : this.billingListener);

        }


        ArrayList<String> skus = purchase.getSkus();

        if (skus.contains("premium_monthly")) {
            SharedPreferences prefs = activity.getPreferences(MODE_PRIVATE);
            prefs.edit().putBoolean("isPremiumSubscribed", true).apply();
            adsRemoved = true;
            runOnUiThread(new MainActivityActionTask(
                    this,
                    (byte) 9));
        }

        for (int i = 0; i < skus.size(); i++) {
            String sku = skus.get(i);
            if (isAdsRemovalProduct(sku)) { // Generic check for ad removal SKUs
                adsRemoved = true;
                SharedPreferences prefs = activity.getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isAdRemoved", true);
                editor.apply();
                runOnUiThread(new MainActivityTask2(
                        this,
                        (byte) 20));
                if (purchaseSuccess) {
                    if (purchaseItemType != null && !purchaseItemType.isEmpty() &&
                        purchaseItemId != null && !purchaseItemId.isEmpty() &&
                        purchaseItemName != null && !purchaseItemName.isEmpty()) {
                        try {
                            JSONObject obj2 = new JSONObject();

                            obj2.put("item_type", purchaseItemType);
                            obj2.put("item_id", purchaseItemId);
                            obj2.put("item_name", purchaseItemName);

                            double price = 1.07;
                            obj2.put("price", price);
                            obj2.put("currency", "USD");

                            // Get or generate unique device ID
                            SharedPreferences deviceIdPrefs = PreferenceStore.getPrefs(this);
                            String deviceId = deviceIdPrefs.getString("unique_device_id", null);
                            if (deviceId == null) {
                                // Generate a new unique device ID
                                deviceId = UUID.randomUUID().toString();
                                deviceIdPrefs.edit().putString("unique_device_id", deviceId).apply();
                            }
                            obj2.put("device_id", deviceId);

                            String dataString = obj2.toString();

                            // Log the JSON data being sent to server
                            Log.d("InAppPurchase", "Sending purchase to server: " + dataString);

                            FileExplorerApp.getInstance().getQueue()
                                    .add(new PurchaseRequest(new ScreenHost(this, (byte) 1), new ScreenHost(this, (byte) 2), dataString));
                        } catch (JSONException e) {
                            // Handle JSON exception
                            Log.e("InAppPurchase", "Error creating purchase JSON: " + e.getMessage());
                            resetPurchaseInfo();
                        }
                    } else {
                        Log.e("InAppPurchase", "Cannot send purchase: Missing required fields. Type=" +
                                purchaseItemType + ", ID=" + purchaseItemId + ", Name=" + purchaseItemName);
                        resetPurchaseInfo();
                    }
                }
            }
        }
    }


    public final void showPageTitle(String title) {
        if (pager != null) {
            runOnExecutor(new DispatchRunnable(
                    (byte) 18,
                    this,
                    title,
                    false));
        }
    }

    public final TileStyle scaleWallpaperTransform(TileStyle base) {
        if (isDimmed) {
            TileStyleBuilder b = new TileStyleBuilder(base);
            b.size = b.dp(54.0f);
            return new TileStyle(b);
        }
        int c = frameCount;
        TileStyleBuilder b = new TileStyleBuilder(base);
        b.size = Math.max(1, c);
        TileStyle s = new TileStyle(b);
        return s;
    }


    /**
     * Returns the cached blurred wallpaper, or builds one when there is none
     * or its bitmap was recycled. Returns null when static blur is off.
     */
    public final ScreenContext getCachedWallpaper() {
        if (!LauncherPrefs.isStaticBlurEnabled(this)) return null;
        if (staticBlurredWallpaper != null && !staticBlurredWallpaper.bitmap.isRecycled()) {
            return staticBlurredWallpaper;
        }
        return buildBlurredWallpaper();
    }

    public final void launchCamera() {
        try {
            // Save to the app's external pictures dir
            File picturesDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Camera");
            if (!picturesDir.exists()) {
                picturesDir.mkdirs();
            }

            File photoFile = new File(picturesDir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // Store path for later use
            cameraImagePath = photoFile.getAbsolutePath();

            startActivityForResult(intent, 301);
            hideActionCenter();
        } catch (Exception e) {
            cameraImagePath = null;
            ToastHelper.makeText(activity, com.real.launcher.wp.ten.R.string.camera_not_available, 0).show();
            Logger.error("MainActivity", e);
        }
    }

    public final ValueWriter loadAppIcon(final String key, final String packageName, final String actionId, final boolean appendable, final boolean shouldClean, final String themePackage, final List list) throws PackageManager.NameNotFoundException {
        if (ItemLabels.isKnown(packageName)) {
            final AdaptiveIconDrawable dr = ItemLabels.getIcon(this.activity, packageName);
            if (dr != null) {
                return new ValueWriter(LauncherUtils.drawableToBitmapDrawable(this.activity, dr, false), false);
            }
        }
        else {
            if (shouldClean) {
                final Bitmap bm = SvgDrawableLoader.loadIcon(this.activity, packageName, actionId);
                if (bm != null) {
                    final BitmapDrawable dr2 = new BitmapDrawable(this.getResources(), bm);
                    return new ValueWriter(LauncherUtils.drawableToBitmapDrawable(this, dr2, false), false);
                }
            }
            if (list != null && LauncherUtils.isPackageInstalled(this.activity, themePackage)) {
                try {
                    Drawable appIcon = null;
                    final Resources res = this.getPackageManager().getResourcesForApplication(themePackage);
                    ThemeInfo tmpHandler = null;
                    for (final Object entry : list) {
                        final ThemeInfo h = (ThemeInfo) entry;
                        if (h.pkgName.equals(packageName) && h.info != null && h.info.equals(actionId)) {
                            tmpHandler = h;
                        }
                    }
                    if (tmpHandler != null) {
                        try {
                            appIcon = loadThemeDrawable(tmpHandler, res, themePackage);
                        }
                        catch (Exception ex) {}
                    }
                    if (appIcon == null) {
                        appIcon = this.getPackageManager().getApplicationIcon(packageName);
                    }
                    return new ValueWriter(LauncherUtils.drawableToBitmapDrawable(this.activity, appIcon, false), true);
                }
                catch (PackageManager.NameNotFoundException e) {
                    Logger.warning("MainActivity", e);
                    return null;
                }
            }
            final int iconId = iconResForApp(packageName, actionId);
            if (iconId != 0) {
                return new ValueWriter(this.activity.getDrawable(iconId), false);
            }
            Drawable icon = null;
            if (!appendable) {
                final LauncherApps apps = (LauncherApps)this.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                if (apps != null) {
                    final UserHandleInfo info = (UserHandleInfo) this.activityInfoMap.get(key);
                    if (info != null) {
                        final LauncherActivityInfo ainfo = (LauncherActivityInfo)apps.getActivityList(packageName, info.getHandle()).get(0);
                        icon = ainfo.getBadgedIcon(0);
                    }
                }
            }
            else if("com.google.android.calendar".equals(packageName)){
                icon = CalendarIconHelper.getIcon(this,actionId);
            }
            else if (!actionId.isEmpty()) {
                final PackageItemInfo info2 = LauncherUtils.getActivityInfo(this.activity, packageName, actionId);
                if (info2 != null) {
                    icon = info2.loadIcon(this.getPackageManager());
                }
                else {
                    icon = this.getPackageManager().getApplicationIcon(packageName);
                }
            }
            else {
                icon = this.getPackageManager().getApplicationIcon(packageName);
            }
            if (icon != null) {
                return new ValueWriter(LauncherUtils.drawableToBitmapDrawable(this.activity, icon, false), false);
            }
        }
        return null;
    }

    public final void hideDragImage() {
        View view = dragImage;
        if (view != null) {
            view.animate().alpha(0.0F).scaleX(0.8F).scaleY(0.8F).setDuration(150L)
                    .setListener(new FadeOutListener(this, view, (byte) 5)).start();
            dragImage = null;
        }
    }

    public final ArrayList getVisibleWallpaperViews() {
        ArrayList list = new ArrayList<>();
        View image = this.wallpaperImage;
        if (image != null && image.getVisibility() == View.VISIBLE && this.wallpaperImage.getDrawable() != null) {
            list.add(this.wallpaperImage);
        }
        View[] views = new View[]{
                this.parallaxView,
                this.videoWallpaperView,
                this.threeDWallpaperView,
                this.depthWallpaper
        };
        for (int i = 0; i < 4; i++) {
            View view = views[i];
            if (view != null && view.getVisibility() == View.VISIBLE) {
                list.add(view);
            }
        }
        return list;
    }

    public final void collapseActionCenter() {
        if (actionCenterLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        SlidePanel shade = this.actionCenterShade;
        shade.animateTo(0.0F, shade.velocity);
    }

    /**
     * Adds a drag image to the activity's content root so it draws above every panel. The
     * "drag_overlay" tag marks it for lookup. Any failure is logged and the drag simply has no
     * overlay.
     */
    public final void showDragOverlay(Bitmap bitmap) {
        try {
            ViewGroup root = findViewById(android.R.id.content);
            if (root == null) return;

            dragImage = new ImageView(this);
            dragImage.setTag("drag_overlay");
            dragImage.setImageBitmap(bitmap);

            // 🔥 Make drag preview cross-screen
            if (!dragActive) {
                startDesktopDragPreview();
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            dragImage.setLayoutParams(params);
            dragImage.setElevation(LauncherUtils.dpToPx(8.0f, this));

            // Scale up the drag image by 1.1x
            dragImage.setScaleX(1.1f);
            dragImage.setScaleY(1.1f);
            dragImage.setAlpha(0.9f);

            root.addView(dragImage);
            // Position at initial touch location if available
            if (dimAlpha > 0 || dimAlphaTarget > 0) {
                // Calculate the center position using the scaled dimensions
                float scaledWidth = bitmap.getWidth() * 1.1f;
                float scaledHeight = bitmap.getHeight() * 1.1f;
                float x = dimAlpha - (scaledWidth / 2);
                float y = dimAlphaTarget - (scaledHeight / 2);
                dragImage.setX(x);
                dragImage.setY(y);
            }

        } catch (Exception e) {
            Logger.logError("MainActivity", e);
        }
    }

    /**
     * Apply wallpaper settings based on preferences
     */
    public final void updateWallpaperVisibility() {
        if (wallpaperImage != null) {
            // Hide generic wallpaper image if parallax, video, OR 3D is active
            boolean hideWallpaper = LauncherPrefs.isParallaxActive(this) ||
                    LauncherPrefs.isVideoActive(this) ||
                    LauncherPrefs.isThreeDActive(this);

            wallpaperImage.setVisibility(hideWallpaper
                    ? View.GONE : View.VISIBLE);
            if (!hideWallpaper && isSearchActive) {
                fitWallpaperToView();
            }
        }

        // Explicitly hide other views if not active
        if (parallaxView != null && !LauncherPrefs.isParallaxActive(this)) {
            parallaxView.setVisibility(View.GONE);
        }

        if (videoWallpaperView != null && !LauncherPrefs.isVideoActive(this)) {
            videoWallpaperView.setVisibility(View.GONE);
            videoWallpaperView.releasePlayer();
        }

        if (threeDWallpaperView != null && !LauncherPrefs.isThreeDActive(this)) {
            threeDWallpaperView.setVisibility(View.GONE);
        }

        if (depthWallpaper != null && DepthEffects.getDepthEffect(this) == null) {
            depthWallpaper.setDepthSource(null);
        }

        refreshLayoutPositions();
    }

    public final void populateHomeItems(HomeScreenView v, List<FolderItem> items,
                                        int sourcePage, Runnable onPlaced,
                                        boolean needsCleanUp) {
        // sourcePage must be a valid index into the adapter's pages. Pin mode is used only when
        // that page is pinned and has at least as many free cells as there are items.
        HomeScreenView sHome = homeScreenAdapter != null
                ? (HomeScreenView) homeScreenAdapter.pages.get(sourcePage) : null;
        boolean sPinMode = sHome != null && sHome.pinMode
                && sHome.countVisibleItems() >= items.size();

        int pending = 0;
        for (int i = 0; i < items.size(); i++) {
            FolderItem vi = items.get(i);
            GridPosition target = vi.cell;

            if (sPinMode) {
                FolderItem srcView = v.findSourceItem(vi);
                // Items with no source container are skipped and are not counted in pending.
                if (srcView == null) continue; // no source container

                FolderItem displaced = sHome.dropItemAt(target, vi);
                // A null displaced item with the item still absent from the source page means
                // placement did not happen. The item goes back to v and is not counted.
                if (displaced == null && !sHome.getItems().contains(vi)) {
                    // Placement failed: put the item back into the source view.
                    v.dropItemAt(target, vi);
                    continue;
                }

                HomeRepository.moveItem(this, vi, sourcePage, vi.cell,
                        sHome.getGrid(),
                        displaced, v.getPage(), target, v.getGrid(), srcView);
                // pending counts only the moves actually handed to HomeRepository.
                // ItemPlacementTask receives this count, not items.size().
                pending++;
            } else {
                HomeRepository.moveItem(this, vi, sourcePage, target,
                        v.getGrid(), null, v.getPage(), target, v.getGrid(), null);
                pending++;
            }
        }

        // Runs once, after every move has been queued.
        BackgroundExecutor.execute(
                new ItemPlacementTask(this, needsCleanUp, pending, sourcePage,
                        onPlaced, sPinMode, v, (byte) 1));
    }

    public final void startWidgetConfigure() {
        // Lazily sets up the widget host, because widgetHost is used below.
        if (appWidgetManager == null) initWidgetHost();
        if (LauncherUtils.isWidgetConfigurable(pendingWidgetInfo)) {
            try {
                Bundle options = null;
                // From API 34 a pending intent may start an activity from the background only if
                // this is explicitly allowed. Below that level options stays null.
                if (Build.VERSION.SDK_INT >= 34) {
                    ActivityOptions activityOptions = ActivityOptions.makeBasic();
                    activityOptions.setPendingIntentBackgroundActivityStartMode(
                            ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
                    options = activityOptions.toBundle();
                }
                // Arguments are intent flags 0 and request code 17. The configure result comes
                // back to onActivityResult under 17.
                widgetHost.startAppWidgetConfigureActivityForResult(this, pendingWidgetId, 0, 17, options);
            } catch (SecurityException e) {
                MiscUtils.makeToast(activity, R.string.widget_permission_toast, Toast.LENGTH_LONG).show();
            } catch (ActivityNotFoundException e) {
                Logger.logError("MainActivity", e);
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException means the widget cannot be configured. The widget is
                // added through the fallback path instead of being dropped.
                Log.w("MainActivity", "cannot configure app widget " + pendingWidgetId + ": " + e.getMessage());
                addWidget(pendingWidgetInfo, pendingWidgetId);
            }
        } else {
            // Non-configurable widgets are added right away. configureAppWidget still runs
            // whenever the provider declares a configure activity.
            addWidget(pendingWidgetInfo, pendingWidgetId);
            if (pendingWidgetInfo != null && pendingWidgetInfo.configure != null)
                configureAppWidget(pendingWidgetId);
        }
    }

    public final void hideOverlays() {
        if (actionCenterLayout.getVisibility() == View.VISIBLE)
            hideDragDismissLayer();
        if (bottomDismiss.getVisibility() == View.VISIBLE)
            hideCalendarPanel();
        // hideWidgetPanel and collapseSearch check visibility themselves, so they are called
        // without a guard.
        hideWidgetPanel();
        // Collapse search panel
        collapseSearch();
        if (dismissLayout.getVisibility() == View.VISIBLE) {
            hideActionCenter();
        }
    }

    public final void refreshAppsForPackage(String packageName) {
        // appList2 and actionQueue must be index-aligned, because updateAppEntry reads both at the
        // same index. Every entry with the package is refreshed, not just the first, and indices
        // past the end of actionQueue are skipped.
        for (int i = 0; i < appList2.size(); i++) {
            if (((StartMenuAppInfo) appList2.get(i)).getPkg().equals(packageName)) {
                if (actionQueue.size() > i) {
                    updateAppEntry(i);
                }
            }
        }
    }

    /**
     * Desktop drag preview - Starts cross-screen dragging
     */
    public final void startDesktopDragPreview() {
        // Check if we have anything in drag
        if (!dragPending && !dragActive) {
            return;
        }
        if (dragImage == null || homeScreen == null) {
            Log.e("DragPreview", "Cannot start desktop preview - overlay or desktop view is null");
            return;
        }

        try {
            // Extract bitmap from the drag overlay
            Drawable drawable = dragImage.getDrawable();
            Bitmap bitmap = null;

            // Only a BitmapDrawable, or a drawable with a positive intrinsic size, yields a
            // bitmap. A drawable reporting −1 (no intrinsic size) gives no preview, and only an
            // error is logged.
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
                Log.d("DragPreview", "Got bitmap from BitmapDrawable");
            } else if (drawable != null) {
                // Convert drawable to bitmap
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                if (width > 0 && height > 0) {
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    Log.d("DragPreview", "Created bitmap from drawable");
                }
            }

            if (bitmap != null) {
                // Show drag preview on desktop
                homeScreen.showDragPreview(bitmap);

                // Update drop target position if we have touch coordinates
                if (dimAlpha > 0 || dimAlphaTarget > 0) {
                    updateDropTarget(dimAlpha, dimAlphaTarget);
                }
                Log.d("DragPreview", "Desktop drag preview started successfully");
            } else {
                Log.e("DragPreview", "Failed to create bitmap from overlay");
            }
        } catch (Exception e) {
            Log.e("DragPreview", "Error starting desktop preview: " + e.getMessage());
            Logger.logError("MainActivity", e);
        }
    }

    /**
     * Copies the cached AppDetail at the same index into the AppEntity, then persists that entity
     * in a database transaction. A database failure is logged, but the in-memory copy stays
     * updated.
     */
    public final void updateAppEntry(int position) {
        // Update cache entry
        ((StartMenuAppInfo) appList2.get(position)).setUserId(((AppDetail) actionQueue.get(position)).userId);
        ((StartMenuAppInfo) appList2.get(position)).setName(((AppDetail) actionQueue.get(position)).label);
        ((StartMenuAppInfo) appList2.get(position)).setPkg(((AppDetail) actionQueue.get(position)).pkg);
        ((StartMenuAppInfo) appList2.get(position)).setInfoName(
                ((AppDetail) actionQueue.get(position)).activityInfoName);
        ((StartMenuAppInfo) appList2.get(position)).setLocked(((AppDetail) actionQueue.get(position)).isLocked);
        ((StartMenuAppInfo) appList2.get(position)).setCurrentUser(((AppDetail) actionQueue.get(position)).isCurrentUser);

        // Update database
        try {
            StartMenuLifeDao repository = FileExplorerApp.getDatabase().startMenuLifeDao();
            StartMenuAppInfo current = (StartMenuAppInfo) appList2.get(position);
            DBUtil.performBlocking((AppDatabase_Impl) repository.database,
                    false, true,
                    new AppEntityUpdateTask(repository, current, (byte) 0));
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
        }
    }

    /**
     * Creates an app folder on the current home screen page from the apps with the given
     * package names (at most 20), named by the given label.
     *
     * @param folderName the folder title (e.g. "Games")
     */
    public final void createAppFolder(String folderName, String[] packages, EventListener callback) {
        // packages are matched in order. Each package contributes its first non-section match from
        // allApps2, and unmatched packages are skipped. Collection stops at 20 apps, and a package
        // listed twice adds the app twice.
        ArrayList<AppDetail> folderApps = new ArrayList<>(packages.length);

        // Take the first matching app from the app cache for each package
        for (String pkg : packages) {
            for (Object obj : this.allApps2) {
                ListItem entry = (ListItem) obj;
                if (!entry.isSection()) {
                    AppDetail app = (AppDetail) entry;
                    if (pkg.equals(app.pkg)) {
                        folderApps.add(app);
                        break;
                    }
                }
            }
            if (folderApps.size() >= 20) {
                break;
            }
        }

        // With no matching app, no folder is created and the callback is told it is done.
        if (folderApps.isEmpty()) {
            callback.onDone();
            return;
        }

        MainActivity activity = this.activity;
        HomeScreenView targetView = homeScreen;
        FolderCreatedCallback onCreated = new FolderCreatedCallback(this, folderApps, folderName, callback, (byte) 5);
        ThreadPoolExecutor executor = AppExecutors.executor;
        // The folder is created only while the activity is alive and the pager exists. Otherwise
        // onCreated gets false, so the caller is still answered.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && activity.pager != null) {
            ViewItem folder = new ViewItem();
            folder.useMask = false;
            folder.type = "AppFolderIcon";
            folder.pageNo = activity.pager.getCurrentItem();
            // The theme icon is used only when both the theme package and the resource name are
            // set. The plain "dir_icon" is used otherwise.
            if (LauncherPrefs.getStoredPackageName(activity) != null && LauncherPrefs.getThemeFolderName(activity) != null) {
                folder.themeResIdName = LauncherPrefs.getThemeFolderName(activity);
                folder.themePackage = LauncherPrefs.getStoredPackageName(activity);
                folder.resIdName = "dir_icon";
                folder.useTheme = true;
            } else {
                folder.resIdName = "dir_icon";
                folder.useTheme = false;
            }
            folder.label = folderName;
            ArrayList<ViewItem> folderItems = new ArrayList<>();
            folderItems.add(folder);
            int currentPage = activity.pager.getCurrentItem();
            DatabaseHolder onInserted = new DatabaseHolder(activity, targetView, folder, onCreated, (byte) 9);
            // The database insert runs off the UI thread. onInserted receives the result on the
            // current page.
            new Thread(new FolderInsertTask(activity, onInserted, currentPage, folderItems, (byte) 17)).start();
            return;
        }
        onCreated.onFolderCreated(false);
    }

    /**
     * Hide bottom dismiss layout with same drag-close behavior/animation as action
     * center.
     */
    public final void hideCalendarPanel() {
        // Returns early when already hidden, so the blur is released only once.
        if (bottomDismiss.getVisibility() != View.VISIBLE) return;
        // Release shared blur for calendar panel
        View calendarBlurTarget = findViewById(R.id.rl_calendar_blur);
        blurHelper.releaseBlur(calendarBlurTarget);
        // Cancels any running show animation so it cannot override this hide.
        bottomDismiss.animate().cancel();
        // Height is 0 before layout. In that case the panel slides by the full screen height so it
        // still leaves the screen.
        int h = bottomDismiss.getHeight();
        bottomDismiss.animate()
                .translationY(h > 0 ? h : getResources().getDisplayMetrics().heightPixels)
                .alpha(0f)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator(1.4f))
                .withLayer()
                .setListener(new PanelHideListener(this, (byte) 2))
                .start();
    }

    public final void refreshUi() {
        runOnUiThread(new MainActivityTask2(this, (byte) 21));
    }

    // Blurred wallpaper snapshot, or null when static blur is off
    public final ScreenContext buildBlurredWallpaper() {
        // A null result means static blur is off or no snapshot could be made.
        if (!LauncherPrefs.isStaticBlurEnabled(this)) {
            return null;
        }

        // Fast path: reuses the cached wallpaper bitmap with its current scale, page and shift. It
        // needs a live bitmap and a positive scale, and is not used in large-screen mode.
        if (!isLargeScreenMode() && bgBitmap != null && !bgBitmap.isRecycled() && wallpaperScale > 0) {
            return new ScreenContext(bgBitmap, wallpaperScale, currentPageIndex, wallpaperShift);
        }
        // Otherwise blur the wallpaper views directly
        List<View> allViews = Collections.emptyList();
        Bitmap blurred = ViewTransitions.captureBackground(this, getVisibleWallpaperViews(), allViews);
        if (blurred != null) {
            // Fallback: blurs the wallpaper views themselves, using fixed scale 8, page 0 and no
            // shift.
            return new ScreenContext(blurred, 8f, 0, 0f);
        }
        return null;
    }

    // Collapses the search panel and clears its input and results
    public final void collapseSearch() {
        // Does nothing when already collapsed, so the input and results are cleared only on an
        // actual collapse.
        if (cortanaExpandableLayout.isExpanded()) {
            hideKeyboard();
            ExpandableLayout search = cortanaExpandableLayout;
            if (search.isExpanded()) {
                search.setExpanded(false, true);
            } else {
                search.setExpanded(true, true);
            }
            ((AutoCompleteTextView) findViewById(R.id.ac_tv_search_cortana)).setText("");
            findViewById(R.id.tv_internet_available).setVisibility(View.GONE);
            cortanaAdapter.clear();
            cortanaAdapter.notifyDataSetChanged();
        }
    }

    public final void showAppsBackgroundPicker() {
        // Shown at most once. The flag is written before the dialog opens, so a dismissed or
        // interrupted dialog does not reappear.
        if (MathUtils.getBooleanPref(
                activity, "appsBackgroundChosen", false)) return;
        if (isFinishing() || isDestroyed()) return;

        PreferenceStore.getPrefs(activity.getApplicationContext())
                .edit().putBoolean("appsBackgroundChosen", true).apply();

        HomeScreenView targetView = homeScreen;
        // items stays null when there is no home screen.
        List items = null;
        if (targetView != null) {
            items = targetView.getItems();
        }
        new DesktopStyleDialog(this, items, new MainSettingsCallback(
                this)).show();
    }

    public final void runOnUi(Runnable r) {
        runOnUiThread(new UiRunnable(this, r, (byte) 1));
    }

    // ========================================================================
    // TINT FILTER HELPER
    // ========================================================================
    public final PorterDuffColorFilter createTintFilter() {
        // In dark mode or with custom font, don't tint
        if (AppearanceUtils.isDarkMode(activity) ||
                appliedFontPath2 != null || SvgDrawableLoader.getActivePack(activity) != null || LauncherPrefs.isAuroraGlass(activity)) {
            return null;
        }

        // Otherwise: icon color = taskbar color
        try {
            int iconColor = Color.parseColor(
                    LauncherPrefs.getTaskbarColor(activity));
            return new PorterDuffColorFilter(
                    iconColor, PorterDuff.Mode.SRC_IN);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public final void launchApp(AppDetail app, AppDetailCallback ib) {
        // With a custom font applied, the item is built on a background thread
        if (appliedFontPath2 != null) {
            AppLaunchCallback syncCallback = new AppLaunchCallback((byte) 5, this, app, ib, false);

            recentItems.clear();
            new Thread(new DispatchTask3((byte) 2, this, app,
                    syncCallback,
                    false)).start();
            return;
        }
        // The item is placed on the pager's current page, so pager must be non-null on this path.
        ib.onResult(new ViewItem(app.userId, app.label,
                app.rename, "AppIcon", app.pkg, app.activityInfoName,
                app.isHidden, app.isLocked, 0,
                app.isCurrentUser, pager.getCurrentItem()));
    }

    /**
     * Create shortcut at drop position, matched to the desktop's coordinates
     */
    public final void createShortcutAtDrop(AppDetail app) {
        Log.d("DragStartMenu", "Creating shortcut for: " + app.label +
                " at drop position: " + dimAlpha + ", " + dimAlphaTarget);

        // Get the desktop view under the drop position
        Integer pageIndex = getViewIdAt(dimAlpha, dimAlphaTarget);
        // Falls back to the current page. If pager is null too, pageIndex stays null and the toast
        // below is shown.
        if (pageIndex == null) {
            // Fallback to current page
            if (pager != null) {
                pageIndex = pager.getCurrentItem();
            }
        }

        HomeScreenView desktopView = pageIndex != null ? getHomeScreen(pageIndex) : null;
        if (desktopView == null) {
            Log.e("DragStartMenu", "Desktop view not available");
            MiscUtils.makeToast(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }

        // Get desktop view location on screen
        int[] desktopLocation = new int[2];
        desktopView.getLocationOnScreen(desktopLocation);

        // Convert absolute drop position to coordinates relative to desktop view
        float desktopScale = desktopView.getScaleX() > 0 ? desktopView.getScaleX() : 1.0f;
        float relX = (dimAlpha - desktopLocation[0]) / desktopScale;
        float relY = (dimAlphaTarget - desktopLocation[1]) / desktopScale;

        // Switch to the desktop page if needed
        if (pager != null && pager.getCurrentItem() != pageIndex) {
            pager.setCurrentItem(pageIndex, false);
        }

        Log.d("DragStartMenu", "Desktop relative position: x=" + relX + ", y=" + relY);

        // Launch the app with callback to create shortcut at the exact position
        launchApp(app, new DropPositionCallback(this, desktopView, relX, relY));
    }

    /**
     * Hide widget panel with same drag-close behavior/animation as action center.
     */
    public final void hideWidgetPanel() {
        if (hiddenIconsLayout.getVisibility() != View.VISIBLE) return;
        // The background and blur are released before the slide so the panel does not keep a
        // blurred backdrop while leaving.
        batteryInfoLayout.setBackgroundResource(0);
        blurHelper.releaseBlur(batteryInfoLayout);

        hiddenIconsLayout.animate().cancel();

        // Height is 0 before layout, so the screen height is used instead, as in
        // hideCalendarPanel.
        int h = hiddenIconsLayout.getHeight();

        hiddenIconsLayout.animate()
                .translationY(h > 0 ? h : getResources().getDisplayMetrics().heightPixels)
                .alpha(0f)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator(1.4f)) // Fast acceleration when closing
                .withLayer()
                .setListener(new PanelHideListener(this, (byte) 1))
                .start();
    }

    public final void extractPalette() {
        // Reads bgBitmap once so the checks and the palette use the same bitmap.
        Bitmap bitmap = this.bgBitmap;
        float previousPrimary = WallpaperPalette.primaryHue;
        // Holding the class lock keeps the palette fields and their saved copy consistent across
        // threads. The bitmap is held only weakly, so the palette does not keep it alive.
        synchronized (WallpaperPalette.class) {
            if (bitmap == null || bitmap.isRecycled()) return;
            WallpaperPalette.cachedBitmap = new WeakReference<>(bitmap);
            WallpaperPalette.initialized = true;
            float[] hsv = WallpaperPalette.extractPalette(bitmap);
            // If no palette can be computed or applied, nothing is saved and nothing is refreshed.
            if (hsv == null || !WallpaperPalette.applyPalette(hsv[0], hsv[1],
                    hsv[2], hsv[3])) {
                return;
            }
            SharedPreferences prefs = getApplicationContext()
                    .getSharedPreferences("aurora_palette",
                            Context.MODE_PRIVATE);
            prefs.edit()
                    .putFloat("primary", WallpaperPalette.primaryHue)
                    .putFloat("secondary", WallpaperPalette.secondaryHue)
                    .putFloat("chroma", WallpaperPalette.chroma)
                    .putFloat("light", WallpaperPalette.light)
                    .apply();
        }

        // Widgets and views are refreshed only in aurora glass mode, and outside the lock.
        if (LauncherPrefs.isAuroraGlass(this)){
            invalidateWidgets();
            applyThemeToView(getWindow().getDecorView());
        }
    }

    public final void openImage(Bitmap bmp) {
        final Activity host = activity;
        // Without a bitmap, a toast is shown only if the host activity is still alive.
        if (bmp != null) {
            new DatabaseHolder(
                    host, bmp,
                    new GpidStore(this, bmp, (byte) 8))
                    .open();
        } else if (host != null && !host.isFinishing()
                && !activity.isDestroyed()) {
            MiscUtils.makeToast(activity,
                    R.string.unable_open_image, Toast.LENGTH_SHORT).show();
        }
    }

    // Adapter position to insert at for a drop at screen x
    public final int getDropColumn(float x) {
        // Returns the adapter position of the first visible child whose horizontal midpoint lies
        // right of x, or one past the last position seen. It returns 0 when there is no list or no
        // positioned child.
        if (appList4 == null) return 0;
        int last = -1;
        int[] loc = new int[2];
        for (int i = 0; i < appList4.getChildCount(); i++) {
            View c = appList4.getChildAt(i);
            RecyclerView.ViewHolder h = appList4.getChildViewHolder(c);
            int pos = (h != null) ? h.getPosition()
                    : -1;
            // Children without an adapter position are ignored.
            if (pos == -1) continue;
            c.getLocationOnScreen(loc);
            // For example, with 100px children at positions 0, 1, 2 starting at x 0, x = 120
            // returns 1 and x = 400 returns 3.
            if (x < loc[0] + c.getWidth() / 2f) return pos;
            last = Math.max(last, pos);
        }
        return last + 1;
    }

  public final void registerApp(
      AppDetail appDetail, HashSet hiddenKeys, HashSet lockedKeys) {
    // The key joins package and user flag, e.g. "com.example_true", and must match how the hidden
    // and locked sets were saved. Hidden apps always go into allApps but reach visibleApps only
    // while showHiddenApps is on.
    String appKey = appDetail.pkg + "_" + appDetail.isCurrentUser;
    boolean isHidden = hiddenKeys.contains(appKey);
    if (showHiddenApps && isHidden) {
      appDetail.isHidden = true;
    }
    if (lockedKeys.contains(appKey)) {
      appDetail.isLocked = true;
    }
    if (!isHidden || showHiddenApps) {
      visibleApps.add(appDetail);
    }
    runOnUiThread(() -> allApps.add(appDetail));
    // A later app with the same label, user and package replaces the earlier entry.
    String key = appDetail.label + appDetail.userId + appDetail.pkg;
    detailsByKey.put(key, appDetail);
    // The pending package is bound once and then cleared, so later registrations do not bind it
    // again.
    if (pendingMessagePkg != null && pendingMessagePkg.equals(appDetail.pkg)) {
      dispatchAppDetail(appDetail, new ActivityCallback(this));
      pendingMessagePkg = null;
    }
    if (isRunning) {
        // Remember the default browser, messaging and phone apps
        DragTracker t = null;
      // The branches are exclusive: a package matched as the browser is never also checked as
      // messaging or phone. For each default, the keyed task for that key runs before the new
      // entry is inserted.
      if (appDetail.pkg.equals("com.android.chrome")) {

        DBUtil.performBlocking(
            (AppDatabase_Impl) FileExplorerApp.getDatabase().taskBarAppDao().database,
            false,
            true,
            new KeyedDbTask(
                "chrome",
                (byte) 24));
        t = new DragTracker();
        t.set(appDetail.userId, "chrome", appDetail.pkg, appDetail.activityInfoName, appDetail.isLocked, appDetail.isCurrentUser);
      } else if (appDetail.pkg.contains("mms") || appDetail.pkg.contains("messaging")) {

        DBUtil.performBlocking(
            (AppDatabase_Impl) FileExplorerApp.getDatabase().taskBarAppDao().database,
            false,
            true,
            new KeyedDbTask(
                "message",
                (byte) 24));
        t = new DragTracker();
        t.set(appDetail.userId, "message", appDetail.pkg, appDetail.activityInfoName, appDetail.isLocked, appDetail.isCurrentUser);
      } else if (appDetail.label.equalsIgnoreCase("phone") ||
          appDetail.label.equalsIgnoreCase("dialler") ||
          appDetail.label.equalsIgnoreCase("dialer") ||
          appDetail.pkg.contains("dialer") ||
          appDetail.activityInfoName.contains("dialler")) {

        DBUtil.performBlocking(
            (AppDatabase_Impl) FileExplorerApp.getDatabase().taskBarAppDao().database,
            false,
            true,
            new KeyedDbTask(
                "call",
                (byte) 24));
        t = new DragTracker();
        t.set(appDetail.userId, "call", appDetail.pkg, appDetail.activityInfoName, appDetail.isLocked, appDetail.isCurrentUser);

      }

        if (t != null) {
            try {
                TaskBarAppDao dao = FileExplorerApp.getDatabase().taskBarAppDao();
                DragTracker[] newItems = new DragTracker[] {t};
                // A failed insert is only logged, so registration carries on for the remaining
                // apps.
                DBUtil.performBlocking((AppDatabase_Impl) dao.database, false, true, new DefaultAppInsertTask(dao, newItems, (byte) 0));
            } catch (Exception e) {
                Logger.logException("MainActivity", e);
            }
        }
    }

    if (appDetail.pkg.contains("mms") || appDetail.pkg.contains("messaging")) {
      // Only the first messaging app found is kept; later matches leave "msg_pkg" alone.
      if (prefs.getString("msg_pkg", "").isEmpty()) {
        prefsEditor.putString("msg_pkg", appDetail.pkg);
        prefsEditor.apply();
      }
    }
    // Camera and phone entries are overwritten on every match, so the last registered app wins.
    // This phone test lowercases the package but does not look at a "dialer" label, unlike the
    // default-app test above.
    if (appDetail.label.equalsIgnoreCase("camera")) {
      prefsEditor.putString("camera_pkg", appDetail.pkg);
      prefsEditor.apply();
    }
    if (appDetail.label.equalsIgnoreCase("phone")
        || appDetail
        .pkg
        .toLowerCase()
        .contains("dialer")
        || appDetail.activityInfoName.equalsIgnoreCase("dialler")) {
      prefsEditor.putString("phone_pkg", appDetail.pkg);
      prefsEditor.putString("phone_info", appDetail.activityInfoName);
      prefsEditor.apply();
    }
  }

  public final void hideActionCenter() {
    // The hide animation is skipped when the panel is already gone.
    if (dismissLayout.getVisibility() != View.VISIBLE) {
      return;
    }
    blurHelper.releaseBlur(panel);
    // Cancelling first lets the slide start from wherever a running animation left the panel.
    dismissLayout.animate().cancel();
    int h = dismissLayout.getHeight();
    // Before layout the height is 0, so the screen height is used to still move the panel fully
    // off screen.
    if (h <= 0) {
      h = getResources().getDisplayMetrics().heightPixels;
    }
    dismissLayout
        .animate()
        .translationY(h)
        .alpha(0f)
        .setDuration(200)
        .setInterpolator(new AccelerateInterpolator(1.4f))
        .withLayer()
        .setListener(new ActionCenterHideListener(this, (byte) 0))
        .start();
  }

  public final void onAttributesClicked(Attributes item) {
    // Special items are checked before the name-based menu below, so a special package never
    // reaches it.
    if (!item.isApp && ItemLabels.isKnown(item.pkg)) {
      ItemLabels.openSpecialPackage(this, item.pkg);
      return;
    }
    if (!item.isApp && "launcher_apps_games".equals(item.pkg)) {
      // Opening the section clears its "new" badge only when that badge is the highlighted one.
      if ("launcher_apps_games".equals(NewItemBadge.highlightedPkg)) {
        NewItemBadge.highlightedPkg = null;
      }
      LauncherUtils.startActivitySafe(this, new Intent(this, ExploreActivity.class));
      return;
    }
    if (!item.isApp && ("launcher_tools".equals(item.pkg) || "launcher_games"
        .equals(item.pkg))) {
      Intent intent = new Intent(this, "launcher_tools".equals(item.pkg) ?
          ToolsActivity.class :
          GamesActivity.class);
      LauncherUtils.startActivitySafe(this, intent);
      return;
    }
    if (!item.isApp) {
      item.name = resolveLabel(item.pkg, item.name);
    }
    if (!item.isApp && item.time == null) {
      switch (item.name) {
        case "Spin Wheel":
          SpinHelper.showSpinDialog(activity);
          return;
        case "Daily Checkin":
          Context context = activity;
          context.startActivity(new Intent(context, DailyCheckinActivity.class));
          return;
        case "Theme":
        case "Launcher Settings":
        case "Wallpapers":
        case "Widgets":
          openSection = item.name;
          requestRefresh();
          finishLaunch();
          return;
        case "Customize":
          requestRefresh();
          openSection = "Customize";
          finishLaunch();
          return;
        case "Flashlight":
          toggleFlash();
          return;
        case "Remove Ads":
          new PremiumFeaturesDialog(this).showDialog();
          return;
        case "Recycle Bin":
        case "This PC":
        case "User":
        default:
          // These items open the file manager below
          break;
      }
      // From API 30 the file manager needs all-files access; without it the item is parked in
      // pendingAction so it can be opened once access is granted.
      if (Build.VERSION.SDK_INT > 29) {
        // 36: storage permission request code
        if (LauncherUtils.checkAndroidRStoragePermission(activity, 36)) {
          if (!LauncherPrefs.isLockFileManager(this)
              && item.time != null
              && item.time.isEmpty()
              && LauncherPrefs.isRecentAppsEnabled(this)) {
            applyAppAttributes(item);
          }
          requestRefresh();
          requestFileManagerAccess(item);
          return;
        }
        pendingAction = item;
        return;
      }
      File rootDir = LauncherUtils.getFileToPaste();
      // Before API 30 the runtime storage permissions are requested with the same code 36 and the
      // item is parked the same way.
      if (!PermissionUtils2.hasPermissions(this, STORAGE_PERMISSIONS)) {
        PermissionUtils2.requestPermissions(
            this,
            getString(R.string.rationale_storage),
            36,
            STORAGE_PERMISSIONS);
        pendingAction = item;
        return;
      }
      if (!LauncherPrefs.isLockFileManager(this)
          && item.time != null
          && item.time.isEmpty()
          && LauncherPrefs.isRecentAppsEnabled(this)) {
        applyAppAttributes(item);
      }
      requestRefresh();
      requestFileManagerAccess(item);
      return;
    }

    try {
      // Locked apps always go through the PIN dialog and are not launched here.
      if (item.isLocked) {
        (new PinDialog(this, item, "app_pin_desktop")).show();
      } else {
        if (LauncherPrefs.isRecentAppsEnabled(this)) {
          applyAppAttributes(item);
        }
        if (item.name.equals("Contacts")
            || item.name.equals("Dialler")
            || item.name.equals("Phone")
            || item.name.equals("Voice Search")
            || item.name.equals("Google")) {
          // These apps start by explicit component when one is known, which skips the launch-stats
          // task.
          if (item.infoName != null && !item.infoName.isEmpty()) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(item.pkg, item.infoName));
            startActivity(intent);
            requestRefresh();
            return;
          }
        }
        launchApp(item.pkg, item.infoName, item.userId, item.isCurrentUser);
        runOnExecutor(new AppEntryTask(this, item.name, item.pkg, true, (byte) 1));
      }
    } catch (Exception e) {
      new ImageRequest(this, item.pkg, R.drawable.transparent, (byte) 9).start();
      return;
    }
  }

  public final void runInBackground(Runnable runnable) {
    ThreadPoolExecutor exec = executor;
    HashSet loggedTags = Logger.loggedTags;
    LoggingRunnable safe = new LoggingRunnable(runnable, "MainActivity");

    // When the own executor is shut down or rejects the task, the work still runs on the shared
    // executor instead of being dropped.
    try {
      if (!exec.isShutdown()) {
        exec.execute(safe);
        return;
      }
    } catch (RejectedExecutionException ex) {
      Log.w("MainActivity", "Save moved to the shared executor: " + ex);
    }
    BackgroundExecutor.executeShared(safe);
  }

  public final void applySeekBarColors() {
    // Both bars must exist; before the action center is built this does nothing.
    if (brightnessSeekBar == null || volumeSeekBar == null) {
      return;
    }
    SeekBar[] seekBars =
        new SeekBar[]{brightnessSeekBar, volumeSeekBar};
    Integer color = ThemeManager.getThemeColor(activity);
    // An accent color always wins; accentTinted records that it was applied.
    if (color != null) {
      for (SeekBar seekBar : seekBars) {
        seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
      }
      accentTinted = true;
      return;
    } else if (!accentTinted) {
      return;
    }
    // Restore the configured action center color
    accentTinted = false;
    try {
      Context appContext = (activity).getApplicationContext();
      int buttonColor = Color.parseColor(
          PreferenceStore.get(appContext)
              .getString("action_center_button_color", ColorDefaults.actionCenterButton));
      for (SeekBar seekBar : seekBars) {
        seekBar.getProgressDrawable().setColorFilter(buttonColor, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(buttonColor, PorterDuff.Mode.SRC_IN);
      }
    } catch (Exception e) {
      Logger.logException("MainActivity", e);
      return;
    }
  }

  /**
   * Expects 6 or 8 hex digits without "#": "FF2196F3" becomes "2196F3" and then "#4D2196F3". Any
   * other length that fails to parse falls back to "#4D141419".
   */
  public final GradientDrawable createTintedBackground(String color) {
    // Drop the alpha part of an ARGB color
    if (color.length() == 8) {
      color = color.substring(2);
    }
    GradientDrawable drawable = new GradientDrawable();
    drawable.setCornerRadius(LauncherUtils.dpToPx(5.0F, this));
    try {
      // 0x4D alpha is about 30 % opacity
      drawable.setColor(Color.parseColor("#4D".concat(color)));
      return drawable;
    } catch (Exception e) {
      drawable.setColor(Color.parseColor("#4D141419"));
      return drawable;
    }
  }

  public final void onPurchasesUpdated(BillingResult billingResult, List list) {

    int response = billingResult.getResponseCode();
    // Code 0 with a list handles every purchase, 1 posts its own event, and every other code,
    // including 0 with a null list, posts a purchase error.
    if (response == 0 && list != null) {
      Iterator it = list.iterator();
      while (it.hasNext()) {
        handlePurchases(
            (Purchase) it.next(),
            true);
      }
    } else if (response == 1) {
      EventBus.post(new TaggedEvent((byte) 13));
    } else {
      EventBus.post(new PurchaseErrorEvent(response));
    }
  }

  public final BitmapDrawable toBitmapDrawable(Drawable drawable, boolean addShadow) {
    // Null in and any conversion failure both return null, so callers must handle null.
    if (drawable == null) {
      return null;
    }
    try {
      return (BitmapDrawable) LauncherUtils.drawableToBitmap(this, drawable, addShadow);
    } catch (Exception e) {
      Logger.logException("MainActivity", e);
    }
    return null;
  }

  public final void bindWidget() {
    MainActivity act = activity;
    // Requires pendingWidgetId and pendingWidgetInfo to be set before this is called.
    AppWidgetProviderInfo info = pendingWidgetInfo;
    File rootDir = LauncherUtils.getFileToPaste();
    // Both sizes are raised to at least 150 dp; a provider asking for 100 dp gets 150. Minimum and
    // maximum are equal, so the widget is offered one fixed size.
    int width = Math.max(
        150,
        (int) LauncherUtils.pxToDp(info.minWidth, act));
    int height = Math.max(
        150,
        (int) LauncherUtils.pxToDp(info.minHeight, act));
    Bundle options = new Bundle();
    options.putInt("appWidgetMinWidth", width);
    options.putInt("appWidgetMinHeight", height);
    options.putInt("appWidgetMaxWidth", width);
    options.putInt("appWidgetMaxHeight", height);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      ArrayList sizes = new ArrayList<>(1);
      sizes.add(new SizeF(width, height));
      options.putParcelableArrayList("appWidgetSizes", sizes);
    }

    boolean allowed;
    try {
      allowed =
          appWidgetManager.bindAppWidgetIdIfAllowed(
              pendingWidgetId,
              pendingWidgetInfo.getProfile(),
              pendingWidgetInfo.provider,
              options);
    } catch (Exception e) {
      Logger.logException("MainActivity", e);
      allowed = false;
    }
    // Binding without a prompt succeeded, so configuration starts directly.
    if (allowed) {
      startWidgetConfigure();
      return;
    }
    // Ask the user for permission to bind the widget (request code 52)
    Intent intent = new Intent("android.appwidget.action.APPWIDGET_BIND");
    intent.putExtra("appWidgetId", pendingWidgetId);
    intent.putExtra("appWidgetProvider", pendingWidgetInfo.provider);
    intent.putExtra("appWidgetProviderProfile", pendingWidgetInfo.getProfile());
    intent.putExtra("appWidgetOptions", options);
    try {
      startActivityForResult(intent, 52);
    } catch (Exception e) {
      Logger.logException("MainActivity", e);
      // If no activity can handle the bind request, the reserved widget id is released so it is
      // not left allocated.
      deleteWidgetId(pendingWidgetId);
      Toast.makeText(this.activity, R.string.device_not_supported, Toast.LENGTH_LONG).show();
    }
  }

  public final void deleteRecursively(File file) {
    // Children go first, depth first. A media scan follows each delete so the media index drops
    // the file.
    if (file.exists()) {
      File[] files = file.listFiles();
      // listFiles returns null for a plain file or on an I/O error, so nothing is deleted then,
      // not even a plain file passed in directly.
      if (files != null) {
        for (File child : files) {
          if (child.isDirectory()) {
            deleteRecursively(child);
          } else {
            child.delete();
            LauncherUtils.scanFiles(this, child);
          }
        }
        // The recycle bin folder itself is kept
        if (!file.getName().equals(".Recycle Bin")) {
          file.delete();
          LauncherUtils.scanFiles(this, file);
        }
      }
    }
  }

  public final String getLocationKey() {
    // The "local:" prefix keeps a manual location from matching a stored location id.
    if (LocationPrefs.getManualLocation(this) != null) {
      return "local:" + LocationPrefs.getManualLocation(this);
    }
    return LauncherPrefs.getStoredPackageName(this);
  }

  public final void startPurchase(String sku) {
    if ("restore_purchase".equals(sku)) {
      // When billing is not ready the connection is started and the user is asked to wait; the
      // restore is not retried by itself.
      if (billingConnection == null || !billingConnection.isReady()) {
        connectBilling();
        Toast.makeText(this, R.string.please_wait, Toast.LENGTH_SHORT).show();
        return;
      }

      // Query both in-app products and subscriptions
      AtomicInteger remaining = new AtomicInteger(2);
      AtomicBoolean handled = new AtomicBoolean(false);
      BackgroundTask completion =
          new BackgroundTask(this, remaining, handled, (byte) 13);
      BillingClient connection = billingConnection;

      QueryPurchasesParams.Builder query = QueryPurchasesParams.newBuilder();
      query.setProductType("inapp");
      connection.queryPurchasesAsync(query.build(), new RestoreResponseListener(this, handled, completion, (byte) 0));

      connection = billingConnection;
      query = QueryPurchasesParams.newBuilder();
      query.setProductType("subs");
      connection.queryPurchasesAsync(query.build(), new RestoreResponseListener(this, handled, completion, (byte) 1));
      return;
    }

    Log.d("InAppPurchase", "Buy gas button clicked.");

    // A null product defaults to "no_ads".
    if (sku == null) {
      sku = "no_ads";
    }

    // With ads removed, ad products and the monthly plan are refused; an active premium refuses
    // every product.
    if (adsRemoved && (isAdsRemovalProduct(sku) || "premium_monthly".equals(sku))) {
      showPurchaseError(getString(R.string.ads_already_removed));
      return;
    }

    if (premiumActive) {
      showPurchaseError(getString(R.string.ads_already_removed));
      return;
    }

    // An unready connection is started, but this purchase is dropped and must be requested again.
    if (billingConnection == null || !billingConnection.isReady()) {
      connectBilling();
      return;
    }

    launchPurchaseFlow(this, sku);
  }

    /**
     * One-time migration guarded by the "start_launcher_apps_v1" flag. For each of the three
     * tables it reads the rows to keep, runs a database task, inserts the shortcut keys read
     * through AuroraDialogUtils, then re-inserts the kept rows. Any exception is logged and
     * swallowed, leaving the flag unset, so the whole sequence runs again on the next call,
     * including the database tasks.
     */
    public final void seedDefaultApps() {
        SharedPreferences prefs = PreferenceStore.getPreferences(activity);
        if (prefs.getBoolean("start_launcher_apps_v1", false)) {
            return;
        }
        try {
            AppDatabase db = FileExplorerApp.getDatabase();
            ArrayList legacyApps = new ArrayList<>();
            // Rows to keep are gathered in memory before the database task below runs and are
            // re-inserted after it. Moving this loop after that task would read whatever the task
            // leaves behind. A row is kept only when its package is not excluded and its activity
            // name is non-null, non-empty and not in ItemLabels.
            for (StartMenuAppInfo entity : db.startMenuLifeDao().getAll()) {
                if (!excludedPackages.contains(entity.getPkg())) {
                    String activityName = entity.getInfoName();
                    if (activityName != null && !activityName.isEmpty() && !ItemLabels.isKnown(entity.getInfoName())) {
                        legacyApps.add(entity);
                    }
                }
            }
            db.startMenuLifeDao().deleteAll();
            ArrayList toolKeys = AuroraDialogUtils.readList(activity, AuroraDialogUtils.toolShortcutKeys);
            for (int i = 0; i < toolKeys.size(); i++) {
                String key = (String) toolKeys.get(i);
                StartMenuAppInfo entity = new StartMenuAppInfo();
                entity.setStartMenuAppPackageTable(key, resolveLabel(key, key), key, key, false, true);
                db.startMenuLifeDao().insertAll(new StartMenuAppInfo[]{entity});
            }
            for (int i = 0; i < legacyApps.size(); i++) {
                StartMenuAppInfo legacy = (StartMenuAppInfo) legacyApps.get(i);
                // Kept rows are re-inserted with position 0, after the shortcut entries from the
                // key list.
                legacy.setId(0);
                db.startMenuLifeDao().insertAll(new StartMenuAppInfo[]{legacy});
            }
            ArrayList legacyThemeItems = new ArrayList<>();
            // Same read, run, insert, re-insert order as the icon table, but the keep test here is
            // only that ItemLabels does not contain the activity name.
            for (AppInfo info : db.startMenuPlayDao().getAll()) {
                if (!ItemLabels.isKnown(info.infoName)) {
                    legacyThemeItems.add(info);
                }
            }
            db.startMenuPlayDao().deleteAll();
            ArrayList gameKeys = AuroraDialogUtils.readList(activity, AuroraDialogUtils.gameShortcutKeys);
            for (int i = 0; i < gameKeys.size(); i++) {
                String key = (String) gameKeys.get(i);
                AppInfo info = new AppInfo();
                String resolved = resolveLabel(key, key);
                // Label, activity name and key all take the raw key; only packageName receives the
                // value from resolveLabel.
                info.userId = key;
                info.name = resolved;
                info.pkg = key;
                info.infoName = key;
                info.isLocked = false;
                info.isCurrentUser = true;
                DesktopDao themeInfoDao = db.startMenuPlayDao();
                DBUtil.performBlocking((AppDatabase_Impl) themeInfoDao.database, false, true, new ThemeInfoInsertTask(themeInfoDao, info, (byte) 0));
            }
            for (int i = 0; i < legacyThemeItems.size(); i++) {
                AppInfo legacy = (AppInfo) legacyThemeItems.get(i);
                legacy.id = 0;
                DesktopDao themeInfoDao = db.startMenuPlayDao();
                DBUtil.performBlocking((AppDatabase_Impl) themeInfoDao.database, false, true, new ThemeInfoInsertTask(themeInfoDao, legacy, (byte) 0));
            }
            ArrayList legacyTaskBarItems = new ArrayList<>();
            for (StartMenuAppsSectionEntity bar : db.startMenuAppsDao().getAll()) {
                if (!ItemLabels.isKnown(bar.infoName)) {
                    legacyTaskBarItems.add(bar);
                }
            }
            db.startMenuAppsDao().deleteAll();
            ArrayList appKeys = AuroraDialogUtils.readList(activity, AuroraDialogUtils.appShortcutKeys);
            for (int i = 0; i < appKeys.size(); i++) {
                String key = (String) appKeys.get(i);
                StartMenuAppsSectionEntity bar = new StartMenuAppsSectionEntity();
                String barResolved = resolveLabel(key, key);
                bar.userId = key;
                bar.name = barResolved;
                bar.pkg = key;
                bar.infoName = key;
                bar.isLocked = false;
                bar.isCurrentUser = true;
                StartMenuAppsDao taskBarAppDao = db.startMenuAppsDao();
                DBUtil.performBlocking((AppDatabase_Impl) taskBarAppDao.database, false, true, new ThemeInfoInsertTask(taskBarAppDao, bar, (byte) 1));
            }
            for (int i = 0; i < legacyTaskBarItems.size(); i++) {
                StartMenuAppsSectionEntity legacy = (StartMenuAppsSectionEntity) legacyTaskBarItems.get(i);
                legacy.id = 0;
                StartMenuAppsDao taskBarAppDao = db.startMenuAppsDao();
                DBUtil.performBlocking((AppDatabase_Impl) taskBarAppDao.database, false, true, new ThemeInfoInsertTask(taskBarAppDao, legacy, (byte) 1));
            }
            // The cached lists are reloaded only after all three tables have been rebuilt.
            appList2 = db.startMenuLifeDao().getAll();
            bluetoothList = db.startMenuPlayDao().getAll();
            appList3 = db.startMenuAppsDao().getAll();
            // Written last, so a failure in any earlier step leaves the migration to be retried.
            prefs.edit().putBoolean("start_launcher_apps_v1", true).apply();
        } catch (Exception exception) {
            ErrorLog.error("MainActivity", exception);
        }
    }

    public final void toggleBrightnessMode() {
        // Mode 1 is automatic and 0 is manual for screen_brightness_mode. Any other value leaves
        // everything unchanged. The seek bar is enabled only in manual mode. Writing this setting
        // needs the WRITE_SETTINGS grant.
        if (getBrightnessMode() == 1) {
            Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 0);
            brightnessModeText.setText(activity.getString(R.string.manual));
            brightnessModeText.setTextColor(Color.WHITE);
            brightnessSeekBar.setEnabled(true);
            LauncherUtils.tintLottieView(brightnessAnim, Color.WHITE);
            // The manual state plays the "start" to "mid" segment; automatic plays "mid" to "end".
            brightnessAnim.setMinAndMaxFrame("start", "mid", true);
            brightnessAnim.playAnimation();
            setLayoutBackgroundDelayed(brightnessLayout, LauncherUtils.getRippleOffDrawable(activity));
        } else if (getBrightnessMode() == 0) {
            Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 1);
            brightnessModeText.setText(activity.getString(R.string.auto));
            brightnessModeText.setTextColor(Color.WHITE);
            LauncherUtils.tintLottieView(brightnessAnim, Color.WHITE);
            brightnessSeekBar.setEnabled(false);
            brightnessAnim.setMinAndMaxFrame("mid", "end", true);
            brightnessAnim.playAnimation();
            setLayoutBackgroundDelayed(brightnessLayout, LauncherUtils.getRippleOnDrawable(activity));
            brightnessLayout.setBackground(LauncherUtils.setRippleDrawableOn(activity));
        }
    }

    public final void addDefaultShortcuts() {
        StartMenuAppInfo appEntity = new StartMenuAppInfo();
        appEntity.setStartMenuAppPackageTable("", "calendar", "", "", false, true);
        // Each insert has its own try, so one failure does not stop the rest.
        try {
            FileExplorerApp.getDatabase().startMenuLifeDao().insertAll(new StartMenuAppInfo[]{appEntity});
        } catch (Exception e) {
            ErrorLog.error("MainActivity", e);
        }
        // Calendar and camera are always inserted with an empty package; the other entries are
        // inserted only when their package is installed.
        if (LauncherUtils.isPackageInstalled(activity, "com.google.android.gm")) {
            StartMenuAppInfo appEntity3 = new StartMenuAppInfo();
            appEntity3.setStartMenuAppPackageTable("", "gmail", "com.google.android.gm", "com.google.android.gm.GmailActivity", false, true);
            try {
                FileExplorerApp.getDatabase().startMenuLifeDao().insertAll(new StartMenuAppInfo[]{appEntity3});
            } catch (Exception e3) {
                ErrorLog.error("MainActivity", e3);
            }
        }
        if (LauncherUtils.isPackageInstalled(activity, "com.android.vending")) {
            StartMenuAppInfo appEntity4 = new StartMenuAppInfo();
            appEntity4.setStartMenuAppPackageTable("", "store", "com.android.vending", "com.android.vending.AssetBrowserActivity", false, true);
            try {
                FileExplorerApp.getDatabase().startMenuLifeDao().insertAll(new StartMenuAppInfo[]{appEntity4});
            } catch (Exception e4) {
                ErrorLog.error("MainActivity", e4);
            }
        }
        StartMenuAppInfo appEntity5 = new StartMenuAppInfo();
        appEntity5.setStartMenuAppPackageTable("", "camera", "", "", false, true);
        try {
            FileExplorerApp.getDatabase().startMenuLifeDao().insertAll(new StartMenuAppInfo[]{appEntity5});
        } catch (Exception e5) {
            ErrorLog.error("MainActivity", e5);
        }
        if (LauncherUtils.isPackageInstalled(activity, "com.skype.raider")) {
            StartMenuAppInfo appEntity6 = new StartMenuAppInfo();
            appEntity6.setStartMenuAppPackageTable("", "skype", "com.skype.raider", "com.skype.raider.Main", false, true);
            try {
                FileExplorerApp.getDatabase().startMenuLifeDao().insertAll(new StartMenuAppInfo[]{appEntity6});
            } catch (Exception e6) {
                ErrorLog.error("MainActivity", e6);
            }
        }
        if (LauncherUtils.isPackageInstalled(activity, "com.google.android.apps.photos")) {
            StartMenuAppInfo appEntity7 = new StartMenuAppInfo();
            appEntity7.setStartMenuAppPackageTable("", "photos", "com.google.android.apps.photos", "com.google.android.apps.photos.home.HomeActivity", false, true);
            try {
                FileExplorerApp.getDatabase().startMenuLifeDao().insertAll(new StartMenuAppInfo[]{appEntity7});
            } catch (Exception e7) {
                ErrorLog.error("MainActivity", e7);
            }
        }
        if (LauncherUtils.isPackageInstalled(activity, "com.facebook.katana")) {
            StartMenuAppInfo appEntity8 = new StartMenuAppInfo();
            appEntity8.setStartMenuAppPackageTable("", "fb", "com.facebook.katana", "com.facebook.katana.LoginActivity", false, true);
            try {
                FileExplorerApp.getDatabase().startMenuLifeDao().insertAll(new StartMenuAppInfo[]{appEntity8});
            } catch (Exception e8) {
                ErrorLog.error("MainActivity", e8);
            }
        }
        if (LauncherUtils.isPackageInstalled(activity, "com.whatsapp")) {
            StartMenuAppInfo appEntity9 = new StartMenuAppInfo();
            appEntity9.setStartMenuAppPackageTable("", "whatsapp", "com.whatsapp", "com.whatsapp.Main", false, true);
            try {
                FileExplorerApp.getDatabase().startMenuLifeDao().insertAll(new StartMenuAppInfo[]{appEntity9});
            } catch (Exception e9) {
                ErrorLog.error("MainActivity", e9);
            }
        }
    }

    public final Integer getViewIdAt(float x, float y) {
        PageAdapter adapter = this.homeScreenAdapter;
        if (adapter != null) {
            int[] location = new int[2];
            for (Map.Entry entry : (Set<Map.Entry>) adapter.pages.entrySet()) {
                View value = (View) entry.getValue();
                value.getLocationOnScreen(location);
                float width = value.getScaleX() * value.getWidth();
                float height = value.getScaleY() * value.getHeight();
                float left = location[0];
                // The hit box uses the on-screen origin and the scaled size, inclusive at left and
                // top, exclusive at right and bottom. A view at left 100, width 200 and scaleX 0.5
                // covers x from 100 up to but not including 200. The first entry hit in map
                // iteration order wins.
                if (x >= left && x < left + width) {
                    float top = location[1];
                    if (y >= top && y < top + height) {
                        return (Integer) entry.getKey();
                    }
                }
            }
        }
        // Null when there is no adapter or no page contains the point.
        return null;
    }

    public final void requestRefresh() {
        // The static counter is incremented outside cacheLock; only refreshCounter is guarded.
        int i = lastOrientation + 1;
        lastOrientation = i;
        MainActivity context = this.activity;
        boolean due;
        synchronized (LauncherPrefs.cacheLock) {
            int i2 = LauncherPrefs.refreshCounter + 1;
            LauncherPrefs.refreshCounter = i2;
            // Saving happens every fifth call, or when the incremented static counter lands on 0.
            // With refreshCounter at 4, this call makes it 5, sets due and resets it to 0. The
            // save itself runs outside the lock.
            due = i == 0 || i2 >= 5;
            if (due) {
                LauncherPrefs.refreshCounter = 0;
            }
        }
        if (due) {
            LauncherPrefs.saveAdCount(context, i);
        }
    }

    public final void onTouchRelease(float rawX, float rawY) {
        // The long press is cancelled even when no drag is active.
        cancelLongPress();
        if (!dragActive) {
            return;
        }

        // End drag mode
        dragActive = false;

        // Remove drag image
        if (dragImage != null) {
            // The drag image was added to the content root, so it is removed there before the home
            // screens refresh.
            ViewGroup root = findViewById(android.R.id.content);
            root.removeView(dragImage);
            dragImage = null;
        }

        refreshHomeScreens();

        // Store drop coordinates
        touchPoint = new Point((int) rawX, (int) rawY);

        // A dirty grid discards the drop: the stored point is cleared and nothing is bound or
        // scheduled.
        if (gridDirty) {
            gridDirty = false;
            touchPoint = null;
            return;
        }

        if (isAddingWidget) {
            // Add widget
            isAddingWidget = false;
            Analytics.logEvent("launcher_widget_added");
            scheduleAction(activePointerId, selectedIndex, false, new PinHolder(this, (byte) 1));
        } else {
            bindWidget(dragIndex, dragStartIndex);
        }
    }

    public final void placeTile(HomeScreenView homeScreenView, FolderItem folderItem, int i) {
        // SparseIntArray.get returns 0 for an unseen key, so the first tile placed for a key goes
        // to cell 0 and each later one to the next cell.
        int nextIndex = colorIndex.get(i);
        colorIndex.put(i, nextIndex + 1);
        HomeRepository.moveItem(this, folderItem, i, homeScreenView.getGrid()
                .cellAt(nextIndex), homeScreenView.getGrid(), null, homeScreenView.getPage(), folderItem.cell, homeScreenView.getGrid(), null);
        BackgroundExecutor.post(new PostLayoutTask(this, homeScreenView, (byte) 0));
    }

    public final void toggleFlash() {
        if (cameraManager != null && cameraId != null) {
            // The state flips only when a camera and its id are known, and the task receives the
            // new value. The panel theme is reapplied either way.
            darkTheme = !darkTheme;
            cameraExecutor.execute(new AppStatusTask(this, cameraManager, cameraId, darkTheme));
        }
        applyPanelTheme(true);
    }

    public final void applyAppAttributes(final Attributes attrs) {
        // Hidden entries are ignored and no update task is queued.
        if (attrs.isHidden) return;
        ArrayList<Integer> indexArray = new ArrayList<>();
        int maxIndex = 0;
        boolean found = false;

        for (int i = 0; i < appInfos.size(); i++) {
            if (appInfos.get(i) != null) {
                RecentAppPackage info = (RecentAppPackage) appInfos.get(i);
                boolean isMatch = false;

                if (attrs.isCurrentUser == info.isCurrentUser()) {
                    // An item matches only when the current-user flags agree. Without a package it
                    // matches by name. With a package it needs the same package and the same
                    // infoName, where null and "" count as equal.
                    if (attrs.pkg == null || attrs.pkg.isEmpty()) {
                        // If pkg is empty or null, compare by name
                        isMatch = attrs.name.equals(info.getName());
                    } else {
                        // Otherwise, compare by pkg and infoName
                        boolean pkgMatches = attrs.pkg.equals(info.getPkg());
                        boolean infoNameMatches = (attrs.infoName == null ? "" : attrs.infoName)
                                .equals(info.getInfoName() == null ? "" : info.getInfoName());

                        isMatch = pkgMatches && infoNameMatches;
                    }
                }

                if (isMatch) {
                    indexArray.add(((RecentAppPackage) appInfos.get(i)).getPosition());
                    found = true;
                }

                // maxIndex is the largest index among all non-null items, not only the matches. It
                // starts at 0, so it is never negative, and it stays 0 for an empty list.
                if (((RecentAppPackage) appInfos.get(i)).getPosition() > maxIndex) {
                    maxIndex = ((RecentAppPackage) appInfos.get(i)).getPosition();
                }
            }
        }

        // Additional: match by special folder names
        if (!found && (attrs.name.equals("User") || attrs.name.equals("This PC") || attrs.name.equals("Recycle Bin") || attrs.name.equals("Network"))) {
            for (int i = 0; i < appInfos.size(); i++) {
                if (appInfos.get(i) != null && (((RecentAppPackage) appInfos.get(i)).getName().equals("User") || ((RecentAppPackage) appInfos.get(i)).getName().equals("This PC") || ((RecentAppPackage) appInfos.get(i)).getName().equals("Recycle Bin") || ((RecentAppPackage) appInfos.get(i)).getName().equals("Network"))) {
                    indexArray.add(((RecentAppPackage) appInfos.get(i)).getPosition());
                    found = true;
                }
            }
        }

        final int finalMaxIndex = maxIndex;
        final boolean finalFound = found;
        final ArrayList<Integer> finalIndexArray = indexArray;

        // The scan results are handed to the task as values captured here. Later changes to
        // appInfos do not alter them.
        runOnExecutor(new AppUpdateTask(this, attrs, finalMaxIndex, finalFound, finalIndexArray));
    }

    /**
     * Ready only when no drag is in progress, dragState is 0 and the home grid exists and reports
     * ready.
     */
    public final boolean isHomeScreenReady() {
        return !isDragging &&
                dragState == 0 &&
                homeScreen != null &&
                homeScreen.gridReady;
    }

    public final void initWidgetHost() {
        try {
            // The manager is fetched once, and the host is created only once. Its setup is posted
            // to the UI thread, and errors are logged, not thrown.
            if (appWidgetManager == null) {
                appWidgetManager = AppWidgetManager.getInstance(this);
            }
            if (widgetHost != null)  return;
            WidgetHost host = widgetHost = new WidgetHost(this, this);
            runOnUiThread(new TaskDispatcher(this, host, (byte) 18));
        } catch (Exception e) {
            ErrorLog.error("MainActivity", e);
        }
    }

    /**
     * widgetId means two things. With isFromPicker it is an app widget id to delete; otherwise it
     * is a widget type code, and appWidgetId identifies the instance.
     */
    public final void releaseWidget(int widgetId, int appWidgetId, boolean isFromPicker) {
        if (isFromPicker) {
            // Cancel/reset the widget using AppWidgetHost
            if (widgetHost == null) initWidgetHost();
            AppWidgetHost host = widgetHost;
            if (host != null) {
                try {
                    // A failed delete is only logged, so the cache entry below is still dropped.
                    host.deleteAppWidgetId(widgetId);
                } catch (Exception e) {
                    Log.w("MainActivity",
                            StringHelper.builder("could not release app widget ", widgetId, ": ").append(e.getMessage()).toString());
                }
            }
            // Drop the cached entry for this widget
            SparseArray cache = WidgetInfoCache.cache;
            // WidgetInfoCache.cache is a SparseArray, which is not synchronized itself; access is
            // guarded by locking the array.
            synchronized (cache) {
                cache.remove(widgetId);
            }
        } else {
            // Clean up the widget based on its type, held in widgetId here
            switch (widgetId) {
                case 10007:
                    // Stop and release the media player
                    if (activeSession != null) {
                        MediaPlayer mediaPlayer5 = activeSession.player;
                        if (mediaPlayer5 != null) {
                            mediaPlayer5.release();
                            activeSession.player = null;
                        }
                        activeSession.artCallback = null;
                        activeSession.stopProgressUpdates();
                        activeSession = null;
                    }
                    break;
                case 100018:
                    // Stop and release materialMusicWidget
                    if (materialMusicWidget != null) {
                        MediaPlayer mediaPlayer2 = materialMusicWidget.mediaPlayer;
                        if (mediaPlayer2 != null) {
                            mediaPlayer2.release();
                            materialMusicWidget.mediaPlayer = null;
                        }
                        materialMusicWidget.removeSeekbarCallbacks();
                        materialMusicWidget = null;
                    }
                    break;
                case 100012:
                    // Clear notes widget page
                    LauncherPrefs.saveNotesWidgetPage(activity, String.valueOf(appWidgetId), "");
                    break;
                case 100017:
                    // Clear material notes page
                    LauncherPrefs.saveMaterialNotesWidget(activity, String.valueOf(100017), String.valueOf(appWidgetId), "");
                    break;
                default:
                    break;
            }
            // Unregister background receivers if not needed
            if (!colorHelper.matchesAnyType(BatteryWidget.class, CalendarWidgetView.class, NoteWidgetView.class, ActivityWidgetView.class, PhotoWidgetView.class, MusicWidgetView.class)) {
                backgroundReceivers.pending.remove(backgroundReceiver);
                synchronized (backgroundReceivers.lock) {
                    if (backgroundReceivers.registered.remove(backgroundReceiver)) {
                        try {
                            backgroundReceivers.context.unregisterReceiver(backgroundReceiver);
                        } catch (IllegalArgumentException e) {
                            ErrorLog.warn("BackgroundReceivers", e);
                        }
                    }
                }
            }
        }
    }

    public final void applyThemeColors() {
        try {
            // Color.parseColor throws on an unparsable color. The catch then stops all remaining
            // tinting, and views tinted earlier keep the new color.
            int textColorPrimary = Color.parseColor(LauncherPrefs.getStartMenuColor(this, LauncherPrefs.getStartMenuTextColor(this)));
            ((ImageView) this.findViewById(R.id.iv_sound)).setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            ((ImageView) this.findViewById(R.id.iv_brightness)).setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            ((TextView) this.findViewById(R.id.tv_action_center)).setTextColor(textColorPrimary);
            ((TextView) this.findViewById(R.id.tv_clearAll)).setTextColor(textColorPrimary);
            ((ImageView) this.findViewById(R.id.iv_action_center_edit)).setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_ATOP);
            ((TextView) this.findViewById(R.id.tv_enable_noti)).setTextColor(textColorPrimary);
            // The filter is null when original icon colors are kept, and that null is passed on to
            // TileColorUtils.
            tintFilter = createTintFilter();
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
            int iconColor = LauncherPrefs.getActionCenterButtonColor(activity);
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
        if (item != null && ItemLabels.isKnown(item.pkg)
                && !"SystemIcon".equals(item.type)) {
            String systemAppName = ItemLabels.getLabel(activity, item.pkg);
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

            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            adContainer.addView(adView);

            AdView banner = adView;

            AdRequest.Builder bundleDelegate = new AdRequest.Builder();

            LauncherUtils.loadBanner(banner, bundleDelegate.build(), this);

            adView.setAdListener(new BannerListener(this, (byte) 3));
        }
    }

    // tilts the wallpaper with the motion sensor while the parallax effect is on
    public final void refreshSensorState() {
        parallaxEnabled = LauncherPrefs.isMotionEffectEnabled(activity);
        if (sensorManager == null)
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        String wallpaperPath = LauncherPrefs.getWallpaperPath(activity);
        File wallpaperFile = new File(wallpaperPath);
        isFlinging = parallaxEnabled && wallpaperFile.exists();

        if (isFlinging) {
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

        bindWidget();
    }

    public final void postToView(View view) {
        // The deferred task runs after the view's current layout pass, on the UI thread.
        view.post(new DeferredTask((byte) 12, this, view, false));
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

        runOnExecutor(new MainActivityTask2(this, (byte) 13));
    }

    // Billing goes through the Play Store app; without it no connection is tried.
    public final boolean isBillingAvailable() {
        return LauncherUtils.isPackageInstalled(activity, "com.android.vending");
    }

    public final void connectBilling() {
        try {
            BillingClient connection = billingConnection;
            // The billing connection is built once and reused on later calls.
            if (connection == null) {
                final MainActivity context = activity;

                BillingClient.Builder builder = BillingClient.newBuilder(context);
                builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build());

                MainActivity billingListener = this;
                builder.setListener(billingListener);

                connection = builder.build();
                billingClient2 = billingConnection = connection;
            }
            byte state;
            // The state is read under the connection's own lock. Any state other than 1 queues a
            // connect task on the executor.
            state = (byte) connection.getConnectionState();
            if (state != 1) {
                final BillingClient client = billingConnection;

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
            autoCoord = tryView.findWidgetSpot(widthHeight[0], widthHeight[1]);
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

        int[] freeOrigin = tryView != null ? tryView.findWidgetSpot(widthHeight[0], widthHeight[1]) : null;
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
        new Thread(new DispatchTask3(saveList,
                this, widgetCallback, (byte) 12)).start();
    }

    public final void fillMorePopup(View popup, View clickedView, AppDetail app) {
        View headerView = popup.findViewById(R.id.more_popup_header);
        // The header stays hidden if the popup has no header view, the package is empty, or no
        // label can be found.
        if (headerView == null) return;

        if (app.pkg == null || app.pkg.isEmpty()) return;

        String label = null;

        if (ItemLabels.isKnown(app.pkg)) {
            label = ItemLabels.getLabel(activity, app.pkg);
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
        } else if (LauncherPrefs.isLockFileManager(this)) {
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

    public final void dispatchNewIntent(Intent intent) {
        // Battery status is updated first, then each widget type receives the same intent in this
        // fixed order.
        updateBatteryStatus(intent);
        ListenerRegistry helper = colorHelper;
        for (Object w : helper.getAll(BatteryWidget.class))
            ((BatteryWidget) w).updateLevel(intent);
        for (Object w : helper.getAll(CalendarWidgetView.class))
            ((CalendarWidgetView) w).onIntent(intent);
        for (Object w : helper.getAll(NoteWidgetView.class))
            ((NoteWidgetView) w).onIntent(intent);
        for (Object w : helper.getAll(ActivityWidgetView.class))
            ((ActivityWidgetView) w).onIntent(intent);
        for (Object w : helper.getAll(PhotoWidgetView.class))
            ((PhotoWidgetView) w).onIntent(intent);
        for (Object w : helper.getAll(MusicWidgetView.class))
            ((MusicWidgetView) w).onIntent(intent);
    }

    public final void addWidget(AppWidgetProviderInfo appWidgetInfo, int appWidgetId) {
        int[] dropCoords = pendingDropCoords;
        // The static drop position is read once and cleared before any early return. A later
        // widget add can never reuse it, even when this add is refused or fails.
        pendingDropCoords = null; // consume
        // An id of -1 means no widget was allocated, so nothing happens, but the drop position has
        // already been cleared.
        if (appWidgetId != -1) {
            try {
                if (appWidgetInfo != null) {
                    // Because && binds tighter than ||, any provider package containing
                    // "com.huawei" or "com.hihonor" is refused on every device. The totemweather
                    // and holiday-provider checks only refuse when the manufacturer also matches.
                    if ((appWidgetInfo.provider.getPackageName().contains("com.huawei.android.totemweather") || appWidgetInfo.provider.getPackageName().contains("com.android.calendar.hap.HolidayRecessContentProvider"))
                            && android.os.Build.MANUFACTURER.equalsIgnoreCase("huawei")
                            || appWidgetInfo.provider.getPackageName().contains("com.huawei")
                            || appWidgetInfo.provider.getPackageName().contains("com.hihonor.android.totemweather")
                            && android.os.Build.MANUFACTURER.equalsIgnoreCase("honor")
                            || appWidgetInfo.provider.getPackageName().contains("com.hihonor")) {
                        MiscUtils.makeToast(activity, R.string.widget_permission_denied, Toast.LENGTH_LONG).show();
                        return;
                    } else if ((appWidgetInfo.label.toLowerCase().contains("calendar")
                            && (android.os.Build.MANUFACTURER.equalsIgnoreCase("infinix")
                            || android.os.Build.MANUFACTURER.equalsIgnoreCase("tecno")))) {
                        MiscUtils.makeToast(activity, R.string.widget_permission_denied, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // The stored drop position is used only when no touchPoint is set. Otherwise the
                // widget goes through scheduleAction and the "widget_added" event is logged.
                if (dropCoords != null && touchPoint == null) {
                    int targetX = dropCoords[0];
                    int targetY = dropCoords[1];
                    UiTaskRunnable task = new UiTaskRunnable(this, appWidgetInfo, appWidgetId, (byte) 27);
                    runAtFreeCell(targetX, targetY, Collections.emptySet(), task);
                } else {
                    EventLogger.logEvent("widget_added");
                    // Argument order matters: 200 fills scheduleAction's first parameter and the
                    // widget id fills the second, which is passed on as appId.
                    scheduleAction(200, appWidgetId, true, new PinHolder(this, (byte) 1));
                }
            } catch (Exception e) {
                MiscUtils.makeToast(activity, R.string.widget_permission_toast, Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void applyTints() {
        PorterDuffColorFilter base   = TileColorUtils.getBaseFilter(activity);
        PorterDuffColorFilter accent = createTintFilter();
        TileColorUtils.applyFilters(backButton,                                    base, accent);
        TileColorUtils.applyFilters(findViewById(R.id.ib_cortana),                 base, accent);
        // This icon uses the stored tintFilter, not a freshly created accent filter.
        TileColorUtils.applyFilters(findViewById(R.id.iv_hidden_icons),  base, tintFilter);
        TileColorUtils.applyFilters(actionCenterIcon,   TileColorUtils.getBaseFilter(activity), createTintFilter());
    }


    /**
     * Inserts the default swipe gesture bindings when they are missing:
     *   swipe down → status bar (expand)
     *   swipe up   → app drawer
     */
    public final void seedDefaultGestures() {
        // One try block covers both defaults, so a failure while seeding swipe down also skips
        // swipe up.
        try {
            MainActivity activity = this.activity;
            // Configuration is loaded before the database is queried.
            if (!LauncherConfig.loaded) {
                LauncherConfig.load(activity);
            }
            GestureDao dao = FileExplorerApp.getDatabase().gestureDao();

            // Swipe down → Expand status bar
            GestureEntry existingDown = dao.getItemByGesture("Swipe down");
            // Inserted only when no row exists for the gesture, so a user's own binding is kept
            // and repeated calls add nothing.
            if (existingDown == null) {
                GestureEntry down = new GestureEntry();
                down.setGestureName("Swipe down");
                down.setGestureActionType("function");
                down.setAppName("Expand status bar");
                dao.insert(new GestureEntry[]{down});
            }

            // Swipe up → Open app drawer
            GestureEntry existingUp = dao.getItemByGesture("Swipe up");
            if (existingUp == null) {
                GestureEntry up = new GestureEntry();
                up.setGestureName("Swipe up");
                up.setGestureActionType("function");
                up.setAppName("Open app drawer");
                dao.insert(new GestureEntry[]{up});
            }
        } catch (Exception e) {
            ErrorLogger.log("MainActivity", e);
        }
    }

    public final void handleMenuAction(String action) {
        if (action == null || isFinishing() || isDestroyed()) return;
        // Set before the switch. Only colors, wallpapers, watch faces, more apps and the numbered
        // customise sections keep it true; every other branch, including unknown actions, resets
        // it.
        openedFromCustomise = true;
        switch (action) {
            case "colors":
                lastQuery = "colors";
                // The lastQuery strings must match the case labels in launchPendingScreen exactly,
                // including case ("colors" but "Wallpapers"). Any other value launches nothing.
                launchPendingScreen();
                break;
            case "ringtones":
                openThemeTab(2);
                break;
            case "themes":
                openThemeTab(0);
                break;
            case "fonts":
                openThemeTab(3);
                break;
            case "wallpapers":
                lastQuery = "Wallpapers";
                launchPendingScreen();
                break;
            case "watch_faces":
                lastQuery = "WatchFaces";
                launchPendingScreen();
                break;
            case "more_apps":
                lastQuery = "More Apps";
                launchPendingScreen();
                break;
            case "stickers":
                openThemeTab(4);
                break;
            case "profile":
                openThemeTab(5);
                break;
            case "styles":
                openedFromCustomise = false;
                PathInterpolator interpolator = StyleCustomizer.easeInterpolator;
                // Posted to the main looper with a 150 ms delay instead of running at once.
                new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(this, (byte)2), 150);
                break;
            case "widgets":
                openedFromCustomise = false;
                if (!isFinishing() && !isDestroyed())
                    new WorldClockView(this).show();
                break;
            case "settings":
                openedFromCustomise = false;
                openSettings(0);
                break;
            default:
                openedFromCustomise = false;
                break;
        }
    }

    public final void tintCalendarArrows(int color) {
        MaterialCalendarView calendar = findViewById(R.id.calendarView);
        // mutate() keeps the tint from spreading to other users of the same arrow drawable.
        if (calendar != null && calendar.getLeftArrowMask() != null) calendar.getLeftArrowMask().mutate().setTint(color);
        if (calendar != null && calendar.getRightArrowMask()!=null) calendar.getRightArrowMask().mutate().setTint(color);
        if (calendar != null) calendar.setArrowColor(color);
    }

    public final void updateDropTarget(float rawX, float rawY) {
        HomeScreenView current = homeScreen;
        if (current == null || current.previewView == null) return;
        // A negative coordinate means there is no position: the preview is hidden and the drop
        // target cleared.
        if (rawX < 0 || rawY < 0) {
            current.previewView.setVisibility(View.INVISIBLE);
            current.setDropTarget(null);
            return;
        }
        int[] loc = new int[2];
        current.getLocationOnScreen(loc);
        // Converts screen coordinates into the page's unscaled space; a non-positive scale falls
        // back to 1 to avoid dividing by zero. With rawX 500, page left 100 and scale 0.8, lx is
        // 500.
        float scale = current.getScaleX() > 0 ? current.getScaleX() : 1f;
        float lx = (rawX - loc[0]) / scale;
        float ly = (rawY - loc[1]) / scale;
        // Get dimensions of the drag ghost
        int eff = ((DragItemInfo)current.previewView.getTag()).size;

        // Place preview so finger is at its center
        current.previewView.setVisibility(View.VISIBLE);
        // Centres the preview on the finger: with lx 500 and size 200, x is 400.
        current.previewView.setX(lx - eff/2f);
        current.previewView.setY(ly - eff/2f);

        // Mark the cell under the finger as the drop target
        current.setDropTarget(current.grid.cellAt(lx, ly));
    }


    public final void scheduleAction(int widgetId, int appId, boolean notify, EventListener callback) {
        runOnExecutor(new WidgetPlacementTask(this, notify, appId, callback, widgetId));
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        // Focus is cleared after hiding so no view keeps input focus.
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }

    public final void openSettings(int targetSection) {
        Intent settingsIntent = new Intent(activity,
                LauncherSettingsActivity.class);
        // Section 0 or below opens settings at the top with no extra.
        if (targetSection > 0)
            settingsIntent.putExtra("aurora_settings_section", targetSection);
        // The result arrives under request code 13.
        startActivityForResult(settingsIntent, 13);
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_left_out);
    }


    public final void setupWindowAppearance() {
        // Lets the window extend under the system bars; the inset calls at the end keep content
        // from being covered.
        setWindowFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Let the window draw the system bar backgrounds
        try {
            setWindowFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } catch (Exception e) {
            ErrorLogger.log("MainActivity", e);
        }

        // Clear the translucent status flag
        try {
            // A mask with no set bits clears the translucent-status flag.
            setWindowFlags(0, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } catch (Resources.NotFoundException e) {
            ErrorLogger.log("MainActivity", e);
        }

        // Set insets for views to avoid them from falling below the system bars
        LauncherUtils.setViewInsets(rootLayout, 0, true, true);
        LauncherUtils.setViewInsets(desktopLayout, activity.getColor(R.color.wfm_frame), true, true);
        LauncherUtils.setViewInsets(bottomLayer, -2, false, false);
    }

    public final void onDragMoved(float rawX, float rawY) {
        // Always store current position (in case overlay is created later)
        dimAlpha = rawX;
        dimAlphaTarget = rawY;

        // No movement or hit testing until a drag is pending or active and the ghost image exists.
        if ((!dragPending && !dragActive) || dragImage == null) {
            Log.d("DragStartMenu", "Position stored but overlay not ready yet: " + rawX + ", " + rawY);
            return;
        }

        // Center overlay on finger
        float ghostW, ghostH;
        // Size comes from layout when available, then from the drawable's intrinsic size, else 0.
        if (dragImage.getWidth() > 0 && dragImage.getHeight() > 0) {
            ghostW = dragImage.getWidth();
            ghostH = dragImage.getHeight();
        } else if (dragImage.getDrawable() != null) {
            ghostW = dragImage.getDrawable().getIntrinsicWidth();
            ghostH = dragImage.getDrawable().getIntrinsicHeight();
        } else {
            ghostW = 0;
            ghostH = 0;
        }

        // Ensure ghost always visible
        if (!dragActive && ghostW == 0) {
            ghostW = LauncherUtils.dpToPx(72, this) * 1.2f;
            ghostH = ghostW;
        }

        float halfW = ghostW / 2f;
        float dx = rawX - halfW;
        float dy = rawY - ghostH / 2f;

        // Clamp inside bounds
        View root = findViewById(android.R.id.content);
        if (root != null) {
            View taskbar = findViewById(R.id.rv_taskbar);
            float bottomLimit = root.getHeight();

            // With a taskbar present and no dragTracker, the bottom limit is the taskbar's top
            // edge in screen coordinates. Otherwise it is the content height.
            if (taskbar != null && dragTracker == null) {
                int[] tbLoc = new int[2];
                taskbar.getLocationOnScreen(tbLoc);
                bottomLimit = tbLoc[1];
            }

            int screenW = getResources().getDisplayMetrics().widthPixels;
            // The ghost may hang half off either side. With screenW 1080 and halfW 90, dx stays
            // within [-90, 990], so the finger stays on screen.
            if (dx < -halfW) dx = -halfW;
            else if (dx + halfW > screenW) dx = screenW - halfW;

            if (dy < 0)
                dy = 0;
            else if (dy + ghostH > bottomLimit)
                dy = bottomLimit - ghostH;
        }

        dragImage.setX(dx);
        dragImage.setY(dy);

        // Drop target and edge scrolling use the raw finger position, not the clamped ghost
        // position.
        updateDropTarget(rawX, rawY);
        handleEdgeSwipe(rawX);

        Log.d("DragStartMenu", "Overlay moved to: x=" + dx + ", y=" + dy);
    }


    public final TileItem buildAppItem(String name) {
        if (dimmed) {
            // Dimmed: sliders are 4 wide, toggles 2, everything else 1. Not dimmed: sliders 3,
            // everything else 1. The slider check comes first, so a key matching both counts as a
            // slider.
            return new TileItem(name, QuickTileUtils.isSliderKey(name) ? 4 : QuickTileUtils.isToggleKey(name) ? 2 : 1, 1);
        } else {
            if (QuickTileUtils.isSliderKey(name)) {
                return new TileItem(name, 3, 1);
            } else {
                return new TileItem(name, 1, 1);
            }
        }
    }

    public final void refreshHomeScreens() {
        for (Object view : getHomeScreenViews()) {
            ((HomeScreenView) view).refresh();
        }
    }

    public final void invalidateWidgets() {
        // Redraws only TileLabelView children, and only when glass or aurora glass tiles are on
        // and desktop tiles are enabled.
        if (homeScreenAdapter != null && desktopTilesEnabled
                && (LauncherPrefs.isGlassTilesEnabled(this)
                || LauncherPrefs.isAuroraGlass(this))) {
            for (Object page :
                    homeScreenAdapter.pages.values()) {
                ViewGroup homeScreen = (HomeScreenView) page;
                for (int j = 0; j < homeScreen.getChildCount(); j++) {
                    View child = homeScreen.getChildAt(j);
                    if (child instanceof TileLabelView)
                        child.invalidate();
                }
            }
        }
    }

    public final void launchPendingScreen() {
        if (isFinishing() || isDestroyed() || activity == null) return;
        // touchPos may be null when there is no home screen; it is passed to putTouchOrigin as is.
        int[] touchPos = homeScreen != null ? homeScreen.getLastTouchDown() : null;
        Intent intent=null;
        // lastQuery must not be null, because a string switch throws on null. It starts as "" and
        // is only assigned literals here.
        switch (lastQuery) {
            case "colors":
                intent = new Intent(MainActivity.this, ColorsActivity.class);
                putTouchCoordinates(intent,touchPos);
                LauncherUtils.startActivityForResultSafe(19, intent,this);
                break;
            case "Theme":
                intent=new Intent(MainActivity.this, ThemesNewActivity.class);
                intent.putExtra("tab_pos", 0);
                putTouchCoordinates(intent,touchPos);
                LauncherUtils.startActivityForResultSafe(20,intent,this);
                break;
            case "Lock screen":
                intent=new Intent(MainActivity.this, ThemesActivity.class);
                intent.putExtra("tab_pos", 1);
                putTouchCoordinates(intent,touchPos);
                // Lock screen is the only branch started without a result code, so it never
                // returns through activity results.
                LauncherUtils.startActivitySafe(this, intent);
                break;
            case "Wallpapers":
                intent=new Intent(MainActivity.this, WallpapersActivity.class);
                putTouchCoordinates(intent,touchPos);
                LauncherUtils.startActivityForResultSafe(22,intent,this);
                break;
            case "WatchFaces":
                intent=new Intent(MainActivity.this, WatchFacePickerActivity.class);
                LauncherUtils.startActivityForResultSafe(78,intent,this);
                break;
            case "More Apps":
                intent=new Intent(MainActivity.this, ThemesActivity.class);
                intent.putExtra("tab_pos", 2);
                putTouchCoordinates(intent,touchPos);
                LauncherUtils.startActivityForResultSafe(24,intent,this);
                break;
            case "Widgets":
                intent=new Intent(MainActivity.this, WidgetGalleryActivity.class);
                LauncherUtils.startActivityForResultSafe(77,intent,this);
                break;

            case "Launcher Settings":
                openSettings(0);
                break;
            case "Customize":
                if (!isFinishing() && !isDestroyed()) {
                    intent=new Intent(MainActivity.this, CustomiseActivity.class);
                    LauncherUtils.startActivityForResultSafe(86,intent,this);
                }
                break;
        }
        // Cleared after every call, launched or not, so a later call cannot reopen the same
        // screen.
        lastQuery = "";
    }

    /**
     * Toggle home screen drag mode and update visual feedback.
     */
    public final void setHomeDragMode(boolean enabled) {
        if (pager != null) {
            pager.setDragMode(enabled);
        }
        // Show or hide the drop targets on every home screen page
        for (Object sv : getHomeScreenViews()) {
            ((HomeScreenView) sv).setDropTargetsShown(enabled);
        }
    }

    public final void applyTiltOffset() {
        // Runs only while isFlinging is set and a wallpaper view exists.
        if (!isFlinging || wallpaperImage == null) return;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float sw = dm.widthPixels;
        float sh = dm.heightPixels;
        float maxXPx = sw * 0.1f;
        float maxYPx = sh * 0.1f;

        // Each offset works out to pivot times the full screen size: with width 1080 and pivotX
        // 0.05, offsetX is 0.05 × 10 × 108 = 54 px.
        float offsetX = pivotX * 10 * maxXPx;
        float offsetY = lastTouchY * 10 * maxYPx;

        wallpaperImage.setTranslationX(offsetX);
        wallpaperImage.setTranslationY(offsetY);

        // Glass-style tile labels redraw after the wallpaper moves.
        invalidateWidgets();
    }

    public final Intent resolveLaunchIntent(String packageName, String activityName) {
        if (packageName == null) return null;
        // An explicit component is tried first, only for a non-empty activity name and only if it
        // resolves. Otherwise the package's default launch intent is used. A null package gives
        // null.
        if (activityName != null && !activityName.isEmpty()) {
            Intent intent = new Intent("android.intent.action.MAIN")
                    .addCategory("android.intent.category.LAUNCHER")
                    .setComponent(new ComponentName(packageName, activityName))
                    .addFlags(270532608);
            try {
                if (getPackageManager().resolveActivity(intent, 0) != null) return intent;
            } catch (RuntimeException ignored) {}
        }
        try {
            return getPackageManager().getLaunchIntentForPackage(packageName);
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    /**
     * Finishes a drag from the app list. Every path clears dragPending and draggedApp and leaves
     * home drag mode, so a later release cannot act on a stale app. When appsHelper is set, the
     * dragged item is already in the dock and dropDraggedApp handles it.
     */
    public final void handleDragRelease(float x, float y) {
        cancelLongPress();
        Log.d("DragStartMenu", "End drag at: " + x + ", " + y);
        if (dragPending && draggedApp != null) {
            if (appsHelper != null) {
                dropDraggedApp(x, y);
                hideDragImage();
                refreshHomeScreens();
                setHomeDragMode(false);
                dragPending = false;
                draggedApp = null;
                return;
            }
            final View taskbar = this.findViewById(R.id.rv_taskbar);
            // The labeled block lets a duplicate dock entry skip the insert with break while still
            // reaching the shared cleanup below.
            dropHandling:
            if (taskbar != null) {
                final int[] taskbarPos = new int[2];
                taskbar.getLocationOnScreen(taskbarPos);
                // True when the drop is above the taskbar's top edge on screen. Only such drops
                // create a desktop shortcut.
                final boolean someDraggedApp = y < taskbarPos[1];
                if (this.isPointInAppList(x, y)) {
                    final AppDetail thisApp = this.draggedApp;
                    // A negative homeScreenPosition means no slot was precomputed, so the column
                    // under x is used instead.
                    int targetPos = this.homeScreenPosition;
                    if (targetPos < 0) {
                        targetPos = this.getDropColumn(x);
                    }
                    this.removePendingItem();
                    if (thisApp != null && thisApp.pkg != null && this.appList4 != null) {
                        // The dock holds at most 15 entries. At 15, the drop is refused with the
                        // limit message.
                        if (appDetailItems.size() < 15) {
                            for (int i = 0; i < appDetailItems.size(); i++) {
                                final DragTracker existing = (DragTracker) appDetailItems.get(i);
                                // A duplicate must match both the package and the isCurrentUser
                                // flag. The same package from another profile may sit in the dock
                                // beside it.
                                if (thisApp.pkg.equals(existing.pkg) && existing.isCurrentUser == thisApp.isCurrentUser) {
                                    PrefsUtil.showMessage(this, R.string.taskbar_item_already_present, activity, Toast.LENGTH_SHORT);
                                    break dropHandling;
                                }
                            }
                            DragTracker newItem = new DragTracker();
                            newItem.set(thisApp.userId, thisApp.label, thisApp.pkg, thisApp.activityInfoName, thisApp.isLocked, thisApp.isCurrentUser);
                            // Math.min clamps a target past the end to an append. With 4 items and
                            // a target of 9, the new item goes in at 4.
                            appDetailItems.add(Math.min(targetPos, appDetailItems.size()), newItem);
                            IconPickerAdapter adapter = this.gridAdapter;
                            if (adapter != null) {
                                // This runs after the add, so size() - 1 is the index just used.
                                // With the same 4 items and target 9: size becomes 5, and min(9,
                                // 4) = 4.
                                int insertPos = Math.min(targetPos, appDetailItems.size() - 1);
                                adapter.notifyItemRangeInserted(insertPos, 1);
                            }
                            // The task gets a copy of the list, so edits made afterwards on this
                            // thread do not change what it persists.
                            this.runInBackground(new DockListRunnable(this, new ArrayList<DragTracker>(appDetailItems), (byte) 5));
                        } else {
                            PrefsUtil.showMessage(this, R.string.taskbar_limit, activity, Toast.LENGTH_SHORT);
                        }
                    }
                } else if (someDraggedApp) {
                    Log.d("DragStartMenu", "Creating shortcut for: " + this.draggedApp.label);
                    this.createShortcutAtDrop(this.draggedApp);
                } else {
                    Log.d("DragStartMenu", "Not on desktop, no shortcut created");
                }
            }
            this.removePendingItem();
            this.hideDragImage();
            this.refreshHomeScreens();
            this.setHomeDragMode(false);
            this.dragPending = false;
            this.draggedApp = null;
            return;
        }
        this.removeDragOverlays();
        this.refreshHomeScreens();
        this.setHomeDragMode(false);
        this.dragPending = false;
        this.draggedApp = null;
    }

    public final void openThemeTab(int tabPos) {
        Intent intent = new Intent(this, ThemesNewActivity.class);
        intent.putExtra("tab_pos", tabPos);
        intent.putExtra("single_section", true);
        LauncherUtils.startActivityForResultSafe(20, intent, this);
    }

    /**
     * A top margin of 20 dp is set only in the hide-both mode with columnCount of 2. Other column
     * counts in that mode, and unknown values, leave the margins as they are.
     */
    public final void updateLayoutMargins() {
        final ViewGroup.MarginLayoutParams params1 = (RelativeLayout.LayoutParams) findViewById(R.id.rl_viewpager).getLayoutParams();
        final ViewGroup.MarginLayoutParams params2 = (RelativeLayout.LayoutParams) actionCenterLayout.getLayoutParams();
        switch (PreferenceStore.from(activity.getApplicationContext()).getString("StatusBarNavKeysEnabled", "Show Status Bar")) {
            case "Hide Nav Keys & Status Bar":
                if (columnCount == 2) {
                    params1.setMargins(0, (int) LauncherUtils.dpToPx(20.0f, activity), 0, 0);
                    params2.setMargins(0, (int) LauncherUtils.dpToPx(20.0f, activity), 0, 0);
                }
                break;
            case "Show Navigation Keys":
            case "Show Status Bar":
                params1.setMargins(0, 0, 0, 0);
                params2.setMargins(0, 0, 0, 0);
                break;
        }
    }

    /**
     * Builds a Notification from the extras and either merges or adds it, or, when "isAdded" is
     * false, removes entries by key. It then refreshes both lists and the action center views.
     */
    public final void postNotification(Intent intent) {

        final Calendar c = Calendar.getInstance();

        ArrayList actions = null;
        final CharSequence substName = intent.getCharSequenceExtra("substName");
        final CharSequence subText = intent.getCharSequenceExtra("subText");
        final CharSequence titleBig = intent.getCharSequenceExtra("titleBig");
        final CharSequence summaryText = intent.getCharSequenceExtra("summaryText");
        final CharSequence infoText = intent.getCharSequenceExtra("info_text");
        final CharSequence conversationTitle = intent.getCharSequenceExtra("conversation_title");
        final int progressMax = intent.getIntExtra("progressMax", 0);
        final int progress = intent.getIntExtra("progress", 0);
        final boolean progressIndeterminate = intent.getBooleanExtra("progressIndeterminate", false);
        final boolean showChronometer = intent.getBooleanExtra("showChronometer", false);
        final boolean isGroupConversation = intent.getBooleanExtra("isGroupConversation", false);
        final boolean isAppGroup = intent.getBooleanExtra("isAppGroup", false);
        final boolean isGroup = intent.getBooleanExtra("isGroup", false);
        final boolean isOngoing = intent.getBooleanExtra("isOngoing", false);
        String tag = intent.getStringExtra("tag");
        // Missing tag, template, title, text and bigText become empty strings, so the later equals
        // and contains calls have a value to work on.
        String tag_2 = tag == null ? "" : tag;
        final int uId = intent.getIntExtra("uId", 0);
        String template = intent.getStringExtra("template");
        String template_2 = template == null ? "" : template;
        final String id = intent.getStringExtra("id");
        String groupKey = intent.getStringExtra("group_key");
        // groupKey and key both fall back to id when absent.
        groupKey = groupKey == null ? id : groupKey;
        String key = intent.getStringExtra("key");
        key = key == null ? id : key;
        String pkg = intent.getStringExtra("package");
        String appName = intent.getStringExtra("appName");
        CharSequence tv_title = intent.getCharSequenceExtra("title");
        CharSequence title = tv_title == null ? "" : tv_title;
        CharSequence tv_text = intent.getCharSequenceExtra("text");
        CharSequence text = tv_text == null ? "" : tv_text;
        CharSequence bigText = intent.getCharSequenceExtra("bigText");
        CharSequence bigText_2 = bigText == null ? "" : bigText;
        int color = intent.getIntExtra("color", getResources().getColor(R.color.noti_action_text_color));

        // A colour of 0 is swapped for the user's colour preference: the wallpaper colour when
        // material colour is on, otherwise the default-colour preference.
        if (color == 0) {
            color = BitFormatter.getBoolean(activity, "user_material_color", false)
                    ? PreferenceStore.from(activity.getApplicationContext()).getInt("wallpaper_color", activity.getResources().getColor(R.color.selected))
                    : PreferenceStore.from(activity.getApplicationContext()).getInt("key_default_color", Color.parseColor("#1690fe"));
        } else if (Color.red(color) > 220 && Color.blue(color) > 220 && Color.green(color) > 220) {
            color = Color.rgb(94, 123, 136);
        }

        final boolean isClearable = intent.getBooleanExtra("isClearable", true);
        boolean isAppendable = intent.getBooleanExtra("isAdded", true);
        // When "postTime" is absent, the current time is used.
        final long when = intent.getLongExtra("postTime", c.getTime().getTime());

        Bitmap icon = intent.getParcelableExtra("icon");
        Bitmap largeIcon = intent.getParcelableExtra("largeIcon");
        Bitmap picture = intent.getParcelableExtra("picture");

        PendingIntent pendingIntent = intent.getParcelableExtra("pendingIntent");
        // If reading the actions fails, the error is logged and actions stays null.
        try {
            actions = intent.getParcelableArrayListExtra("actions");
        } catch (Exception ex) {
            Logger.logError("MainActivity", ex);
        }

        ArrayList notifications = notificationList;
        ArrayList mediaNotifications = mediaNotificationList;

        if (isAppendable) {
            boolean isGroupSummary = true;
            Notification noti = new Notification(id, icon, largeIcon, title, text, 0, pkg, when, pendingIntent, actions, bigText_2, appName, isClearable, color, picture, groupKey, key, isGroupConversation, isAppGroup, isGroup, isOngoing, tag_2, uId, template_2, substName, subText, titleBig, infoText, progressMax, progress, progressIndeterminate, summaryText, showChronometer, conversationTitle);

            if (intent.hasExtra("senderLightVibrant"))
                noti.senderLightVibrant = intent.getIntExtra("senderLightVibrant", 0);

            // New unless it repeats the last notification within the same second
            Notification previous = lastNotification;
            // The gap is whole seconds by integer division: 999 ms gives 0, so it is not new; 1000
            // to 1999 ms gives 1, so it is new. A negative gap also gives 0.
            boolean isNewNotification = previous == null || !previous.id.equals(noti.id)
                    || (noti.postTime - lastNotification.postTime) / 1000L >= 1L;
            pendingItems.clear();
            NotificationRunnable task = new NotificationRunnable((byte) 0, this, noti, isNewNotification);
            BackgroundExecutor.execute(notificationExecutor, task);

            String notiTemplate = noti.template;
            ArrayList targetList;
            // MediaStyle posts go to the media list and make the media carousel and its dots
            // visible.
            if (notiTemplate != null && notiTemplate.equals("MediaStyle")) {
                mediaRecycler.setVisibility(View.VISIBLE);
                dotsIndicator.setVisibility(View.VISIBLE);
                targetList = mediaNotifications;
            } else {
                targetList = notifications;
            }

            // The loop does not break, so groupIndex ends on the last entry with this groupKey,
            // not the first. It stays -1 when nothing matches.
            int groupIndex = -1;
            for (int i = 0; i < targetList.size(); i++) {
                if (((Notification) targetList.get(i)).groupKey.equals(groupKey)) {
                    groupIndex = i;
                }
            }

            // A notification counts as a group summary unless its key differs from its groupKey.
            // MediaStyle always counts as a summary, even when the keys differ.
            if (!groupKey.equals(key)) {
                String groupTemplate = noti.template;
                if (groupTemplate == null || !groupTemplate.equals("MediaStyle")) {
                    isGroupSummary = false;
                }
            }

            if (groupIndex != -1) {
                Notification grouped = (Notification) targetList.get(groupIndex);
                grouped.isClearable = isClearable;
                grouped.progress = progress;
                grouped.progressMax = progressMax;
                grouped.progressIndeterminate = progressIndeterminate;
                // Non-summary children are stored in the head's keyMap under their own key. A
                // later post with the same key replaces the earlier child. An InboxStyle template,
                // or a tag containing "summary" in any case, is handled like a summary.
                if (!isGroupSummary && !noti.template.equals("InboxStyle")
                        && !noti.tag.toLowerCase().contains("summary")) {
                    // Child of an existing group: keep it under its key
                    if ((!noti.pack.equals("com.whatsapp") || !noti.template.isEmpty())
                            && (!noti.pack.equals("com.google.android.gm") || !noti.id.equals("0"))) {
                        // Two specific packages are left out here: one when its template is empty,
                        // the other when its id is "0".
                        grouped.keyMap.put(key, noti);
                    }
                } else {
                    // The head entry is updated field by field rather than replaced. This keeps
                    // its keyMap, and so every child collected so far.
                    grouped.senderIcon = noti.senderIcon;
                    grouped.icon = noti.icon;
                    grouped.actions = noti.actions;
                    grouped.pendingIntent = noti.pendingIntent;
                    grouped.tv_title = noti.tv_title;
                    grouped.tv_text = noti.tv_text;
                    grouped.pack = noti.pack;
                    grouped.postTime = noti.postTime;
                    grouped.count = noti.count;
                    grouped.bigText = noti.bigText;
                    grouped.app_name = noti.app_name;
                    grouped.isClearable = noti.isClearable;
                    grouped.color = noti.color;
                    grouped.picture = noti.picture;
                    grouped.id = noti.id;
                    grouped.template = noti.template;
                    grouped.key = noti.key;
                    grouped.groupKey = noti.groupKey;
                    grouped.isAppGroup = noti.isAppGroup;
                    grouped.isGroup = noti.isGroup;
                    grouped.isOngoing = noti.isOngoing;
                    grouped.isGroupConversation = noti.isGroupConversation;
                    grouped.showChronometer = noti.showChronometer;
                    grouped.progress = noti.progress;
                    grouped.progressMax = noti.progressMax;
                    grouped.progressIndeterminate = noti.progressIndeterminate;
                }
            } else if (!noti.app_name.contains("SoundCloud") || noti.template.equals("MediaStyle")) {
                targetList.add(noti);
            }
        } else {
            // A removal drops every top-level entry with this key from both lists. It walks
            // backwards so that removing an entry does not shift indexes still to be visited.
            // Children stored in a head's keyMap are not touched.
            runOnExecutor(new HomeHolder(this, appName, pkg, false, (byte) 1));
            for (int i = notifications.size() - 1; i >= 0; i--) {
                if (((Notification) notifications.get(i)).key.equals(key)) {
                    notifications.remove(i);
                }
            }
            for (int i = mediaNotifications.size() - 1; i >= 0; i--) {
                if (((Notification) mediaNotifications.get(i)).key.equals(key)) {
                    mediaNotifications.remove(i);
                }
            }
        }

        // The media carousel is hidden again once its list is empty. INVISIBLE for "clear all"
        // keeps its layout space, unlike GONE.
        if (mediaNotifications.isEmpty()) {
            mediaRecycler.setVisibility(View.GONE);
            dotsIndicator.setVisibility(View.GONE);
        }
        if (!notifications.isEmpty()) {
            findViewById(R.id.tv_clearAll).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_clearAll).setVisibility(View.INVISIBLE);
        }
        View actionCenter = this.actionCenterLayout;
        // The blur is recomputed only while the action center is on screen.
        if (actionCenter != null && actionCenter.getVisibility() == View.VISIBLE) {
            updateBlurBackground(actionCenterBlurLayout);
        }
        // Changes may land anywhere in either list, so both adapters are fully refreshed.
        delayedRunner.notifyDataSetChanged();
        notificationAdapter.notifyDataSetChanged();
        updateNotificationViews();
    }

    /**
     * Both states use white text and white tint and differ only in the animation markers. Turning
     * the mode on also starts an ActionCenterThread.
     */
    public final void setAirplaneMode(boolean enabled) {
        if (enabled) {
            this.setLayoutBackgroundDelayed(this.airplaneLayout, LauncherUtils.getRippleOnDrawable(this.activity));
            this.airplaneText.setTextColor(Color.WHITE);
            LauncherUtils.tintLottieView(this.airplaneAnim, Color.WHITE);
            this.airplaneAnim.setMinAndMaxFrame("start", "mid", true);
            this.airplaneAnim.playAnimation();
            final ActionCenterThread thread = new ActionCenterThread(this, (byte) 0);
            thread.start();
        } else {
            this.setLayoutBackgroundDelayed(this.airplaneLayout, LauncherUtils.getRippleOffDrawable(this.activity));
            this.airplaneText.setTextColor(Color.WHITE);
            LauncherUtils.tintLottieView(this.airplaneAnim, Color.WHITE);

            this.airplaneAnim.setMinAndMaxFrame("mid", "end", true);
            this.airplaneAnim.playAnimation();
        }
    }

    /**
     * Handles a drop of an item that is already in the dock. It falls into one of three cases: a
     * reorder inside the dock, removal when dropped over another view (which also creates a
     * shortcut for draggedApp), or a move to the last hovered section index.
     */
    public final void dropDraggedApp(float x, float y) {
        final DragTracker item = this.appsHelper;
        final int targetPosition = this.lastSectionIndex;
        // Both fields are cleared before any checks, so a second release finds no item and returns
        // at once.
        this.appsHelper = null;
        this.lastSectionIndex = -1;

        if (item == null) return;

        final boolean inAppList = this.isPointInAppList(x, y);
        final boolean hasTarget = !inAppList && this.getViewIdAt(x, y) != null;

        if (inAppList) {
            this.moveCurrentItemTo(x);
            if (this.gridAdapter != null) {
                this.gridAdapter.setAppliedItem(null);
            }
            EventBus.post("dock_edit");
            this.runInBackground(new DockListRunnable(this, new ArrayList<DragTracker>(appDetailItems), (byte) 3));
        } else if (hasTarget) {
            EventBus.post("dock_edit");
            if (this.draggedApp != null) {
                this.createShortcutAtDrop(this.draggedApp);
            }
            int idx = appDetailItems.indexOf(item);
            if (idx >= 0) {
                appDetailItems.remove(idx);
                if (this.gridAdapter != null) {
                    this.gridAdapter.notifyItemRangeRemoved(idx, 1);
                }
            }
            if (this.gridAdapter != null) {
                this.gridAdapter.setAppliedItem(null);
            }
            this.runInBackground(new DockListRunnable(this, new ArrayList<DragTracker>(appDetailItems), (byte) 4));
        } else {
            final int oldIndex = appDetailItems.indexOf(item);
            // The target must lie inside the current list and differ from the old index. Otherwise
            // the order is left unchanged.
            if (oldIndex >= 0 && targetPosition >= 0 && targetPosition < appDetailItems.size() && oldIndex != targetPosition) {
                // Remove, then insert, matches what notifyItemMoved expects. For example, moving A
                // from 0 to 2 in [A, B, C] gives [B, C, A].
                appDetailItems.add(targetPosition, appDetailItems.remove(oldIndex));
                if (this.gridAdapter != null) {
                    this.gridAdapter.notifyItemMoved(oldIndex, targetPosition);
                }
            }
            if (this.gridAdapter != null) {
                this.gridAdapter.setAppliedItem(null);
            }
        }
    }

    public final boolean isActivityAlive() {
        return activity != null && !this.isFinishing() && !this.isDestroyed();
    }

    /**
     * A device may have no handler for the settings screen. The toast is shown only while the
     * activity is still usable.
     */
    public final void openSystemSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        } catch (ActivityNotFoundException ex) {
            Logger.logError("MainActivity", ex);
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                MiscUtils.makeToast(activity, R.string.settings_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * An unrecognized mode string changes no flags and only reaches the status bar appearance step
     * below.
     */
    public final void setFlags() {
        final String mode = PreferenceStore.from(this.getApplicationContext()).getString("StatusBarNavKeysEnabled", "Show Status Bar");
        switch (mode) {
            case "Hide Nav Keys & Status Bar":
                this.activityWindow.getDecorView().setSystemUiVisibility(7942);
                this.updateStatusBarInsets();
                break;
            case "Show Status Bar":
                this.activityWindow.getDecorView().setSystemUiVisibility(6914);
                this.updateStatusBarInsets();
                break;
            case "Show Navigation Keys":
                try {
                    this.setWindowFlags(0, 512);
                    // The inner try means a failure here still lets the visibility and inset steps
                    // that follow run.
                    try {
                        this.setWindowFlags(0, Integer.MIN_VALUE);
                    } catch (Exception ex) {
                        Logger.logError("MainActivity", ex);
                    }
                    this.activityWindow.getDecorView().setSystemUiVisibility(0);
                    LauncherUtils.setViewInsets(this.rootLayout, 0, true, false);
                    LauncherUtils.setViewInsets(this.desktopLayout, activity.getColor(R.color.wfm_frame), true, false);
                    LauncherUtils.setViewInsets(this.bottomLayer, -2, false, true);
                } catch (Exception ex) {
                    Logger.logError("MainActivity", ex);
                }
                break;
        }

        // Status bar icon appearance is set only while the desktop layout is visible, using the
        // helper that matches the API level: 35 and up, 30 to 34, or older.
        if (this.desktopLayout != null && this.desktopLayout.getVisibility() == View.VISIBLE) {
            final Window window = this.activityWindow;
            final View decorView = window.getDecorView();
            // Light status bar icons unless dark mode is on
            new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(!AppearanceUtils.isDarkMode(activity));
        }
    }

    /**
     * Shows the edit bar of the action-centre panel grid and styles its buttons.
     */
    public final void updatePanelEditBar() {
        // Without a panel grid, nothing is changed.
        if (panelGrid != null) {
            findViewById(R.id.ll_panel_edit_bar).setVisibility(this.editing ? View.VISIBLE : View.GONE);
            // Add is offered only while editing and when there are hidden apps to add.
            findViewById(R.id.tv_panel_add).setVisibility(this.editing && !hiddenApps.isEmpty() ? View.VISIBLE : View.GONE);
            findViewById(R.id.iv_action_center_edit).setVisibility(!this.editing ? View.VISIBLE : View.GONE);
            boolean editing = this.editing;
            // Aurora styling returns early, so the drawable backgrounds below apply only to the
            // default style.
            if (editing && auroraPanelStyle) {
                AuroraPanelFrame.styleAuroraButton((TextView) findViewById(R.id.tv_panel_reset), false);
                AuroraPanelFrame.styleAuroraButton((TextView) findViewById(R.id.tv_panel_add), false);
                AuroraPanelFrame.styleAuroraButton((TextView) findViewById(R.id.tv_panel_done), true);
                return;
            }
            if (editing) {
                findViewById(R.id.tv_panel_reset).setBackground(LauncherUtils.getRippleOffDrawable(activity));
                findViewById(R.id.tv_panel_add).setBackground(LauncherUtils.getRippleOffDrawable(activity));
                findViewById(R.id.tv_panel_done).setBackground(LauncherUtils.getRippleOnDrawable(activity));
            }
        }
    }

    /**
     * Applies or removes the margins and paddings of the Aurora taskbar style.
     */
    public final void applyAuroraTaskbarStyle() {
        LinearLayout layout = taskbarLayout;
        LinearLayout iconsLayout = (LinearLayout) findViewById(R.id.ll_bottom_layer_icons);
        LinearLayout timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        boolean aurora = LauncherPrefs.isAuroraGlass(this);
        Context context = layout.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            int sideMargin;
            if (aurora) {
                sideMargin = Math.round(2.0F * density);
            } else {
                sideMargin = 0;
            }
            int bottomMargin;
            if (aurora) {
                bottomMargin = Math.round(density * 4.0F);
            } else {
                bottomMargin = 0;
            }
            // The layout is re-applied only when a value changes, so repeated calls add no
            // relayout. Example: density 2.0 gives side margins of 4 px and a bottom margin of 8
            // px.
            if (params.leftMargin != sideMargin || params.rightMargin != sideMargin || params.bottomMargin != bottomMargin) {
                params.leftMargin = sideMargin;
                params.rightMargin = sideMargin;
                params.bottomMargin = bottomMargin;
                layout.setLayoutParams(params);
            }
        }
        PaddingHelper.applyAuroraInsets(iconsLayout, -1, false, density);
        PaddingHelper.applyAuroraInsets(timeLayout, 0, aurora, density);
        if (aurora && timeLayout != null) {
            timeLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            ViewGroup.LayoutParams timeParams = timeLayout.getLayoutParams();
            if (timeParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                timeParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                timeLayout.setLayoutParams(timeParams);
            }
            View dateTime = timeLayout.findViewById(R.id.ll_date_time);
            if (dateTime != null && dateTime.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams dateTimeParams = (ViewGroup.MarginLayoutParams) dateTime.getLayoutParams();
                dateTimeParams.rightMargin = dateTimeParams.leftMargin = Math.round(3.0F * density);
                dateTime.setLayoutParams(dateTimeParams);
            }
        }
        if (layout.getChildCount() > 0) {
            View child = layout.getChildAt(0);
            // Screens at least 600 dp wide get the larger horizontal padding.
            boolean wideScreen = context.getResources().getConfiguration().screenWidthDp >= 600;
            int horizontalPadding;
            if (aurora) {
                horizontalPadding = CommonUtils.scaleByDensity(wideScreen ? 14.0F : 6.0F, 4.0F, density);
            } else {
                horizontalPadding = 0;
            }
            child.setPaddingRelative(horizontalPadding, child.getPaddingTop(), horizontalPadding, child.getPaddingBottom());
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams childParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int verticalMargin;
                if (aurora) {
                    verticalMargin = Math.round(5.0F * density);
                } else {
                    verticalMargin = 0;
                }
                if (childParams.topMargin != verticalMargin || childParams.bottomMargin != verticalMargin) {
                    childParams.topMargin = verticalMargin;
                    childParams.bottomMargin = verticalMargin;
                    child.setLayoutParams(childParams);
                }
            }
        }
        View startButton = layout.findViewById(R.id.start);
        if (aurora && startButton != null && startButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams startParams = (ViewGroup.MarginLayoutParams) startButton.getLayoutParams();
            int startMargin = Math.round(density * 8.0F);
            // Both margins are written because, once the layout direction is resolved, a set start
            // margin takes precedence over leftMargin.
            if (startParams.leftMargin != startMargin || startParams.getMarginStart() != startMargin) {
                startParams.leftMargin = startMargin;
                startParams.setMarginStart(startMargin);
                startButton.setLayoutParams(startParams);
            }
        }
        // Clearing the tag prevents a dresser from an earlier Aurora pass from staying attached.
        if (!aurora) {
            layout.setTag(R.id.aurora_dresser, null);
            return;
        }
        BackgroundDresser dresser = new BackgroundDresser(layout, (byte) 0);
        layout.setTag(R.id.aurora_dresser, dresser);
        // Posting delays dressing until after the pending layout pass.
        layout.post(new ViewTask(layout, dresser, (byte) 14));
    }

    // ════════════════════════════════════════════════════════════════════════
    // Drag-and-drop – home and widget grid
    // ════════════════════════════════════════════════════════════════════════

    /**
     * Finishes a drag: removes the floating drag image and places the dragged item
     * at the drop position, on the same page directly or on another page through
     * a background move.
     *
     * @param absRawX    finger absolute X at drop time
     * @param absRawY    finger absolute Y at drop time
     * @param skipAnim   true → do not place the item
     */
    public final void animateDropToHome(
            float absRawX, float absRawY, boolean skipAnim) {

        // ── Capture all drop state in locals BEFORE clearing members ──
        final HomeScreenView dst = currentHomeScreen;
        // Clearing the members before the null check means a second call during the same drop
        // finds null and returns at once.
        final FolderItem     wi  = gridHelper;
        final View           dv  = draggedView;

        // Clear drag state immediately
        currentHomeScreen = null;
        gridHelper        = null;
        draggedView    = null;

        // Without a dragged item or a source screen, the method stops here and leaves dragActive
        // and dragImage unchanged.
        if (wi == null || dst == null) return;
        dragActive = false;
        cancelLongPress();
        if (dragImage != null) {
            ((ViewGroup) findViewById(android.R.id.content)).removeView(dragImage);
            dragImage = null;
        }
        refreshHomeScreens();
        if (dv != null) dv.setAlpha(1f);

        // With skipAnim, or when the source view is gone, the item stays in its original cell.
        if (skipAnim || dv == null) return;

        // Use the current page or fall back to the source page
        HomeScreenView target = getCurrentHomeScreen();
        if (target == null) {
            target = dst;
        }

        // ── Resolve coordinates ──
        final int[] tl = new int[2];
        if (pager != null) {
            pager.getLocationOnScreen(tl);
            // Pages are laid out inside the pager padding, so the origin moves past it to match
            // the target's coordinate space.
            tl[0] += pager.getPaddingLeft();
            tl[1] += pager.getPaddingTop();
        } else {
            target.getLocationOnScreen(tl);
        }

        final int w = dv.getWidth(), h = dv.getHeight();
        // Centres the view on the finger, then clamps it inside the page. Example: absRawX 500,
        // tl[0] 100, w 200 gives 300; on a 1000 px page it may not exceed 800. A view wider than
        // the page ends at 0.
        final int rx = Math.max(0, Math.min(Math.round(absRawX - tl[0]) - w / 2, target.getWidth()  - w));
        final int ry = Math.max(0, Math.min(Math.round(absRawY - tl[1]) - h / 2, target.getHeight() - h));

        // ── Same page: instant cell snap ──
        if (target == dst) {
            // The original cell and span are recorded once per pending widget, so a repeated drop
            // of the same widget keeps the earliest bounds.
            if (dst.pendingWidget != wi || dst.pendingBounds == null) {
                dst.pendingWidget = wi;
                dst.pendingBounds = new int[]{
                    wi.pixelX, wi.pixelY,
                    wi.widthDp, wi.heightDp,
                    wi.reportedWidth, wi.reportedHeight
                };
            }
            dst.widgetHost.placeAt(wi, rx, ry);
            dst.dropWidget(wi);
            return;
        }

        // ── Cross-page: move the item on the background executor ──
        final int fromPage = dst.getPage();
        final int toPage = target.getPage();


        // The orientation goes with the move so that it is stored for the layout currently shown.
        boolean portrait = getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        DropCallback cb = new DropCallback(this, wi, dst, target);

        int revision = HomeRepository.layoutRevision;
        // The move runs off the main thread; cb receives the source and target screens for the
        // follow-up.
        BackgroundExecutor.execute(new MoveItemTask(
                wi.isFolder(), wi.title, wi.id, toPage, portrait, fromPage, rx, ry, cb));
    }

    // ════════════════════════════════════════════════════════════════════════
    // Settings values – query + application
    // ════════════════════════════════════════════════════════════════════════

    /**
     * Queries the content resolver in the background and hands the result
     * to the activity on the main thread.
     */
    public final void loadSettingsValues() {

        final ContentResolver resolver = getContentResolver();

        // The query runs in the background; the consumer receives the result on the main thread.
        executeAsync(
                new QueryCallable(resolver, (byte) 7),
                new ResultConsumer( this, (byte) 0));
    }

    /**
     * Applies the current scroll offset to the wallpaper image matrix.
     */
    public final void updateWallpaperMatrix() {
        // Nothing to draw until both the image view and the bitmap exist.
        if (wallpaperImage == null || wallpaperBitmap == null) {
            return;
        }

        Matrix staticCopy = new Matrix(wallpaperMatrix);
        // Working on a copy keeps wallpaperMatrix as the base, so repeated calls do not add up
        // translations. The shift is currentPageIndex pixels; page 2 gives -2.
        staticCopy.postTranslate(-(float) currentPageIndex, 0f);
        wallpaperImage.setImageMatrix(staticCopy);
        invalidateWidgets();
    }

    public final void applyTaskbarColor(String taskbarColor) {
        if (taskbarColor != null && !taskbarColor.isEmpty()) {
            // Under blur the start menu colour becomes translucent (alpha 0x77); otherwise it is
            // opaque (0xFF).
            String alpha = isDarkModeActive() ? "77" : "FF";

            // Example: "1A2B3C" gives a taskbar of #1A2B3C and, under blur, a start menu of
            // #771A2B3C. Lengths other than 6 or 8 change nothing, and non-hex characters make
            // Color.parseColor throw.
            if (taskbarColor.length() == 6) {
                // 6-Zeichen Hex string (RRGGBB) -> ARGB erzeugen
                applyColors(
                    Color.parseColor("#" + taskbarColor),
                    Color.parseColor("#" + alpha + taskbarColor),
                    null
                );
                return;
            } else if (taskbarColor.length() == 8) {
                // 8-Zeichen Hex string (AARRGGBB): eigenes Alpha vor die Farbe setzen
                String rgb = taskbarColor.substring(2);
                applyColors(
                    Color.parseColor("#" + taskbarColor),
                    Color.parseColor("#" + alpha + rgb),
                    null
                );
                return;
            }
        } else if (prefs.getString("taskbar_drawable_id", "").isEmpty()
                || prefs.getString("taskbar_drawable_id", "").equals("0")) {
            applyColors(
                Color.parseColor(prefs.getString("taskbar_color", ColorDefaults.TASKBAR_COLOR)),
                Color.parseColor(getStartMenuColor()),
                null
            );
        }
    }

    public final void runOnExecutor(Runnable task) {
        ThreadPoolExecutor exec = this.executor;
        // After shutdown the task is dropped silently instead of being rejected.
        if (exec == null || exec.isShutdown() || exec.isTerminated()) {
            return;
        }
        try {
            ExecutorTask wrapped = new ExecutorTask(this, task, (byte) 0);
            // The wrapper logs failures under TAG, so an exception in the task does not reach the
            // executor.
            LoggingRunnable safe = new LoggingRunnable(wrapped, TAG);
            exec.execute(safe);
        } catch (RejectedExecutionException e) {
            // Executor was shut down between check and execute
            Log.e(TAG, "Task submission rejected: " + e.getMessage());
        } catch (Exception e) {
            CommonUtils.logError(e, new StringBuilder("Error submitting task to executor: "), TAG);
        }
    }

    public final boolean hasOpenPanel() {
        // True if any dismissable panel is visible or the Cortana panel is expanded.
        return isVisibleView(dismissLayout)
                || isVisibleView(actionCenterLayout)
                || isVisibleView(hiddenIconsLayout)
                || isVisibleView(bottomDismiss)
                || (cortanaExpandableLayout != null && cortanaExpandableLayout.isExpanded());
    }

    public final boolean isDarkModeActive() {
        // && binds tighter than ||. Static blur alone is enough; live blur also needs API 31 and
        // either a wallpaper view or an active video.
        return LauncherPrefs.isStaticBlurEnabled(this)
                || LauncherPrefs.isLiveBlurEnabled(this) && Build.VERSION.SDK_INT >= 31
                && (!getVisibleWallpaperViews().isEmpty() || ViewTransitions.hasActiveVideo(this));
    }

    public final void setSignalStrengthIcon(int level) {
        // Update das konfigurierte Icon
        if (signalIcon != null) {
            // Levels 0 to 4 map to their own icons. Any other value, including a negative one,
            // shows the full icon.
            switch (level) {
                case SIGNAL_NONE:
                    signalIcon.setImageResource(R.drawable.signal_0);
                    break;
                case 1:
                    signalIcon.setImageResource(R.drawable.signal_1);
                    break;
                case 2:
                    signalIcon.setImageResource(R.drawable.signal_2);
                    break;
                case 3:
                    signalIcon.setImageResource(R.drawable.signal_3);
                    break;
                case 4:
                    signalIcon.setImageResource(R.drawable.signal_4);
                    break;
                default:
                    signalIcon.setImageResource(R.drawable.signal_full);
                    break;
            }
        }
    }

    /**
     * Runs the action once the home page at the given position is ready,
     * retrying up to 20 times while the page does not exist yet.
     */
    public final void runWhenHomeReady(int page, PendingHomeAction action, int retries){
        // Stops reposting once the activity is finishing or destroyed.
        if(isFinishing()||isDestroyed())return;
        HomeScreenView homeScreen=homeScreenAdapter!=null?(HomeScreenView)homeScreenAdapter.pages.get(page):null;
        if (homeScreen!=null){
            if(homeScreen.gridReady) action.run();
            else homeScreen.deferredActions.add(action);
        }else if(retries<20&&pager!=null){
            pager.postDelayed(new RetryRunnable(this,page,action,retries, (byte) 11),250L);
        }
    }

    /**
     * Clears the stored theme colours and restores the defaults in the background.
     */
    public final void resetThemeColors(boolean fromUser) {
        SharedPreferences prefs = AppPrefs.getPreferences(activity);
        SharedPreferences.Editor editor = prefs.edit();
        // A null value passed to putString removes the key, so the stored defaults apply again.
        editor.putString("taskbar_color", null);
        editor.putString("startmenu_color", null);
        editor.putInt("color_pos", -1);
        editor.putString("taskbar_height", null);
        editor.apply();

        // Cleared before the background reset starts.
        configPending = false;
        LauncherPrefs.setSelectedColor(activity, "");

        new Thread(new HomeHolder(this, prefs, editor, fromUser, (byte) 0))
            .start();
    }

    /**
     * Fetches the app configuration, using the cached response while it is
     * less than an hour old.
     */
    public final void fetchAppConfigs() {
        SharedPreferences prefs = AppPrefs.getPreferences(activity.getApplicationContext());
        long lastFetchTime = prefs.getLong("last_config_fetch_time", 0);
        long currentTime = System.currentTimeMillis();
        
        // Fetch every 1 hour (3600000 ms)
        long ONE_HOUR = 60 * 60 * 1000;

        String cachedResponse = ConfigStore.loadCachedConfig(activity);

        // Example: a lastFetchTime of 0 always fetches. An empty cache also forces a fetch. If the
        // clock moved backwards, the difference is negative and the cache is used.
        boolean needsNetworkCall = (currentTime - lastFetchTime >= ONE_HOUR) || cachedResponse.isEmpty();
        if (!needsNetworkCall) {
            // Use cached config
            parseAppConfigs(cachedResponse);
            return;
        }

        StringRequest request = new StringRequest(
            0,
            "https://api.launcher-config.example/functions/v1/app-configs-api",
            new ScreenHost(this, (byte) 13),
            new RequestErrorHandler((byte) 9)
        );
        FileExplorerApp.getInstance().addToRequestQueue(request);
    }

    /**
     * Toggles the system auto-rotation setting and updates the rotation button.
     */
    public final void toggleAutoRotation() {
        int rotation = Settings.System.getInt(getContentResolver(), "accelerometer_rotation", 0);
        Context context = this.activity;
        // 1 means auto-rotation is on. Writing system settings requires WRITE_SETTINGS; without it
        // putInt throws SecurityException.
        if (rotation == 1) {
            Settings.System.putInt(context.getContentResolver(), "accelerometer_rotation", 0);
            setLayoutBackgroundDelayed(rotateButton, LauncherUtils.getRippleOffDrawable(this.activity));
            LauncherUtils.tintLottieView(this.rotateAnimation, -1);
            rotateLabel.setTextColor(-1);
            this.rotateAnimation.setMinAndMaxFrame("start", "mid", true);
            this.rotateAnimation.playAnimation();
            return;
        }
        Settings.System.putInt(context.getContentResolver(), "accelerometer_rotation", 1);
        setLayoutBackgroundDelayed(rotateButton, LauncherUtils.getRippleOnDrawable(this.activity));
        LauncherUtils.tintLottieView(this.rotateAnimation, -1);
        rotateLabel.setTextColor(-1);
        this.rotateAnimation.setMinAndMaxFrame("mid", "end", true);
        this.rotateAnimation.playAnimation();
    }

    /**
     * Raises the alpha of a panel colour; with blur active only dark colours are changed.
     */
    public final int adjustPanelColor(int color) {
        if (isDarkModeActive()) {
            // Luminance is measured on the opaque colour, so the existing alpha does not affect
            // the test. Example: 0x80101010 is dark, so its alpha rises to 208, giving 0xD0101010.
            if (ColorUtils.calculateLuminance(0xff000000 | color) < 0.2) {
                return ColorUtils.setAlphaComponent(color, Math.max(Color.alpha(color), 208));
            }
            return color;
        }
        // Without blur every colour gets at least 245 alpha. A higher alpha already present is
        // kept.
        return ColorUtils.setAlphaComponent(color, Math.max(Color.alpha(color), 245));
    }

    /**
     * Assigns the loaded animation to the next view when it is the expected one.
     */
    public final void loadNextAnimation(int animationRes) {
        LottieAnimationView[] views = this.animationViews;
        if (views != null) {
            int index = this.animIndex;
            // Animations load in the order of animationIds. A result for any resource other than
            // the next expected one is ignored, and animIndex advances only on a match.
            if (index < views.length && animationIds[index] == animationRes) {
                this.animIndex = index + 1;
                views[index].setAnimation(animationRes);
                playAnimations();
            }
        }
    }

    public final void refreshHomeScreenTiles() {
        PageAdapter adapter = homeScreenAdapter;
        if (adapter != null) {
            // Every page already created by the adapter receives the current tile setting.
            for (HomeScreenView view : (Collection<HomeScreenView>) adapter.pages.values()) {
                view.setTileEnabled(desktopTilesEnabled);
                view.refreshAllViews();
            }
        }
    }

    /**
     * Requests the app status at most once every five minutes.
     */
    public final void checkAppStatus() {
        long now = SystemClock.elapsedRealtime();
        long lastCheck = lastStatusCheckTime;
        // A lastCheck of 0 means no request has been made yet. elapsedRealtime is monotonic, so
        // changing the wall clock does not reset the 5-minute window (300000 ms).
        if (lastCheck != 0L && now - lastCheck < 300000L) {
            return;
        }
        // The time is stored before the request is sent, so a failed request also waits the full
        // window.
        lastStatusCheckTime = now;
        String url = "https://api.launcher-config.example/functions/v1/app-status-api?package="
                + Uri.encode(getPackageName());
        StringRequest request = new StringRequest(0, url, new ScreenHost(this, (byte) 10),
                new ScreenHost(this, (byte) 11));
        request.setRetryPolicy(new DefaultRetryPolicy(8000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        FileExplorerApp.getInstance().addToRequestQueue(request);
    }

    public final void refreshToggleState(boolean animate) {
        executeAsync(new StateQueryCallable(), new StateResultConsumer(this, animate, (byte) 3));
    }

    /**
     * Wendet die Konfigurationsdaten an
     */
    public final void parseAppConfigs(String source) {
        try {
            AppConfigsResponse response = new Gson()
                    .fromJson(source, TypeToken.get(AppConfigsResponse.class));
            
            if (response != null && response.success && response.data != null && response.data.config != null) {
                for (AppConfigItem item : response.data.config) {
                    // Only the first item whose launcher name, with spaces removed, matches
                    // "win10" in any case is used. A null launcher throws and is caught below.
                    if ("win10".equalsIgnoreCase(item.launcher.replace(" ", ""))) {
                        try {
                            // banner_ad is only validated here
                            if (item.banner_ad != null)
                                Integer.parseInt(item.banner_ad);

                            if (item.open_ad != null)
                                LauncherPrefs.setOpenAdMode(this, Integer.parseInt(item.open_ad));

                        } catch (NumberFormatException e) {
                            Logger.logError("MainActivity", e);
                        }
                        // The loop ends after the first matching item, even when parsing failed.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure is only logged, and no setting is changed.
            Logger.logError("MainActivity", e);
        }
    }

    /**
     * Nothing happens when panelGrid is missing or edit mode is already in the requested state.
     * Repeated calls, like the one in hideActionCenterNow, therefore cost nothing and never
     * dismiss a popup twice.
     */
    public final void setEditMode(boolean enabled) {
        if (panelGrid == null) {
            return;
        }
        if (editing == enabled) {
            return;
        }

        if (enabled) {
            // The icon style goes onto both grids before the editing flag flips, so they enter
            // edit mode already restyled.
            EventBus.logEvent("panel_edit");
            TileStyle iconStyle = buildIconStyle();
            panelGrid.setStyle(iconStyle);
            bottomPanelGrid.setStyle(scaleWallpaperTransform(iconStyle));
        } else if (this.editPopup != null) {
            // Leaving edit mode drops the popup reference, so a later exit finds it null and skips
            // the dismiss.
            this.editPopup.dismiss();
            this.editPopup = null;
        }

        editing = enabled;
        panelGrid.setPressed(false);
        panelGrid.setEditing(editing);
        bottomPanelGrid.setEditing(editing);

        // Disable action center swipe-to-dismiss when editing
        actionCenterLayout.setDismissEnabled(!editing);

        // The negative margins below widen each grid by this amount on both sides. The padding
        // grows by the same amount, so the content stays in place while the view gains room around
        // it. With medium_margin at 16 px, leftMargin becomes -16 and the left padding becomes
        // clipRect.left + 16. On exit the value is 0, which restores the base paddings kept in
        // clipRect and paddingRectBottom.
        int marginSelection = editing ? getResources().getDimensionPixelSize(R.dimen.medium_margin) : 0;

        View layoutShortcuts = findViewById(R.id.ll_shortcuts);
        ViewGroup.MarginLayoutParams shortcutParams = (ViewGroup.MarginLayoutParams) layoutShortcuts.getLayoutParams();
        shortcutParams.leftMargin = -marginSelection;
        shortcutParams.rightMargin = -marginSelection;
        layoutShortcuts.setLayoutParams(shortcutParams);

        ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) bottomPanelGrid.getLayoutParams();
        bottomParams.leftMargin = -marginSelection;
        bottomParams.rightMargin = -marginSelection;
        bottomPanelGrid.setLayoutParams(bottomParams);

        panelGrid.setPadding(clipRect.left + marginSelection, clipRect.top + marginSelection,
                clipRect.right + marginSelection, clipRect.bottom);
        // The top padding of the bottom grid grows only while isDimmed is set. The bottom paddings
        // of both grids never change.
        bottomPanelGrid.setPadding(paddingRectBottom.left + marginSelection,
                paddingRectBottom.top + (isDimmed ? marginSelection : 0),
                paddingRectBottom.right + marginSelection, paddingRectBottom.bottom);

        ((ViewGroup) findViewById(R.id.rl_action_center)).setClipToPadding(!editing);

        updatePanelEditBar();

        AuroraPanelFrame auroraFrame = findViewById(R.id.rl_main_action_center);
        if (auroraFrame.scrollView != null && auroraFrame.auroraEnabled) {
            auroraFrame.scrollView.post(new DrawClickRunnable((byte) 1, auroraFrame, enabled));
        }
    }

    /**
     * The refresh flag is cleared even when no adapter exists yet. The listener is posted once per
     * home screen view, so with three pages it is handed over three times.
     */
    public final void refreshHomeScreens(final MainActivityTask listener) {
        LauncherPrefs.setRefreshGrid(activity, false);
        if (homeScreenAdapter != null) {
            for (HomeScreenView hsv : (Collection<HomeScreenView>) homeScreenAdapter.pages.values()) {
                hsv.updateGridMetrics();
                hsv.requestLayout();
                // Posted so the view has finished measuring first
                hsv.post(new TaskDispatcher(hsv, listener, (byte) 21));
            }
        }
    }

    public final void fetchRemoteConfig() {
        if (this.remoteConfig == null) return;

        try {
            // Fetch (at the configured minimum interval, 12 hours by default), then activate;
            // the completion listener runs either way.
            this.remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(new ScreenHost(this, (byte) 5));
        } catch (Exception e) {
            Logger.error("MainActivity", e);
        }
    }

    public final void applyPanelTheme(boolean animate) {
        if (this.darkTheme) {
            setLayoutBackgroundDelayed(accentColorHex, LauncherUtils.getRippleOnDrawable(activity));
            // -1 is the ARGB int for opaque white.
            LauncherUtils.setLottieAnimColor(this.flashAnim, -1);
            clockText2.setTextColor(-1);
            if (animate) {
                // Dark theme plays the animation from the "start" marker to "mid", and light theme
                // from "mid" to "end". Without animation the view jumps to the end state of the
                // matching range.
                this.flashAnim.setMinAndMaxFrame("start", "mid", true);
                this.flashAnim.playAnimation();
            } else {
                LottieAnimationView lottieAnimationView = this.flashAnim;
                lottieAnimationView.setMinAndMaxFrame("mid");
            }
        } else {
            setLayoutBackgroundDelayed(accentColorHex, LauncherUtils.getRippleOffDrawable(activity));
            LauncherUtils.setLottieAnimColor(this.flashAnim, -1);
            clockText2.setTextColor(-1);
            if (animate) {
                this.flashAnim.setMinAndMaxFrame("mid", "end", true);
                this.flashAnim.playAnimation();
            } else {
                LottieAnimationView lottieAnimationView2 = this.flashAnim;
                lottieAnimationView2.setMinAndMaxFrame("end");
            }
        }
    }

    /**
     * Theming runs only when the stored package's resources resolve. On NameNotFoundException it
     * is logged and nothing else happens apart from clearing the recent lists.
     */
    public final void loadIconPack() {
        if (this.recentItems != null) {
            this.recentItems.clear();
        }
        if (this.recentItems2 != null) {
            this.recentItems2.clear();
        }
        PackageManager pm = getPackageManager();
        Resources themeR = null;
        try {
            String packageName = LauncherPrefs.getStoredPackageName(this);
            themeR = pm.getResourcesForApplication(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warn("MainActivity", e);
        }

        int totalPages = LauncherPrefs.getPageCount(activity);

        // Single-element arrays let ConfigTask write results back through captured final
        // references. They start as icon -1, themeI 0 and success false.
        final int[] icon = new int[]{-1};
        final int[] themeI = new int[1];
        final boolean[] themeIconReplaceSuccess = new boolean[]{false};

        final Resources resources = themeR;
        if (resources != null) {

            // cachedIcons2 must hold at least three entries here, or get(1) or get(2) throws.
            // Entry 1 counts as launcher params only when it contains "icon_size_factor".
            if (((XMLParserObj) this.cachedIcons2.get(1)).pkgName != null && !((XMLParserObj) this.cachedIcons2.get(1)).pkgName.isEmpty() && ((XMLParserObj) this.cachedIcons2.get(1)).pkgName.contains("icon_size_factor")) {
                LauncherPrefs.setLauncherParams(this, ((XMLParserObj) this.cachedIcons2.get(1)).pkgName);
            }
            if (((XMLParserObj) this.cachedIcons2.get(2)).pkgName != null && !((XMLParserObj) this.cachedIcons2.get(2)).pkgName.isEmpty() && ((XMLParserObj) this.cachedIcons2.get(2)).pkgName.contains(",")) {
                // Entry 2 is stored only when it contains a comma, with its braces stripped. For
                // example, "{a,b}" is saved as "a,b".
                String replaceString = ((XMLParserObj) this.cachedIcons2.get(2)).pkgName;
                replaceString = replaceString.replace("{", "");
                replaceString = replaceString.replace("}", "");
                PreferenceStore.get(activity.getApplicationContext()).edit().putString("launcher_icon_pack", replaceString).apply();
            }
            setAccentColor();
            new Thread(new ConfigTask(this, totalPages, icon, resources, themeIconReplaceSuccess, themeI)).start();
        }
    }

    public final void setLayoutBackgroundDelayed(LinearLayout layout, Drawable background) {
        // The background is applied 300 ms later on the main thread. A newer call does not cancel
        // one still pending, so two quick calls both land, in order.
        mainRelativeLayout.postDelayed(new HandlerPost(layout, background, (byte) 14), 300L);
    }

    public final void applyThemeFromReferrer() {
        String packageName = null;

        // The referrer is accepted when its host contains "computer.theme" or "launcher.theme", or
        // exactly equals one of the three listed hosts. Anything else leaves the theme untouched.
        if (getReferrer() != null) {
            if (getReferrer().getHost().contains("computer.theme") || getReferrer().getHost().contains("launcher.theme") || getReferrer().getHost().equals("com.go.samsung.s7.edge.launcher") || getReferrer().getHost().equals("com.go.galaxy.s7.launcher") || getReferrer().getHost().equals("com.welrovan.for.galaxy.s8.edge")) {
                packageName = getReferrer().getHost();
            }
        }
        if (packageName != null) {
            // Switching to a different package, compared case-insensitively, forces theme icons to
            // reload. The same package keeps them. So does the first theme applied while
            // currentPackage is still null.
            if (this.currentPackage != null) {
                if (!this.currentPackage.equalsIgnoreCase(packageName)) {
                    themeIconsLoaded = false;
                }
            }
            LauncherPrefs.setPackageName(activity, packageName);
            this.currentPackage = packageName;

            // Mutual exclusivity: clear internal theme
            LauncherPrefs.setLauncherParams(this, "");
            launcherParam = null;
            cachedBitmap = null;
            iconMaskBitmap = null;
            cachedIcons2.clear();
            SvgDrawableLoader.clearSvgCache();

            getSharedPreferences("theme_prefs", MODE_PRIVATE)
                    .edit().remove("applied_local_icon_pack_id")
                    .apply();

            SharedPreferences.Editor clockEdit = activity.getSharedPreferences("theme_prefs", MODE_PRIVATE).edit();
            clockEdit.remove("local_clock_bg");
            clockEdit.remove("local_clock_hour");
            clockEdit.remove("local_clock_minute");
            clockEdit.remove("local_clock_second");
            clockEdit.remove("show_date");
            clockEdit.remove("applied_local_icon_pack_id");
            clockEdit.remove("applied_local_theme_id");
            clockEdit.apply();

            activity.getSharedPreferences("theme_prefs", MODE_PRIVATE).edit()
                    .remove("use_foreground_icon")
                    .remove("local_launcher_params_json")
                    .remove("local_launcher_theme_icons")
                    .remove("local_icon_bg_path")
                    .remove("local_icon_mask_path")
                    .remove("local_front_panel_path")
                    .apply();
            Log.i("ThemeApply", "Cleared internal theme to ensure mutual exclusivity");

            // currentPackage is reread from storage, so the refresh runs only if the stored value
            // came back non-null.
            this.currentPackage = LauncherPrefs.getStoredPackageName(activity);
            if (this.currentPackage != null) {
                refreshHomeScreenViews();
                // Putting null through SharedPreferences.Editor removes the key.
                prefsEditor.putString("taskbar_drawable_id", null);
                prefsEditor.apply();

                // The thread is named so it can be identified while the appfilter parses off the
                // main thread.
                new Thread(new BackgroundTask(this, getPackageManager(), this.currentPackage, (byte) 11), "theme_appfilter_parse").start();
            }
        }
    }

    public final void openFileExplorer() {
        // Both panels close before either branch, including when the PIN dialog is shown instead
        // of the folder.
        hideStartMenu();
        hideActionCenter();

        // When locked, only the PIN dialog appears here and the folder is not opened.
        if (LauncherPrefs.isLockFileManager(this)) {
            new PinDialog(this, null, "file_manager_pin").show();
        } else {
            if (!LauncherPrefs.isRecentAppsEnabled(this)) {
                folderButton.setVisibility(View.VISIBLE);
            }
            openFolder("File Explorer", "");
        }
    }

    public final boolean isPasswordLayoutVisible() {
        // The lookup result is cached in dragView. A null result is not cached, so the lookup
        // repeats on the next call.
        View dv = dragView;
        if (dv == null) {
            dv = findViewById(R.id.ll_launcher_password); // find once
            dragView = dv;
        }
        // Visible means a ViewGroup that is shown and has at least one child. An empty container
        // counts as hidden.
        return dv instanceof ViewGroup && dv.getVisibility() == View.VISIBLE && ((ViewGroup) dv).getChildCount() > 0;
    }

    public final void syncAppEntries(ArrayList list) {
        try {
            // Taskbar gaps are left out of the stored copy. Positions are copied unchanged, so [0
            // app, 1 gap, 2 app] is stored as positions 0 and 2.
            ArrayList arraylist = new ArrayList();
            for (int i = 0; i < list.size(); i++)
            {
                DragTracker appEntry = (DragTracker) list.get(i);
                if (!IconPickerAdapter.isTaskbarGap(appEntry))
                {
                    DragTracker newAppEntry = new DragTracker();
                    newAppEntry.set(appEntry.userId, appEntry.label, appEntry.pkg, appEntry.infoName, appEntry.isLocked, appEntry.isCurrentUser);
                    arraylist.add(newAppEntry);
                }
            }
            new DockListRunnable(this, arraylist, (byte) 5).run();
        } catch (Exception exception) {
            // A failed write is only logged, and the query below still runs.
            Logger.error("MainActivity", exception);
        }
        List list2;
        try {
            list2 = (List) DBUtil.performBlocking(((AppDatabase_Impl) FileExplorerApp.getDatabase().taskBarAppDao().database), true, false, new AppQueryTask((byte) 15, null, false));
        } catch (Exception exception1) {
            Logger.error("MainActivity", exception1);
            // When the query fails, the UI is not updated.
            return;
        }
        runOnUi(new ShortcutTask(this, list2, (byte) 1));
    }

    public final void applyColorTheme(int colorValue) {
        // The raw value is kept, and only the local copy is adjusted.
        colorIndex2 = colorValue;
        int base = adjustPanelColor(colorValue);

        if (prefs.getInt("color_pos", -1) != -1) {
            // With a saved color_pos, the color is blended toward dark and then adjusted a second
            // time.
            base = adjustPanelColor(LauncherUtils.blendWithDarkColor(base));
            Drawable layoutBg = activity.getDrawable(R.drawable.trans_rounded_bg_action_center);
            LauncherUtils.tintDrawable(layoutBg, base);
            actionCenterLayout2.setBackground(layoutBg);
            View actionCenterView = findViewById(R.id.rl_action_center);
            Drawable actionCenterBg = activity.getDrawable(R.drawable.trans_rounded_bg_action_center);
            LauncherUtils.tintDrawable(actionCenterBg, base);
            actionCenterView.setBackground(actionCenterBg);
            Drawable accentBg = activity.getDrawable(R.drawable.trans_rounded_bg_action_center);
            LauncherUtils.tintDrawable(accentBg, base);
            accentRow.setBackground(accentBg);
            View cortanaView = findViewById(R.id.ll_cortana_main);
            Drawable cortanaBg = activity.getDrawable(R.drawable.trans_rounded_bg_action_center);
            LauncherUtils.tintDrawable(cortanaBg, base);
            cortanaView.setBackground(cortanaBg);

        } else {
            Drawable layoutBg = activity.getDrawable(R.drawable.trans_rounded_bg_action_center);
            LauncherUtils.tintDrawable(layoutBg, base);
            actionCenterLayout2.setBackground(layoutBg);
            View actionCenterView = findViewById(R.id.rl_action_center);
            Drawable actionCenterBg = activity.getDrawable(R.drawable.trans_rounded_bg_action_center);
            LauncherUtils.tintDrawable(actionCenterBg, base);
            actionCenterView.setBackground(actionCenterBg);
            Drawable accentBg = activity.getDrawable(R.drawable.trans_rounded_bg_action_center);
            LauncherUtils.tintDrawable(accentBg, base);
            accentRow.setBackground(accentBg);
            View cortanaView = findViewById(R.id.ll_cortana_main);
            Drawable cortanaBg = activity.getDrawable(R.drawable.trans_rounded_bg_action_center);
            LauncherUtils.tintDrawable(cortanaBg, base);
            cortanaView.setBackground(cortanaBg);

        }

        // Aurora glass styling over the plain backgrounds set above
        if (accentRow != null && actionCenterPanel != null
                && LauncherPrefs.isAuroraGlass(accentRow.getContext())) {
            // This replaces the background set on accentRow above. The radius is 24 dp converted
            // to pixels, which is 66 px at density 2.75.
            accentRow.setBackground(AuroraDialogUtils.createCardBackground(24.0F, accentRow.getContext()));
            float aRadius = 24.0F * actionCenterPanel.getResources().getDisplayMetrics().density;
            actionCenterPanel.setOutlineProvider(new OutlineProvider(aRadius, (byte) 2));
            actionCenterPanel.setClipToOutline(true);
        }

        SearchPanelHelper.applyRoundedBlurClip(findViewById(R.id.ll_cortana_main), bottomPanel);

        String key = LauncherPrefs.getResolvedTimeColor(activity);

        // Text colors are recomputed only when the resolved time-color key changes. lastThemeKey
        // starts null, so the first call always applies them.
        if (!key.equals(lastThemeKey)) {
            applyThemeColors();
            if (statusLabel != null) {
                try {
                    // parseColor throws on a malformed color string. That exception is logged and
                    // the other targets still update.
                    statusLabel.setTextColor(Color.parseColor(LauncherPrefs.getStartMenuColor(activity, LauncherPrefs.getStartMenuTextColor(activity))));
                } catch (Exception e) {
                    Logger.error("MainActivity", e);
                }
            }
            if (fontColorTargetA != null) fontColorTargetA.applyTextColor();
            if (fontColorTargetB != null) fontColorTargetB.applyTextColor();
            if (fontColorTargetC != null) fontColorTargetC.applyTextColor();
            if (appListAdapter2 != null) {
                appListAdapter2.refresh();
            }
            if (startMenuAdapter != null) {
                startMenuAdapter.getStartMenuTextColor();
                startMenuAdapter.notifyDataSetChanged();
            }
            lastThemeKey = key;
        }
    }

    public final void hideActionCenterNow() {
        // Clear edit mode when hiding the action center
        MainActivity.this.setEditMode(false);

        actionCenterBlurLayout.setBackgroundResource(0);
        blurHelper.removeBlur(actionCenterBlurLayout);

        actionCenterLayout.setVisibility(View.GONE);
        // The layer type, translation and alpha are reset so the next show starts from an
        // untransformed state.
        actionCenterLayout.setLayerType(View.LAYER_TYPE_NONE, null);
        actionCenterLayout.setTranslationY(0.0F);
        actionCenterLayout.setAlpha(1.0f);
    }

    public final void checkLocationStatus(boolean setWorkOn) {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The location lookup runs off the main thread. setWorkOn is passed through to the
        // consumer unchanged.
        executeAsync(new ServiceCallable(locationManager, (byte) 6), new MainActivityStateConsumer(this, setWorkOn, (byte) 1));
    }

    public final void addAppsGamesIcon(boolean fromEasterEgg) {
        // Once the activity is finishing or destroyed, only the in-memory flag is reset and
        // nothing is added.
        if (isFinishing() || isDestroyed()) {
            appsGamesIconPlaced = false;
            return;
        }
        if (!fromEasterEgg) {
            ItemCallback cb = new ItemCallback(this, (byte) 1);
            // The normal path adds the icon quietly to the current page and returns. It does not
            // touch the placed flag or start the background task.
            ViewItem item = new ViewItem(getString(R.string.explore_title), "SystemIcon", "apps_games_desktop_icon", "launcher_apps_games", pager.getCurrentItem());
            item.quietAdd = true;
            addHomeItem(item, cb);
            return;
        } else {
            NewItemBadge.highlightedPkg = "launcher_apps_games";
            // The easter-egg path persists the icon as placed but keeps the in-memory flag false
            // before handing off to the background task.
            NewItemBadge.lastItemTime = 0L;
            if (activity != null) {
                SharedPreferences prefs = PreferenceStore.get(activity.getApplicationContext());
                prefs.edit().putBoolean("is_apps_games_icon_placed", true).apply();
            }
        }
        appsGamesIconPlaced = false;
        BackgroundExecutor.execute(new MainActivityTask(this, (byte) 23));
    }

    public final void setAppIcon(String uriPrefix, String packageName, String lowerService,
    ImageView imageView, boolean isRtl) {
        boolean wantsSvg = SvgDrawableLoader.getActivePack(activity) != null;
        String iconPack = currentPackage;
        // A copy of recentItems is made so the background loader works on a fixed snapshot. It is
        // null when there is no icon pack or no recents.
        ArrayList recents = (iconPack == null || recentItems == null || recentItems.isEmpty())
                ? null : new ArrayList(recentItems);

        // The synchronous path is used only with SVG off and no icon-pack recents. A resource id
        // of 0 falls through to the async loader.
        if (!wantsSvg && recents == null) {
            int resId = iconResForApp(packageName, lowerService);
            if (resId != 0) {
                imageView.setImageResource(resId);
                PorterDuffColorFilter tint = TileColorUtils.getIconColorFilter(activity);
                PorterDuffColorFilter cf = createTintFilter();
                // The icon color filter takes precedence over the tint filter. When neither
                // exists, any earlier filter is cleared.
                if (tint != null) imageView.setColorFilter(tint);
                else if (cf != null) imageView.setColorFilter(cf);
                else imageView.clearColorFilter();
                return;
            }
        }
        // The filter is cleared before the async load so a reused ImageView does not keep a
        // previous icon's tint.
        imageView.clearColorFilter();
        BackgroundExecutor.execute(new AppIconLoader(this, uriPrefix, packageName, lowerService, isRtl, wantsSvg, iconPack, recents, imageView));
    }

    {
        this.panelListener = new MainActivityActionTask(this, (byte) 1);
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        if (PermissionUtils.hasDeniedPermanently(this, perms)) {
            // Permanently denied: send the user to the app's settings
            try {
                // TextUtils.isEmpty(null) is true, so each of these texts is always the string
                // resource.
                String rationale = TextUtils.isEmpty(null)
                        ? getString(R.string.rationale_ask_again) : null;
                String title = null;
                if (TextUtils.isEmpty(null)) {
                    title = getString(R.string.title_settings_dialog);
                }
                String positiveButtonText = TextUtils.isEmpty(null)
                        ? getString(android.R.string.ok) : null;
                String negativeButtonText = TextUtils.isEmpty(null)
                        ? getString(android.R.string.cancel) : null;

                new AppSettingsDialog.Builder(
                        this)
                        .setThemeResId(R.style.AlertDialogCustom)
                        .setRationale(rationale)
                        .setTitle(title)
                        .setPositiveButton(positiveButtonText)
                        .setNegativeButton(negativeButtonText)
                        .setRequestCode(16061)
                        .build().show();
            } catch (Exception ex) {
                Log.e("MainActivity", "AppSettingsDialog could not be shown", ex);
                // If the dialog fails, this package's app-details settings screen is opened
                // directly.
                try {
                    startActivity(
                            new Intent(
                                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null)));
                } catch (Exception e) {
                    // This is reached only when both the dialog and the settings screen fail.
                    PrefsUtil.showErrorToast(this, R.string.something_went_wrong, activity, 1);
                }

            }

        } else {
            // A denial that is not permanent only shows a toast.
            MiscUtils.makeToast(activity, R.string.permission_missing, 1).show();
        }
    }

    public final void applyThemeDrawables(ThemeDrawables drawables) {
        // 1. Hidden Icons (Arrow)
        if ((Drawable) drawables.hiddenIconsIcon != null) {
            ((ImageView) findViewById(R.id.iv_hidden_icons)).setImageDrawable((Drawable) drawables.hiddenIconsIcon);
        } else {
            ((ImageView) findViewById(R.id.iv_hidden_icons)).setImageResource(R.drawable.up_arrow);
        }

        // 2. Recent Icons (Flyout Plate)
        if ((BitmapDrawable) drawables.recentAppsMask != null) {
            ((ImageView) findViewById(R.id.iv_recent_apps_mask)).setImageDrawable((BitmapDrawable) drawables.recentAppsMask);
        } else {
            ((ImageView) findViewById(R.id.iv_recent_apps_mask)).setImageResource(R.drawable.recent_apps_plate);
        }

        // 3. Search/Cortana Icon
        if ((BitmapDrawable) drawables.cortanaIcon != null) {
            ((ImageButton) findViewById(R.id.ib_cortana)).setImageDrawable((BitmapDrawable) drawables.cortanaIcon);
        } else {
            ((ImageButton) findViewById(R.id.ib_cortana)).setImageResource(R.drawable.cortana_white);
        }

        // 4. Drawable picked by whether the list is empty
        applyWallpaperDrawable((BitmapDrawable) (appList.isEmpty() ? drawables.emptyListIcon : drawables.filledListIcon));

        // 5. Start button: pressed and normal states

        BitmapDrawable bd1 = (BitmapDrawable) drawables.startButtonPressedIcon;
        BitmapDrawable bd2;
        // A custom Start button is used only when both the pressed and the normal drawable exist.
        if (bd1 != null && (bd2 = (BitmapDrawable) drawables.startButtonIcon) != null) {
            StateListDrawable states = new StateListDrawable();
            // StateListDrawable takes the first state that matches. The pressed state must come
            // before the empty set, which matches every state.
            states.addState(new int[]{android.R.attr.state_pressed}, bd1);
            states.addState(new int[]{}, bd2);
            backButton.setImageDrawable(states);
            // A custom button gets 5 dp of horizontal padding, and the default selector gets none.
            backButton.setPadding((int) LauncherUtils.dpToPx(5f, this), 0, (int) LauncherUtils.dpToPx(5f, this), 0);
        } else {
            backButton.setPadding(0, 0, 0, 0);
            backButton.setImageResource(R.drawable.window_selector);
        }
        // Tints are applied after all drawables are set.
        applyTints();
    }

    public final void hideCalendarBlur() {
        View rlCalendarBlur = findViewById(R.id.rl_calendar_blur);
        // 1. Remove Blur
        blurHelper.removeBlur(rlCalendarBlur);
        // 2. Hide and Reset
        bottomDismiss.setVisibility(View.GONE);
        // Translation and alpha are reset so the next show starts from the rest position, fully
        // opaque.
        bottomDismiss.setTranslationY(0f);
        bottomDismiss.setAlpha(1f);
        bottomDismiss.removeAllViews();
    }

    public final boolean isLargeScreenMode() {
        // This is true when any of the four moving or parallax wallpaper modes is on.
        return LauncherPrefs.isParallaxActive(this) ||
                LauncherPrefs.isVideoActive(this) ||
                LauncherPrefs.isThreeDActive(this) ||
                LauncherPrefs.isMotionEffectEnabled(this);
    }

    public final void addItemAt(int index, ArrayList items, boolean last) {
        // Nothing is added once the activity is finishing or destroyed, or before the pager
        // exists.
        if (isFinishing() || isDestroyed() || pager == null) {
            return;
        }

        // An index past the end adds nothing. The home selection is cleared only when last is set.
        if (index >= items.size()) {
            if (last) {
                clearHomeSelection();
            }
            return;
        }

        String packageName = (String) items.get(index);

        String label = ItemLabels.getLabel(activity, packageName);
        if (label == null) {
            // A package with no label is added with an empty label.
            label = "";
        }

        // The item goes on the page in view and is added quietly.
        ViewItem item = new ViewItem(label, "SystemIcon", "", packageName, pager.getCurrentItem());
        item.quietAdd = true;

        addHomeItem(item, new ItemAddCallback(this, items, index, last));
    }

    /**
     * Applies the given color to the taskbar, as a solid color or
     * as a translucent tint over the blurred wallpaper.
     */
    public final void applyTaskbarColor(int color) {
        // The color is kept in dragOffset2, and colorApplied records that a color has been set.
        this.dragOffset2 = color;
        this.colorApplied = true;
        // A color_pos of -1 means no position is stored. Any other value darkens the color, in
        // both the translucent and the solid branch.
        int pos = this.prefs.getInt("color_pos", -1);
        boolean hasAurora = LauncherPrefs.isAuroraGlass(this);
        boolean isTransparent = LauncherPrefs.isTransparentTaskBar(this);
        if (isTransparent || hasAurora) {
            // Alpha 128 is about half opacity. For example, 0xFF2196F3 becomes 0x802196F3.
            int argb = Color.argb(128, Color.red(color), Color.green(color), Color.blue(color));

            if (pos != -1) {
                argb = LauncherUtils.blendWithDarkColor(argb);
            }


            // These are the same four checks as isLargeScreenMode().
            boolean hasMotionWallpaper = LauncherPrefs.isParallaxActive(this) ||
                    LauncherPrefs.isVideoActive(this) ||
                    LauncherPrefs.isThreeDActive(this) ||
                    LauncherPrefs.isMotionEffectEnabled(this);
            LinearLayout targetLayout = bottomLayer;
            // A blur source is given only for a still wallpaper with static blur on. Otherwise it
            // is null.
            Bitmap blurSource = (!hasMotionWallpaper && LauncherPrefs.isStaticBlurEnabled(this)) ? bgBitmap : null;
            // Aurora glass blurs with radius 24, and the plain transparent taskbar uses 0.
            float blurRadius = hasAurora ? 24f : 0f;
            Bitmap cachedBitmap = AcrylicUtils.noiseBitmap;

            AcrylicUtils.applyBlur(
                    wallpaperScale,
                    wallpaperShift,
                    blurRadius,
                    currentPageIndex,
                    ((this.activity
                            .getResources()
                            .getConfiguration().uiMode & 48) == 32) ? 6 : 5,
                    blurSource,
                    targetLayout, argb,
                    false,
                    null);
        } else {
            // Solid color
            if (pos != -1) {
                bottomLayer.setBackgroundColor(LauncherUtils.blendWithDarkColor(color));
            } else {
                bottomLayer.setBackgroundColor(color);
            }
        }
        bottomLayer.setPadding(0, 0, 0, 0);

        applyAuroraTaskbarStyle();

    }

    /**
     * Applies page animation based on saved preference.
     */
    public final void applyPageAnimation() {
        if (pager != null) {
            SharedPreferences prefs = PreferenceStore.forContext(getApplicationContext());
            String animationType = prefs.getString("page_animation", "NONE");

            PageTransform transform;
            switch (animationType) {
                case "FADE":
                    transform = PageTransform.FADE;
                    break;
                case "ROLL":
                    transform = PageTransform.ROLL;
                    break;
                case "FLIP":
                    transform = PageTransform.FLIP;
                    break;
                case "CUBE":
                    transform = PageTransform.CUBE;
                    break;
                case "ROTATE":
                    transform = PageTransform.ROTATE;
                    break;
                case "ZOOM":
                    transform = PageTransform.ZOOM;
                    break;
                case "DEPTH":
                    transform = PageTransform.DEPTH;
                    break;

                case "NONE":
                default:
                    // Both an unknown value and a missing key give no transform.
                    transform = PageTransform.NONE;
                    break;
            }

            pager.setPageTransformer(false, transform);
        }
    }

    public final void hideRecentAppsPanel() {
        batteryInfoLayout.setBackgroundResource(0);
        blurHelper.removeBlur(batteryInfoLayout);
        hiddenIconsLayout.setVisibility(View.GONE);
        // Reset so the next show starts at the rest position, fully opaque.
        hiddenIconsLayout.setTranslationY(0f);
        hiddenIconsLayout.setAlpha(1f);
    }

    /**
     * Hit test for the recent-apps list in screen coordinates. A narrow list has its horizontal
     * bounds widened to its ancestors, at most four levels up and no further than the first one
     * that spans 80% of the screen. Vertically a 28dp margin is allowed above the list, and the
     * hit area is at least 28dp tall.
     */
    public final boolean isPointInAppList(float x, float y) {
        if (appList4 == null || appList4.getVisibility() != View.VISIBLE) {
            return false;
        }
        final int[] location = new int[2];
        appList4.getLocationOnScreen(location);
        float left = location[0];
        float right = location[0] + appList4.getWidth();

        View container = appList4;
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Don't climb past the first ancestor wide enough to be a container of its own.
        for (int depth = 0; depth < 4 && container.getWidth() < screenWidth * 0.8f
                && container.getParent() instanceof View; depth++) {
            container = (View) container.getParent();
        }
        // The bounds are only ever widened to the union of the list and the ancestor, never
        // narrowed.
        if (container != appList4) {
            final int[] containerLoc = new int[2];
            container.getLocationOnScreen(containerLoc);
            left = Math.min(left, containerLoc[0]);
            right = Math.max(right, containerLoc[0] + container.getWidth());
        }

        // At density 2 the pad is 56 px. A hit may then start 56 px above the list top and end at
        // least 56 px below it, even for a shorter list.
        final float pad = LauncherUtils.dpToPx(28f, activity);
        return x >= left && x < right
                && y >= location[1] - pad
                && y < location[1] + Math.max(appList4.getHeight(), (int) pad);
    }


    public final void runAtFreeCell(int x, int y, Set destinations, Runnable onPlaced) {
        final HomeScreenView home = getCurrentHomeScreen();
        if (home == null) {
            // With no home screen, onPlaced still runs, without any placement.
            onPlaced.run();
            return;
        }
        final int[] span = home.spanForSize(x, y);
        final int sw = span[0];
        final int sh = span[1];

        // Prefer the page in view, unless it is one of the excluded destinations
        HomeScreenView target = null;
        if (pager != null && homeScreenAdapter != null) {
            final int dropPage = pager.getCurrentItem();
            final HomeScreenView page = getHomeScreen(dropPage);
            // destinations holds page indices. The page in view is skipped when it is listed.
            if (!destinations.contains(dropPage) && page != null) {
                target = page;
            }
        }

        boolean placed;
        if (target != null) {
            final int[] spanSize = target.computeSpanSize(sw, sh);
            LinkedHashMap made;
            // planTopFit is tried only when the page has no free origin for the span, or no span
            // size could be computed. A page with a free origin, or a null plan, falls through to
            // findFreeHomeSlot.
            if ((spanSize == null || target.findWidgetSpot(spanSize[0], spanSize[1]) == null)
                    && (made = target.planTopFit(sw, sh)) != null) {
                target.applyMoves(made);
                placed = true;
            } else {
                placed = findFreeHomeSlot(sw, sh, destinations);
            }
        } else {
            placed = findFreeHomeSlot(sw, sh, destinations);
        }
        if (placed) {
            onPlaced.run();
            return;
        }
        // If no page slot was found, placeIconInFreeSpot is the last resort and is given onPlaced.
        placeIconInFreeSpot(span[0], span[1], onPlaced);
    }

    public final void updateTaskbarHeight() {
        // The height is stored as a string. A value that is not a number makes parseFloat throw
        // NumberFormatException.
        float heightDp = Float.parseFloat(prefs.getString("taskbar_height", "50"));
        if (LauncherPrefs.isAuroraGlass(this)) {
            // With aurora glass the default 50 dp becomes 60 dp.
            heightDp += 10f;
        }

        bottomLayer.getLayoutParams().height = (int)

                LauncherUtils.dpToPx(heightDp, this);
        // -1 is MATCH_PARENT.
        bottomLayer.getLayoutParams().width = -1;

        bottomLayer.setPadding(0, 0, 0, 0);
    }

    public final void fitWallpaperToView() {
        if (wallpaperImage == null || wallpaperBitmap2 == null) {
            return;
        }

        // While hidden, only remember that the fit is still pending
        if (wallpaperImage.getVisibility() == View.GONE) {
            // isSearchActive marks that the fit is still owed while the image is GONE.
            isSearchActive = true;
        } else {
            isSearchActive = false;
            final int panelWidth = wallpaperImage.getWidth();
            final int panelHeight = wallpaperImage.getHeight();
            // Before layout the view has no size, so the fit is retried from a posted task.
            if (panelWidth <= 0 || panelHeight <= 0) {
                wallpaperImage.post(new MainActivityTask(
                        MainActivity.this,
                        (byte) 21));
            } else {
                final int bitmapWidth = wallpaperBitmap2.getWidth();
                final int bitmapHeight = wallpaperBitmap2.getHeight();
                float scaleY = (float) panelHeight / (float) bitmapHeight;

                // Scale to the view's height when that covers its width, else scale to the width
                final float scaledWidth = (float) bitmapWidth * scaleY;
                // Example: a 2000x1000 bitmap in a 1080x1920 view gives scaleY 1.92 and a scaled
                // width of 3840 ≥ 1080, so height scaling is used and currentPage becomes 3840. A
                // 1000x2000 bitmap gives a scaled width of 960 < 1080, so the width branch scales
                // by 1.08 instead.
                if (scaledWidth >= (float) panelWidth) {
                    wallpaperScale = scaleY;
                    wallpaperShift = 0f;
                    wallpaperMatrix.setScale(scaleY, scaleY);
                    currentPage = (int) scaledWidth;
                } else {
                    float scaleX = (float) panelWidth / (float) bitmapWidth;
                    float translateY = Interpolation.lerp(
                            (float) bitmapHeight,
                            scaleX,
                            (float) panelHeight,
                            2.0f
                    );
                    wallpaperScale = scaleX;
                    wallpaperShift = translateY;
                    wallpaperMatrix.setScale(scaleX, scaleX);
                    wallpaperMatrix.postTranslate(0f, translateY);
                    currentPage = panelWidth;
                }

                wallpaperImage.setImageBitmap(wallpaperBitmap2);
                // The scroll index is reset to the first position before the matrix is rebuilt.
                currentPageIndex = 0;
                updateWallpaperMatrix();
            }
        }
    }

    /// Hides the panels and resets them to their initial state

    public final void resetPanels() {
        hideKeyboard();
        dismissLayout.setVisibility(View.GONE);
        dismissLayout.setTranslationY(0f);
        dismissLayout.setAlpha(1f);

        // Reset panels' background
        if (actionCenterPanel != null) {
            actionCenterPanel.setBackgroundResource(0);
            blurHelper.removeBlur(actionCenterPanel);
        }
        // The task panel is hidden only if it is showing.
        if (bottomTaskPanel != null && bottomTaskPanel.getVisibility() == View.VISIBLE) {
            bottomTaskPanel.setVisibility(View.GONE);
        }


        if (appGrid != null && appGrid.getVisibility() == View.VISIBLE) {
            showGridView(false);
        }

        // Reset search box
        if (searchBox != null && searchBox.length() > 0) {
            searchBox.setText("");
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Abort any drag left from a missed lift, otherwise every later touch is swallowed
            if (dragPending) {
                cancelDrag();
                Log.w("StaleTouch", "activity: a Start menu drag whose lift never came");
            }
            if (actionCenterShade != null && actionCenterLayout != null) {
                // Same for a panel pull that never got its lift
                if (actionCenterShade.pulling) {
                    actionCenterShade.setOffset(0f);
                    Log.w("StaleTouch", "activity: a panel pull whose lift never came");
                }
                // A panel marked visible but pulled out of sight is reset and hidden
                if (actionCenterLayout.getVisibility() == View.VISIBLE
                        && !actionCenterShade.pulling
                        && actionCenterShade.offset <= 0.01f
                        && SystemClock.uptimeMillis() - lastUpdateTime > 800L) {

                    actionCenterShade.reset();
                    if (actionCenterLayout.getVisibility() == View.VISIBLE) {
                        hideActionCenter();
                    }
                    Log.w("StaleTouch", "activity: the panel put up but out of sight");
                }
            }
            // A press outside the open tip dismisses it; the press itself goes on as usual
            if (TypedHolder.activeTip != null) {
                final float sx = event.getRawX();
                final float sy = event.getRawY();
                final TypedHolder helper = TypedHolder.activeTip;
                boolean insideTip = false;
                if (helper != null) {
                    final int[] loc = new int[2];
                    ((View) helper.primary).getLocationOnScreen(loc);
                    // The bounds are half-open and in raw screen coordinates, like the event's
                    // getRawX/getRawY.
                    insideTip = sx >= loc[0] && sx < loc[0] + ((View) TypedHolder.activeTip.primary).getWidth()
                            && sy >= loc[1] && sy < loc[1] + ((View) TypedHolder.activeTip.primary).getHeight();
                }
                if (!insideTip) {
                    final TypedHolder tip = TypedHolder.activeTip;
                    if (tip != null) {
                        tip.dismissTip(true);
                    }
                }
            }
        }

        // A live depth wallpaper gets the touch stream too, in its own window coordinates
        DepthWallpaperView depthView = depthWallpaper;
        if (depthView != null) {
            try {
                // The window offset is measured only on the press and reused for the rest of the
                // gesture.
                int[] at = depthView.tmpOffset;
                if (!depthView.paused
                        && DepthConfigs.isUsable(depthView.config)
                        && depthView.renderer != null
                        && depthView.isShown()
                        && depthView.getWindowVisibility() == View.VISIBLE) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        depthView.getLocationInWindow(at);
                    }
                    depthView.dispatchMotion(event, at[0], at[1]);
                }
            } catch (RuntimeException swallow) {
                // a wallpaper failure must not break touch handling
            }
        }

        // No Start menu drag: let the panel gesture look at the event first
        if (!dragPending) {
            if (actionCenterShade != null && brightnessController != null) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // A pull may only start on the taskbar, with no panel, overlay or folder open
                    isFirstLaunch = false;
                    final HomeScreenView hs = getCurrentHomeScreen();
                    boolean shouldStart = !actionCenterShade.isOpen()
                            && !hasOpenPanel()
                            && !isPasswordLayoutVisible()
                            && (hs == null || !hs.isFolderOpen())
                            && bottomLayer != null && bottomLayer.isShown();
                    if (shouldStart) {
                        int[] loc = new int[2];
                        bottomLayer.getLocationOnScreen(loc);
                        shouldStart = event.getRawX() >= loc[0]
                                && event.getRawX() < loc[0] + bottomLayer.getWidth()
                                && event.getRawY() >= loc[1]
                                && event.getRawY() < loc[1] + bottomLayer.getHeight();
                    }
                    isFullScreen = shouldStart;
                }

                // The taskbar start only counts before the long-press timeout
                final boolean longEnough = (event.getEventTime() - event.getDownTime())
                        < (lastTouchIndex >= 0 ? lastTouchIndex
                        : (lastTouchIndex = ViewConfiguration.getLongPressTimeout()));
                if (brightnessController.handleTouch(event, actionCenterShade,
                        isFullScreen && longEnough)) {
                    // The panel took the gesture: cancel it once for the views below
                    if (!isFirstLaunch) {
                        isFirstLaunch = true;
                        // MotionEvent.obtain makes a copy, so the live event is not altered. The
                        // copy is turned into ACTION_CANCEL so the views below end the touch they
                        // were given, and it is recycled even when their dispatch throws.
                        MotionEvent tip = MotionEvent.obtain(event);
                        tip.setAction(MotionEvent.ACTION_CANCEL);
                        try {
                            super.dispatchTouchEvent(tip);
                        } catch (Exception ignored) {
                            Logger.logError("MainActivity",ignored);
                        }
                        tip.recycle();
                    }
                    // Once the panel gesture owns the stream, no later event of it reaches the
                    // views below.
                    return true;
                }
            }
            try {
                return super.dispatchTouchEvent(event);
            } catch (Exception ignored) {
                Logger.logError("MainActivity",ignored);

                // A dispatch that throws is logged and reported as consumed.
                return true;
            }
        }

        // From here on a Start menu drag is pending. Every event is consumed, and none reaches the
        // views.
        final float rawX = event.getRawX();
        final float rawY = event.getRawY();

        // getAction() is not masked, so secondary-pointer actions carry index bits, match no case,
        // and are consumed without effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                onDragMoved(rawX, rawY);
                // Over the recent-apps list, move the dragged item along it
                if(appsHelper!=null) {

                    if (isPointInAppList(rawX, rawY)) {
                        moveCurrentItemTo(rawX);
                    }

                }
                else{
                    if (isPointInAppList(rawX, rawY)) {
                        moveCurrentItemTo(rawX);
                    } else {
                        removePendingItem();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                handleDragRelease(rawX, rawY);
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
        }

        return true;
    }

    public final void loadRecentThumbnail(ImageView view, int drawableResId) {
        // Themed thumbnails are used only with a loader and a non-default theme. The theme key is
        // the URI fragment, so each theme yields a distinct URI for the same drawable.
        if (this.iconLoader != null && !ThemeManager.getTheme(activity).isDefault()) {
            try {
                Picasso loader = this.iconLoader;
                Uri uri = Uri.fromParts("recent-res", String.valueOf(drawableResId),
                        ThemeManager.loadTheme(FileExplorerApp.getAppContext()).key());
                loader.load(uri).into(view, null);
                return;
            } catch (IllegalStateException e) {
                Log.w("RecentThumbs", "picasso shut down: " + e.getMessage());
            }
        }
        Picasso loader = this.iconLoader;
        if (loader != null) {
            if (view == null) {
                ContinuationChecker.fail("view cannot be null.");
                return;
            }
            loader.cancelRequest(view);
        }
        view.setImageResource(drawableResId);
    }

    public final void setWindowFlags(int n, int n2) {
        Window window = this.activityWindow;
        // Only the bits selected by the mask n2 are compared. setFlags is called only when those
        // bits differ. For example, with n = n2 = 0x400 and 0x400 already set, nothing is called.
        if (window != null && (window.getAttributes().flags & n2) != (n & n2)) {
            this.activityWindow.setFlags(n, n2);
        }
    }

    public final void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip this
        // entirely.
        if (Build.VERSION.SDK_INT >= 33) {
            String[] array = {"android.permission.POST_NOTIFICATIONS"};
            if (!PermissionUtils2.hasPermissions((Context) this.activity, array)) {
                try {
                    HostBridge bridge = HostBridge.forActivity(this);
                    String message = getString(R.string.notification_permission_rationale);
                    String string2 = getString(R.string.allow);
                    String string3 = getString(R.string.deny);

                    // Each missing string falls back to a generic rationale, OK or Cancel label.
                    message = message == null
                            ? bridge.getContext().getString(R.string.rationale_ask)
                            : message;
                    string2 = string2 == null
                            ? bridge.getContext().getString(android.R.string.ok)
                            : string2;
                    string3 = string3 == null
                            ? bridge.getContext().getString(android.R.string.cancel)
                            : string3;
                    String[] perms = (String[]) array.clone();
                    String[] forDialog = (String[]) perms.clone();

                    // If the bridge's context already holds the permission, the grant is reported
                    // straight back under request code 56. The zero-filled array means every entry
                    // is PERMISSION_GRANTED.
                    if (PermissionUtils2.hasPermissions(bridge.getContext(), forDialog)) {
                        PermissionUtils2.notifyPermissionsResult(56,
                                (String[]) perms.clone(),
                                new int[perms.length],
                                bridge.lock);
                        return;
                    }
                    forDialog = (String[]) perms.clone();
                    // If any permission passes isEnabled, the rationale dialog is shown; otherwise
                    // the request goes out directly. Both paths use code 56.
                    for (String perm : forDialog) {
                        if (bridge.isEnabled(perm)) {
                            bridge.scheduleUpdate(
                                    message,
                                    string2,
                                    string3,
                                    R.style.AlertDialogCustom,
                                    56,
                                    forDialog
                            );
                            return;
                        }
                    }

                    bridge.showMessage(56, forDialog);
                } catch (NullPointerException e) {
                    Log.e("MainActivity", "NullPointerException requesting permissions - WallpaperController not ready", e);
                    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable((byte) 15, this, array, false),
                            500L);
                } catch (Exception e) {
                    Log.e("MainActivity", "Error requesting permissions", e);
                }
            }
        }
    }

    /** The change-icon picker closed: the home screens show the icons as they now are. */
    public final void onIconPickerDismissed() {
        refreshHomeScreenViews();
    }

    public final void refreshHomeScreenViews() {
        ArrayList<HomeScreenView> views = getHomeScreenViews();
        int size = views.size();

        for (int i = 0; i < size; i++) {
            HomeScreenView homeScreenView = views.get(i);
            homeScreenView.runWithCallback(null);
        }
    }

    public final void showAppMorePopup(View anchorView, AppDetail appDetail, int number, String label) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.more_popup, (ViewGroup) null, false);

        AuroraDialogUtils.stylePopupViews(popupView);

        // The popup uses WRAP_CONTENT for both dimensions and is focusable.
        PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);

        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.rv_more_popup);
        recyclerView.setAdapter(new PopupMenuAdapter(activity, appDetail,
                number, label, popupWindow));

        int drawableResId = R.anim.w11_layout_anim_list;
        Interpolators.applyLayoutAnimation(recyclerView,
                drawableResId);

        fillMorePopup(popupView, anchorView, appDetail);

        showPopupAtAnchor(popupWindow, popupView, anchorView);
        popupWindow.setOnDismissListener(new PopupDismissListener(this,
                (byte) 2));
    }

    public final Bitmap cropAndScaleBitmap(Bitmap original) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Returning early here avoids dividing by a zero screen height and cropping an empty
        // bitmap.
        if (displayMetrics.heightPixels <= 0 || original.getHeight() <= 0) {
            return original;
        }
        try {
            // The width cap is three screen widths, scaled by the bitmap-to-screen height ratio.
            // For example, on a 1080x2400 screen a 4000x1200 bitmap gives 3240 * 0.5 = 1620, so it
            // is center-cropped from x = (4000 - 1620) / 2 = 1190.
            int maxWidth = displayMetrics.widthPixels * 3;
            int requestedWidth = Math.max(1,
                    Math.round(
                            maxWidth * ((float) original.getHeight() / (float) displayMetrics.heightPixels)
                    )
            );

            if (original.getWidth() > requestedWidth) {
                original = Bitmap.createBitmap(original, (original.getWidth() - requestedWidth) / 2, 0, requestedWidth, original.getHeight());
            }

            // 64 MB
            long MAX_PIXELS = 64l * 1024 * 1024;

            // The budget is 64 MiB at 4 bytes per pixel, which is 16,777,216 pixels. For example,
            // 8000x4000 needs 128,000,000 bytes, so scale = sqrt(67,108,864 / 128,000,000) ≈
            // 0.724, which gives about 5792x2896.
            long byteCount = (long) original.getWidth() * original.getHeight() * 4L;
            if (byteCount > MAX_PIXELS) {

                double scale = Math.sqrt((double) MAX_PIXELS / byteCount);
                int newWidth = (int) (original.getWidth() * scale);
                int newHeight = (int) (original.getHeight() * scale);

                // Math.max(1, ...) keeps both dimensions positive after truncation, because
                // createScaledBitmap rejects zero.
                return Bitmap.createScaledBitmap(original, Math.max(1, newWidth), Math.max(1, newHeight), true);
            }

            return original;

        } catch (Exception | OutOfMemoryError e) {
            Logger.log("MainActivity", e);
            return original;
        }
    }

    public final boolean matchesString(String string, int resID, String s) {
        // This is null-safe and matches either the literal s or the string resource resID.
        return string != null && (string.equals(s) || string.equals(getString(resID)));
    }

    public final void showMorePopup(View anchor) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.more_popup, (ViewGroup) null, false);
        AuroraDialogUtils.stylePopupViews(content);
        PopupWindow popupWindow = new PopupWindow(content, -2, -2, true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        RecyclerView recyclerView = (RecyclerView) content.findViewById(R.id.rv_more_popup);
        recyclerView.setAdapter(new GridItemAdapter(activity,
                popupWindow));

        int layoutAnimId = R.anim.w11_layout_anim_list;
        Interpolators.applyLayoutAnimation(recyclerView,
                layoutAnimId);

        // The popup is anchored to the bottom-left and raised 100 dp from the bottom edge.
        popupWindow.showAtLocation(anchor, Gravity.LEFT | Gravity.BOTTOM, 0, (int) LauncherUtils.dpToPx(100.0F, activity));
        popupWindow.setOnDismissListener(new PopupDismissListener(this,
                (byte) 0));
    }

    public final void showPageOverview() {
        int n = pager != null ? pager.getCurrentItem() : -1;

        ArrayList arrayList;
        if (homeScreenAdapter != null) {
            // The page keys are copied here so the executor task never iterates the adapter's live
            // map. Without a pager, the current index is passed as -1.
            arrayList = new ArrayList<>(homeScreenAdapter.pages.keySet());
        } else {
            arrayList = new ArrayList<>();
        }
        runOnExecutor(new UiTaskRunnable(this, arrayList, n, (byte) 26));
    }

    public final void updateBatteryStatus(Intent intent) {
        if (intent != null) {
            try {
                int status = intent.getIntExtra("status", 0);
                // Status values 2 and 5 are BatteryManager's CHARGING and FULL, and both show the
                // charging icon. A missing level reads as 0%.
                boolean isCharging = status == 2 || status == 5;
                int level = intent.getIntExtra("level", 0);

                TextView batteryHiddenLayout = (TextView) findViewById(R.id.tv_battery_hidden_layout);
                batteryHiddenLayout.setText(level + "%");

                TextView batteryPanel = (TextView) findViewById(R.id.tv_aurora_cp_battery);
                AuroraPanelFrame.setBatteryText(batteryPanel, level,
                        isCharging);

                ImageView batteryIconView = this.batteryIcon;

                if (isCharging) {
                    batteryIconView.setImageResource(R.drawable.charging);
                } else {
                    LauncherUtils.levels(intent, batteryIconView);
                }
            } catch (Exception e) {
                Logger.log("MainActivity", e);
            }
        }
    }

    public final void runPendingUiUpdates() {
        // Nothing runs once the activity is finishing or destroyed, or before the home screen is
        // ready.
        if (!isFinishing() && !isDestroyed() && isHomeScreenReady()) {
            if (this.isTablet) {
                this.isTablet = false;
                applyBackgroundSettings();
            }

            // The picker reappears on each call until a choice is recorded, either in memory or in
            // the saved "appsBackgroundChosen" preference.
            if (!backgroundChosen && !BitFormatter.getBoolean(activity, "appsBackgroundChosen", false)) {
                showAppsBackgroundPicker();
            }

            // This is a one-shot flag. It is cleared first and set again only if the home screen
            // is not ready, so a later call retries.
            if (this.isNightMode) {
                this.isNightMode = false;
                if (!isInitialized) {
                    if (!isHomeScreenReady()) {
                        this.isNightMode = true;
                    } else {
                        // isInitialized is static, so once it is set, later activity instances in
                        // the same process skip this bootstrap.
                        isInitialized = true;
                        final Context targetContext = getApplicationContext();
                        runOnExecutor(new AppBootstrap(this, targetContext, (byte) 0));
                    }
                }
            }

            // The queue is copied and cleared under its lock, then drained outside it. addHomeItem
            // can then defer new actions without deadlocking or changing the list being iterated,
            // and those new actions wait for the next call.
            ArrayList<Pair<ViewItem, BooleanCallback>> pendingActionsToDrain = new ArrayList<>();
            synchronized (deferredActions) {
                pendingActionsToDrain.addAll(deferredActions);
                deferredActions.clear();
            }

            int size = pendingActionsToDrain.size();
            for (int i = 0; i < size; i++) {
                Pair<ViewItem, BooleanCallback> pair = (Pair) pendingActionsToDrain.get(i);
                ViewItem itemToAdd = (ViewItem) pair.first;
                BooleanCallback listenerForAfterAdd = (BooleanCallback) pair.second;
                addHomeItem(itemToAdd, listenerForAfterAdd);
            }
        }
    }

    public final int findItemIndex(String script) {
        // The blocking database query runs only off the main thread. On the main thread a null
        // list simply yields -1.
        if (appDetailItems == null && Looper.myLooper() != Looper.getMainLooper()) {

            appDetailItems = (List) DBUtil.performBlocking(
                    (AppDatabase_Impl) FileExplorerApp.getDatabase().taskBarAppDao().database,
                    true,
                    false,
                    new AppQueryTask((byte) 15, null, false)
            );
        }

        // This returns the index of the first item whose key equals script, or -1 for a null or
        // empty list.
        if (appDetailItems != null && !appDetailItems.isEmpty()) {
            for (int i = 0; i < appDetailItems.size(); i++) {
                if (((DragTracker) appDetailItems.get(i)).label.equals(script)) {
                    return i;
                }
            }
        }

        return -1;
    }

    public final void moveCurrentItemTo(float offset) {
        if (appsHelper != null && gridAdapter != null) {
            int currentIndex = appDetailItems.indexOf(appsHelper);

            int dropColumn = getDropColumn(offset);

            // The target index is clamped to [0, size - 1]. With an empty list, currentIndex is
            // -1, so nothing moves.
            int newIndex = Math.max(0, Math.min(dropColumn, appDetailItems.size() - 1));

            // The list is reordered before the adapter is notified, so the move it reports matches
            // the data.
            if (currentIndex >= 0 && currentIndex != newIndex) {
                DragTracker item = (DragTracker) appDetailItems.remove(currentIndex);
                appDetailItems.add(newIndex, item);

                gridAdapter.notifyItemMoved(currentIndex, newIndex);
            }
        }
    }

    public final void loadWallpaperFromPath(String script) {
        if (script != null) {

            if (!script.isEmpty()) {
                // isCollapsed lets only one wallpaper load start until it is cleared again. Null
                // or empty paths are ignored.
                if (!isCollapsed) {
                    isCollapsed = true;

                    updateWallpaperVisibility();

                    rootLayout2.getWidth();
                    rootLayout2.getHeight();
                    File imageFile = new File(script);
                    // The signature comes from the file's modification time, so a new image saved
                    // to the same path is not served from Glide's cache.
                    ObjectKey signature = new ObjectKey(imageFile.lastModified());
                    RequestBuilder<Bitmap> wallpaperRequest =
                            Glide.with(activity).asBitmap().load(imageFile)
                                    .override(1,
                                            getResources().getDisplayMetrics().heightPixels)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate()
                                    .downsample(DownsampleStrategy.DEFAULT);
                    wallpaperRequest = wallpaperRequest.signature(signature);
                    wallpaperRequest.into(new ImageLoadListener(this,
                            (byte) 1));
                }
            }
        }
    }

    public final void bindWidgetProvider(String script) {
        if (!isFinishing() && !isDestroyed()) {
            AppWidgetProviderInfo providerInfo = null;
            // The host and manager are created lazily. If either is still missing afterwards, the
            // user sees the toast below.
            if (appWidgetManager == null || widgetHost == null) {
                initWidgetHost();
            }

            AppWidgetManager manager = AppWidgetManager.getInstance(this);
            if (manager != null) {
                // The provider must be a class in this app's own package.
                ComponentName componentName = new ComponentName(getPackageName(), script);
                Object lookupResult;
                try {
                    List<AppWidgetProviderInfo> providers = manager.getInstalledProvidersForPackage(getPackageName(), null);
                    AppWidgetProviderInfo match = null;
                    for (AppWidgetProviderInfo candidate : providers) {
                        if (ObjectsUtil.areEqual(candidate.provider, componentName)) {
                            match = candidate;
                            break;
                        }
                    }
                    lookupResult = match;
                } catch (Throwable e) {
                    lookupResult = new kotlin.Result.Failure(e);
                }
                if (!(lookupResult instanceof kotlin.Result.Failure)) {
                    providerInfo = (AppWidgetProviderInfo) lookupResult;
                }
            }

            if (appWidgetManager == null || widgetHost == null || providerInfo == null) {
                MiscUtils.makeToast(activity, R.string.widget_permission_toast, 1)
                        .show();
                return;
            }

            // The chosen provider and its newly allocated id are kept in statics for bindWidget.
            // The id is also added to allocatedWidgetIds.
            pendingWidgetInfo = providerInfo;
            try {
                int appWidgetId = widgetHost.allocateAppWidgetId();
                allocatedWidgetIds.add(Integer.valueOf(appWidgetId));
                pendingWidgetId = appWidgetId;
            } catch (Exception e) {
                Logger.log("MainActivity", e);
                MiscUtils.makeToast(activity, R.string.widget_permission_toast, 1)
                        .show();
                return;
            }
            bindWidget();
        }
    }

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
            if (selectedEntries != null) {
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
            if (selectedEntries != null) {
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
        this.insetsHelper.setAppearanceLightStatusBars(darkTheme);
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
        ListenerRegistry coordinator = this.colorHelper;
        for (Object item : coordinator.getAllOf(BatteryWidget.class)) {
            BatteryWidget w = (BatteryWidget) item;
            w.view.findViewById(R.id.ll_bg).setBackground(bg);
            w.applyBackground();
        }
        for (Object item : coordinator.getAllOf(RamWidget.class)) {
            RamWidget md = (RamWidget) item;
            md.getViewContainer().findViewById(R.id.ll_bg).setBackground(bg);
            md.setColor();
        }
        for (Object item : coordinator.getAllOf(WeatherWidgetView.class)) {
            ((WeatherWidgetView) item).view.findViewById(R.id.ll_bg).setBackground(bg);
        }
        for (Object item : coordinator.getAllOf(ClockWidget.class)) {
            ClockWidget wk = (ClockWidget) item;
            wk.getViewContainer().findViewById(R.id.ll_bg).setBackground(bg);
            wk.setColor();
        }
    }

    public final void loadStartMenuApps(InstallResultCallback callback) {
        this.appList3 = FileExplorerApp.getDatabase().startMenuAppsDao().getAll();
        // The initial capacity is the full list size; removed apps leave it partly unused.
        ArrayList apps = new ArrayList(this.appList3.size());
        // The iterator's remove() drops uninstalled apps from appList3 during the loop without a
        // ConcurrentModificationException. The same apps are also removed from the repository.
        Iterator it = this.appList3.iterator();
        while (it.hasNext()) {
            StartMenuAppsSectionEntity app = (StartMenuAppsSectionEntity) it.next();
            boolean isVisible = LauncherUtils.isPackageInstalled(this.activity, app.pkg);
            if (isVisible) {
                // "#26FFFFFF" is white with alpha 0x26, which is 38 of 255.
                apps.add(new StartMenuApp(app.infoName, resolveLabel(app.pkg, app.name), app.pkg, app.isCurrentUser, app.isLocked, app.userId, -1, "#26FFFFFF", getString(R.string.apps)));
            } else {
                it.remove();
                FileExplorerApp.getDatabase().startMenuAppsDao().deleteItem(app.pkg, app.isCurrentUser);
            }
        }
        // The callback receives the list on the UI thread.
        runOnUiThread(new LoadAppsRunnable(callback, apps, (byte) 0));
    }

    public final void launchApp(String pkg, String className, String user, boolean isSystem) {
        // Special packages use their own opener and return before requestRefresh.
        if (ItemLabels.isKnown(pkg)) {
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
        ThemedIconUtils.generation++;
        ThemedIconUtils.overlayBitmap = blur;
        ThemedIconUtils.fallbackBitmap = mask;
        ThemedIconUtils.maskBitmap = transparent;
        ThemedIconUtils.maskAlpha = contrast;
        synchronized (ThemedIconUtils.themeLock) {
            ThemedIconUtils.themeIconTable = null;
            ThemedIconUtils.themePackage = null;
        }
        ThemedIconUtils.refreshThemeAsync(this, task);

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
        this.isDimmed = LauncherPrefs.isAuroraGlass(this.activity);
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
        MultiStateHolder holder = ((AuroraPanelFrame) findViewById(R.id.rl_main_action_center)).blurHelper;
        Map systemPanels;
        if (holder != null) {
            systemPanels = new LinkedHashMap<>((LinkedHashMap) holder.cache);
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
            if (!QuickTileUtils.isSliderKey(ev.getKey())) {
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
        PlaylistDialogState tileGridSizes = QuickTileUtils.buildConfig(buildIconStyle);
        boolean isDimmed = this.isDimmed;
        MainActivity context = this.activity;
        String[] hiddenTiles = QuickTileUtils.extraTileKeys;
        QuickPanelConfig config;
        if (isDimmed) {
            ArrayList arrayList = new ArrayList<>();
            String[] wideTiles = QuickTileUtils.toggleTileKeys;
            // The fixed bounds 4, 17 and 2 require WIDE_TILES, TILES and SLIDER_TILES to hold at
            // least that many entries. Shorter arrays throw ArrayIndexOutOfBoundsException.
            for (int i = 0; i < 4; i++) {
                arrayList.add(new TileItem(wideTiles[i], 2, 1));
            }
            for (int i = 0; i < 17; i++) {
                String key = QuickTileUtils.allTileKeys[i];
                if (!QuickTileUtils.isToggleKey(key)) {
                    arrayList.add(new TileItem(key, 1, 1));
                }
            }
            for (int i = 0; i < 2; i++) {
                arrayList.add(new TileItem(QuickTileUtils.sliderTileKeys[i], 4, 1));
            }
            // The aurora layout starts with nothing hidden; the legacy layout hides HIDDEN_TILES.
            ArrayList hidden = new ArrayList<>();
            config = new QuickPanelConfig(context, "layout_aurora_v1", tileGridSizes, arrayList, hidden);
            // Carry an existing legacy layout over to the aurora layout once.
            SharedPreferences sharedPreferences = getSharedPreferences("quick_panel", 0);
            // This runs only while the aurora key is missing and the legacy key is present.
            if (!sharedPreferences.contains("layout_aurora_v1") && sharedPreferences.contains("layout_v1")) {
                MainActivity context2 = this.activity;
                PlaylistDialogState legacySizes = QuickTileUtils.buildConfig(QuickTileUtils.buildTileStyle(context2, -1));
                ArrayList legacyTiles = QuickTileUtils.buildTileList();
                ArrayList legacyHidden = new ArrayList<>();
                Collections.addAll(legacyHidden, hiddenTiles);
                QuickPanelConfig.Layout buildPlacement = new QuickPanelConfig(context2, "layout_v1", legacySizes, legacyTiles, legacyHidden).buildPlacement();
                ArrayList items = buildPlacement.tiles;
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
                    if (!QuickTileUtils.isToggleKey(currentConfig.key)) {
                        String key = currentConfig.key;
                        int span = currentConfig.span;
                        if (QuickTileUtils.isSliderKey(key)) {
                            span++;
                        }
                        arrayList2.add(new TileItem(key, span, currentConfig.slot));
                    }
                }
                config.saveLayout(arrayList2, buildPlacement.extraApps);
            }
        } else {
            ArrayList arrayList = QuickTileUtils.buildTileList();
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
        CharSequence[] actionLabels = actionNames;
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
            PanelGridView targetGrid = QuickTileUtils.isSliderKey(entry.getKey()) ? this.bottomPanelGrid : this.panelGrid;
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
        updateAppPanels(this.quickPanelLayout.buildPlacement());
        updatePanelEditBar();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public final void postAction(InstallResultCallback action) {
        runOnExecutor(new TransitionRunnable(this, action, (byte) 0));
    }

    // requestCode tells which permission request was granted
    public final void onPermissionResult(int requestCode, ArrayList grantedPermissions) {
        // The request code identifies which earlier permission request produced this result. Codes
        // that match no case are ignored.
        switch (requestCode) {
            case 16:
                // From Android 13 on, a missing Bluetooth permission is requested again with the
                // same code 16, so its result comes back through this case. Once granted, the
                // first Bluetooth, wireless or general settings screen that resolves is opened.
                // Older releases enable Bluetooth directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionUtils2.hasPermissions(activity, bluetoothPermissions))
                        PermissionUtils2.requestPermissions(activity, getString(R.string.blutooth_permission_txt), 16, bluetoothPermissions);
                    else
                        LauncherUtils.startFirstAvailableActivity(activity, Settings.ACTION_BLUETOOTH_SETTINGS, Settings.ACTION_WIRELESS_SETTINGS, Settings.ACTION_SETTINGS);
                } else LauncherUtils.bluetoothOnOff(activity);
                break;
            case 36:
                // This case runs only if both storage permissions are actually held. Otherwise
                // nothing happens, including no folder creation.
                if (PermissionUtils2.hasPermissions(activity, storagePermissions)) {
                    new Thread(new MainActivityActionTask(this, (byte) 3)).start();
                    reloadPinnedApps();
                    if (!LauncherUtils.getDocumentsDirectory().exists())
                        LauncherUtils.makeDirectoryAndScan(activity, "/sdcard", LauncherUtils.getDocumentsDirectory().getName());
                    if (!LauncherUtils.getPicturesFolder().exists())
                        LauncherUtils.makeDirectoryAndScan(activity, "/sdcard", Environment.DIRECTORY_PICTURES);
                    if (!LauncherUtils.getDownloadsDirectory().exists())
                        LauncherUtils.makeDirectoryAndScan(activity, "/sdcard", Environment.DIRECTORY_DOWNLOADS);
                    if (activeSession != null) activeSession.loadSongs();
                    if (materialMusicWidget != null) materialMusicWidget.prepareWidget();
                    // layoutAttributes holds a folder that was waiting for the storage grant. It
                    // is cleared only after the PIN dialog or the folder opens, so it stays
                    // pending while the username dialog is shown instead.
                    if (layoutAttributes != null && layoutAttributes.name != null) {
                        if (prefs.getBoolean("showUsernameDialog", true)) {
                            new TypedHolder(this, prefsEditor, new UsernameCallback(this, (byte) 0), (byte) 15).showNameDialog();
                        } else {
                            if (layoutAttributes != null) {
                                if (LauncherPrefs.isLockFileManager(this))
                                    new PinDialog(this, layoutAttributes, "file_manager_pin").show();
                                else
                                    openFolder(layoutAttributes.name, layoutAttributes.pkg);
                                layoutAttributes = null;
                            }
                        }
                    }
                }
                break;
            case 37:
                if (activeSession != null) activeSession.loadSongs();
                if (materialMusicWidget != null) materialMusicWidget.prepareWidget();
                break;
            case 38:
                if (prefs.getBoolean("showUsernameDialog", true)) {
                    new TypedHolder(this, prefsEditor, new AppLaunchCallback2(this), (byte) 15).showNameDialog();
                } else {
                    openFileExplorer();
                }
                if (activeSession != null) activeSession.loadSongs();
                if (materialMusicWidget != null) materialMusicWidget.prepareWidget();
                break;
            case 39:
                // Without the media permission this returns before the ad loader is closed and the
                // widget helper is reset, unlike the other cases.
                if (!PermissionUtils2.hasPermissions(activity, MEDIA_PERMISSIONS)) {
                    MiscUtils.makeToast(activity, R.string.permission_missing, Toast.LENGTH_LONG).show();
                    return;
                }
                if (activeSession != null) activeSession.loadSongs();
                if (materialMusicWidget != null) materialMusicWidget.prepareWidget();
                break;
            case 40:
                LauncherUtils.openGalleryPicker(this, 200);
                if (activeSession != null) activeSession.loadSongs();
                if (materialMusicWidget != null) materialMusicWidget.prepareWidget();
                break;
            case 57:
                // A denied camera request returns silently, with no toast.
                if (!PermissionUtils2.hasPermissions(activity, CAMERA_PERMISSIONS)) return;
                launchCamera();
                break;
            case 42:
                LauncherUtils.openGalleryPicker(this, 300);
                if (activeSession != null) activeSession.loadSongs();
                if (materialMusicWidget != null) materialMusicWidget.prepareWidget();
                break;
            default:
                break;
        }
    }

    public final void launchItem(int position) {
        try {
            // A package name that does not split into exactly two dot-separated parts, with a
            // non-empty activity name, is started as an explicit component. For example,
            // "com.example.app" has three parts and takes this path, while "com.example" has two
            // and goes through launchApp. A bad position or a failed launch is only logged.
            if (((DragTracker) appDetailItems.get(position)).pkg.split("\\.").length != 2 && (((DragTracker) appDetailItems.get(position)).infoName != null) && (!((DragTracker) appDetailItems.get(position)).infoName.isEmpty())) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(((DragTracker) appDetailItems.get(position)).pkg, ((DragTracker) appDetailItems.get(position)).infoName));
                startActivity(intent);
            } else {
                launchApp(((DragTracker) appDetailItems.get(position)).pkg, ((DragTracker) appDetailItems.get(position)).infoName, ((DragTracker) appDetailItems.get(position)).userId, ((DragTracker) appDetailItems.get(position)).isCurrentUser);
            }
        } catch (Exception e) {
            Logger.error("MainActivity", e);
        }
    }

    public final void loadWallpaper() {
        // The wallpaper resource follows the current dark-mode setting.
        int resId = AppearanceUtils.isDarkMode(activity) ? R.drawable.background_wallpaper_dark : R.drawable.background_wallpaper;
        RequestBuilder<Bitmap> request = Glide.with(activity)
                .asBitmap()
                .load(resId)
                .override(1, getResources().getDisplayMetrics().heightPixels)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
        request.into(new WallpaperLoadListener(this, (byte) 0));
    }

    /**
     * Any read failure returns 0, which Settings reports as manual brightness mode.
     */
    public final int getBrightnessMode() {
        try {
            return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            Logger.error("MainActivity", e);
            return 0;
        }
    }

    public final String resolveLabel(String pkg, String defaultLabel) {
        // A known package gets its label from ItemLabels when one exists. Otherwise the caller's
        // default is kept.
        if (ItemLabels.isKnown(pkg)) {
            String label = ItemLabels.getLabel(activity, pkg);
            if (label != null) return label;
        }
        return defaultLabel;
    }

    public final void loadBillingProducts() {
        List<QueryProductDetailsParams.Product> inAppProducts = new ArrayList<>();
        QueryProductDetailsParams.Product.Builder noAds = QueryProductDetailsParams.Product.newBuilder();
        noAds.setProductId("no_ads");
        noAds.setProductType("inapp");
        QueryProductDetailsParams.Product.Builder noAdsOffer = QueryProductDetailsParams.Product.newBuilder();
        noAdsOffer.setProductId("no_ads_offer");
        noAdsOffer.setProductType("inapp");
        QueryProductDetailsParams.Product product3 = noAds.build();
        QueryProductDetailsParams.Product product4 = noAdsOffer.build();
        inAppProducts.add(product3);
        inAppProducts.add(product4);
        QueryProductDetailsParams.Product.Builder noAds5 = QueryProductDetailsParams.Product.newBuilder();
        noAds5.setProductId("no_ads_5");
        noAds5.setProductType("inapp");
        inAppProducts.add(noAds5.build());
        QueryProductDetailsParams.Product.Builder noAds10 = QueryProductDetailsParams.Product.newBuilder();
        noAds10.setProductId("no_ads_10");
        noAds10.setProductType("inapp");
        inAppProducts.add(noAds10.build());
        QueryProductDetailsParams.Product.Builder noAds15 = QueryProductDetailsParams.Product.newBuilder();
        noAds15.setProductId("no_ads_15");
        noAds15.setProductType("inapp");
        inAppProducts.add(noAds15.build());
        QueryProductDetailsParams.Product.Builder noAds20 = QueryProductDetailsParams.Product.newBuilder();
        noAds20.setProductId("no_ads_20");
        noAds20.setProductType("inapp");
        inAppProducts.add(noAds20.build());
        QueryProductDetailsParams.Product.Builder noAds25 = QueryProductDetailsParams.Product.newBuilder();
        noAds25.setProductId("no_ads_25");
        noAds25.setProductType("inapp");
        inAppProducts.add(noAds25.build());
        QueryProductDetailsParams.Product.Builder noAds30 = QueryProductDetailsParams.Product.newBuilder();
        noAds30.setProductId("no_ads_30");
        noAds30.setProductType("inapp");
        inAppProducts.add(noAds30.build());
        QueryProductDetailsParams.Product.Builder noAds35 = QueryProductDetailsParams.Product.newBuilder();
        noAds35.setProductId("no_ads_35");
        noAds35.setProductType("inapp");
        inAppProducts.add(noAds35.build());
        QueryProductDetailsParams.Product.Builder noAds45 = QueryProductDetailsParams.Product.newBuilder();
        noAds45.setProductId("no_ads_45");
        noAds45.setProductType("inapp");
        inAppProducts.add(noAds45.build());
        QueryProductDetailsParams.Builder inAppParams = QueryProductDetailsParams.newBuilder();
        inAppParams.setProductList(inAppProducts);
        // The in-app and subscription products are queried as two separate requests, each with its
        // own callback.
        billingClient2.queryProductDetailsAsync(inAppParams.build(), new ProductErrorCallback((byte) 28));

        List<QueryProductDetailsParams.Product> subProducts = new ArrayList<>();
        QueryProductDetailsParams.Product.Builder subPack = QueryProductDetailsParams.Product.newBuilder();
        subPack.setProductId("premium_monthly");
        subPack.setProductType("subs");
        subProducts.add(subPack.build());
        QueryProductDetailsParams.Builder subParams = QueryProductDetailsParams.newBuilder();
        subParams.setProductList(subProducts);
        billingClient2.queryProductDetailsAsync(subParams.build(), new Errors2((byte) 8));
    }

    public final void showItemsDialog() {
        // Showing a dialog on a finishing or destroyed activity throws, so the request is dropped
        // then. With no home screen, the dialog gets a null list.
        if (isFinishing() || isDestroyed()) return;
        List items = homeScreen != null ? homeScreen.getItems() : null;
        DesktopStyleDialog dialog = new DesktopStyleDialog(this, items, new MainSettingsCallback(this));
        dialog.show();
    }

    public final HomeScreenView getCurrentHomeScreen() {
        // Returns null until the pager exists.
        return pager != null ? getHomeScreen(pager.getCurrentItem()) : null;
    }

    public final void openAppDetail(AppDetail appDetail) {
        if ((appDetail != null) && (ItemLabels.isKnown(appDetail.pkg))) {
            launchApp(appDetail.pkg, appDetail.activityInfoName, appDetail.userId, appDetail.isCurrentUser);
            hideActionCenter();
            return;
        }
        // "camera" is a pseudo package. With no saved camera_pkg, the built-in camera is used, and
        // permission is asked with code 57, which onPermissionResult handles. Otherwise the saved
        // package's launch intent is started.
        if (appDetail.pkg.equals("camera")) {
            try {
                if (prefs.getString("camera_pkg", "").isEmpty()) {
                    if (PermissionUtils2.hasPermissions(activity, CAMERA_PERMISSIONS))
                        launchCamera();
                    else
                        PermissionUtils2.requestPermissions(this, getString(R.string.camera_permission_rationale), 57, CAMERA_PERMISSIONS);
                } else
                    startActivity(new Intent(getPackageManager().getLaunchIntentForPackage(prefs.getString("camera_pkg", ""))));
            } catch (Exception e) {
                // The toast is shown only while the activity is still alive.
                if ((activity != null) && (!activity.isFinishing()) && (!activity.isDestroyed()))
                    MiscUtils.makeToast(activity, R.string.camera_not_available, Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                // These labels are started as an explicit component rather than through launchApp.
                if (appDetail.label.equals("Contacts") || appDetail.label.equals("Dialler") || appDetail.label.equals("Phone") || appDetail.label.equals("Voice Search") || appDetail.label.equals("Google")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(appDetail.pkg, appDetail.activityInfoName));
                    startActivity(intent);
                } else {
                    launchApp(appDetail.pkg, appDetail.activityInfoName, appDetail.userId, appDetail.isCurrentUser);
                }
                hideActionCenter();
            } catch (Exception e) {
                // If launching fails, an image request is run for the item's package instead.
                ImageRequest iconRequest = new ImageRequest(this, appDetail.pkg, appDetail.image, (byte) 9);
                iconRequest.start();
            }
        }
        // Known labels return early above, so requestRefresh runs only for the camera path and the
        // plain launch path.
        requestRefresh();
    }

    public final TileStyle buildIconStyle() {
        // A dimmed screen always uses a fixed style built on the white base: 58dp wide, 6dp left
        // and top margins and an 11dp right margin. The time color is ignored in this case.
        if (isDimmed) {
            float density = activity.getResources().getDisplayMetrics().density;
            TileStyle base = QuickTileUtils.buildTileStyle(activity, -1);
            TileStyleBuilder _bldr =new TileStyleBuilder(base);
            int m = _bldr.dp(6.0f);
            _bldr.shape = 4;
            _bldr.width = _bldr.dp(58.0f);
            _bldr.marginLeft = m;
            _bldr.marginTop = m;
            _bldr.marginRight = _bldr.dp(11.0f);
            _bldr.borderWidth = 4;
            _bldr.textScale = 1.5f;
            _bldr.shadow = new TileShadow(density, (byte) 0);
            return new TileStyle(_bldr);
        }
        // -1 is opaque white as an ARGB int. It stays white when the saved time color cannot be
        // parsed.
        int color = -1;
        try {
            color = Color.parseColor(LauncherPrefs.getResolvedTimeColor(activity));
        } catch (Exception e) {
            // an invalid color keeps the default
        }
        return QuickTileUtils.buildTileStyle(activity, color);
    }

    public final void toggleFolder() {
        if (rootLayout.getVisibility() == View.VISIBLE) {
            rootLayout.setVisibility(View.GONE);
            desktopLayout.setVisibility(View.VISIBLE);
            // A banner is loaded only when ads are not removed, the action center is closed and
            // the preference allows ads. Otherwise the ad container is hidden and the panels are
            // reset.
            if (!adsRemoved && !actionCenterOpen && LauncherPrefs.shouldShowAds(this))
                loadBannerAd();
            else {
                adContainer.setVisibility(View.GONE);
                resetPanels();
            }
            // The weights always add up to 2. Two fragments share the row 1:1, and a single
            // fragment takes weight 2 while the other gets 0. When firstFolderFragment is null,
            // the second pane is shown even if contentHost is also null.
            if (firstFolderFragment != null && contentHost != null) {
                fragmentOneLayout.setVisibility(View.VISIBLE);
                fragmentTwoLayout.setVisibility(View.VISIBLE);
                setLayoutWeight(fragmentOneLayout, 1.0f);
                setLayoutWeight(fragmentTwoLayout, 1.0f);
            } else if (firstFolderFragment != null) {
                fragmentOneLayout.setVisibility(View.VISIBLE);
                setLayoutWeight(fragmentOneLayout, 2.0f);
                setLayoutWeight(fragmentTwoLayout, 0.0f);
            } else {
                fragmentTwoLayout.setVisibility(View.VISIBLE);
                setLayoutWeight(fragmentOneLayout, 0.0f);
                setLayoutWeight(fragmentTwoLayout, 2.0f);
            }
            folderButton.setBackgroundResource(R.drawable.folder_opened);
            // The action center is closed on both toggle directions, so it never stays over the
            // switched view.
            if (dismissLayout.getVisibility() == View.VISIBLE)
                hideActionCenter();
        } else {
            resetPanels();
            rootLayout.setVisibility(View.VISIBLE);
            desktopLayout.setVisibility(View.GONE);
            folderButton.setBackgroundResource(R.drawable.folder_minimize);
            if (dismissLayout.getVisibility() == View.VISIBLE)
                hideActionCenter();
        }
    }

    /**
     * A result code of -1 is Activity.RESULT_OK. Every case in the switch returns, so each request
     * is handled by exactly one branch.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 86 is handled completely here and returns early. It skips the customise-return
        // block and the font check below.
        if (requestCode == 86) {
            if (resultCode == -1 && data != null) {
                String action = data.getStringExtra("customise_item");
                // Styles and widgets wait while the customise screen is open or the theme has changed.
                if ((customiseOpen || (isCustomTheme != AppearanceUtils.isDarkTheme(this)))
                        && ("styles".equals(action) || "widgets".equals(action))) {
                    pendingCustomise = action;
                } else {
                    handleMenuAction(action);
                }
            }
            return;
        }

        if (this.openedFromCustomise) {
            // The flag is consumed by the first result after the customise screen, whatever its
            // request code, so this block runs once per visit.
            this.openedFromCustomise = false;
            // Widget picks (77/78) that succeeded are placed below instead.
            if ((resultCode != -1 || requestCode != 77 && requestCode != 78) && !isFinishing() && !isDestroyed()) {
                AppEventBus.post(new UiEvent((byte) 17));
                this.rootLayout.post(new MainActivityActionTask(this, (byte) 2));
            }
        }

        if (requestCode == 20 || requestCode == 13) {
            String fontId = getSharedPreferences("theme_prefs", 0).getString("applied_font_path", null);
            // Objects.equals treats two nulls as equal, so a font that was never set does not
            // trigger a restart. When the path differs the activity is recreated and the rest of
            // the handling for 13 or 20 is skipped.
            if (!Objects.equals(fontId, this.appliedFontPath)) {
                this.appliedFontPath = fontId;
                recreate();
                return;
            }
        }

        switch (requestCode) {
            case 12:
                if (resultCode == -1 && data != null) {
                    // A taskbar result without a name is ignored, but still returns before the
                    // section handling.
                    if (data.getBooleanExtra("isTaskBar", false)) {
                        if (data.getStringExtra("name") != null) {
                            runOnExecutor(new IntentResultTask(this, data, (byte) 0));
                        }
                        return;
                    }
                    // A position of -1 means none was chosen, and the result is then ignored.
                    if (data.getIntExtra("position", -1) != -1) {
                        int position = data.getIntExtra("position", -1);
                        String selectedSection = data.getStringExtra("section");

                        // Sections are matched against both the localized string and the English
                        // label.
                        if (matchesString(selectedSection, R.string.life_at_a_glance, "Life at a glance")) {
                            runOnExecutor(new AppLockUpdater(this, data, position, (byte) 0));
                        } else if (data.getIntExtra("position", -1) != -1) {
                            if (matchesString(selectedSection, R.string.apps, "Apps")) {
                                runOnExecutor(new AppLockUpdater(this, data, position, (byte) 1));
                            } else if (matchesString(selectedSection, R.string.play_and_explore, "Play and explore")) {
                                runOnExecutor(new IntentSectionTask(this, data, (byte) 0));
                            }
                        }
                    }
                    return;
                }
                return;
            case 13: {
                // isTabletMode is consumed here and reset, so this reload happens once per
                // setting.
                if (isTabletMode) {
                    this.showHiddenApps = LauncherPrefs.isShowHiddenApp(this);
                    checkNetworkState(null);
                    isTabletMode = false;
                }

                int delay;
                if (resultCode == -1) {
                    applyTaskbarColor(LauncherPrefs.getSelectedColor(this.activity));
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("setHideTaskBar"))
                        updateTaskbarIconsVisibility();
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("showHideRecentApps")) {
                        if (!LauncherPrefs.isRecentAppsEnabled(this)) {
                            this.notificationsLayout.setVisibility(View.GONE);
                        } else if (LauncherPrefs.isRecentAppsEnabled(this)) {
                            clearIconImages();
                            this.folderButton.setVisibility(View.GONE);
                        }
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isApplyDefaultTheme"))
                        resetThemeColors(true);
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("showHideCortana")) {
                        if (MathUtils.getBoolean(this, "isCortanaEnabled", true)) {
                            findViewById(R.id.ib_cortana).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.ib_cortana).setVisibility(View.GONE);
                        }
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isDateFormatChanged")) {
                        String dateFormat = PreferenceStore.getPreferences(this.activity.getApplicationContext())
                                .getString("date_format", "dd/MM/yyyy");
                        this.clockView.setFormat12Hour(dateFormat);
                        this.clockView.setFormat24Hour(dateFormat);
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isRefreshGrid")) {
                        updateGridSize();
                        if (this.appliedThemePackage != null && this.themeResources != null)
                            loadIconPack();
                        reloadHomePages();
                        refreshHomeScreens(null);
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isBlurEnabled")) {
                        LauncherPrefs.isAnyBlurEnabled(this.activity);
                        refreshLayoutPositions();
                        String userSelectedColor = LauncherPrefs.getSelectedColor(this.activity);
                        // Without a user colour, the blur branch falls back to the start menu
                        // colour.
                        if (userSelectedColor != null && !userSelectedColor.isEmpty()) {
                            applyTaskbarColor(userSelectedColor);
                        } else {
                            applyColorTheme(Color.parseColor(getStartMenuColor()));
                        }
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isRemoveAds")) {
                        String sku = data.getExtras().getString("skuToUse");
                        String itemType = data.getExtras().getString("purchase_item_type");
                        String itemId = data.getExtras().getString("purchase_item_id");
                        String itemName = data.getExtras().getString("purchase_item_name");
                        String priceStr = data.getExtras().getString("purchase_price");
                        String currency = data.getExtras().getString("purchase_currency");

                        // Parse price if available
                        double price = 0.0;
                        if (priceStr != null) {
                            try {
                                // Remove any currency symbols and parse
                                String priceValue = priceStr.replaceAll("[^\\d.]", "");
                                price = Double.parseDouble(priceValue);
                            } catch (NumberFormatException e) {
                                Log.e("InAppPurchase", "Error parsing price: " + priceStr);
                            }
                        }

                        // Store purchase details if available
                        if (itemType != null) {
                            this.purchaseItemType = itemType;
                            this.purchaseItemId = itemId;
                            this.purchaseItemName = itemName;
                            this.purchasePrice = price;
                            // The currency falls back to "USD" when the result carries none.
                            this.currencyCode = (currency != null) ? currency : "USD";
                        }

                        // The purchase starts even when no item type or price was sent.
                        startPurchase(sku);
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isPageAnimationChanged"))
                        applyPageAnimation();
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isMotionEffectChanged"))
                        refreshSensorState();

                    // The wallpaper flag is read both as a top-level extra and from the extras
                    // bundle, and either one triggers the refresh.
                    if (data != null && (data.getBooleanExtra("isWallpaperApplied", false) || (data.getExtras() != null && data.getExtras().getBoolean("isWallpaperApplied"))))
                        refreshSensorState();

                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isTransparentTaskbar")) {
                        String userSelectedColor = LauncherPrefs.getSelectedColor(this.activity);
                        if (!userSelectedColor.isEmpty()) {
                            // The stored colour has no leading "#", so one is added before
                            // parsing.
                            setTaskbarColor(Color.parseColor("#" + userSelectedColor));
                        } else if (this.prefs.getString("taskbar_drawable_id", "").isEmpty() || this.prefs.getString("taskbar_drawable_id", "").equals("0")) {
                            setTaskbarColor(Color.parseColor(this.prefs.getString("taskbar_color", ColorDefaults.DEFAULT_TASKBAR_COLOR)));
                        }
                    }

                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isDesktopTileEnabled")) {
                        desktopTilesEnabled = LauncherPrefs.isDesktopTileEnabled(this);
                        refreshHomeScreenTiles();
                    }

                    // After an OK result the follow-up task runs 600 ms later. After any other
                    // result it runs at once.
                    delay = 600;
                } else {
                    delay = 0;
                }
                // This task is posted for every result code of request 13.
                rootLayout.postDelayed(new MainActivityTask2(this, (byte) 0), delay);
                return;
            }
            case 17: {
                int widgetId;
                if (data != null) {
                    widgetId = data.getIntExtra("appWidgetId", -1);
                } else {
                    widgetId = -1;
                }
                // The result intent may not carry the id. When it reads the default -1 or 0
                // (AppWidgetManager.INVALID_APPWIDGET_ID), the id saved before the configure
                // screen opened is used instead.
                if (widgetId == -1 || widgetId == 0) {
                    widgetId = pendingWidgetId;
                }
                Log.d("MainActivity",
                        new StringBuilder("widget configure result ").append(resultCode).append(" for id ")
                                .append(widgetId).append(data == null ? " (no data)" : "").toString());
                if (resultCode != -1) {
                    discardWidget(widgetId);
                    return;
                }
                // The widget host may not exist yet, for example after the activity was recreated
                // behind the configure screen. If it still cannot be created, nothing is placed or
                // discarded.
                if (appWidgetManager == null) {
                    initWidgetHost();
                }
                AppWidgetManager manager = appWidgetManager;
                if (manager != null) {
                    AppWidgetProviderInfo widgetInfo = manager.getAppWidgetInfo(widgetId);
                    if (widgetInfo != null) {
                        addWidget(widgetInfo, widgetId);
                        return;
                    }
                    // A widget id with no provider info left cannot be shown, so it is discarded
                    // just like a cancelled configure.
                    discardWidget(widgetId);
                }
                return;
            }
            case 58:
                if (resultCode == -1 && data != null) {
                    ActiveSession session = this.activeSession;
                    // The picked file goes to the active session only if one exists.
                    if (session != null) session.saveFolderUri(data.getData());
                }
                return;
            case 91:
                if (resultCode == -1 && data != null) {
                    runOnExecutor(new DeferredTask((byte) 11, this, data, false));
                }
                return;
            case 200:
                if (resultCode == -1) {
                    if (data != null) {
                        Uri wpUri = data.getData();
                        if (wpUri != null) {
                            String imagePath = LauncherUtils.getPathFromUri(this.activity, wpUri);
                            // The previous wallpaper bitmap is recycled and the field cleared
                            // before decoding. No recycled bitmap stays referenced if the new path
                            // is missing.
                            if (!(this.wallpaperBitmap == null || this.wallpaperBitmap.isRecycled())) {
                                this.wallpaperBitmap.recycle();
                                this.wallpaperBitmap = null;
                            }
                            if (imagePath != null) {
                                this.wallpaperBitmap = LauncherUtils.ifRotationRequired(imagePath, false, this.activity);
                                // If the image window is hidden, it is shown and the desktop
                                // hidden before the image opens.
                                if (this.rootLayout.getVisibility() == View.GONE) {
                                    this.rootLayout.setVisibility(View.VISIBLE);
                                    this.desktopLayout.setVisibility(View.GONE);
                                    this.folderButton.setBackgroundResource(R.drawable.folder_minimize);
                                }
                                openImage(this.wallpaperBitmap);
                                return;
                            }
                            MiscUtils.makeToast(this.activity, R.string.unable_open_image, 0).show();
                            return;
                        }
                        MiscUtils.makeToast(this.activity, R.string.unable_open_image, 1).show();
                        return;
                    }
                    MiscUtils.makeToast(this.activity, R.string.unable_open_image, 1).show();
                    return;
                }
                return;
            case 1243:
                if (resultCode == -1) {
                    AppDetail detail = this.pendingAppDetail;
                    // The pending app is cleared before use, so one result acts on it only once.
                    this.pendingAppDetail = null;
                    if (detail != null && detail.pkg != null && detail.activityInfoName != null) {
                        new Thread(new AppDetailTask(this, detail, (byte) 0)).start();
                    }
                    Dialog actionDialog = this.appActionDialog;
                    if (actionDialog != null) {
                        actionDialog.dismiss();
                        this.appActionDialog = null;
                    }
                    String themePackage = this.appliedThemePackage;
                    // When the applied theme's package is no longer installed, the theme colours
                    // are reset.
                    if (themePackage != null && !LauncherUtils.isAppInstalled(this.activity, themePackage)) {
                        resetThemeColors(false);
                    }
                }
                return;
            case 7213:
                SearchPanelHelper.onSpeechResult(resultCode, data, this);
                return;
            case 25:
                if (resultCode == -1) {
                    // After an OK result, widgets reload before the page overview opens.
                    if (homeScreen != null) {
                        homeScreen.loadWidgetsAsync();
                    }
                    showPageOverview();
                }
                return;
            case 26:
                if (resultCode == -1 && homeScreen != null) {
                    homeScreen.loadWidgetsAsync();
                }
                return;
            case 300:
                if (resultCode == -1 && data != null) {
                    Uri selectedImageUri = data.getData();
                    if (selectedImageUri != null) {
                        String fromPath = LauncherUtils.getPathFromUri(this.activity, selectedImageUri);
                        if (fromPath == null) {
                            MiscUtils.makeToast(this.activity, R.string.unable_open_image, 0).show();
                            return;
                        }
                        // The chosen picture path is saved before loading, so it is stored even if
                        // the activity is finishing.
                        SharedPreferences.Editor picEditor = PreferenceStore.getPreferences(getApplicationContext()).edit();
                        picEditor.putString("user_pic_path", fromPath);
                        picEditor.apply();

                        if (!fromPath.isEmpty() && !this.activity.isFinishing()) {
                            Glide.with(this.activity).load(fromPath).dontAnimate()
                                    .into((CircleImageView) findViewById(R.id.iv_userName));
                            // The start menu user tile is restyled only when it is present and is
                            // a LinearLayout.
                            View blur = findViewById(R.id.ll_start_menu_blur);
                            if (blur != null) {
                                View userTile = blur.findViewWithTag("aurora_start_user");
                                if (userTile instanceof LinearLayout)
                                    StartMenuStyler.applyUserTile(this, (LinearLayout) userTile);
                            }
                        }
                    }
                }
                return;
            case 301:
                if (resultCode == -1) {
                    // The camera path is consumed, so a later result cannot reuse it.
                    String imagePath = this.cameraImagePath;
                    this.cameraImagePath = null;
                    if (!(this.wallpaperBitmap == null || this.wallpaperBitmap.isRecycled())) {
                        this.wallpaperBitmap.recycle();
                        this.wallpaperBitmap = null;
                    }
                    // File.length() returns 0 for a missing file, so both a missing and an empty
                    // capture end in the toast.
                    if (imagePath != null && new File(imagePath).length() > 0L) {
                        this.wallpaperBitmap = LauncherUtils.ifRotationRequired(imagePath, false, this.activity);
                        if (this.rootLayout.getVisibility() == View.GONE) {
                            this.rootLayout.setVisibility(View.VISIBLE);
                            this.desktopLayout.setVisibility(View.GONE);
                            this.folderButton.setBackgroundResource(R.drawable.folder_minimize);
                        }
                        openImage(this.wallpaperBitmap);
                        return;
                    }
                    MiscUtils.makeToast(this.activity, R.string.unable_open_image, 0).show();
                }
                return;
            case 19:
                // The taskbar colour is re-applied for every result of request 19, including a
                // cancelled one.
                applyTaskbarColor(LauncherPrefs.getSelectedColor(this.activity));

                if (resultCode == -1) {
                    int tc = Color.parseColor(LauncherPrefs.getTaskbarColor(this.activity));
                    // A changed text colour is pushed to every list that exists, and to the clock
                    // and date, using the taskbar colour.
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isTextColorChanged")) {
                        if (fontColorTargetA != null) fontColorTargetA.applyTextColor();
                        if (fontColorTargetB != null) fontColorTargetB.applyTextColor();
                        if (fontColorTargetC != null) fontColorTargetC.applyTextColor();
                        TaskbarController taskbarAdapter = this.appListAdapter2;
                        if (taskbarAdapter != null) taskbarAdapter.refresh();
                        if (this.startMenuAdapter != null) {
                            this.startMenuAdapter.getStartMenuTextColor();
                            this.startMenuAdapter.notifyDataSetChanged();
                        }
                        ((TextClock) findViewById(R.id.clock)).setTextColor(tc);
                        ((TextClock) findViewById(R.id.date)).setTextColor(tc);
                    }
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isRemoveAds"))
                        startPurchase(data.getExtras().getString("skuToUse"));
                    applyThemeColors();
                }
                return;
            case 20:
                if (resultCode == -1) {
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isApplyDefaultTheme"))
                        resetThemeColors(true);
                    if (data != null && data.getExtras() != null && data.getExtras().getBoolean("isRemoveAds")) {
                        String sku = data.getExtras().getString("skuToUse");
                        String itemType = data.getExtras().getString("purchase_item_type");
                        String itemId = data.getExtras().getString("purchase_item_id");
                        String itemName = data.getExtras().getString("purchase_item_name");
                        String priceStr = data.getExtras().getString("purchase_price");
                        String currency = data.getExtras().getString("purchase_currency");

                        // Parse price if available
                        double price = 0.0;
                        if (priceStr != null) {
                            try {
                                // Remove any currency symbols and parse
                                String priceValue = priceStr.replaceAll("[^\\d.]", "");
                                price = Double.parseDouble(priceValue);
                            } catch (NumberFormatException e) {
                                Log.e("InAppPurchase", "Error parsing price: " + priceStr);
                            }
                        }

                        // Store purchase details if available
                        if (itemType != null) {
                            this.purchaseItemType = itemType;
                            this.purchaseItemId = itemId;
                            this.purchaseItemName = itemName;
                            this.purchasePrice = price;
                            this.currencyCode = (currency != null) ? currency : "USD";
                        }

                        startPurchase(sku);
                    }
                }
                return;
            case 21: {
                if (resultCode == -1) {
                    Uri treeUri = data.getData();
                    data.getFlags();
                    // The grant is made persistable for both read and write, so SD card access
                    // survives restarts of the app.
                    this.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // The cached document trees are dropped under the class lock, so the next
                    // lookup rebuilds them with the new grant.
                    synchronized (DocumentTreeCache.class) {
                        DocumentTreeCache.entries.clear();
                        DocumentTreeCache.instance = null;
                    }
                    getContentResolver().getPersistedUriPermissions();
                    FileExplorerFragment first = this.firstFolderFragment;
                    // When both explorers exist, the first fragment's pending SD path is checked
                    // before the host's. Only the one that was waiting for access is refreshed.
                    if (first != null && this.contentHost != null) {
                        String firstSdPath = first.pendingOpName;
                        if (firstSdPath != null && !firstSdPath.isEmpty()) {
                            if (LauncherUtils.hasSdCardPermission(this.activity, this.firstFolderFragment.currentDir)) {
                                if (this.firstFolderFragment != null) {
                                    this.firstFolderFragment.retryPendingAction();
                                }
                                return;
                            }
                            MiscUtils.makeToast(this, R.string.sd_card_permission, 1).show();
                            if (this.firstFolderFragment != null) {
                                // Clearing pendingOpName to "" drops the navigation that was
                                // waiting for this grant.
                                this.firstFolderFragment.pendingOpName = "";
                            }
                            return;
                        }
                        String hostSdPath = this.contentHost.pendingOpName;
                        if (hostSdPath != null && !hostSdPath.isEmpty()) {
                            if (LauncherUtils.hasSdCardPermission(this.activity, this.contentHost.currentDir)) {
                                if (this.contentHost != null) {
                                    this.contentHost.retryPendingAction();
                                }
                                return;
                            }
                            MiscUtils.makeToast(this, R.string.sd_card_permission, 1).show();
                            if (this.contentHost != null) {
                                this.contentHost.pendingOpName = "";
                            }
                        }
                        return;
                    }
                    if (first != null) {
                        if (LauncherUtils.hasSdCardPermission(this.activity, first.currentDir)) {
                            if (this.firstFolderFragment != null) {
                                this.firstFolderFragment.retryPendingAction();
                            }
                            return;
                        }
                        MiscUtils.makeToast(this, R.string.sd_card_permission, 1).show();
                        if (this.firstFolderFragment != null) {
                            this.firstFolderFragment.pendingOpName = "";
                        }
                        return;
                    }
                    FileExplorerFragment host = this.contentHost;
                    if (host != null) {
                        if (LauncherUtils.hasSdCardPermission(this.activity, host.currentDir)) {
                            if (this.contentHost != null) {
                                this.contentHost.retryPendingAction();
                            }
                            return;
                        }
                        MiscUtils.makeToast(this, R.string.sd_card_permission, 1).show();
                        if (this.contentHost != null) {
                            this.contentHost.pendingOpName = "";
                        }
                    }
                    return;
                }
                // On a cancelled picker, both explorers lose their pending SD path, so neither
                // keeps waiting for access.
                MiscUtils.makeToast(this, R.string.sd_card_permission, 1).show();
                if (this.firstFolderFragment != null) this.firstFolderFragment.pendingOpName = "";
                if (this.contentHost != null) this.contentHost.pendingOpName = "";
                return;
            }
            case 22:
                if (resultCode == -1 && data != null && data.getExtras() != null
                        && data.getExtras().getBoolean("isApplyDefaultTheme")) {
                    resetThemeColors(true);
                }
                // With the system wallpaper, only the sensor state is refreshed, and only after an
                // applied wallpaper. Otherwise the stored wallpaper path is loaded whatever the
                // result code.
                if (LauncherPrefs.isSystemWallpaper(this.activity)) {
                    if (resultCode == -1 && data != null && data.getBooleanExtra("isWallpaperApplied", false)) {
                        refreshSensorState();
                    }
                    return;
                }
                String wallpaperPath = LauncherPrefs.getWallpaperPath(this.activity);
                Log.i("Wallpaper Apply", "BACKGROUND_ACTIVITY_CODE");
                loadWallpaperFromPath(wallpaperPath);
                return;
            case 23:
                if (resultCode == -1) {
                    DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
                    // The screen is locked only after an OK result. The action center is hidden
                    // even when no DevicePolicyManager is available.
                    if (devicePolicyManager != null) devicePolicyManager.lockNow();
                    hideActionCenter();
                    return;
                }
                MiscUtils.makeToast(this, R.string.lock_screen_permission_required, 1).show();
                return;
            case 31: {
                MainActivity context = this.activity;
                File appDirectory = LauncherUtils.getFileToPaste();
                // The setting is toggled only once write-settings access is granted. The follow-up
                // task is posted either way.
                if (Settings.System.canWrite(context)) {
                    toggleAutoRotation();
                }
                BackgroundExecutor.post(new MainActivityActionTask(this, (byte) 10));
                return;
            }
            case 32: {
                MainActivity context = this.activity;
                File appDirectory = LauncherUtils.getFileToPaste();
                if (Settings.System.canWrite(context)) {
                    toggleBrightnessMode();
                    // The brightness slider is re-enabled only when the mode reads 0.
                    if (getBrightnessMode() == 0) {
                        this.brightnessSeekBar.setEnabled(true);
                    }
                }
                return;
            }
            case 33:
                checkLocationStatus(false);
                return;
            case 34: {
                TelephonyManager telephonyManager = this.telephonyManager;
                Context applicationContext = getApplicationContext();
                executeAsync(new TelephonyStateTask(telephonyManager, applicationContext, (byte) 3), new MainActivityStateConsumer(this, true, (byte) 2));
                return;
            }
            case 35:
                executeAsync(new ContextStateTask(getApplicationContext(), (byte) 5), new MainActivityStateConsumer(this, true, (byte) 0));
                return;
            case 36: {
                MainActivity context = this.activity;
                // On SDK levels above 29 one storage check is used. On older ones the two
                // permissions in storagePermissions are checked.
                if (Build.VERSION.SDK_INT > 29) {
                    if (!LauncherUtils.checkAndroidRStoragePermission(context, -1)) {
                        MiscUtils.makeToast(this, R.string.permission_missing, 1).show();
                        return;
                    }
                } else {
                    String[] permissionsToCheck = storagePermissions;
                    File appDirectory = LauncherUtils.getFileToPaste();
                    if (!PermissionUtils2.hasPermissions(context, permissionsToCheck)) {
                        MiscUtils.makeToast(this, R.string.permission_missing, 1).show();
                        return;
                    }
                }
                new Thread(new MainActivityActionTask(this, (byte) 3)).start();
                reloadPinnedApps();

                // Missing launcher, Pictures and Downloads folders are created under /sdcard.
                if (!LauncherUtils.getAppDir(this.activity).exists())
                    LauncherUtils.mkDir(this.activity, "/sdcard", LauncherUtils.getAppDir(this.activity).getName());
                if (!LauncherUtils.getPicturesFolder().exists())
                    LauncherUtils.mkDir(this.activity, "/sdcard", Environment.DIRECTORY_PICTURES);
                if (!LauncherUtils.getDownloadsDirectory().exists())
                    LauncherUtils.mkDir(this.activity, "/sdcard", Environment.DIRECTORY_DOWNLOADS);

                if (this.activeSession != null) {
                    this.activeSession.loadSongs();
                }
                MaterialMusicWidget materialMusicWidget = this.materialMusicWidget;
                if (materialMusicWidget != null) {
                    materialMusicWidget.prepareWidget();
                }

                if (layoutAttributes != null && layoutAttributes.name != null) {
                    // The username dialog has priority, and its pref defaults to true. The pending
                    // folder opens only once that dialog is off.
                    if (prefs.getBoolean("showUsernameDialog", true)) {
                        new TypedHolder(this, editor, new LauncherSetupCallback(this), (byte) 15).showNameDialog();
                        return;
                    }
                    if (layoutAttributes != null) {
                        boolean lockFileManager = LauncherPrefs.isLockFileManager(this);
                        Attributes pinnedAttributes = layoutAttributes;
                        if (lockFileManager)
                            new PinDialog(this, pinnedAttributes, "file_manager_pin").show();
                        else
                            openFolder(pinnedAttributes.name, pinnedAttributes.pkg);
                        // layoutAttributes is cleared after use, so the folder opens only once.
                        layoutAttributes = null;
                        return;
                    }
                }
                return;
            }
            case 37:
                if (this.activeSession != null) {
                    this.activeSession.loadSongs();
                }
                if (this.materialMusicWidget != null) {
                    this.materialMusicWidget.prepareWidget();
                }
                return;
            case 38:
                if (LauncherUtils.checkAndroidRStoragePermission(this, -1)) {
                    reloadPinnedApps();
                    // With storage access, the file explorer opens directly unless the username
                    // dialog is still due.
                    if (!prefs.getBoolean("showUsernameDialog", true)) {
                        openFileExplorer();
                    } else {
                        new TypedHolder(this, editor, new FileExplorerSetupCallback(this), (byte) 15).showNameDialog();
                    }
                    if (this.activeSession != null) {
                        this.activeSession.loadSongs();
                    }
                    if (this.materialMusicWidget != null) {
                        this.materialMusicWidget.prepareWidget();
                    }
                    return;
                }
                MiscUtils.makeToast(this, R.string.permission_missing, 1).show();
                return;
            case 40: {
                // The reload runs right away, without waiting for the result of the all-files
                // access request.
                LauncherUtils.checkAndroidRStoragePermission(this, 200);
                if (this.activeSession != null) {
                    this.activeSession.loadSongs();
                }
                MaterialMusicWidget materialMusicWidget = this.materialMusicWidget;
                if (materialMusicWidget != null) {
                    materialMusicWidget.prepareWidget();
                }
                return;
            }
            case 41:
                if (resultCode == -1 && data != null) {
                    Bundle listExtras = data.getExtras();
                    if (listExtras != null) {
                        ArrayList appList = listExtras.getParcelableArrayList("selectedApps");
                        String label = listExtras.getString("folderName");
                        // A folder is created only when both the app list and the folder name are
                        // present.
                        if (label != null && appList != null) {
                            runOnExecutor(new DispatchTask3((byte) 3, this, appList, label, false));
                        }
                    }
                }
                return;
            case 42: {
                // As in request 40, the reload does not wait for the result of the access request.
                LauncherUtils.checkAndroidRStoragePermission(this, 300);
                if (this.activeSession != null) {
                    this.activeSession.loadSongs();
                }
                MaterialMusicWidget materialMusicWidget = this.materialMusicWidget;
                if (materialMusicWidget != null) {
                    materialMusicWidget.prepareWidget();
                }
                return;
            }
            case 45:
                if (resultCode == -1) {
                    runOnExecutor(new IntentResultTask(this, data, (byte) 1));
                }
                return;
            case 46:
                if (resultCode == -1) {
                    runOnExecutor(new IntentSectionTask(this, data, (byte) 1));
                }
                return;
            case 47:
                // The waiting flag is cleared for every result.
                awaitingSettingsResult = false;
                return;
            case 51:
                if (resultCode == -1 && data != null) {
                    try {
                        ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // Only the first recognition result is used. For example, "weather today"
                        // is encoded to "weather+today" before it is appended to the search URL.
                        String query = matches.get(0);

                        String url = null;
                        try {
                            url = URLEncoder.encode(query, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            ErrorLogger.log("MainActivity", e);
                        }

                        Uri webpage = Uri.parse("https://www.google.com/search?q=" + url);
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(webIntent);
                    } catch (Exception e) {
                        // Any failure on the way, such as a missing or empty result list, ends in
                        // the same toast. No search is opened in that case.
                        MiscUtils.makeToast(this, R.string.something_went_wrong, 1).show();
                    }
                }
                return;
            case 52: {
                int previousAppWidgetId;
                if (data != null) {
                    previousAppWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                } else {
                    previousAppWidgetId = 0;
                }

                // The bind screen can return a different id than the one requested. A nonzero new
                // id replaces pendingWidgetId and is recorded in allocatedWidgetIds.
                if (previousAppWidgetId != 0 && previousAppWidgetId != pendingWidgetId) {
                    pendingWidgetId = previousAppWidgetId;
                    allocatedWidgetIds.add(previousAppWidgetId);
                    if (appWidgetManager == null) initWidgetHost();
                    try {
                        AppWidgetProviderInfo fallback = null;
                        AppWidgetManager manager = appWidgetManager;
                        if (manager != null) fallback = manager.getAppWidgetInfo(previousAppWidgetId);
                        if (fallback != null) pendingWidgetInfo = fallback;
                    } catch (RuntimeException e) {
                        Log.w("MainActivity", MathUtils.builderOf("could not read the bound widget ", previousAppWidgetId, ": ").append(e.getMessage()).toString());
                    }
                }
                // The widget is configured only on an OK result with known provider info. Every
                // other outcome discards the pending id.
                if (resultCode == -1 && pendingWidgetInfo != null) {
                    startWidgetConfigure();
                    return;
                }
                discardWidget(pendingWidgetId);
                return;
            }
            case 53: {
                Intent i = new Intent(MainActivity.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                // The restart intent is issued before the process exits, so a fresh task with a
                // new MainActivity replaces the current one. The exit call does not return.
                Runtime.getRuntime().exit(0);
                return;
            }
            case 77:
                // Result code 8 from the widget picker opens the widgets screen instead of placing
                // anything.
                if (resultCode == 8) {
                    new ScreenOpener(this, "widgets_screen").open();
                    return;
                }
                // A picker result with drop coordinates is bound at that point, skipping the
                // free-slot search.
                if (resultCode == -1 && data != null && data.hasExtra("widgetkit_drop_x")) {
                    touchPoint = new Point(data.getIntExtra("widgetkit_drop_x", 0), data.getIntExtra("widgetkit_drop_y", 0));
                    bindWidgetProvider(data.getStringExtra("widgetkit_provider"));
                    return;
                }
                if (resultCode == -1 && data != null) {
                    String provider = data.getStringExtra("widgetkit_provider");
                    // The span defaults to 2 columns by 2 rows when the picker omits it.
                    int cols = data.getIntExtra("widgetkit_columns", 2);
                    int rows = data.getIntExtra("widgetkit_rows", 2);
                    // Stale drop positions are cleared, so this placement is not pinned to an
                    // earlier touch.
                    touchPoint = null;
                    pendingDropCoords = null;
                    if (provider != null) {
                        // The exclusion set is empty, so no page is skipped when a slot is
                        // searched.
                        Set exclude = Collections.EMPTY_SET;
                        HomeScreenView targetScreen = null;
                        ViewPager viewPager = pager;
                        if (viewPager != null && homeScreenAdapter != null) {
                            int idx = viewPager.getCurrentItem();
                            HomeScreenView hs = getHomeScreen(idx);
                            if (!exclude.contains(idx) && hs != null) targetScreen = hs;
                        }
                        boolean placed;
                        if (targetScreen != null) {
                            int[] span = targetScreen.computeSpanSize(cols, rows);
                            LinkedHashMap plan;
                            // The widget goes on the current page if it fits at a free cell. If it
                            // does not fit, planTopFit tries to make room by moving items. When no
                            // plan exists, any free home slot is tried.
                            if ((span == null || targetScreen.findWidgetSpot(span[0], span[1]) == null)
                                    && (plan = targetScreen.planTopFit(cols, rows)) != null) {
                                targetScreen.applyMoves(plan);
                                placed = true;
                            } else {
                                placed = findFreeHomeSlot(cols, rows, exclude);
                            }
                        } else {
                            placed = findFreeHomeSlot(cols, rows, exclude);
                        }
                        if (placed) {
                            bindWidgetProvider(provider);
                            return;
                        }
                        // If no page has room, placement is handed to placeIconInFreeSpot with a
                        // task that carries the provider.
                        placeIconInFreeSpot(cols, rows, new MarketStatusTask(this, provider, (byte) 2));
                        return;
                    }
                }
                return;
            case 78:
                if (resultCode == -1) {
                    String instanceKey;
                    // The instance key is kept only if WidgetInstanceFactory knows it. Otherwise
                    // nothing is placed.
                    if (data == null
                            || (instanceKey = data.getStringExtra("com.welrovan.watchfacekit.INSTANCE")) == null
                            || WidgetInstanceFactory.find(instanceKey) == null) {
                        instanceKey = null;
                    }
                    float scale = WidgetIdConstants.getAspectRatio(data);
                    touchPoint = null;
                    pendingDropCoords = null;
                    if (instanceKey != null) {
                        int[] cellSize = null;
                        HomeScreenView hs = this.homeScreen;
                        if (hs != null) {
                            int[] span = hs.computeSpanSize(2, 2);
                            // A non-positive scale or a missing span skips this sizing and uses
                            // the fallback below.
                            if (span != null && !(scale <= 0.0F)) {
                                int rows = Math.min(span[0], span[1]);
                                float density = hs.getResources().getDisplayMetrics().density;
                                int widthDp = (int) (hs.getWidth() / density);
                                // The width is capped to the home screen width in dp. For example,
                                // with a width of 1080 px, density 2.75 (392 dp), scale 1.5 and
                                // rows 300, the width would be 450, so rows becomes round(392 /
                                // 1.5) = 261 and the cell is [392, 261].
                                if (widthDp > 0 && Math.round(rows * scale) > widthDp) {
                                    rows = Math.round(widthDp / scale);
                                }
                                cellSize = new int[]{Math.round(rows * scale), rows};
                            }
                        }
                        if (cellSize == null) {
                            // This is the fallback cell with a height of 170. With scale 1.5 it is
                            // [255, 170].
                            cellSize = new int[]{Math.round(scale * 170.0F), 170};
                        }
                        int cellWidth = cellSize[0];
                        int cellHeight = cellSize[1];
                        PlacementTask placementTask = new PlacementTask(this, instanceKey, cellSize, (byte) 0);
                        runAtFreeCell(cellWidth, cellHeight, Collections.EMPTY_SET, placementTask);
                        return;
                    }
                }
                return;
            case 79:
                if (resultCode == -1) {
                    int wid;
                    if (data != null) {
                        wid = data.getIntExtra("com.welrovan.watchfacekit.WIDGET_ID", -1);
                    } else {
                        wid = -1;
                    }
                    String instanceKey = null;
                    if (data != null) {
                        String key = data.getStringExtra("com.welrovan.watchfacekit.INSTANCE");
                        if (key != null && WidgetInstanceFactory.find(key) != null) instanceKey = key;
                    }
                    float scale = WidgetIdConstants.getAspectRatio(data);
                    // Both a real widget id (not -1) and a known instance key are required before
                    // binding.
                    if (wid != -1 && instanceKey != null) {
                        runOnExecutor(new WatchFaceBindTask(this, wid, scale, instanceKey));
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids not matched below are ignored.
        int id2 = v.getId();

        // Apps cannot switch airplane mode themselves, so this always opens a settings screen.
        if (id2 == R.id.ll_airplane) {
            // The settings panel actions exist only from API 29. Older releases fall back to the
            // full settings screens.
            if (Build.VERSION.SDK_INT >= 29) {
                LauncherUtils.openFirstAvailableSettings(activity, "android.settings.panel.action.INTERNET_CONNECTIVITY",
                        "android.settings.AIRPLANE_MODE_SETTINGS", "android.settings.WIRELESS_SETTINGS");
            } else {
                LauncherUtils.openFirstAvailableSettings(activity, "android.settings.AIRPLANE_MODE_SETTINGS",
                        "android.settings.WIRELESS_SETTINGS");
            }
        } else if (id2 == R.id.iv_wifi) {
            // From API 29 apps can no longer switch Wi-Fi on or off, so the Wi-Fi panel is opened
            // instead. Older releases toggle Wi-Fi directly.
            if (Build.VERSION.SDK_INT >= 29) {
                LauncherUtils.openFirstAvailableSettings(activity, "android.settings.panel.action.WIFI",
                        "android.settings.WIFI_SETTINGS", "android.settings.WIRELESS_SETTINGS");
            } else {
                LauncherUtils.wifiOnOff(activity, v, false);
            }
        } else if (id2 == R.id.ll_wifi) {
            if (Build.VERSION.SDK_INT >= 29) {
                LauncherUtils.openFirstAvailableSettings(activity, "android.settings.panel.action.WIFI",
                        "android.settings.WIFI_SETTINGS", "android.settings.WIRELESS_SETTINGS");
            } else {
                LauncherUtils.wifiOnOff(activity, v, true);
            }
        } else if (id2 == R.id.ll_bluetooth) {
            // On API 33 and above, the Bluetooth permissions are requested with code 16 before
            // settings are opened. Below 33, Bluetooth is enabled directly.
            if (Build.VERSION.SDK_INT >= 33) {
                if (!PermissionUtil.hasPermissions(activity, bluetoothPermissions)) {
                    PermissionUtil.requestPermissions(activity, this.getString(R.string.blutooth_permission_txt), 16, bluetoothPermissions);
                } else {
                    LauncherUtils.openFirstAvailableSettings(activity, "android.settings.BLUETOOTH_SETTINGS",
                            "android.settings.WIRELESS_SETTINGS", "android.settings.SETTINGS");
                }
            } else {
                LauncherUtils.bluetoothOnOff(activity);
            }
        } else if (id2 == R.id.ll_flash) {
            toggleFlash();

        } else if (id2 == R.id.ll_brightness) {
            // Changing brightness mode or rotation writes Settings.System, which needs the
            // write-settings grant. Codes 32 and 31 tell the two requests apart in the result.
            if (!Settings.System.canWrite(activity)) {
                LauncherUtils.openAndroidPermissionsMenu(activity, 32);
                return;
            }
            toggleBrightnessMode();
            // Brightness mode 0 is manual, and only then is the slider enabled.
            if (getBrightnessMode() == 0) {
                brightnessSeekBar.setEnabled(true);
                return;
            }
        } else if (id2 == R.id.ll_data) {
            if (Build.VERSION.SDK_INT >= 29) {
                LauncherUtils.openFirstAvailableSettings(activity, "android.settings.panel.action.INTERNET_CONNECTIVITY",
                        "android.settings.DATA_ROAMING_SETTINGS", "android.settings.WIRELESS_SETTINGS");
                return;
            }
            // This named settings component does not exist on every device. The fallback is the
            // roaming settings screen, and if that also fails a message is shown. Both attempts
            // use request code 34.
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));

                startActivityForResult(intent, 34);
            } catch (Exception e) {
                try {
                    startActivityForResult(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS), 34);
                } catch (Exception e1) {
                    PrefsUtil.showMessage(this, R.string.mobile_doesnt_allow, this, 1);

                    return;
                }
            }
        } else if (id2 == R.id.ll_rotate) {

            if (Settings.System.canWrite(activity)) {
                toggleAutoRotation();

            } else {
                LauncherUtils.openAndroidPermissionsMenu(activity, 31);
            }
        } else if (id2 == R.id.ll_sound) { // used for ringer control
            try {
                if (notificationManager != null) {
                    // Switching ringer mode into or out of Do Not Disturb needs notification
                    // policy access. Without it, the access settings screen is opened instead.
                    if (notificationManager.isNotificationPolicyAccessGranted()) {
                        LauncherUtils.changeSoundMode(this, clockLabel, bootAnimation, true);
                    } else {
                        // Without a NotificationManager, the tap does nothing.
                        startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                    }
                }
            } catch (Exception e) {
                PrefsUtil.showMessage(this, R.string.mobile_doesnt_allow, this, 1);

            }

        } else if (id2 == R.id.ll_hidden_calendar) {
            hideCalendarPanel();

        } else if (id2 == R.id.BatteryInfo) {

            // Some devices have no battery usage screen. The failure is only logged.
            try {
                startActivity(new Intent("android.intent.action.POWER_USAGE_SUMMARY"));
            } catch (ActivityNotFoundException activityNotFoundException) {
                Logger.logError("MainActivity", activityNotFoundException);
            }
        } else if (id2 == R.id.ll_location) {
            try {
                startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 33);
            } catch (ActivityNotFoundException activityNotFoundException) {
                Logger.logError("MainActivity", activityNotFoundException);
            }
        } else if (id2 == R.id.ll_hotspot) {

            // The tethering screen is started by explicit component. Devices that lack it or do
            // not export it show a message instead.
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.TetherSettings"));
                startActivityForResult(intent, 35);
            } catch (Exception e) {
                PrefsUtil.showMessage(this, R.string.mobile_doesnt_allow, this, 1);
            }
        } else if (id2 == R.id.tv_clearAll) {
            // Posting to the main looper runs the task after this click has finished being
            // handled.
            new Handler(Looper.getMainLooper()).post(new MainActivityTask2(this, (byte) 5));
        } else if (id2 == R.id.rl_enable_noti) {
            try {
                LauncherUtils.openNotificationSettings(this);
            } catch (Exception e) {
                MiscUtils.makeToast(this.activity, R.string.settings_not_found, 0).show();
            }

            // The action centre is closed after the user is sent to notification listener
            // settings.
            if (actionCenterLayout.getVisibility() == View.VISIBLE) {
                hideDragDismissLayer();
            }
        } else if (id2 == R.id.ll_background) {
            batteryAnimation.playAnimation();

            // The animation starts first, and the task runs 500 ms later.
            rootLayout.postDelayed(new MainActivityTask2(this, (byte) 6), 500L);
        } else if (id2 == R.id.ll_system_settings) {
            bluetoothAnim.playAnimation();

            rootLayout.postDelayed(new MainActivityTask2(this, (byte) 7), 500L);

        } else if (id2 == R.id.iv_hidden_icons) {
            findViewById(R.id.iv_hidden_icons).startAnimation(clickAnimation);
            if (LauncherPrefs.isAuroraGlass(this)) {
                View anchor = findViewById(R.id.iv_hidden_icons);
                List infos = this.appInfos;
                FileExplorerFragment firstFragment = this.firstFolderFragment;
                FileExplorerFragment secondFragment = this.contentHost;
                java.util.List normalized2 = infos;
                boolean recentEnabled = LauncherPrefs.isRecentAppsEnabled(activity);
                EventBus.post("recent_apps");
                // Build a popup anchored to the hidden-icons button showing the
                // recent apps in a grid of tiles.
                float d = getResources().getDisplayMetrics().density;
                // The 8 dp padding is converted to pixels and rounded. For example, density 2.75
                // gives 22 px.
                int pad = Math.round(8 * d);

                LinearLayout content = new LinearLayout(this);
                content.setOrientation(LinearLayout.VERTICAL);
                content.setPadding(pad, pad, pad, pad);
                WallpaperPalette.initialize(this);
                android.graphics.drawable.GradientDrawable bg = new android.graphics.drawable.GradientDrawable();
                // Translucent backplate tinted with the palette colour.
                int surface = WallpaperPalette.primaryNeutralColor();
                // Keeps the palette colour's RGB and replaces its alpha with 0xD8 (216 of 255,
                // about 85% opaque), so the backplate stays see-through whatever alpha the palette
                // returns. For example, 0xFF336699 becomes 0xD8336699.
                bg.setColor(0xD8000000 | (surface & 0x00FFFFFF));
                bg.setCornerRadius(16 * d);
                content.setBackground(DrawableFactory.wrap(bg, this, 1, 16f));

                // Passing true makes the popup focusable, so the back key dismisses it before
                // reaching the activity.
                android.widget.PopupWindow pw = new android.widget.PopupWindow(
                        content,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        true);
                // A background drawable, even a transparent one, is what lets outside touches
                // dismiss a PopupWindow on older platform releases.
                pw.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
                pw.setOutsideTouchable(true);
                pw.setElevation(8 * d);

                final int COLS = 6;
                // Tile and icon sizes are in dp, rounded to pixels. For example, density 3 gives
                // 156 px tiles and 102 px icons, so icons sit inside their cells with room for the
                // rounded background.
                final int TILE_SIZE = Math.round(52 * d);
                final int ICON_SIZE = Math.round(34 * d);
                // When recent apps are disabled, count is forced to 0 and only the empty-state
                // text is shown, whatever the list holds.
                int count = recentEnabled ? normalized2.size() : 0;
                if (count == 0) {
                    android.widget.TextView empty = new android.widget.TextView(this);
                    empty.setText(R.string.aurora_recent_empty);
                    empty.setTextColor(0xE6FFFFFF);
                    empty.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 14);
                    empty.setPadding(pad, pad, pad, pad);
                    content.addView(empty);
                } else {
                    RecentAppsAdapter adapter = new RecentAppsAdapter(this, normalized2);
                    // Parent passed to the adapter when inflating the tiles.
                    android.widget.FrameLayout host = new android.widget.FrameLayout(this);
                    android.widget.LinearLayout row = null;
                    for (int i = 0; i < count; i++) {
                        // Every sixth tile starts a new horizontal row. For example, 13 recent
                        // apps give rows of 6, 6 and 1. Row is never null when used, because i=0
                        // always creates the first row.
                        if (i % COLS == 0) {
                            row = new android.widget.LinearLayout(this);
                            row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                            content.addView(row);
                        }

                        // Inflate the adapter's tile, then show it as an icon only,
                        // centred in its own equal-size box.
                        android.view.View tile = adapter.getView(i, null, host);

                        // Hide the app-name label.
                        android.view.View nameView = tile.findViewById(R.id.tv_name);
                        if (nameView != null) {
                            nameView.setVisibility(android.view.View.GONE);
                        }

                        // Force the icon ImageView to a fixed square so the grid is uniform.
                        android.view.View iconView = tile.findViewById(R.id.iv_icon);
                        if (iconView != null) {
                            android.view.ViewGroup.LayoutParams ilp = iconView.getLayoutParams();
                            ilp.width = ICON_SIZE;
                            ilp.height = ICON_SIZE;
                            iconView.setLayoutParams(ilp);
                        }

                        // Equal-size square cell centring the tile; rounded item background.
                        android.widget.FrameLayout cell = new android.widget.FrameLayout(this);
                        cell.addView(tile, new android.widget.FrameLayout.LayoutParams(
                                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                                android.view.Gravity.CENTER));

                        // Rounded per-item background: white at rest, a translucent
                        // white ripple when touched.
                        android.graphics.drawable.GradientDrawable cellBg =
                                new android.graphics.drawable.GradientDrawable();
                        cellBg.setColor(0xFFFFFFFF);                       // #FFFFFF
                        cellBg.setCornerRadius(10 * d);
                        android.graphics.drawable.RippleDrawable cellRipple =
                                new android.graphics.drawable.RippleDrawable(
                                        android.content.res.ColorStateList.valueOf(0x40FFFFFF), // #40FFFFFF
                                        null,
                                        cellBg);
                        cell.setBackground(cellRipple);

                        // Content description so screen readers announce the tile name.
                        cell.setContentDescription(((RecentAppPackage) normalized2.get(i)).getName());

                        final android.widget.PopupWindow popup = pw;
                        final FileExplorerFragment firstTarget = firstFragment;
                        final FileExplorerFragment secondTarget = secondFragment;
                        final RecentAppPackage item = (RecentAppPackage) normalized2.get(i);
                        cell.setOnClickListener(new RecentItemClickListener(popup, this, firstTarget, secondTarget, item, (byte) 0));

                        // The tile keeps its own click listener; route taps to the cell.
                        tile.setClickable(false);

                        android.widget.LinearLayout.LayoutParams cellLp = new android.widget.LinearLayout.LayoutParams(
                                TILE_SIZE, TILE_SIZE);
                        row.addView(cell, cellLp);
                    }
                }

                // The popup has not been laid out yet, so its size is measured here first. The
                // position maths below needs the measured width and height.
                content.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED);
                int pw2 = content.getMeasuredWidth();
                int ph = content.getMeasuredHeight();

                int[] loc = new int[2];
                anchor.getLocationOnScreen(loc);
                int sw = getResources().getDisplayMetrics().widthPixels;
                int gap = Math.round(10 * d);
                int margin = Math.round(8 * d);
                // Centres the popup over the anchor, then clamps it between margin and sw - pw2 -
                // margin. For example, at density 2 with the anchor at x=100, width 40, and
                // pw2=300: x = 100 + 20 - 150 = -30, which clamps to 16. If the popup is wider
                // than the screen, maxX falls below margin and Math.max pins x to margin.
                int x = loc[0] + anchor.getWidth() / 2 - pw2 / 2;
                int maxX = sw - pw2 - margin;
                x = Math.max(margin, Math.min(x, maxX));
                // Places the popup gap pixels above the anchor. When there is no room above, y is
                // clamped to the top margin, and the popup may then overlap the anchor.
                int y = loc[1] - ph - gap;
                if (y < margin) {
                    y = margin;
                }

                pw.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);
                // In Aurora glass mode the popup replaces the hidden-icons panel, so none of the
                // panel logic below runs.
                return;
            }

            // The button toggles: a tap while the panel is showing hides it and stops.
            if (hiddenIconsLayout.getVisibility() != View.GONE) {
                hideWidgetPanel();
                return;
            }

            // If another panel is open, the first tap only closes it. A second tap is needed to
            // open the hidden-icons panel.
            if (hasOpenPanel()) {
                hideOverlays();
                return;
            }

            if (hiddenIconsLayout.getVisibility() == View.GONE) {
                EventBus.post("hidden_icons");
                // Cancels any running animation on the panel so it cannot keep changing the alpha
                // or visibility set next. The panel starts visible but fully transparent, and the
                // posted task runs after the current frame.
                hiddenIconsLayout.animate().cancel();
                hiddenIconsLayout.setVisibility(View.VISIBLE);
                hiddenIconsLayout.setAlpha(0f);
                hiddenIconsLayout.post(new MainActivityTask2(this, (byte) 26));
            }

            // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns
            // the last battery intent without registering anything. It can return null, in which
            // case the cached intent is reused.
            Intent batteryStatus = this.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            if (batteryStatus != null) {
                lastBatteryIntent = batteryStatus;
                updateBatteryStatus(batteryStatus);
            } else if (lastBatteryIntent != null) {
                updateBatteryStatus(lastBatteryIntent);
            }
            postToView(batteryInfoLayout);
        } else if (id2 == R.id.iv_volume) {
            if (audioManager != null) {

                // ADJUST_SAME with FLAG_SHOW_UI leaves the music volume unchanged and only shows
                // the system volume panel.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
            }
        } else if (id2 == R.id.iv_bluetooth) {
            try {
                // Below API 33 no runtime check is made here, and settings open directly.
                if ((Build.VERSION.SDK_INT < 33) || PermissionUtil.hasPermissions(this.activity, bluetoothPermissions)) {
                    LauncherUtils.openFirstAvailableSettings(this.activity, "android.settings.BLUETOOTH_SETTINGS",
                            "android.settings.WIRELESS_SETTINGS", "android.settings.SETTINGS");
                } else {
                    PermissionUtil.requestPermissions(this.activity, this.getString(R.string.blutooth_permission_txt), 16, bluetoothPermissions);
                }
            } catch (Exception e) {
                Logger.logError("MainActivity", e);
                MiscUtils.makeToast(this, R.string.settings_not_found, 1).show();
            }
        } else if (id2 == R.id.iv_gsmSignalInfo) {
            try {

                startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
            } catch (Exception e2) {
                Logger.logError("MainActivity", e2);
                MiscUtils.makeToast(this, R.string.settings_not_found, 1).show();
            }
        } else if (id2 == R.id.rl_recent_thumbs) {
            RecentAppsDialog obj = new RecentAppsDialog(this.activity, this.firstFolderFragment, this.contentHost, this.appInfos, this.activityInfoMap);

            obj.showDialog();
        } else {
            if (id2 == R.id.ib_cortana) {
                findViewById(R.id.ib_cortana).startAnimation(clickAnimation);
                // A tap on the search button collapses it when expanded. Otherwise any other open
                // panel is closed first, and that tap does nothing more.
                if (cortanaExpandableLayout.isExpanded()) {
                    collapseSearch();
                } else {
                    if (hasOpenPanel()) {
                        hideOverlays();
                        return;
                    }
                    View panel = findViewById(R.id.ll_cortana_main);
                    // The search panel is found by its view tag. When it is missing, only the
                    // expandable layout is opened.
                    View searchViewTag = panel == null ? null : panel.findViewWithTag("aurora_search_panel");
                    SearchPanel searchPanel = searchViewTag instanceof SearchPanel ? (SearchPanel) searchViewTag : null;
                    if (searchPanel != null) {

                        // Each time search opens, the filter resets to ALL and the results scroll
                        // back to the top.
                        searchPanel.currentFilter = SearchFilter.ALL;
                        searchPanel.refreshFilterTabs();
                        searchPanel.resultScroll.scrollTo(0, 0);

                        Context context = searchPanel.activity;
                        // Without storage permission the recent-file list is emptied. With it, the
                        // files are loaded on the background executor using the application
                        // context.
                        if (!SearchPanelHelper.hasStoragePermission(context)) {
                            searchPanel.recentFiles = Collections.emptyList();
                        } else {
                            Context appContext = context.getApplicationContext();
                            BackgroundExecutor.execute(SearchPanelHelper.executor, new TaskRunner(searchPanel, appContext, (byte) 13));
                        }

                        // Results are refreshed straight away, whether or not the background load
                        // has finished.
                        searchPanel.refreshResults();
                        View cortanaPanelLayout = findViewById(R.id.ll_cortana_panel);
                        View scrim = null;
                        if (cortanaPanelLayout != null && cortanaPanelLayout.getParent() instanceof ViewGroup) {
                            scrim = ((ViewGroup) cortanaPanelLayout.getParent()).findViewWithTag("aurora_search_scrim");
                        }
                        if (scrim != null) {
                            scrim.setVisibility(View.VISIBLE);
                        }
                    }
                    EventBus.post("search");
                    cortanaExpandableLayout.setExpanded(true, true);
                }
            } else if (id2 == R.id.iv_num_zero) {
                // A digit is appended on every press. Only the dot display stops updating after
                // five characters, so the entered string can grow longer than five.
                String str = Interpolation.concat(new StringBuilder(), this.enteredPassword, "0");
                this.enteredPassword = str;
                if (str.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_one) {
                String str2 = Interpolation.concat(new StringBuilder(), this.enteredPassword, "1");
                this.enteredPassword = str2;
                if (str2.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_two) {
                String str3 = Interpolation.concat(new StringBuilder(), this.enteredPassword, "2");
                this.enteredPassword = str3;
                if (str3.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_three) {
                String str4 = Interpolation.concat(new StringBuilder(), this.enteredPassword, "3");
                this.enteredPassword = str4;
                if (str4.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_four) {
                String str5 = Interpolation.concat(new StringBuilder(), this.enteredPassword, "4");
                this.enteredPassword = str5;
                if (str5.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_five) {
                String strVar = Interpolation.concat(new StringBuilder(), this.enteredPassword, "5");
                this.enteredPassword = strVar;
                if (strVar.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_six) {
                String str6 = Interpolation.concat(new StringBuilder(), this.enteredPassword, "6");
                this.enteredPassword = str6;
                if (str6.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_seven) {
                String str7 = Interpolation.concat(new StringBuilder(), this.enteredPassword, "7");
                this.enteredPassword = str7;
                if (str7.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_eight) {
                String str8 = Interpolation.concat(new StringBuilder(), this.enteredPassword, "8");
                this.enteredPassword = str8;
                if (str8.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_num_nine) {
                String strVar = Interpolation.concat(new StringBuilder(), this.enteredPassword, "9");
                this.enteredPassword = strVar;
                if (strVar.length() <= 5) {
                    updatePasscodeDots(this.enteredPassword.trim());
                }
            } else if (id2 == R.id.iv_delete_text) {
                String str = this.enteredPassword;
                // Deleting from an empty entry leaves it unchanged. The dots are redrawn either
                // way.
                if (str != null && str.length() > 0) {
                    str = PrefsUtil.dropLast(str, 1, 0);
                }
                this.enteredPassword = str;
                updatePasscodeDots(str);
            } else if (id2 == R.id.iv_confirm_pass) {
                // Compare the entered PIN with the saved launcher PIN.
                final String saved = LauncherPrefs.getHideAppPin(this);
                // The trimmed entry must equal the whole saved PIN. On a match the PIN view is
                // hidden and emptied, and the content layout is shown.
                if (saved.equals(this.enteredPassword.trim())) {
                    final LinearLayout llPinView = (LinearLayout) findViewById(R.id.ll_launcher_password);
                    llPinView.setVisibility(View.GONE);
                    llPinView.removeAllViews();
                    rootLayout2.setVisibility(View.VISIBLE);
                    this.enteredPassword = "";
                } else {
                    // A wrong PIN shakes the layout and clears both the entry and the dots, so the
                    // next attempt starts from nothing.
                    View root = findViewById(R.id.shakelayout);
                    root.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_shake));
                    this.enteredPassword = "";
                    updatePasscodeDots("");
                }
            }
        }
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Activity requires the super call here and throws if it is skipped. The night-mode check
        // runs after the base class has applied the new configuration.
        super.onConfigurationChanged(newConfig);
        checkNightModeChange();
    }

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
            // The PIN dialog saves the launch count through this name.
            editor = prefsEditor;
            // Splash screen support differs from API 31 on; installSplashScreen picks the right one.
            // It is installed before super.onCreate and before setContentView.
            SplashScreen compat2 = SplashScreen.installSplashScreen(this);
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
            ActivityTracker.activityRef = new WeakReference<>(this);
            LauncherPrefs.getOpenAdMode(this);
            EdgeToEdge.enable(this);
            this.setContentView(R.layout.main_activity);
            this.activity = this;
            this.isFirstLaunch = LauncherPrefs.isFirstAppLoad(this);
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
                if (!LauncherPrefs.isAuroraGlass(this.activity) && !PreferenceStore.get(this.activity.getApplicationContext()).getBoolean("isAuroraOffered", false)) {
                    this.getWindow().getDecorView().postDelayed(new DelayedActivityTask(this, 0, (byte) 1), 5000L);
                }
            }
            // Only on a fresh start, not on recreation. It sets isFreshStart, gives the splash
            // helper its keep condition and exit listener, and posts a task on the main looper
            // after 1500 ms.
            if (bundle == null) {
                this.isFreshStart = true;
                compat2.setKeepOnScreenCondition(new ScreenHost(this, (byte) 6));
                compat2.setOnExitAnimationListener(new ScreenHost(this, (byte) 7));
                new Handler(Looper.getMainLooper()).postDelayed(new MainActivityTask(this, (byte) 27), 1500L);
            }
            // null when no font has been applied.
            this.appliedFontPath = this.getSharedPreferences("theme_prefs", 0).getString("applied_font_path", null);
            this.activityWindow = this.getWindow();
            final View decorView1 = this.activityWindow.getDecorView();
            this.insetsHelper = new WindowInsetsControllerCompat(this.activityWindow, decorView1);
            this.orientation = this.getResources().getConfiguration().orientation;
            // The cast runs inside the try. If rl_root is not a RelativeLayout, creation ends
            // through the generic catch.
            View rootView = (RelativeLayout) this.findViewById(R.id.rl_root);
            WindowInsets insets = WindowInsetsCompat.CONSUMED.toWindowInsets();
            // Below API 30 a compat dispatcher is installed. It is stored as a tag on the root,
            // set as its insets listener, and announced through the global flag. On API 30 and up
            // none of this is installed.
            if (Build.VERSION.SDK_INT < 30) {
                InsetsDispatcher compatInsets = new InsetsDispatcher();
                rootView.setTag(R.id.tag_compat_insets_dispatch, compatInsets);
                rootView.setOnApplyWindowInsetsListener(compatInsets);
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
            this.runOnUiThread(new MainActivityTask2(this, (byte) 12));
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
        isPremium = LauncherPrefs.isPremium(this);
        isAdsRemoved = LauncherPrefs.isAdFree(this);
        isAdFree = AdPolicy.isAdFree(this);
        adsRemoved = LauncherPrefs.isPremium(this) || AdPolicy.isAdFree(this);
        premiumActive = isPremium;

        this.mainLayout = (RelativeLayout)this.findViewById(R.id.rl_main_activity);
        this.mainLayout.postDelayed(new MainActivityTask2(this, (byte) 14), 3000L);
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
        this.showHiddenApps = LauncherPrefs.isShowHiddenApp(this);
        this.bottomLayer = (LinearLayout)this.findViewById(R.id.bottom_layer);
        this.wallpaperImage = (ImageView)this.findViewById(R.id.iv_background);
        this.desktopLayout = (RelativeLayout)this.findViewById(R.id.fragment_layout);
        this.viewPagerLayout = (RelativeLayout)this.findViewById(R.id.rl_viewpager);
        this.rootLayout = this.viewPagerLayout;
        this.startMenuBlurLayout = (LinearLayout)this.findViewById(R.id.ll_start_menu_blur);
        this.hiddenIconsBlurLayout = (LinearLayout)this.findViewById(R.id.ll_hidden_icons_blur);
        this.cortanaBlurLayout = (LinearLayout)this.findViewById(R.id.ll_cortana_blur);
        this.actionCenterBlurLayout = (RelativeLayout)this.findViewById(R.id.rl_action_center_blur);
        this.cortanaExpandableLayout = (ExpandableLayout)this.findViewById(R.id.expandable_layout_cortana);
        this.cortanaPanel = (DragDismissLayout)this.findViewById(R.id.ll_cortana_panel);
        this.cortanaPanel.setOnDragDismissListener(new DragDismissHandler(this, (byte) 1));
        this.searchBox = (EditText)this.findViewById(R.id.search_field);
        this.getOnBackPressedDispatcher().addCallback(this, this.backCallback);
        // 1000 ms after a restart, otherwise 0. Even with 0, postDelayed runs the task after
        // onCreate returns, not inline.
        final int timerDelay = this.activityRestarted ? 1000 : 0;
        SvgDrawableLoader.load(this.activity, new MainActivityTask2(this, (byte) 22));
        this.mainLayout.postDelayed(new MainActivityTask2(this, (byte) 24), timerDelay);
        this.startupCallback = new MainActivityCallback(this, (byte) 2);
        this.showLoadingDialog();
        // The loading dialog is shown before the executor task is queued.
        this.runOnExecutor(new MainActivityTask2(this, (byte) 28));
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
        // Insets for the decor view go through this listener.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, insetsListener);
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
        if (!LauncherPrefs.isFirstAppLoad(this.activity) && !LauncherPrefs.isMultiDesktopUpdated(this.activity)) {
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
        this.pager.setOffscreenPageLimit(this.homeScreenAdapter.getCount());
        StyleCustomizer.install(this);
        // Page animation and the change listener are set after the adapter, so they apply to the
        // adapter's pages.
        this.applyPageAnimation();
        this.pager.addOnPageChangeListener(new DesktopPageChangeListener(this, (byte) 1));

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
        this.homeOverlay = this.topViewDrawing;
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
            new PagerSnapHelper().attachToRecyclerView(this.mediaNotificationsRecycler);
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
        // The recent-apps list fills its first, third and fourth thumbnail under these names.
        this.avatarView = this.recentThumbOne;
        this.backgroundImage = this.recentThumbThree;
        this.wallpaperView = this.recentThumbFour;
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
        this.networkListener = new AnimationLoader(this, new MainActivityTask(this, (byte) 29));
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
        this.runOnExecutor(new MainActivityTask2(this, (byte) 1));

        SharedPreferences datePrefs = PreferenceStore.get(this.activity.getApplicationContext());
        // The same pattern is used for the 12- and 24-hour formats, so the system clock setting
        // does not change the display. The default is "dd/MM/yyyy".
        String dateFormatCustomize = datePrefs.getString("date_format", "dd/MM/yyyy");
        this.clockView.setFormat12Hour(dateFormatCustomize);
        this.clockView.setFormat24Hour(dateFormatCustomize);

        if(LauncherPrefs.isRecentAppsEnabled(this)){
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
                // The drawable is taken from the theme package's resources, not this app's. A null
                // theme means no theme attributes are resolved.
                this.applyColors(bgColor, menuColor, res.getDrawable(resId, (Resources.Theme) null));
            } catch (Exception e) {
                Logger.log("MainActivity", e);
            }
        } else if (!this.prefs.getString("taskbar_color", "").isEmpty() && !this.prefs.getString("startmenu_color", "").isEmpty()) {
            int bgColor2 = Color.parseColor(this.prefs.getString("taskbar_color", ColorDefaults.TASKBAR));
            int menuColor2 = Color.parseColor(this.getStartMenuColor());
            this.applyColors(bgColor2, menuColor2, (Drawable)null);
        }
        // Height is updated only when one was stored. Otherwise the layout's height stays.
        if (!this.prefs.getString("taskbar_height", "").isEmpty()) {
            this.updateTaskbarHeight();
        }

        this.desktopOptionEnabled = LauncherPrefs.isDesktopTileEnabled(this);
        // Called after the taskbar theme above, so the selected colour is applied later than the
        // theme colours.
        this.applyTaskbarColor(LauncherPrefs.getSelectedColor(this.activity));

        // The default theme is applied on the first start only; later starts keep the user's colours.
        if (this.isFirstLaunch) this.resetThemeColors(false);
        this.loadSettingsValues();

        // Cortana is shown by default when the flag was never saved. 0 is View.VISIBLE and 8 is
        // View.GONE.
        if (PreferenceStore.get(this.getApplicationContext()).getBoolean("isCortanaEnabled", true)) {
            this.findViewById(R.id.ib_cortana).setVisibility(0);
        } else {
            this.findViewById(R.id.ib_cortana).setVisibility(8);
        }
        LauncherUtils.changeSoundMode(this, this.soundText, this.soundAnimation, false);
        ListView cortanaList = (ListView)this.findViewById(R.id.cortana_list);
        this.cortanaAdapter = new CortanaAdapter(this, this, this.cortanaResults);
        cortanaList.setAdapter(this.cortanaAdapter);
        // Touches on the Cortana list go to this detector first, through the touch listener below.
        // Item clicks are handled separately.
        final GestureDetector gestureDetector = new GestureDetector(this, new CortanaFlingListener((byte) 0, this, cortanaList));
        cortanaList.setOnTouchListener(new CortanaTouchListener(gestureDetector, (byte) 1));
        cortanaList.setOnItemClickListener(new CortanaItemClickListener(this, (byte) 1));
        (searchEditText = (AutoCompleteTextView)this.findViewById(R.id.ac_tv_search_cortana)).addTextChangedListener(new CortanaSearchWatcher(this, (byte) 0));
        SearchPanelHelper.setupCortanaPanel(this);
        final AudioManager audioManager4 = (AudioManager)this.getSystemService("audio");
        // -1 is opaque white as an ARGB int. SRC_IN paints the track and thumb white while keeping
        // their shape.
        this.volumeSeekBar.getProgressDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        this.volumeSeekBar.getThumb().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        this.volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this, audioManager4));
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
        this.viewPagerLayout.postDelayed(new BackgroundTask3(this, bundle, settingsIcon, removeAdsIcon, (byte) 5, (byte) 0), 1000L);
    }

    @Override
    public final void onDestroy() {
        // Teardowns registered while the activity ran (StyleCustomizer.install), each run once.
        for (Runnable hook : destroyHooks) {
            hook.run();
        }
        destroyHooks.clear();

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

        LauncherUtils.dismissCurrentPopup();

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
            if (cameraManager != null && torchCallback != null) {
                CameraManager.TorchCallback safeHelper = torchCallback;
                cameraExecutor.execute(new TaskDispatcher(cameraManager, safeHelper, (byte)24));
                torchCallback = null;
            }
        } catch (Exception e) {
            Logger.report("MainActivity", e);
        }

        // Clear references when finishing
        if (isFinishing()) {
            launchCoordinator = null;
            iconLoader = null;
        }

        // Release billing client
        if (billingClient2 != null)
            billingClient2.endConnection();

        // Background receivers: clear and unregister all
        BackgroundReceivers receivers = backgroundReceivers;
        // Pending entries are dropped first. closed is set under the lock before receivers are
        // unregistered.
        receivers.pending.clear();
        synchronized (receivers.lock) {
            receivers.closed = true;
            for (BroadcastReceiver receiver : (HashSet<BroadcastReceiver>) receivers.registered) {
                try {
                    // Android throws IllegalArgumentException for a receiver that is not
                    // registered. Catching it per receiver lets the loop still unregister the
                    // rest.
                    receivers.context.unregisterReceiver(receiver);
                } catch (IllegalArgumentException e) {
                    Logger.log("BackgroundReceivers", e);
                }
            }
            receivers.registered.clear();
        }

        // Unregister small broadcast helper
        try {
        	if (broadcastHelper5 != null)
        		LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastHelper5);
        } catch (Exception e) {
            Logger.log("MainActivity", e);
        }

        // Unregister wifi/callbacks
        AnimationLoader wifiListener = networkListener;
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
            if (telephonyManager != null && signalStrengthListener != null)
                telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception e) {
            Logger.report("MainActivity", e);
        }

        // also remove sensor listeners on destroy
        if (sensorManager != null)
            sensorManager.unregisterListener(this);

        // remove delayed runnables
        if (delayedRunner != null)
            delayedRunner.handler.removeCallbacks((ActionRunnable) delayedRunner.updateRunnable);

        // Release media players
        if (activeSession != null) {
            // The player is released once and the field nulled, so cleanup() never sees a released
            // player.
            MediaPlayer player = activeSession.player;
            if (player != null) {
                player.release();
                activeSession.player = null;
            }
            activeSession.artCallback = null;
            activeSession.stopProgressUpdates();
            activeSession = null;
        }

        // release materialMusicWidget
        if (materialMusicWidget != null) {
            MediaPlayer player = materialMusicWidget.mediaPlayer;
            if (player != null) {
                player.release();
                materialMusicWidget.mediaPlayer = null;
            }
            materialMusicWidget.removeSeekbarCallbacks();
            materialMusicWidget = null;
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
            threeDWallpaperView.destroyWebView();

        // Unregister shared prefs listener
        Context baseContext = getBaseContext();
        PreferenceManager
                .getDefaultSharedPreferences(baseContext)
                .unregisterOnSharedPreferenceChangeListener(appLoader);

        if (adsHelper != null) {
            // The subscriber BackgroundTask3 registered on the greenrobot EventBus is removed.
            org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
            if (bus.isRegistered(adsHelper)) {
                bus.unregister(adsHelper);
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
        // The extra is read from the new intent. A null value is
        // skipped and leaves the stored "screen" value as it was.
        if (i.hasExtra("screen")) {
            String requestedScreen = i.getStringExtra("screen");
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
        TypedHolder tip = TypedHolder.activeTip;
        if (tip != null) {
            tip.dismissTip(false);
        }
        // Apply a pending change only once, resetting the flag under the lock
        int orientation = lastOrientation;
        boolean hasPendingChange = false;
        synchronized (LauncherPrefs.cacheLock) {
            if (LauncherPrefs.refreshCounter != 0) {
                LauncherPrefs.refreshCounter = 0;
                hasPendingChange = true;
            }
        }
        if (hasPendingChange) {
            LauncherPrefs.saveAdCount(this, orientation);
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
        if (videoWallpaperView != null) videoWallpaperView.releasePlayer();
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
            if (homeScreen1.folderWindow != null) {
                homeScreen1.folderWindow.forceClose();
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
        BackgroundExecutor.execute(new RefreshTask((byte) 16));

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
            if (!deferredTutorials.isEmpty() && !LauncherPrefs.isIntroPending(activity) && !isFinishing() && !isDestroyed()) {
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
        if (isPasscodeShown && !shouldDeferTutorials && !LauncherPrefs.isIntroPending(activity)) {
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
            if (isFlinging && LauncherPrefs.isMotionEffectEnabled(activity)) {
                refreshSensorState();
            }
            updateWallpaperVisibility();
            loadWallpaper();
        }

        // Handle Parallax visibility and loading
        if (parallaxView != null) {
            if (LauncherPrefs.isParallaxActive(this)) {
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
                        RequestBuilder<Bitmap> request = Glide.with(this)
                                .asBitmap()
                                .load(urls[index]);
                        // Each listener shares the bitmap array and counter and captures the
                        // speeds and key as they were when the request started.
                        request.into(new ImageLoadListener(this, bitmaps, index, loadedCount, newTheme, backSpeed, middleSpeed, topSpeed));
                    }
                } else {
                    // Same layers: only update the speed factors
                    parallaxView.setBackFactor(backSpeed);
                    parallaxView.setMiddleFactor(middleSpeed);
                    parallaxView.setTopFactor(topSpeed);
                    parallaxView.invalidate();
                }
            } else {
                parallaxView.setVisibility(View.GONE);
            }
        }
        // Handle Video Wallpaper visibility and loading
        if (videoWallpaperView != null) {
            if (LauncherPrefs.isVideoActive(this)) {
                updateWallpaperVisibility();
                videoWallpaperView.setVisibility(View.VISIBLE);
                String videoPath = PreferenceStore.get(getApplicationContext()).getString("video_wallpaper_url", "");
                // play() is called on every resume with the stored path, even when it is
                // unchanged.
                videoWallpaperView.setVideoSource(videoPath, false);
            } else {
                videoWallpaperView.setVisibility(View.GONE);
                videoWallpaperView.releasePlayer();
            }
        }

        // Handle 3D Wallpaper visibility and loading
        if (threeDWallpaperView != null) {
            // Landscape hides the 3D wallpaper whatever the setting.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                threeDWallpaperView.setVisibility(View.GONE);
            } else if (LauncherPrefs.isThreeDActive(this)) {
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
                int pageCount = homeScreenAdapter != null ? homeScreenAdapter.getCount() : 1;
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
        // The update check is skipped while a settings result is still awaited.
        if (!awaitingSettingsResult) {
            if (appUpdateManager != null) {
                Task task = appUpdateManager.getAppUpdateInfo();
                ActivityTaskListener listener = new ActivityTaskListener(this, (byte) 15);
                task.addOnSuccessListener(TaskExecutors.MAIN, listener);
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

        LottieTask task = LottieCompositionFactory.fromRawRes(this, resId);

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
            homeScreen.pressedItem = null;
        }
    }

    public final void runInstallCallback(InstallResultCallback callback) {
        runOnExecutor(new DispatchRunnable((byte) 16, this, callback, false));
    }

    public final void checkNetworkState(Boolean connected) {
        // Only the first call reads the running state and starts the sync work. The flag is set
        // before the work is posted, so repeated calls cannot start a second sync thread.
        if (!isWindowFocused) {
            isWindowFocused = true;
            isRunning = LauncherPrefs.isFirstAppLoad(activity);

            if (isRunning && !isFinishing()) {
                runOnUiThread(new StateSyncTask(this, (byte) 0));
            }

            new Thread(new FirstLoadTask(this, isRunning, (byte) 0)).start();

        }
        // Later calls only set the pending flags
        else {

            isAnimating = true;
            // Once isHidden is true it stays true until something else clears it. A null argument
            // counts as false, so it never clears the flag.
            isHidden = isHidden | Boolean.TRUE.equals(connected);
        }
    }

    public final void executeAsync(Callable task, Consumer2 callback) {
        try {
            // A rejected task is only logged. The callback is never called in that case, so
            // callers must not wait on it.
            backgroundExecutor.execute(new BackgroundTask(this, task, callback, (byte) 12));
        } catch (RejectedExecutionException e) {
            Log.e("MainActivity", "System state read rejected: " + e.getMessage());
        }
    }

    public final void toggleStartMenu() {
        if (bottomTaskPanel.getVisibility() == View.GONE) {
            String accentHex = LauncherPrefs.getSelectedColor(activity);
            int accentColor = Color.parseColor(getStartMenuColor());

            if (accentHex != null && !accentHex.isEmpty()) {
                String alpha = isDarkModeActive() ? "77" : "FF";

                // A six-digit accent gets the alpha prepended; an eight-digit accent has its own
                // first two digits replaced. In dark mode "3A7BD5" becomes "#773A7BD5", and
                // "803A7BD5" becomes "#773A7BD5" too. Any other length keeps the start menu colour
                // but is still blended below.
                if (accentHex.length() == 6) {
                    String argb = "#" + alpha + accentHex;
                    accentColor = Color.parseColor(argb);
                } else if (accentHex.length() == 8) {
                    String argb = MathUtils.builderOf("#", alpha)
                            .append(accentHex.substring(2))
                            .toString();
                    accentColor = Color.parseColor(argb);
                }
                // Blending happens only when a custom accent exists. getAdjustedColor below
                // applies to every colour.
                accentColor = LauncherUtils.blendWithDarkColor(accentColor);
            }
            accentColor = adjustPanelColor(accentColor);
            // Handle right side
            Drawable rightDrawable = activity.getDrawable(R.drawable.trans_right_rounded_bg);
            LauncherUtils.tintDrawable(rightDrawable, accentColor);
            bottomTaskPanel.setBackground(rightDrawable);
            // Handle left side
            View leftPad = findViewById(R.id.visible_start_menu_icons);
            Drawable leftDrawable = activity.getDrawable(R.drawable.trans_left_rounded_bg);
            LauncherUtils.tintDrawable(leftDrawable, accentColor);
            leftPad.setBackground(leftDrawable);

            bottomTaskPanel.setVisibility(View.VISIBLE);
        } else {
            View leftPad = findViewById(R.id.visible_start_menu_icons);
            // Hiding the menu also clears the left pad's tint, so it does not stay coloured while
            // the menu is closed.
            leftPad.setBackgroundColor(Color.TRANSPARENT);
            bottomTaskPanel.setVisibility(View.GONE);
        }
    }

    public final void cancelDrag() {
        Log.d("DragStartMenu", "Drag cancelled");

        // The pending long-press is removed first, so it cannot start a drag after the cancel.
        cancelLongPress();

        removePendingItem();

        if (dragHelper != null) {
            updateDragPosition(-1, -1);
        }

        hideDragImage();

        // Home screens are refreshed before drag mode is turned off, and the drag state is cleared
        // last.
        refreshHomeScreens();
        setHomeDragMode(false);

        dragPending = false;
        draggedApp = null;
    }

    public final ArrayList<HomeScreenView> getHomeScreenViews() {
        if (homeScreenAdapter != null) {
            // This returns a copy that is never null, so callers can iterate it while pages are
            // added or removed.
            return new ArrayList<>(homeScreenAdapter.pages.values());
        } else return new ArrayList<>();
    }

    public final void checkPremiumState() {
        // Views and the static flags below are only touched on the main thread, so calls from
        // other threads hop over and return.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new MainActivityTask(this, (byte) 6));
            return;
        }

        // These statics are shared by every instance and are rewritten on each call. The second
        // one holds the "isAllUnlocked" preference from this activity's own preferences file.
        isPremium = LauncherPrefs.isPremium(activity);
        isAdsRemoved = LauncherPrefs.isAdFree(this);
        isAdFree = AdPolicy.isAdFree(this);
        adsRemoved = LauncherPrefs.isPremium(activity)
                || AdPolicy.isAdFree(this);
        premiumActive = isPremium;
        actionCenterOpen = getPreferences(0).getBoolean("isAllUnlocked", false);

        // "Customize" shortcut icon on desktop after 3.5s delay
        if (activity == null || !MathUtils.getBoolean(activity, "customise_icon_placed", false)) {
            // When activity is null the preference check is skipped and the shortcut is scheduled
            // anyway.
            rootLayout.postDelayed(new MainActivityTask(this, (byte) 7), 3500);
        }

        // Apps & Games icon — separate guard, separate delay
        if (!appsGamesIconPlaced) {
            if (activity == null || !MathUtils.getBoolean(activity, "is_apps_games_icon_placed", false)) {
                appsGamesIconPlaced = true;
                rootLayout.postDelayed(new MainActivityTask(this, (byte) 15), 5000);
            }
        }

        if (activity == null || !MathUtils.getBoolean(activity, "old_customise_icons_cleared", false)) {
            runOnExecutor(new MainActivityTask(this, (byte) 8));
        }

        if (!adsRemoved && !actionCenterOpen) {
            if (!MathUtils.getBoolean(activity, "isAdRemoveIconPlaced", false)) {
                rootLayout.postDelayed(new MainActivityTask2(this, (byte) 9), 2500);
            }
            runOnUiThread(new MainActivityTask2(this, (byte) 10));
        } else {
            findViewById(R.id.iv_remove_ads).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_remove_ads).setVisibility(View.INVISIBLE);
            showPageTitle("launcher_spin_wheel");
            showPageTitle("launcher_daily_checkin");

            if (appListAdapter2 != null) {
                runInstallCallback(new MainSettingsCallback(this));
            }
            runInBackground(new MainActivityTask2(this, (byte) 8));
        }
    }

    public final void configureAppWidget(int appWidgetId) {
        // If initialisation leaves widgetHost null, the request is silently skipped.
        if (appWidgetManager == null || widgetHost == null) {
            initWidgetHost();
        }
        if (widgetHost != null) {
            try {
                Bundle activityOptions = null;
                if (Build.VERSION.SDK_INT >= 34) {
                    ActivityOptions options = ActivityOptions.makeBasic();
                    // On API 34 and above the configure activity needs an explicit opt-in to start
                    // from the widget host's background activity start.
                    options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
                    activityOptions = options.toBundle();
                }

                // 29 is the request code of the configure result
                widgetHost.startAppWidgetConfigureActivityForResult(this, appWidgetId,
                        0, 29, activityOptions);
            } catch (SecurityException e) {
                // A missing permission is shown to the user. The other two failures are only
                // logged.
                MiscUtils.makeToast(activity, R.string.widget_permission_toast, Toast.LENGTH_LONG).show();
            } catch (ActivityNotFoundException e) {
                Logger.logException("MainActivity", e);
            } catch (IllegalArgumentException e) {
                Log.w("MainActivity", MathUtils.builderOf("cannot reconfigure app widget ", appWidgetId, ": ").append(e.getMessage()).toString());
            }
        }
    }

    public final void updateTaskbarIconsVisibility() {
        // When the preference is unset it counts as false, so taskbar icons stay visible.
        if (!MathUtils.getBoolean(activity, "isTaskbarIconsHidden", false)) {
            if (appList4 != null) appList4.setVisibility(View.VISIBLE);
        } else if (MathUtils.getBoolean(activity, "isTaskbarIconsHidden", false)) {
            if (appList4 != null) appList4.setVisibility(View.GONE);
        }
    }

    @SuppressLint("InflateParams")
    public void recentAppsPopup(View anchorView) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.more_popup, null, false);
        AuroraDialogUtils.stylePopupViews(popupView);

        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        RecyclerView rv = popupView.findViewById(R.id.rv_more_popup);
        rv.setAdapter(new PopupMenuAdapter(activity, "recent_apps_taskbar_popup", popupWindow));
        Interpolators.applyLayoutAnimation(rv, R.anim.w11_layout_anim_list);

        // Position above the recent apps button
        int yOffset = (int) LauncherUtils.dpToPx(60, activity);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, yOffset);

        popupWindow.setOnDismissListener(new PopupDismissListener(this, (byte) 3));
    }

    public final void superRecreate() {
        super.recreate();
    }

    @Override
    public final void recreate() {
        Lifecycle lifecycle = getLifecycle();
        // A recreate request that arrives before RESUMED is not dropped. One observer replays it
        // later, and customiseOpen stops later requests from adding more observers.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
            super.recreate();
        } else if (!customiseOpen) {
            // Defer until the activity is resumed
            customiseOpen = true;
            lifecycle.addObserver(new ActivityLifecycleObserver(this, (byte) 4));
        }
    }

    public final void cancelLongPress() {
        if (dragRunnable != null) {
            // Removing the callback stops a queued long-press from firing after the gesture has
            // ended.
            mainHandler.removeCallbacks(dragRunnable);
            dragRunnable = null;
        }
        inDrag = false;
        frameCounter = 0;
    }

    public final void loadLocalTheme() {
        try {
            SharedPreferences prefs = getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);

            // ── 1. Icon background ────────────────────────────────────────
            String bgPath = prefs.getString("local_icon_bg_path", null);
            if (bgPath != null) {
                File bgFile = new File(bgPath);
                if (bgFile.exists()) {
                    Drawable svgDrawable =
                            SvgDrawableLoader.load(activity, bgFile);
                    if (svgDrawable != null) {
                        blurBitmap = DesktopUtils.drawableToBitmap(activity, svgDrawable, true);
                        Log.d("LocalTheme", "Loaded icon background from: " + bgPath);
                    } else {
                        Log.w("LocalTheme", "Failed to load icon background from: " + bgPath);
                    }
                }
            }

            // ── 2. LauncherParam ──────────────────────────────────────────
            String paramsJson = prefs.getString("local_launcher_params_json", null);
            if (paramsJson != null && !paramsJson.isEmpty()) {
                // The mask and front panel below are loaded only when the params JSON parses. The
                // icon background above does not depend on it.
                LauncherParam parsed = (LauncherParam)
                        new Gson().fromJson(paramsJson, TypeToken.get(LauncherParam.class));
                if (parsed != null) {
                    launcherParam = parsed;
                    Log.d("LocalTheme", "Loaded LauncherParam: " + paramsJson);

                    // ── 3. Icon Mask ──────────────────────────────────────
                    String maskPath = prefs.getString("local_icon_mask_path", null);
                    if (maskPath != null) {
                        File maskFile = new File(maskPath);
                        if (maskFile.exists()) {
                            Drawable maskDrawable =
                                    SvgDrawableLoader.load(activity, maskFile);
                            if (maskDrawable != null) {
                                iconMaskBitmap = DesktopUtils.drawableToBitmap(activity, maskDrawable, true);
                                Log.d("LocalTheme", "Loaded icon mask from: " + maskPath);
                            } else {
                                Log.w("LocalTheme", "Failed to load icon mask from: " + maskPath);
                            }
                        }
                    }

                    // ── 4. Front Panel ────────────────────────────────────
                    String frontPanelPath = prefs.getString("local_front_panel_path", null);
                    if (frontPanelPath != null) {
                        File frontPanelFile = new File(frontPanelPath);
                        if (frontPanelFile.exists()) {
                            Drawable frontPanelDrawable =
                                    SvgDrawableLoader.load(activity, frontPanelFile);
                            if (frontPanelDrawable != null) {
                                cachedBitmap = DesktopUtils.drawableToBitmap(activity, frontPanelDrawable, true);
                                Log.d("LocalTheme", "Loaded front panel from: " + frontPanelPath);
                            } else {
                                Log.w("LocalTheme", "Failed to load front panel from: " + frontPanelPath);
                            }
                        }
                    }
                }
            }

            // ── 5. Theme Icons List ────────────────────────────────────────
            String themeIconsList = prefs.getString("local_launcher_theme_icons", null);
            if (themeIconsList != null && !themeIconsList.isEmpty()) {
                SharedPreferences.Editor editor = AppPrefs.getDefaultPrefs(activity.getApplicationContext()).edit();
                editor.putString("launcher_icon_pack", themeIconsList);
                // apply() writes asynchronously, so the icon pack value may not be on disk yet
                // when this method returns.
                editor.apply();
                Log.d("LocalTheme", "Loaded theme icons list: " + themeIconsList);
            }

        } catch (Exception e) {
            Log.e("LocalTheme", "Error loading local theme icon background and mask", e);
        }

        // This runs whether or not loading succeeded, so the icon background is always refreshed
        // from the current bitmaps.
        updateIconBackground();
    }

    /**
     * Password of the maker's wallpaper server (WallpapersActivity). It is a credential this tree
     * does not hold, so it stays empty.
     */
    public static final String api_password = "";

    /** Hiding an app (TaskDispatcher kind 19): it leaves every desktop page, as an uninstall does. */
    public final void pickAppPanel(AppDetail item, unnamed.AppLaunchCallback2 callback) {
        applyAppChange(item, true, "is_hide_app");
    }

    public final void applyAppChange(AppDetail item, boolean newValue, String source) {
        ArrayList<HomeScreenView> list = getHomeScreenViews();
        for (HomeScreenView hsv : list) {
            if (item != null) {
                // source must not be null, because switch on a null String throws. Unknown sources
                // and a null item change nothing.
                switch (source) {
                    case "is_app_uninstall":
                    case "is_hide_app":
                        // Uninstalled and hidden apps are both removed from every page by package
                        // name.
                        hsv.removeByPackage(item.pkg);
                        hsv.invalidate();
                        break;
                    case "is_lock_app":
                        // Lock state is matched by package and user, so the same app under another
                        // profile is left unchanged.
                        FolderItem it = hsv.findShortcut(item.pkg, item.isCurrentUser);
                        if (it != null) {
                            it.isLocked = newValue;
                            hsv.refreshItemView(it);
                        }
                        break;
                }
            }
        }
    }

    public final boolean checkNightModeChange() {
        boolean nightChanged = isCustomTheme != AppearanceUtils.isDarkMode(this);
        if (nightChanged && !isFinishing() && !isDestroyed()) {
            // The stored theme flag is flipped before recreate(), so a second call in the same
            // mode returns false instead of recreating again.
            isCustomTheme ^= true; // toggle
            recreate();
            return true;
        }
        return false;
    }

    public final void showFirstRunGuide() {
        if (!LauncherPrefs.shouldShowIntro(activity)) return;
        // The intro is shown only while the preference allows it. A launch failure is only logged.
        try {
            startActivity(new Intent(this, IntroActivity.class));
        } catch (Exception e) {
            Log.e("MainActivity", "Could not open the first run guide: " + e.getMessage(), e);
        }
    }

    public final void showAppMenu(View anchor, AppDetail app, int position, boolean isTaskbar) {
        EventBus.logEvent("app_menu");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.more_popup, null, false);
        AuroraDialogUtils.stylePopupViews(popupView);

        PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setAnimationStyle(R.style.PopupAnimation);

        RecyclerView rv = popupView.findViewById(R.id.rv_more_popup);
        String popupName = isTaskbar ? "change_app_taskbar_popup" : "change_app_life_at_glance_popup";
        rv.setAdapter(isTaskbar
                ? new PopupMenuAdapter(activity, app, -1, popupName, popup)
                : new PopupMenuAdapter(activity, app, position, popupName, popup));
        Interpolators.applyLayoutAnimation(rv, R.anim.w11_layout_anim_list);

        fillMorePopup(popupView, anchor, app);

        if (isTaskbar) {
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);

            // The popup is not laid out yet, so it is measured unconstrained first. Without this,
            // getMeasuredWidth() would return 0.
            popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int popupW = popupView.getMeasuredWidth();
            int screenW = getResources().getDisplayMetrics().widthPixels;
            // This centres the popup over the anchor. An anchor at x=500 and 100 wide with a popup
            // 300 wide gives 550 - 150 = 400 before StringUtils.clamp.
            int centerX = loc[0] + anchor.getWidth() / 2;
            int xOffset = StringUtils.clamp(screenW, popupW, centerX - popupW / 2, 0);
            int yOffset = (int) LauncherUtils.dpToPx(60, activity);
            popup.showAtLocation(anchor, Gravity.START | Gravity.BOTTOM, xOffset, yOffset);
        } else {
            showPopupAtAnchor(popup, popupView, anchor);
        }

        File tempFile = LauncherUtils.getFileToPaste();
        // Only a weak reference is kept in the static, so the popup can be collected after it is
        // dismissed.
        LauncherUtils.currentPopup = popup;
        popup.setOnDismissListener(new PopupDismissListener(this, (byte) 1));
    }

    public final void setupBrightnessRange() {
        if (brightnessSeekBar == null) return;
        int max = 255;
        try {
            // A missing resource makes getIdentifier return 0, so getInteger throws and the
            // default of 255 stays.
            max = Resources.getSystem().getInteger(Resources.getSystem().getIdentifier(
                    "config_screenBrightnessSettingMaximum", "integer", "android"));
        } catch (Exception ignored) {
        }
        // The maximum is capped at 255 even if the platform reports a larger value.
        if (max > 255) max = 255;
        brightnessSeekBar.setMax(max);
        int min = 0;
        try {
            // The minimum defaults to 0 when the platform value cannot be read.
            min = Resources.getSystem().getInteger(Resources.getSystem().getIdentifier(
                    "config_screenBrightnessSettingMinimum", "integer", "android"));
        } catch (Exception ignored) {
        }
        brightnessSeekBar.setMin(min);
    }

    public final void updateAppFlag(AppDetail app, boolean visibility) {
        RecentAppPackageDao dao = FileExplorerApp.getDatabase().recentAppDao();
        String pkg = app.pkg;
        boolean isCurrentUser = app.isCurrentUser;
        RecentAppPackage item = (RecentAppPackage) DBUtil.performBlocking((AppDatabase_Impl) dao.database, true, false,
                new AppQueryTask((byte) 2, pkg, isCurrentUser));
        // When no row matches, nothing is written, but the UI is still refreshed with the full app
        // list.
        if (item != null) {
            item.setLocked(visibility);
            try {
                RecentAppPackageDao dao2 = FileExplorerApp.getDatabase().recentAppDao();
                DBUtil.performBlocking((AppDatabase_Impl) dao2.database, false, true, new AppEntityUpdateTask(dao2, item, (byte) 15));
            } catch (Exception e) {
                Logger.logException("MainActivity", e);
            }
        }
        // The list is read on the calling thread, and only the UI update is posted to the main
        // thread.
        runOnUiThread(new DispatchRunnable((byte) 11, this, FileExplorerApp.getDatabase().recentAppDao().getAll(), false));
    }

    public final void refreshLayoutPositions() {
        if (colorIndex2 != null) {
            applyColorTheme(colorIndex2);
        }
        if (actionCenterBlurLayout != null) {
            postToView(actionCenterBlurLayout);
        }
        if (bottomPanel != null) {
            postToView(bottomPanel);
        }
        if (actionCenterPanel != null) {
            postToView(actionCenterPanel);
        }
        if (batteryInfoLayout != null) {
            postToView(batteryInfoLayout);
        }
        View calendarBlur = findViewById(R.id.rl_calendar_blur);
        if (calendarBlur != null) {
            postToView(calendarBlur);
        }
        // The taskbar colour is only reapplied once a colour has been applied before.
        if (colorApplied && bottomLayer != null) {
            applyTaskbarColor(dragOffset2);
        }
    }

    /**
     * Shows the passcode lock screen if lock-launcher is enabled
     * and the main layout is visible. Populates the user's
     * profile icon and hooks up click listeners for the numeric pad.
     */
    public final void showPasscodeLayout() {
        if (!BitFormatter.readBoolean(activity, "isLockLauncher", false)) return;
        // Acts only while the main layout is showing. Because that layout is hidden below, a
        // repeated call does not add a second passcode view.
        if (rootLayout2.getVisibility() != View.VISIBLE) return;

        // Hidden before inflation, so the returns below leave it hidden.
        rootLayout2.setVisibility(View.GONE);

        LinearLayout container = findViewById(R.id.ll_launcher_password);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;

        View passcodeView = inflater.inflate(R.layout.passcode_layout, null);
        if (container == null || passcodeView == null) return;
        container.addView(passcodeView);
        container.setVisibility(View.VISIBLE);

        // Load user profile picture
        String imagePath = PreferenceStore.getPrefs(activity.getApplicationContext()).getString("user_pic_path", null);
        // Glide is not started for a finishing activity. A load failure is logged and the lock
        // screen still opens.
        if (imagePath != null && !imagePath.isEmpty() && !activity.isFinishing()) {
            try {
                Glide.with(activity).load(imagePath)
                        .dontAnimate()
                        .into((CircleImageView) findViewById(R.id.profile_icon));
            } catch (Exception e) {
                Logger.log("MainActivity", e);
            }
        }

        // Load user name
        if (LauncherPrefs.getUsername(this) != null && !LauncherPrefs.getUsername(this).isEmpty()) {
            TextView userName = findViewById(R.id.tv_username_password);
            userName.setText(LauncherPrefs.getUsername(this));
        }

        // The passcode pad routes every key to onClick in this activity.
        findViewById(R.id.profile_icon).setOnClickListener(this);
        findViewById(R.id.iv_num_one).setOnClickListener(this);
        findViewById(R.id.iv_num_two).setOnClickListener(this);
        findViewById(R.id.iv_num_three).setOnClickListener(this);
        findViewById(R.id.iv_num_four).setOnClickListener(this);
        findViewById(R.id.iv_num_five).setOnClickListener(this);
        findViewById(R.id.iv_num_six).setOnClickListener(this);
        findViewById(R.id.iv_num_seven).setOnClickListener(this);
        findViewById(R.id.iv_num_eight).setOnClickListener(this);
        findViewById(R.id.iv_num_nine).setOnClickListener(this);
        findViewById(R.id.iv_num_zero).setOnClickListener(this);
        findViewById(R.id.iv_delete_text).setOnClickListener(this);
        findViewById(R.id.iv_confirm_pass).setOnClickListener(this);
    }

    public void takeMenuBackdrop(View anchor) {
        View excludeTop = null;
        // Cleared first so that every early return below leaves no backdrop from an earlier call.
        cachedWallpaper = null;

        View container = rootLayout;
        View wallpaper = (container != null && container.getParent() instanceof View)
                ? (View) rootLayout.getParent() : null;

        if (!LauncherPrefs.isAnyBlurEnabled(this) || wallpaper == null) return;

        ArrayList excludes = new ArrayList<>();
        excludes.add(wallpaper);

        View decorView = getWindow().getDecorView();
        View anchorInDecor = anchor;
        // Climbs to the anchor's ancestor that is a direct child of the decor view. It ends as
        // null when the anchor is not under this window's decor view, and then only the wallpaper
        // is excluded.
        while (anchorInDecor != null && anchorInDecor.getParent() != decorView) {
            anchorInDecor = anchorInDecor.getParent() instanceof View
                    ? (View) anchorInDecor.getParent() : null;
        }

        // The anchor's top-level view is excluded as well unless it already contains the wallpaper
        if (anchorInDecor != null) {
            View probe = wallpaper;
            // Walks up from the wallpaper view. Reaching anchorInDecor means the wallpaper sits
            // inside the anchor's top-level view, and excluding that view would drop the wallpaper
            // too, so it is kept. Reaching null means the two are separate, and the anchor's
            // top-level view is excluded.
            while (true) {
                if (probe == null) {
                    excludeTop = anchorInDecor;
                    break;
                }
                if (probe == anchorInDecor) {
                    break;
                }
                probe = probe.getParent() instanceof View
                        ? (View) probe.getParent() : null;
            }
        }

        if (excludeTop != null) excludes.add(excludeTop);

        Bitmap bitmap = ViewTransitions.captureBackground(this, getVisibleWallpaperViews(), excludes);
        if (bitmap == null) return;

        int[] loc = new int[2];
        getWindow().getDecorView().getLocationOnScreen(loc);

        cachedWallpaper = new ScreenContext(bitmap, 8f, -loc[0], loc[1]);
    }

    /**
     * Handles a tap on a "Life at a glance" item; {@code viewIndex} tells which kind of view was tapped.
     */
    public final void launchQuickApp(AppDetail app, int viewIndex, int pageIndex, boolean seeMore) {

        Intent intent;
        // viewIndex 1 opens AppsListActivity with request code 12, 2 runs a background action, and
        // 0 opens the tapped item. Any other value does nothing.
        switch (viewIndex) {

            case 1:
                // With seeMore the list is opened by the item's label as a task-bar list.
                // Otherwise it is opened by page position in the "Life at a glance" section.
                if (seeMore) {
                    intent = new Intent(activity, AppsListActivity.class)
                            .putExtra("name", app.label)
                            .putExtra("isTaskBar", seeMore);
                    startActivityForResult(intent, 12);
                } else {
                    intent = new Intent(activity, AppsListActivity.class)
                            .putExtra("position", pageIndex)
                            .putExtra("section", "Life at a glance");
                    startActivityForResult(intent, 12);
                }

                return;

            case 2:
                if (!seeMore) {
                    runInBackground(new PositionRunnable(this, pageIndex, (byte) 1));
                } else if (app != null && app.pkg != null && !app.pkg.isEmpty()) {
                    runInBackground(new AppDetailAction(this, app, (byte) 1));
                }
                return;

            case 0:
                // Special packages bypass the label handling and the lock checks below.
                if (ItemLabels.isKnown(app.pkg)) {
                    openAppDetail(app);
                    return;
                }

                if (app.label.equals("message")) {

                    // A locked "message" entry is not handled here, and the tap has no effect.
                    if (!app.isLocked) {
                        int existing = findItemIndex("message");
                        // When a matching item is on the home screen, that item's own lock decides
                        // between the PIN dialog and a direct launch.
                        if (existing != -1) {
                            if (((DragTracker) appDetailItems.get(existing)).isLocked) {
                                new PinDialog(activity, existing).show();
                            } else {
                                launchItem(existing);
                            }
                        } else {
                            // Without a home item, the package stored under "msg_pkg" is launched.
                            // Any exception falls back to an ACTION_SEND text intent, aimed at the
                            // default SMS app when one is set.
                            try {
                                Intent messageIntent = getApplicationContext().getPackageManager()
                                         .getLaunchIntentForPackage(
                                                 prefs.getString("msg_pkg", "com.google.android.apps.messaging"));
                                startActivity(messageIntent);
                            } catch (Exception e) {
                                try {
                                    String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(activity);
                                    Intent msgIntent = new Intent(Intent.ACTION_SEND);
                                    msgIntent.setType("text/plain");
                                    if (defaultSmsPackageName != null) {
                                        msgIntent.setPackage(defaultSmsPackageName);
                                    }
                                    startActivity(msgIntent);
                                } catch (ActivityNotFoundException ex) {
                                    // The toast is skipped once the activity is finishing or
                                    // destroyed.
                                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                        MiscUtils.makeToast(activity, R.string.messaging_app_not_found,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                        // Runs after every unlocked path, whether or not an app was started.
                        requestRefresh();
                    }
                    return;
                }

                if (app.label.equals("call")) {
                    if (!app.isLocked) {
                        int existing = findItemIndex("call");
                        if (existing != -1) {
                            if (((DragTracker) appDetailItems.get(existing)).isLocked) {
                                new PinDialog(activity, existing).show();
                            } else {
                                launchItem(existing);
                            }
                        } else {
                            try {
                                String pkg = prefs.getString("phone_pkg", "");
                                String cls = prefs.getString("phone_info", "");
                                // A stored component is used only when both package and class are
                                // non-empty. Otherwise the dialer opens with an empty tel: number.
                                if (!pkg.isEmpty() && !cls.isEmpty()) {
                                    Intent intent1 = new Intent();
                                    intent1.setComponent(new ComponentName(pkg, cls));
                                    startActivity(intent1);
                                } else {
                                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                                    dialIntent.setData(Uri.parse("tel:"));
                                    startActivity(dialIntent);
                                }
                            } catch (Exception e) {
                                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                    MiscUtils.makeToast(activity, R.string.telephone_app_not_found,
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        requestRefresh();
                    }
                    return;
                }

                if (app.label.equals("chrome")) {

                    if (!app.isLocked) {

                        int existing = findItemIndex("chrome");

                        if (existing != -1) {
                            if (((DragTracker) appDetailItems.get(existing)).isLocked) {
                                new PinDialog(activity, existing).show();
                            } else {
                                launchItem(existing);
                            }
                        } else {
                            // The Chrome launch intent is copied into a new Intent. Any failure
                            // goes to the ImageRequest below rather than a toast.
                            try {
                                String chromePkg = "com.android.chrome";
                                Intent chromeIntent = getApplicationContext().getPackageManager()
                                        .getLaunchIntentForPackage(chromePkg);
                                startActivity(new Intent(chromeIntent));
                            } catch (Exception e) {
                                new ImageRequest(this, "com.android.chrome", R.drawable.chrome_icon, (byte) 9).start();
                            }
                        }
                        requestRefresh();
                    }
                    return;
                }

                if (app.label.equals("calendar")) {

                    // Only a calendar entry without a package opens the calendar content URI. One
                    // with a package takes the generic path at the end.
                    if (app.pkg == null || app.pkg.isEmpty()) {
                        try {
                            Intent calIntent = new Intent(Intent.ACTION_VIEW);
                            calIntent.setData(Uri.parse("content://com.android.calendar/time"));
                            startActivity(calIntent);
                        } catch (Exception e) {
                            MiscUtils.makeToast(activity, R.string.calendar_app_not_found, Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                }

                // A camera entry whose image is -1 takes the generic path instead.
                if (app.label.equals("camera") && app.image != -1) {
                    AppDetail camApp = new AppDetail(
                            "camera", "", "", "", true,
                            app.isLocked, app.image);
                    // The PIN dialog receives the original entry, not the rebuilt camApp.
                    if (app.isLocked) {
                        new PinDialog(activity, app, -1, "life_at_glance_app", null).show();
                    } else {
                        openAppDetail(camApp);
                    }
                    return;
                }

                if (app.isLocked) {
                    new PinDialog(activity, app, -1, "life_at_glance_app", null).show();
                } else {
                    openAppDetail(app);
                }
        }
    }

    /**
     * Loads the Start-menu apps from the database into {@link #bluetoothList}, deletes the entries
     * whose package is no longer installed, and hands the built list to {@code doAfterLoad} on the UI thread.
     */
    public final void loadStartMenuApps2(InstallResultCallback doAfterLoad) {

        // Queries run on the calling thread and the result is posted with runOnUiThread, so this
        // is meant to be called off the UI thread.
        bluetoothList = FileExplorerApp.getDatabase().startMenuPlayDao().getAll();
        ArrayList startMenuApps = new ArrayList<>(bluetoothList.size());

        Iterator it = bluetoothList.iterator();

        while (it.hasNext()) {

            AppInfo startMenuEntity = (AppInfo) it.next();

            if (!LauncherUtils.isAppInstalled(activity, startMenuEntity.pkg)) {

                // Removing through the iterator keeps bluetoothList matching the rows left in the
                // database after the delete.
                it.remove();
                FileExplorerApp.getDatabase().startMenuPlayDao().delete(startMenuEntity.pkg, startMenuEntity.userId);

            } else {

                startMenuApps.add(new StartMenuApp(
                        startMenuEntity.infoName,
                        resolveLabel(startMenuEntity.pkg, startMenuEntity.name),
                        startMenuEntity.pkg,
                        startMenuEntity.isCurrentUser,
                        startMenuEntity.isLocked,
                        startMenuEntity.userId,
                        -1,
                        "#26FFFFFF",
                        getString(R.string.play_and_explore)
                ));
            }
        }

        runOnUiThread(new TaskRunnable2(
                doAfterLoad,
                startMenuApps,
                (byte) 18
        ));
    }

    /**
     * Sets the flag on every home screen DB row of {@code app}'s package and user,
     * then refreshes the home screen items.
     *
     * @param app         item whose DB rows are to be updated
     * @param isWallpaper new flag value
     */
    public final void updateAppFlag2(AppDetail app, boolean isWallpaper) {

        StartMenuAppsDao tileEntity = FileExplorerApp.getDatabase().startMenuAppsDao();
        String pkg = app.pkg;
        boolean isCurrentUser = app.isCurrentUser;
        // Reads every home row for the package and user, so an app placed several times has all
        // its rows updated.
        List tileItems = (List) DBUtil.performBlocking((AppDatabase_Impl) tileEntity.database, true, false,
                new AppQueryTask((byte) 6, pkg, isCurrentUser));

        for (int i = 0; i < tileItems.size(); i++) {

            StartMenuAppsSectionEntity existingItem = (StartMenuAppsSectionEntity) tileItems.get(i);

            if (existingItem != null) {

                existingItem.isLocked = isWallpaper;

                // Each row is written separately. A failed write is logged and the remaining rows
                // are still updated.
                try {
                    StartMenuAppsDao tileEntity2 = FileExplorerApp.getDatabase().startMenuAppsDao();
                    StartMenuAppsSectionEntity item = (StartMenuAppsSectionEntity) tileItems.get(i);
                    DBUtil.performBlocking((AppDatabase_Impl) tileEntity2.database, false, true,
                            new AppEntityUpdateTask(tileEntity2, item, (byte) 6));
                } catch (Exception e) {
                    Logger.log("MainActivity", e);
                }
            }
        }

        LauncherSetupCallback launchCallback2 = new LauncherSetupCallback(this);

        // The refresh runs even when no row matched.
        runOnExecutor(new TransitionRunnable(
                this,
                launchCallback2,
                (byte) 0
        ));
    }

    /**
     * Resets every page view of {@link #homeScreenAdapter}; when the adapter has not been
     * initialised yet, clears the home selection instead.
     */
    public final void clearHomeScreenViews() {

        PageAdapter adapter = homeScreenAdapter;

        if (adapter == null) {
            clearHomeSelection();
            return;
        }

        for (HomeScreenView screen : (Collection<HomeScreenView>) adapter.pages.values()) {
            screen.runWithCallback(null);
        }
    }

    /**
     * Fills the first n of the five dots for a password of length n, so 3 characters fill dots one
     * to three. Lengths above 5 leave the dots as they were.
     */
    public final void updatePasscodeDots(String password) {

        ImageView iv1 = findViewById(R.id.iv_pass_one);
        ImageView iv2 = findViewById(R.id.iv_pass_two);
        ImageView iv3 = findViewById(R.id.iv_pass_three);
        ImageView iv4 = findViewById(R.id.iv_pass_four);
        ImageView iv5 = findViewById(R.id.iv_pass_five);

        if (password.length() == 0) {
            iv1.setImageBitmap(null);
            iv2.setImageBitmap(null);
            iv3.setImageBitmap(null);
            iv4.setImageBitmap(null);
            iv5.setImageBitmap(null);
        } else if (password.length() == 1) {
            iv1.setImageResource(R.drawable.black_dot);
            iv2.setImageBitmap(null);
            iv3.setImageBitmap(null);
            iv4.setImageBitmap(null);
            iv5.setImageBitmap(null);
        } else if (password.length() == 2) {
            iv1.setImageResource(R.drawable.black_dot);
            iv2.setImageResource(R.drawable.black_dot);
            iv3.setImageBitmap(null);
            iv4.setImageBitmap(null);
            iv5.setImageBitmap(null);
        } else if (password.length() == 3) {
            iv1.setImageResource(R.drawable.black_dot);
            iv2.setImageResource(R.drawable.black_dot);
            iv3.setImageResource(R.drawable.black_dot);
            iv4.setImageBitmap(null);
            iv5.setImageBitmap(null);
        } else if (password.length() == 4) {
            iv1.setImageResource(R.drawable.black_dot);
            iv2.setImageResource(R.drawable.black_dot);
            iv3.setImageResource(R.drawable.black_dot);
            iv4.setImageResource(R.drawable.black_dot);
            iv5.setImageBitmap(null);
        } else if (password.length() == 5) {
            iv1.setImageResource(R.drawable.black_dot);
            iv2.setImageResource(R.drawable.black_dot);
            iv3.setImageResource(R.drawable.black_dot);
            iv4.setImageResource(R.drawable.black_dot);
            iv5.setImageResource(R.drawable.black_dot);
        }
    }

    /**
     * Updates the Cortana button icon, reusing the cached result when its key has not changed
     * and otherwise loading it in the background.
     */
    public final void updateCortanaIcon() {

        String currentKey = null;

        String assistantId = SvgDrawableLoader.getActivePack(this);

        if (assistantId != null) {
            currentKey = "local:" + assistantId;
        } else {
            String appId = LauncherPrefs.getStoredPackageName(this);
            // A package-based key needs a non-empty recentItems. The item count is part of the
            // key, so appId "a.b" with three items gives "pkg:a.b:3", and adding an item changes
            // the key and forces a new load.
            if (appId != null && recentItems != null && !recentItems.isEmpty()) {
                currentKey = new StringBuilder(ColumnFactory.concat("pkg:", appId, ":"))
                        .append(recentItems.size())
                        .toString();
            }
        }

        // With no local icon and no usable package, the cached result is dropped and the default
        // white Cortana image is restored.
        if (currentKey == null) {

            adCallback = null;

            ImageButton btn = findViewById(R.id.ib_cortana);

            btn.setImageResource(R.drawable.cortana_white);

            setCortanaIcon(null);
            applyTints();

            return;
        }

        // When the key matches the cached result, that result is reapplied without a new
        // background load.
        if (adCallback != null && currentKey.equals((String) adCallback.key)) {

            applyThemeDrawables(adCallback);

            return;
        }

        setCortanaIcon(null);

        // Identifies this load so that results of older loads can be told apart
        int requestId = ++pageIndex;

        // Copied so the background task reads a fixed list even if recentItems changes afterwards.
        ArrayList snapshot = new ArrayList<>(recentItems);

        BackgroundExecutor.execute(new BackgroundTask2(this, currentKey, snapshot, requestId, (byte) 8));
    }

    /**
     * Runs the refresh task for {@code doAfterLoad} on the executor.
     */
    public final void refreshAppsFromDb(InstallResultCallback doAfterLoad) {

        TransitionRunnable task = new TransitionRunnable(
                this,
                doAfterLoad,
                (byte) 1);

        runOnExecutor(task);
    }

    /**
     * Sets isPinned on the app-item row for the app's activity name and user, then reloads through
     * AppItemsCallback. The reload runs even if no row was found or the write failed.
     */
    public final void setActivityFlag(AppDetail app, boolean isPinned) {

        StartMenuLifeDao repo = FileExplorerApp.getDatabase().startMenuLifeDao();
        String activityInfoName = app.activityInfoName;
        String userId = app.userId;

        StartMenuAppInfo entity = (StartMenuAppInfo) DBUtil.performBlocking(
                (AppDatabase_Impl) repo.database,
                true,
                false,
                new AppQuery(activityInfoName, userId, (byte) 4));

        if (entity != null) {

            entity.setLocked(isPinned);

            try {

                StartMenuLifeDao repo2 = FileExplorerApp.getDatabase().startMenuLifeDao();

                DBUtil.performBlocking(
                        (AppDatabase_Impl) repo2.database,
                        false,
                        true,
                        new AppEntityUpdateTask(
                                repo2,
                                entity,
                                (byte) 0));

            } catch (Exception e) {
                Logger.log("MainActivity", e);
            }
        }

        runInstallCallback(new AppItemsCallback(this));
    }

    public final void loadNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        executeAsync(
                new NetworkStateCallable(cm, (byte) 8),
                new NetworkStateCallback(this, (byte) 1));
    }

    /**
     * Looks through the pages, starting at the current one and skipping those in {@code exclude},
     * for a page with a free spot for a widget of the given size, and switches the pager to it.
     *
     * @return {@code true} if a free spot was found or the pager or adapter is not set up yet,
     * {@code false} otherwise
     */
    public final boolean findFreeHomeSlot(int widgetCol, int widgetRow, Set exclude) {

        // Before the pager and adapter exist, the search is skipped and reported as successful.
        if (pager == null || homeScreenAdapter == null) {
            return true;
        }

        int totalPages = homeScreenAdapter.getCount();
        int startPage = pager.getCurrentItem();

        // Visits every page once, wrapping past the last one: with 4 pages and the pager on page 2
        // the order is 2, 3, 0, 1. With a page count of 0 the loop never runs and false is
        // returned, so the modulo never divides by zero.
        for (int offset = 0; offset < totalPages; offset++) {

            int page = (startPage + offset) % totalPages;

            // The page number is boxed to Integer here, so exclude must hold Integer page numbers
            // to match.
            if (exclude.contains(page)) {
                continue;
            }

            HomeScreenView screen = getHomeScreen(page);

            if (screen == null) {
                continue;
            }

            int[] size = screen.computeSpanSize(widgetCol, widgetRow);

            if (size == null) {
                continue;
            }

            // A page counts only when its span size can be computed and a free origin of that span
            // exists. A missing screen or a null result moves on to the next page.
            if (screen.findWidgetSpot(size[0], size[1]) == null) {
                continue;
            }

            // homeScreen changes only when the pager moves. A fit on the current page returns true
            // and leaves it as it was.
            if (page != startPage) {
                pager.setCurrentItem(page, true);
                homeScreen = screen;
                return true;

            }

            return true;
        }

        return false;
    }

    public final void reloadPinnedApps() {
        RecycleBinListener l = new RecycleBinListener(this, (byte) 1);
        runOnExecutor(new TaskDispatcher(this, l, (byte) 23));
    }

    /**
     * Reads the stored Start-menu colour and replaces its alpha:
     * <ul>
     *   <li>{@link #isDarkModeActive()} true: {@code #77RRGGBB}</li>
     *   <li>otherwise: {@code #FFRRGGBB}</li>
     * </ul>
     * Falls back to {@link ColorDefaults#startMenuColor} if none is stored or the value is malformed.
     */
    public final String getStartMenuColor() {

        String color = prefs.getString("startmenu_color", ColorDefaults.startMenuColor);

        // An empty stored string is treated like a missing one.
        if (color == null || color.isEmpty()) {
            color = ColorDefaults.startMenuColor;
        }

        boolean isDark = isDarkModeActive();
        String suffix = isDark ? "77" : "FF";

        // Keeps the RGB part and replaces any alpha. "#80112233" and "#112233" both give
        // "#77112233" in dark mode and "#FF112233" otherwise.
        if (color.startsWith("#")) {
            if (color.length() == 9) {
                return BitFormatter.builder("#", suffix).append(color.substring(3)).toString();
            }
            if (color.length() == 7) {
                return BitFormatter.builder("#", suffix).append(color.substring(1)).toString();
            }
        }

        // A value without "#" or of another length lands here. Slicing from index 3 expects
        // ColorDefaults.startMenuColor in #AARRGGBB form.
        return BitFormatter.builder("#", suffix).append(ColorDefaults.startMenuColor.substring(3)).toString();
    }

    public final void registerBatteryReceiver() {
        if (!isDestroyed()) {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
            // battery state right after it is registered.
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            backgroundReceivers.register(
                    backgroundReceiver,
                    filter,
                    Context.RECEIVER_EXPORTED);
        }
    }

    public final void updateAppPanels(QuickPanelConfig.Layout result) {
        List<TileItem> items = new ArrayList<>();
        List<TileItem> final_hidden_apps = new ArrayList<>();

        for (Object entry : result.tiles) {
            TileItem model = (TileItem) entry;
            // Tiles with the hidden flag go to the bottom grid and all others to the main grid,
            // each in their original order.
            if (model.isHidden) {
                final_hidden_apps.add(model);
            } else {
                items.add(model);
            }
        }

        // hiddenApps is replaced, not merged, before the grids are set and onPanelsUpdated runs.
        hiddenApps.clear();
        hiddenApps.addAll(result.extraApps);
        mainPanelGrid.setItems(items);
        bottomPanelGrid.setItems(final_hidden_apps);
        onPanelsUpdated();
    }

    public final void applyThemeBackground(int taskbarColor, int themeColor, Drawable backgroundDrawable) {

        // Nothing is applied before activity is set, or once the activity is finishing or
        // destroyed.
        if (activity == null || isFinishing() || isDestroyed())
            return;

        // The drawable is used only outside the Aurora theme. Otherwise, or when there is no
        // drawable, the plain taskbar colour is applied.
        if (backgroundDrawable != null && !LauncherPrefs.isAuroraGlass(this)) {
            bottomLayer.setBackground(backgroundDrawable);
            refreshBackground();
        } else {
            setTaskbarColor(taskbarColor);
        }

        try {
            // A stored colour that Color.parseColor rejects is reset to the default, so the next
            // call succeeds. This call leaves the clock colours unchanged.
            int color = Color.parseColor(LauncherPrefs.getTimeColor(this));
            ((TextClock) this.findViewById(R.id.clock)).setTextColor(color);
            clockView.setTextColor(color);
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
            LauncherPrefs.setTimeColor(activity, ColorDefaults.DEFAULT_TEXT_COLOR);
        }

        String accentColor = LauncherPrefs.getTaskbarColor(activity);
        if (!accentColor.isEmpty()) {
            applyTaskbarBackground(createTintedBackground(accentColor));
        } else {
            // The fallback drops the first character of the stored preference, so "#1E1E1E"
            // becomes "1E1E1E" before it is turned into a tile background.
            applyTaskbarBackground(createTintedBackground(
                    prefs.getString("taskbar_color", ColorDefaults.DEFAULT_TASKBAR_COLOR)
                            .substring(1)));
        }
        applyStatusBarColor(themeColor);
    }

    public final void refreshPanels(boolean addNew) {
        runOnExecutor(new PanelStateRunnable(this, addNew, (byte) 0));
    }

    public final void setStartMenuFlag(AppDetail info, boolean flag) {

        // update database
        TaskBarAppDao dao = FileExplorerApp.getDatabase().taskBarAppDao();
        String pkg = info.pkg;
        boolean isCurrentUser = info.isCurrentUser;
        List data = (List) DBUtil.performBlocking((AppDatabase_Impl) dao.database, true, false,
                new AppQueryTask((byte) 9, pkg, isCurrentUser));
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null) {
                ((DragTracker) data.get(i)).isLocked = flag;
                // A failed write is logged and the loop goes on, so some matching rows may change
                // while others do not.
                try {
                    TaskBarAppDao updateDao = FileExplorerApp.getDatabase().taskBarAppDao();
                    DragTracker entry = (DragTracker) data.get(i);
                    DBUtil.performBlocking((AppDatabase_Impl) updateDao.database, false, true,
                            new AppEntityUpdateTask(updateDao, entry, (byte) 29));
                } catch (Exception e) {
                    Logger.logError("MainActivity", e);
                }
            }
        }
        // Panels refresh once after the loop, even when no row matched.
        refreshPanels(false);
    }

    public final void registerSettingsObserver() {
        if (displayObserver != null && !observerRegistered) {
            try {
                // Passing true also reports changes to every entry under Settings.System, not just
                // the root URI.
                getApplicationContext().getContentResolver()
                        .registerContentObserver(Settings.System.CONTENT_URI, true, displayObserver);
                // Set only after registration succeeds, so a failed attempt leaves the flag false
                // and a later call tries again. The flag also prevents registering the same
                // observer twice.
                observerRegistered = true;
            } catch (Exception e) {
                Logger.logError("MainActivity", e);
            }
        }
    }

    // Centers the popup on the anchor, kept inside the screen.
    public final void showPopupAtAnchor(PopupWindow popup, View content, View anchor) {
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // Measured unconstrained to get the popup's natural size before it is shown.
        content.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupW = content.getMeasuredWidth();
        int popupH = content.getMeasuredHeight();
        android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
        // This centres the popup horizontally on the anchor. An anchor at x 100 and 80 wide with a
        // 120-wide popup gives 100 + 40 - 60 = 80.
        int x = loc[0] + anchor.getWidth() / 2 - popupW / 2;
        x = Interpolation.clamp(dm.widthPixels, popupW, x, 0);
        int y = loc[1] + anchor.getHeight() / 2;
        if (y + popupH > dm.heightPixels) {
            // If the popup would run past the bottom, its bottom edge goes to the anchor's middle
            // instead, never above 0. With a 2000 px screen, anchor middle at 1900 and popup 300,
            // y is 1600.
            y = Math.max(0, loc[1] + anchor.getHeight() / 2 - popupH);
        }
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y);
    }

    public final void handleEdgeSwipe(float x) {
        if (pager == null || homeScreenAdapter == null) return;
        int screenW = getResources().getDisplayMetrics().widthPixels;
        int edge = (int) LauncherUtils.dpToPx(30.0F, this);

        // Zone -1 is within 30 dp of the left edge, 1 is within 30 dp of the right edge, and 0 is
        // elsewhere. On a 1080 px screen at 3x density the right zone starts past 990 px.
        int zone = x < edge ? -1 : (x > screenW - edge ? 1 : 0);
        // frameCounter holds the last zone. Moves inside the same zone return here, so the pending
        // timer isn't restarted on every event.
        if (zone == frameCounter) return;
        // Any zone change cancels a pending switch first, so leaving the edge within 1000 ms keeps
        // the current page.
        cancelEdgeSwipe();
        frameCounter = zone;

        if (zone == 0) return;

        // Switches the page after the finger rests at the screen edge.
        if (!inDrag) {
            dragController = new PanelStateRunnable(this, zone > 0, (byte) 1);
            mainHandler.postDelayed(dragController, 1000L);
            // This flag stops a second delayed switch from being posted while one is pending.
            inDrag = true;
        }
    }

    /**
     * Calendar and camera are always queued, with an empty package and activity; the others are
     * queued only when installed. Each call appends, so calling twice queues duplicates.
     */
    public final void addDefaultAppDetails() {
        actionQueue.add(new AppDetail("", "calendar", "", "", false, true));

        if (LauncherUtils.isPackageInstalled(activity, "com.google.android.gm"))
            actionQueue.add(new AppDetail("", "gmail", "com.google.android.gm", "com.google.android.gm.GmailActivity", false, true));

        if (LauncherUtils.isPackageInstalled(activity, "com.android.vending"))
            actionQueue.add(new AppDetail("", "store", "com.android.vending", "com.android.vending.AssetBrowserActivity", false, true));

        actionQueue.add(new AppDetail("", "camera", "", "", false, true));

        if (LauncherUtils.isPackageInstalled(activity, "com.skype.raider"))
            actionQueue.add(new AppDetail("", "skype", "com.skype.raider", "com.skype.raider.Main", false, true));

        if (LauncherUtils.isPackageInstalled(activity, "com.google.android.apps.photos"))
            actionQueue.add(new AppDetail("", "photos", "com.google.android.apps.photos", "com.google.android.apps.photos.home.HomeActivity", false, true));

        if (LauncherUtils.isPackageInstalled(activity, "com.facebook.katana"))
            actionQueue.add(new AppDetail("", "fb", "com.facebook.katana", "com.facebook.katana.LoginActivity", false, true));

        if (LauncherUtils.isPackageInstalled(activity, "com.whatsapp"))
            actionQueue.add(new AppDetail("", "whatsapp", "com.whatsapp", "com.whatsapp.Main", false, true));
    }

    public final void deleteWidgetId(int appWidgetId) {
        // These are cleared even when no widget id is deleted.
        touchPoint = null;
        pendingWidgetCell = null;
        AppWidgetHost host = widgetHost;
        // Ids -1 and 0 mean no widget and are never passed to the host.
        if (host != null && appWidgetId != -1 && appWidgetId != 0) {
            try {
                host.deleteAppWidgetId(appWidgetId);
            } catch (Exception e) {
                Logger.logError("MainActivity", e);
            }
        }
    }

    public final void showStartMenu() {

        // Acts as a toggle: with a panel open it only hides the overlays.
        if (hasOpenPanel()) {
            hideOverlays();
        } else {
            if (getCurrentHomeScreen() != null) {
                HomeScreenView homeScreen = getCurrentHomeScreen();
                if (homeScreen.menuController != null) {
                    homeScreen.dismissMenu();
                }
                DropTarget menu = homeScreen.menuController;
                if (menu != null && menu.folderWindow != null) {
                    menu.folderWindow.close();
                }
            }
            isFirstRun = true;
            // Tracked only when the menu wasn't already visible, so reopening it while shown isn't
            // counted again.
            if (dismissLayout.getVisibility() != View.VISIBLE) {
                EventTracker.track("start_menu");
            }
            // Cancelling first stops a running hide animation from fighting this slide-in.
            dismissLayout.animate().cancel();
            dismissLayout.setVisibility(View.VISIBLE);
            int dLayoutHeight = dismissLayout.getHeight();
            int fallbackH = getResources().getDisplayMetrics().heightPixels;
            // Before the first layout the height is 0, so the screen height is used to start the
            // slide fully off screen.
            dismissLayout.setTranslationY(dLayoutHeight > 0 ? dLayoutHeight : fallbackH);
            dismissLayout.setAlpha(0f);

            // A view's property animator is reused across calls, so clearing the listener stops
            // one left by an earlier animation from firing when this one ends.
            dismissLayout.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(280L)
                .setInterpolator(new DecelerateInterpolator(1.6f))
                .setListener(null)
                .withLayer()
                .start();

            postToView(actionCenterPanel);

            if (LauncherPrefs.isAuroraGlass(this)) {
                View aurora = getWindow().getDecorView().findViewWithTag("aurora_start_tabs");
                if (aurora instanceof AuroraSearchTabs) {
                    AuroraSearchTabs search = (AuroraSearchTabs) aurora;
                    View allApps = search.allTab;
                    search.allSelected = true;
                    search.updateVisibility();
                    // Pulses the "all apps" tab once to hint at it.
                    if (!PreferenceStore.from(getApplicationContext()).getBoolean("is_all_apps_hint_shown", false)) {
                        // The flag is written before the pulse starts, so the hint runs only once
                        // even if the start menu closes mid-pulse.
                        PreferenceStore.from(getApplicationContext()).edit().putBoolean("is_all_apps_hint_shown", true).apply();

                        AnimatorSet current = search.animator;
                        // A pulse still running from an earlier call is cancelled and the scale
                        // reset to 1, so the new pulse never starts from a half-scaled tab.
                        if (current != null) {
                            search.animator = null;
                            current.cancel();
                            allApps.setScaleX(1f);
                            allApps.setScaleY(1f);
                        }

                        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(allApps,
                                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f, 1f),
                                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f, 1f));
                        anim.setDuration(650L);
                        // A repeat count of 3 gives four pulses of 650 ms each, about 2.6 s of
                        // animation after the 320 ms start delay.
                        anim.setRepeatCount(3);
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());

                        AnimatorSet newAnim = new AnimatorSet();
                        newAnim.play(anim);
                        newAnim.setStartDelay(320L);
                        newAnim.addListener(new StartTabsAnimatorListener(search, newAnim, (byte) 0));
                        search.animator = newAnim;
                        newAnim.start();
                    }
                }
            }
        }
    }

    public final void initAppUpdate() {
        Context appCtx = getApplicationContext();
        appUpdateManager = AppUpdateManagerFactory.create(appCtx);
        Task infoTask = appUpdateManager.getAppUpdateInfo();

        updateInstallListener = new UpdateInstallListener(this);
        appUpdateManager.registerListener(updateInstallListener);

        AppLaunchCallback updateInfoListener = new AppLaunchCallback(this, (byte) 14);
        infoTask.addOnSuccessListener(MainExecutor.INSTANCE, updateInfoListener);
    }

    public final void loadLauncherParams() {

        // Resource ids are looked up in the package named by appliedFontPath2. getIdentifier
        // returns 0 when the name is missing.
        int blankId = blankDrawableId = resources.getIdentifier("blank", "drawable", appliedFontPath2);
        blurBitmap = DesktopUtils.drawableToBitmap(activity, DesktopUtils.loadPackageDrawable(activity, appliedFontPath2, blankId), true);

        String getType = PreferenceStore.from(activity.getApplicationContext()).getString("launcher_params", "");
        if (getType != null && !getType.isEmpty()) {
            LauncherParam tmpModelOne = (LauncherParam)
                    new Gson()
                            .fromJson(PreferenceStore.from(activity.getApplicationContext()).getString("launcher_params", ""), TypeToken.get(LauncherParam.class));

            // When the stored value is empty or doesn't parse, launcherParam and both bitmaps keep
            // their previous values, and updateIconBackground still runs.
            if (tmpModelOne != null) {
                launcherParam = tmpModelOne;
                int iconMaskId = resources.getIdentifier(tmpModelOne.icon_mask, "drawable", appliedFontPath2);
                int frontPanelId = resources.getIdentifier(tmpModelOne.front_panel, "drawable", appliedFontPath2);

                iconMaskBitmap = DesktopUtils.drawableToBitmap(activity, DesktopUtils.loadPackageDrawable(activity, appliedFontPath2, iconMaskId), true);

                cachedBitmap = DesktopUtils.drawableToBitmap(activity, DesktopUtils.loadPackageDrawable(activity, appliedFontPath2, frontPanelId), true);

            }
        }

        updateIconBackground();

    }

    public final void populateStartItems() {
        if (isFinishing() || isDestroyed()) return;

        // This only records the request; cortanaShown stays false, so a later call can still
        // populate the list.
        if (!isHomeScreenReady()) {
            backgroundChosen = true;
            return;
        }

        if (cortanaShown) return;
        // Set before any work, so the list is built at most once per activity instance.
        cortanaShown = true;
        // The start items are stored once per install; later starts read them from the page.
        if (BitFormatter.getBoolean(activity, "startItemsAdded", false)) return;
        PreferenceStore.get(getApplicationContext()).edit().putBoolean("startItemsAdded", true).apply();

        List items = pendingItems;
        items.clear();

        // User
        items.add(new ViewItem(getString(R.string.user),
                "SystemIcon", "user", "computer.user", false, null, -1, pager.getCurrentItem()));

        // This PC
        items.add(new ViewItem(getString(R.string.this_pc),
                "SystemIcon", "this_pc", "computer.this.pc", false, null, -1, pager.getCurrentItem()));

        RecycleBinListener recycleCallback = new RecycleBinListener(this, (byte) 0);

        // Checked here, not on the executor: its icon joins the start items before they are read and saved.
        new TaskDispatcher(this, recycleCallback, (byte) 23).run();

        // Launcher Settings
        items.add(new ViewItem(getString(R.string.launcher_settings),
                "SystemIcon", "widget_setting", "launcher_widget_setting", false, null, -1, pager.getCurrentItem()));

        // Added before the suggestions so the package check below skips them.
        if (LauncherUtils.isPackageInstalled(activity, "com.whatsapp"))
            items.add(new ViewItem("WhatsApp", "AppIcon", "whatsapps", "com.whatsapp", 0, null, -1, 0));

        if (LauncherUtils.isPackageInstalled(activity, "com.google.android.youtube"))
            items.add(new ViewItem("YouTube", "AppIcon", "youtube_icon", "com.google.android.youtube", 0, null, -1, 0));

        if (LauncherUtils.isPackageInstalled(activity, "com.google.android.googlequicksearchbox"))
            items.add(new ViewItem("Google", "AppIcon", "google_icon", "com.google.android.googlequicksearchbox", 0, null, -1, 0));

        HashSet pkgInList = new HashSet<>();
        for (Object i : items) {
            if (((ViewItem) i).pkg != null) {
                pkgInList.add(((ViewItem) i).pkg);
            }
        }

        // Up to five suggested apps that are installed for the current user and not hidden.
        int added = 0;
        // This reads up to the first 30 entries, so SUGGESTED_PACKAGES must hold at least 30. The
        // loop stops early once five are added.
        for (int i = 0; i < 30; i++) {
            String packageModel = ColorDefaults.SUGGESTED_PACKAGES[i];

            if (added >= 5) break;

            if (pkgInList.contains(packageModel)) continue;

            AppDetail found = null;
            for (Object entry : allApps) {
                // Section headers in allApps are skipped before the cast.
                if (((ListItem) entry).isSection()) continue;
                final AppDetail app = (AppDetail) entry;
                if (packageModel.equals(app.pkg) && app.isCurrentUser && !app.isHidden) {
                    found = app;
                    break;
                }
            }

            if (found == null) {
                continue;
            }

            items.add(
                    new ViewItem(found.userId, found.label, found.rename, "AppIcon", found.pkg, found.activityInfoName, found.isHidden, found.isLocked, 0, found.isCurrentUser, pager.getCurrentItem())
            );

            // Recording the package stops a repeat in the suggestion list from being added twice.
            pkgInList.add(packageModel);
            added++;
        }
        String games = getString(R.string.games);
        PinHolder suggestCallback = new PinHolder(this, (byte) 0);
        createAppFolder(games, ColorDefaults.GAME_PACKAGES, suggestCallback);
    }

    public final void clearAdContainer() {
        if (adContainer != null) adContainer.removeAllViews();
        // Released and nulled, so a second call does nothing.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    // Inserts a placeholder gap into the taskbar at the touch position, or moves it there.
    public final void updateTaskbarGap(float x) {
        // A new gap is inserted only while fewer than 15 items are present. An existing gap may
        // still be moved while the list holds fewer than 16.
        if (taskbarRecycler != null && taskbarAdapter != null && appDetailItems.size() < 16
                && (taskbarGapIndex >= 0 || appDetailItems.size() < 15)) {
            int index = taskbarIndexAt(x);
            int target = Interpolation.clamp(appDetailItems.size(), taskbarGapIndex >= 0 ? 1 : 0, index, 0);
            int current = taskbarGapIndex;
            // A negative taskbarGapIndex means no gap is in the list.
            if (current < 0) {
                taskbarGapIndex = target;
                DragTracker gap = new DragTracker();
                // The leading NUL character keeps the marker from matching any real package name.
                gap.pkg = "\0taskbar-gap";
                appDetailItems.add(target, gap);
                taskbarAdapter.notifyItemRangeInserted(target, 1);
                return;
            }
            if (target != current) {
                DragTracker moved = (DragTracker) appDetailItems.remove(current);
                appDetailItems.add(target, moved);
                // The old index is passed to notifyMoved before the field is overwritten.
                taskbarAdapter.notifyItemMoved(taskbarGapIndex, target);
                taskbarGapIndex = target;
            }
        }
    }

    /**
     * Takes the system services that the toggles and sensors use: the camera with a flash (torch
     * tile), the accelerometer (tilt wallpaper) and telephony (signal icon).
     */
    public final void initLauncherState() {
        cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    cameraId = id;
                    break;
                }
            }
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Desktop grid: 4 columns in portrait, 6 in landscape; the pager's margins follow the status
     * bar and navigation keys setting.
     */
    public final void setupDesktopGrid() {
        columnCount = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 6 : 4;
        updateLayoutMargins();
    }

    /**
     * The panel code reaches the panels and tiles under its own field names; they are the views
     * onCreate found under other names, or views of main_activity it did not look up.
     */
    public final void initPanels() {
        dismissLayout = (DragDismissLayout) findViewById(R.id.startMenu);
        bottomDismiss = (DragDismissLayout) findViewById(R.id.ll_hidden_calendar);
        // The hidden icons' layer that their open path blurs (or leaves bare) and their closing clears is the
        // one under their panel, so the panel keeps the colour applyColors gives it, as the start menu's does.
        batteryInfoLayout = (LinearLayout) findViewById(R.id.ll_hidden_icons_bg);
        bottomTaskPanel = (LinearLayout) findViewById(R.id.hidden_start_menu_text);
        // The taskbar's recent-apps block: shown with recent apps, its long press opens their popup.
        notificationsLayout = (LinearLayout) findViewById(R.id.ll_recent);
        // The action centre's "no notifications" text, as updateNotificationIcon shows and hides it.
        statusLabel = (TextView) findViewById(R.id.tv_noNotification);
        rootLayout2 = (RelativeLayout) findViewById(R.id.rl_main_activity);
        taskbarLayout = (LinearLayout) findViewById(R.id.bottom_layer);
        mainRelativeLayout = rootLayout2;
        backButton = (ImageButton) findViewById(R.id.start);
        // The start menu's layer that showStartMenu blurs (or leaves bare) and resetPanels clears is the
        // one under its panel, so the panel keeps the colour applyColors gives it; the start menu's and
        // the hidden icons' contents are what applyColorTheme tints.
        actionCenterPanel = dismissLayout;
        accentRow = (LinearLayout) findViewById(R.id.ll_start_menu_main);
        actionCenterLayout2 = (LinearLayout) findViewById(R.id.ll_main_hidden_icons);
        pageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);
        appsRecycler2 = (RecyclerView) findViewById(R.id.rv_apps_list);
        taskbarRecycler = (RecyclerView) findViewById(R.id.rv_taskbar);
        appList4 = taskbarRecycler;
        mediaRecycler = (RecyclerView) findViewById(R.id.rv_media_notifications);
        mainPanelGrid = (PanelGridView) findViewById(R.id.panel_grid);
        calendarIcon = (ImageView) findViewById(R.id.iv_volume);
        clearAllText = (TextView) findViewById(R.id.tv_userName);
        // The start menu's user-name label and the taskbar's wifi icon, as applyThemeColors tints them.
        menuLabel = clearAllText;
        bgIcon = (ImageView) findViewById(R.id.iv_wifi);
        brightnessLabel = (TextView) findViewById(R.id.tv_file_explorer);
        appListAdapter = mainAppAdapter;
        notificationAdapter = mainAppAdapter;
        // Quick toggle tiles, as initActionCenter orders them.
        startPanel = (LinearLayout) findViewById(R.id.ll_wifi);
        leftPanel = (LinearLayout) findViewById(R.id.ll_bluetooth);
        flashlightPanel = (LinearLayout) findViewById(R.id.ll_flash);
        accentColorHex = flashlightPanel;
        airplanePanel = (LinearLayout) findViewById(R.id.ll_data);
        brightnessRow = (LinearLayout) findViewById(R.id.ll_rotate);
        rotateButton = brightnessRow;
        tileLayout = (LinearLayout) findViewById(R.id.ll_hotspot);
        bluetoothPanel = (LinearLayout) findViewById(R.id.ll_sound);
        animationOne = (LottieAnimationView) findViewById(R.id.lottie_hotspot);
        animationThree = (LottieAnimationView) findViewById(R.id.lottie_location);
        loadingAnimation = (LottieAnimationView) findViewById(R.id.lottie_data);
        actionCenterAnim = (LottieAnimationView) findViewById(R.id.lottie_bluetooth);
        airplaneAnim = (LottieAnimationView) findViewById(R.id.lottie_airplane);
        flashAnim = (LottieAnimationView) findViewById(R.id.lottie_flash);
        // The flashlight tile's label, as applyPanelTheme colours it.
        clockText2 = (TextView) findViewById(R.id.tv_flash);
        brightnessAnim = (LottieAnimationView) findViewById(R.id.lottie_brightness);
        bootAnimation = (LottieAnimationView) findViewById(R.id.lottie_sound);
        dateView = (TextView) findViewById(R.id.tv_hotspot);
        batteryText = (TextView) findViewById(R.id.tv_location);
        batteryLabel = (TextView) findViewById(R.id.tv_bluetooth);
        rotateLabel = (TextView) findViewById(R.id.tv_rotate);
        // The rotation tile's animation and label, as the setup callback and ResultConsumer name them.
        startAnimation = (LottieAnimationView) findViewById(R.id.lottie_rotate);
        clockView2 = rotateLabel;
        clockLabel = (TextView) findViewById(R.id.tv_sound);
    }

    /**
     * Colours the taskbar (its drawable when a theme gives one) and the panels that share the
     * start menu colour.
     */
    public final void applyColors(int taskbarColor, int menuColor, Drawable taskbarDrawable) {
        if (bottomLayer != null) {
            if (taskbarDrawable != null) {
                bottomLayer.setBackground(taskbarDrawable);
            } else {
                applyTaskbarColor(taskbarColor);
            }
        }
        for (View panel : new View[]{startMenuBlurLayout, hiddenIconsBlurLayout, cortanaBlurLayout, actionCenterBlurLayout}) {
            if (panel != null) {
                panel.setBackgroundColor(menuColor);
            }
        }
    }

    /**
     * The applied theme's package is gone: the theme is forgotten and the theme colours reset.
     */
    public final void clearAppliedTheme(boolean fromUser) {
        PreferenceStore.get(getApplicationContext()).edit().remove("PACKAGE_NAME").apply();
        themePackageName = null;
        resetThemeColors(fromUser);
    }

    public final void hideStartMenu() {
        hideActionCenter();
    }

    public final boolean canPlayAnimations() {
        return !isFinishing() && !isDestroyed();
    }

    public final void playAnimations() {
        startIconAnimation();
    }

    public final void setTaskbarColor(int color) {
        applyTaskbarColor(color);
    }

    public final void refreshBackground() {
        bottomLayer.invalidate();
    }

    public final void applyStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /** The "no notifications" line shows only while the notification list is empty. */
    public final void updateNotificationViews() {
        if (noNotificationText != null) {
            noNotificationText.setVisibility(notificationList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Re-applies the wallpaper views once the home screen is ready. */
    public final void applyBackgroundSettings() {
        updateWallpaperVisibility();
        fitWallpaperToView();
    }

    /** The glass tiles redraw against the wallpaper: every view of the tree is invalidated. */
    public final void applyThemeToView(View view) {
        view.invalidate();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyThemeToView(group.getChildAt(i));
            }
        }
    }

    /** A pending page switch at the screen edge is dropped. */
    public final void cancelEdgeSwipe() {
        if (dragController != null) {
            mainHandler.removeCallbacks(dragController);
            dragController = null;
        }
        inDrag = false;
    }

    /** Takes the drag image out of the content frame, where it was added above everything. */
    public final void clearAnimatedView(ViewGroup parent, ImageView view) {
        if (parent != null && view != null && view.getParent() == parent) {
            parent.removeView(view);
        }
    }

    public final void detachView(ViewGroup parent, ImageView view) {
        clearAnimatedView(parent, view);
    }

    /** A widget whose configuration was cancelled or failed: its id is released. */
    public final void discardWidget(int widgetId) {
        deleteWidgetId(widgetId);
        pendingWidgetId = -1;
    }

    /** Skips the resume work when onCreate ended early or the activity is going away. */
    public final boolean shouldSkipResume() {
        return isFinishing() || isDestroyed() || pager == null;
    }

    /** The ad panel closes with its container: the loaded banner is dropped. */
    public final void hideAdPanel() {
        clearAdContainer();
    }

    public final void setCortanaIcon(ThemeDrawables result) {
        adCallback = result;
    }

    /** The ImageView that shows a clicked item's icon: the first image inside the view. */
    public final ImageView toImageView(View view) {
        return findFirstImageView(view);
    }

    /** Closes the action center: the shade springs shut, or the panel hides at once without one. */
    public final void hideDragDismissLayer() {
        if (actionCenterShade != null && actionCenterShade.isOpen()) {
            actionCenterShade.animateTo(0f, 0f);
        } else {
            hideActionCenterNow();
        }
    }

    /** The volume slider follows the music stream, whose range may differ per device. */
    public final void refreshDisplayState() {
        if (volumeSeekBar != null && audioManager != null) {
            volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    /** After the grid size changed in settings: the desktop grid is read again. */
    public final void updateGridSize() {
        GridSpec.init(this);
        setupDesktopGrid();
    }

    /** The desktop pages are rebuilt by the pager from its adapter. */
    public final void reloadHomePages() {
        if (homeScreenAdapter != null) {
            homeScreenAdapter.notifyDataSetChanged();
        }
    }

    /** After an icon pack or theme change the selected accent colour is applied again. */
    public final void setAccentColor() {
        applyTaskbarColor(LauncherPrefs.getSelectedColor(this.activity));
    }

    /** The quick panel grids got new tiles: they lay out again. */
    public final void onPanelsUpdated() {
        mainPanelGrid.requestLayout();
        bottomPanelGrid.requestLayout();
    }

    /**
     * No desktop page has room for the item: a page is added at the end, the pager moves there
     * and the placement runs on it.
     */
    public final void placeIconInFreeSpot(int spanX, int spanY, Runnable onPlaced) {
        pageCount++;
        LauncherPrefs.setPageCount(this.activity, pageCount);
        reloadHomePages();
        pager.setOffscreenPageLimit(pageCount);
        pager.setCurrentItem(pageCount - 1, true);
        pager.post(onPlaced);
    }

    /** The taskbar's notification icon: one drawable while the list is empty, another when not. */
    public final void applyWallpaperDrawable(BitmapDrawable drawable) {
        if (actionCenterIcon != null && drawable != null) {
            actionCenterIcon.setImageDrawable(drawable);
        }
    }

    /** The action center's blurred backdrop is taken again from what is now behind it. */
    public final void updateBlurBackground(RelativeLayout layout) {
        blurHelper.attach(layout);
    }

    public final void updateDragPosition(int dragPosition, int dropPosition) {
        this.dragPosition = dragPosition;
        this.dropPosition = dropPosition;
    }

    /** Index in the taskbar list at a screen x: before the first icon whose centre lies past x. */
    public final int taskbarIndexAt(float x) {
        int[] location = new int[2];
        for (int i = 0; i < taskbarRecycler.getChildCount(); i++) {
            View child = taskbarRecycler.getChildAt(i);
            child.getLocationOnScreen(location);
            if (x < location[0] + child.getWidth() / 2f) {
                return taskbarRecycler.getChildAdapterPosition(child);
            }
        }
        return appDetailItems.size();
    }

    /** The accent tile behind the taskbar's start button (30 % of the taskbar colour). */
    public final void applyTaskbarBackground(Drawable background) {
        if (backButton != null) {
            backButton.setBackground(background);
        }
    }

    /**
     * Suggestions under the search (Cortana) box for the typed text: the text itself, so a tap
     * searches the web for it.
     */
    public final void showSearchResults(Context context, String query) {
        cortanaResults.clear();
        cortanaResults.add(query);
        cortanaAdapter.notifyDataSetChanged();
    }

    // Members the explorer, the desktop pages, the widget list and the app lists call on the
    // launcher.

    /** Set once the prompt about the newer app was shown; MarketStatusTask skips it then. */
    public static boolean appStatusShown;
    /** The file-sharing server's config, built on the first start of the explorer's FTP page. */
    public FtpServerConfig serverConfig;
    public SharedPreferences serverSettings;
    /** The key the market config hands over (MarketObj.getPassword), kept for the store screens. */
    public static String cachedLanguage;
    /** Where the start menu's app grid takes its icons from; made once by the deferred set-up. */
    public RequestManager iconSource;
    /** The explorer's file-sharing address (ftp://host:9998), shown once the server is up. */
    public String pendingDeepLink;

    /** What the explorer's glass frame is drawn from: the blurred wallpaper, or none yet. */
    public final WallpaperTheme getWallpaperTheme() {
        ScreenContext blurred = getCachedWallpaper();
        return new WallpaperTheme(blurred != null ? blurred.bitmap : null);
    }

    /** The quick panel's tiles are stored as both grids now hold them, with the ones left out. */
    public final void saveTiles() {
        ArrayList tiles = new ArrayList<>(panelGrid.items);
        tiles.addAll(bottomPanelGrid.items);
        quickPanelLayout.saveLayout(tiles, hiddenApps);
    }

    /** Takes the placeholder gap that updateTaskbarGap put into the taskbar out again. */
    public final void hideTaskbarDropHint() {
        int index = taskbarGapIndex;
        if (index < 0) return;
        taskbarGapIndex = -1;
        if (index < appDetailItems.size() && IconPickerAdapter.isTaskbarGap((DragTracker) appDetailItems.get(index))) {
            appDetailItems.remove(index);
            if (taskbarAdapter != null) {
                taskbarAdapter.notifyItemRangeRemoved(index, 1);
            }
        }
    }

    /** A tap on an item of the desktop, the recent apps or the start menu; every caller passes "". */
    public final void onItemClickListener(Attributes item, String source) {
        onAttributesClicked(item);
    }

    /**
     * An app of the start menu list is picked up: its icon follows the finger (onDragMoved) and
     * the lift drops it on the taskbar or the desktop (handleDragRelease).
     */
    public final void startDragFromStartMenu(AppDetail item) {
        cancelLongPress();
        dragPending = true;
        draggedApp = item;
        setHomeDragMode(true);
        ActivityInfo info = LauncherUtils.getComponentInfo(this, item.pkg, item.activityInfoName);
        if (info != null) {
            showDragOverlay(LauncherUtils.drawableToBmp(this, info.loadIcon(getPackageManager()), 35));
        }
    }

    /**
     * A widget of the widget list is picked up: its picture follows the finger (onDragMoved) and
     * the lift places a widget of that type (onTouchRelease).
     */
    public final void onInternalWidgetStartDrag(int type, int position, View view) {
        cancelLongPress();
        dragActive = true;
        isAddingWidget = true;
        activePointerId = type;
        selectedIndex = position;
        LauncherUtils.dismissCurrentPopup();
        view.setDrawingCacheEnabled(true);
        Bitmap picture = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        dimAlpha = location[0] + (view.getWidth() / 2.0f);
        dimAlphaTarget = location[1] + (view.getHeight() / 2.0f);
        showDragOverlay(picture);
    }

    /** The widget carried over a desktop page is let go; a cancelled gesture places nothing. */
    public final void dropCarriedWidget(float rawX, float rawY, boolean cancelled) {
        if (cancelled) {
            dragActive = false;
            isAddingWidget = false;
            cancelDrag();
        } else {
            onTouchRelease(rawX, rawY);
        }
    }

    // ---- Members other classes call on the activity (ServerStartTask, TaskRunnable2, ...) ----

    /** Read by ConfigTask as the version stored with each theme icon row. */
    public int screenWidth;
    /** Correct hide-app PINs entered for the start-menu action; saved under "adCount". */
    public static int adCount;
    /** The app whose uninstall screen was last opened from the PIN dialog. */
    public AppDetail appToUninstall;

    /** Once the home pages are up: ads off hides the banner, else it shows with the file explorer. */
    public final void updateAdsState() {
        if (adsRemoved || actionCenterOpen || !LauncherPrefs.shouldShowAds(this)) {
            adContainer.setVisibility(View.GONE);
            hideAdPanel();
        } else if (rootLayout.getVisibility() == View.VISIBLE) {
            loadBannerAd();
        }
    }

    public final void setPanelVisible(boolean visible) {
        panelOpen = visible;
    }

    public final void setStartPanelVisible(boolean visible) {
        startMenuOpen = visible;
    }

    public final void setBusy(boolean busy) {
        isLoading = busy;
    }

    public final boolean isSearchVisible() {
        return cortanaExpandableLayout != null && cortanaExpandableLayout.isExpanded();
    }

    /** The home pages could not be refreshed: the load flags are cleared so the next load can run. */
    public final void resetState() {
        appsLoading = false;
        iconsLoading = false;
        widgetsLoading = false;
        isLoading = false;
    }

    /** After notifications were dropped from appList: the empty-list text follows. */
    public final void refreshAppList(Boolean changed) {
        updateNotificationViews();
    }

    public final void applyPendingLayout() {
        refreshLayoutPositions();
    }

    /** Opens the action centre: the shade springs fully open (it shows the panel first). */
    public final void showActionCenterMenu() {
        actionCenterShade.animateTo(1.0F, 0.0F);
    }

    /** A null path goes back to the default wallpaper; the path is kept under "wallpaper_path". */
    public final void setHomeBackground(String path) {
        LauncherPrefs.setWallpaperPath(activity, path);
        if (path == null || path.isEmpty()) {
            loadWallpaper();
        } else {
            loadWallpaperFromPath(path);
        }
    }

    /** Immersive modes: the status bar inset is kept only while the status bar is shown. */
    public final void updateStatusBarInsets() {
        boolean statusBarShown = (activityWindow.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
        LauncherUtils.setViewInsets(this.rootLayout, 0, statusBarShown, false);
        LauncherUtils.setViewInsets(this.desktopLayout, activity.getColor(R.color.wfm_frame), statusBarShown, false);
        LauncherUtils.setViewInsets(this.bottomLayer, -2, false, false);
    }
}
