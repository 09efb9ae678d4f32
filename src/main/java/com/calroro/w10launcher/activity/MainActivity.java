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
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.SparseIntArray;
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

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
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
import unnamed.PurchaseTracker;
import unnamed.DragTracker;
import unnamed.LauncherSetupCallback;
import unnamed.FolderItem;
import unnamed.ThemeHolder;
import unnamed.ActiveSession;
import unnamed.ConfigListener;
import unnamed.DeferredTask;
import unnamed.HiddenAppEntry;
import unnamed.SearchHelper;
import unnamed.StoredEntry;
import unnamed.TaskbarController;
import unnamed.AppListHelper;
import unnamed.FileListAdapter;
import unnamed.FileDialogHelper;
import unnamed.DrawerState;
import unnamed.TaskRunner;
import unnamed.MainBroadcastReceiver;
import unnamed.BroadcastHelperHolder;
import unnamed.HierarchyHolder;
import unnamed.ActionHandler;
import unnamed.BaseActivity;
import unnamed.PanelState;
import unnamed.ListUtils;
import unnamed.WidgetHostHelper;
import unnamed.FileTaskHelper;
import unnamed.TileController;
import unnamed.OnItemTouchListener;
import unnamed.TileAdapter;
import unnamed.BackgroundExecutor;
import unnamed.StartMenuController;
import unnamed.DesktopController;
import unnamed.ListItem;
import unnamed.MenuController;
import unnamed.OnHomeChangeListener;
import unnamed.NotificationPanel;
import unnamed.AppsAdapter;
import unnamed.HomePagerAdapter;
import unnamed.NotificationHelper;
import unnamed.UiRunnable;
import unnamed.ClockController;
import unnamed.ThemeManager;
import unnamed.ExtrasHost;
import unnamed.Logger;
import unnamed.AllAppsAdapter;
import unnamed.SettingsHelper;
import unnamed.SectionedAppsAdapter;
import unnamed.SlideHelper;
import unnamed.SensorCallback;
import unnamed.StoreOffer;
import unnamed.WallpaperLoader;
import unnamed.OnDismissListener;
import unnamed.StoreProduct;
import unnamed.OnScrollListener;
import unnamed.LayoutConfig;
import unnamed.NotesController;
import unnamed.PanelAnimator;
import unnamed.InsetsHelper;
import unnamed.PhoneStateHelper;
import unnamed.RecentAppsAdapter;
import unnamed.SearchController;
import unnamed.IconPackLoader;
import unnamed.WallpaperController;

/**
 * Launcher main activity. It is its own click, home-change, dismiss, scroll, sensor and item-touch
 * listener, so all of those callbacks arrive on this one instance.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, OnHomeChangeListener, OnDismissListener,
        OnScrollListener, SensorEventListener, OnItemTouchListener, ExtrasHost {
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
    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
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
    public FileDialogHelper fileDialog;
    public int selectedTabIndex;
    public SharedPreferences prefs;
    public ClockController clockController;
    public FileDialogHelper secondaryFileDialog;
    /**
     * volatile makes the latest value visible to other threads, but a check followed by a set is
     * still not atomic.
     */
    public volatile boolean appsLoading;
    public SharedPreferences.Editor prefsEditor;
    public TextView dateText;
    public FileListEntry selectedFileEntry;
    public volatile boolean iconsLoading;
    public TextClock clockView;
    public File currentDirectory;
    public volatile boolean widgetsLoading;
    public Bitmap wallpaperBitmap;
    public TelephonyManager telephonyManager;
    public ArrayList fileEntries;
    public RelativeLayout actionCenterLayout;
    public ImageView backgroundImage;
    public StartMenuController startMenuController;
    public PurchaseTracker purchaseTracker;
    public ExpandableLayout expandableLayout;
    public boolean darkTheme;
    public ImageView startButtonImage;
    public HiddenAppEntry hiddenAppEntry;
    public LinearLayout quickActionsRow1;
    public String selectedThemeName;
    public List installedApps;
    public ImageView userImage;
    public IconAnimator iconAnimator;
    public LinearLayout quickActionsRow2;
    public Attributes attributes;
    public NotesController notesController;
    public PhoneStateHelper phoneStateHelper;
    public AppCompatSeekBar brightnessSeekBar;
    public LinearLayout quickActionsRow3;
    public AppDetail selectedApp;
    public AppCompatSeekBar volumeSeekBar;
    public LinearLayout quickActionsRow4;
    public DrawerState drawerState;
    public int pageCount;
    public boolean refreshPending;
    public ImageView searchIcon;
    public CustomViewPager viewPager;
    public TaskRunner taskRunner;
    public IconPackLoader iconPackLoader;
    public HomePagerAdapter homePagerAdapter;
    public ThemeManager themeManager;
    public SectionedAppsAdapter sectionedAppsAdapter;
    public AppWidgetManager appWidgetManager;
    public GestureDetector gestureDetector;
    public Integer pendingColor;
    public TextView infoText1;
    public int currentPage;
    public TextView infoText2;
    public List widgetList;
    public TextView infoText3;
    public List widgetProviders;
    public TopViewDrawing topViewDrawing;
    public TextView infoText4;
    public TextView infoText5;
    public RelativeLayout taskbarLayout;
    public CameraManager cameraManager;
    public SearchController searchController;
    public TextView infoText6;
    public AppListHelper appListHelper;
    public String cameraId;
    public TextView infoText7;
    public TileAdapter tileAdapter;
    public FileListAdapter fileListAdapter;
    public String pendingPackageName;
    public TextView infoText8;
    public TileAdapter secondTileAdapter;
    public RecyclerView fileRecycler;
    public HomeScreenView homeScreenView;
    public TextView infoText9;
    public TileAdapter thirdTileAdapter;
    public FileTaskHelper fileTaskHelper;
    public FolderItem folderItem;
    public TextView infoText10;
    public RelativeLayout startMenuLayout;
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
    public NotificationHelper notificationHelper;
    public boolean iconsApplied;
    public LottieAnimationView lottieView4;
    public RecentAppsAdapter recentAppsAdapter;
    public NotificationPanel notificationPanel;
    public boolean notificationsShown;
    public LottieAnimationView lottieView5;
    public DesktopController desktopController;
    public RecentAppsAdapter pinnedAppsAdapter;
    public boolean dragInProgress;
    public boolean widgetsShown;
    public LottieAnimationView lottieView6;
    public SectionedAppsAdapter searchAppsAdapter;
    public boolean searchOpen;
    public boolean dropHandled;
    public LottieAnimationView lottieView7;
    public HomeScreenView activeHomeScreenView;
    public float dragScale;
    public View selectedView;
    public PanelState panelState;
    public LottieAnimationView lottieView8;
    public NotificationManager notificationManager;
    public ImageButton closeButton;
    public LottieAnimationView lottieView9;
    public LinearLayout pageIndicatorLayout;
    public SensorManager sensorManager;
    public Button actionButton;
    public LottieAnimationView lottieView10;
    public AllAppsAdapter allAppsAdapter;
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
    public TileController tileController;
    public PanelGridView secondPanelGrid;
    public String currentWallpaperPath;
    public DragDismissLayout dismissLayout3;
    public LottieAnimationView[] lottieViews;
    public ScrollingPagerIndicator pagerIndicator;
    public PanelAnimator panelAnimator;
    public Resources res;
    public DragDismissLayout dismissLayout4;
    public int[] accentColors;
    public WidgetHostHelper widgetHostHelper;
    public DragDismissLayout dismissLayout5;
    public int accentColorIndex;
    public SettingsHelper settingsHelper;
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
    public WallpaperLoader wallpaperLoader;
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
    public InsetsHelper insetsHelper;
    public DepthWallpaperView depthWallpaperView;
    public RelativeLayout rootLayout;
    public LinearLayout toggleRow6;
    public AppsAdapter appsAdapter;
    public ImageView previewImage;
    public WallpaperController wallpaperController;
    public PopupWindow popupWindow;
    public String currentLanguage;
    public TextView titleText;
    public LinearLayout toggleRow7;
    public RelativeLayout contentLayout;
    public Bitmap iconBitmap;
    public MarketObj marketObj;
    public MainBroadcastReceiver broadcastReceiver;
    public ImageView headerImage;
    public LinearLayout toggleRow8;
    public Bitmap badgeBitmap;
    public long lastUpdateTime;
    public boolean marketLoaded;
    public int lastOrientation;
    public EditText searchEditText;
    public LinearLayout toggleRow9;
    public MainActivity mainActivity;
    public int wallpaperWidth;
    public boolean wallpaperScrolling;
    public int selectedColor;
    public String pendingAction;
    public TaskbarController taskbarController;
    public LinearLayout toggleRow10;
    public boolean isEditMode;
    public boolean wallpaperFixed;
    public PorterDuffColorFilter colorFilter;
    public SettingsHelper secondarySettingsHelper;
    public String pendingQuery;
    public AppsAdapter searchResultsAdapter;
    public ImageView profileImage;
    public String iconPackName;
    public boolean permissionsGranted;
    public boolean startMenuOpen;
    public boolean actionCenterOpen;
    /**
     * The initial capacities are sizing hints only; the lists grow beyond them as needed.
     */
    public final ArrayList appItems = new ArrayList<>(50);
    public final ArrayList allApps = new ArrayList<>(100);
    public final ArrayList recentApps = new ArrayList<>(20);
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
    public List favoriteApps = new ArrayList<>();
    public final LayoutConfig layoutConfig = new LayoutConfig((byte) 9);
    public ActiveSession activeSession = null;
    public final ArrayList searchResults = new ArrayList<>(50);
    public boolean isSearching = false;
    public boolean isDragging = false;
    public boolean isResizing = false;
    public boolean isFolderOpen = false;
    public boolean firstLoad = true;
    public final ArrayList pinnedApps = new ArrayList<>(10);
    public String searchQuery = "";
    public boolean isAnimating = false;
    public final UiRunnable uiRunnable = new UiRunnable(this, (byte) 0);
    public final ArrayList pendingTasks = new ArrayList<>();
    public int gridSpan = 1;
    public final HashMap iconCache = new HashMap<>();
    public final SearchHelper searchHelper = new SearchHelper(this, (byte) 3);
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
    public final SensorCallback sensorCallback = new SensorCallback(this);
    public final SparseIntArray positionMap = new SparseIntArray();
    public String lastPackage = "";
    public final ArrayList tiles = new ArrayList<>();
    public final ArrayList leftTiles = new ArrayList<>(20);
    public final ArrayList rightTiles = new ArrayList<>(20);
    public final ActionHandler actionHandler = new ActionHandler((byte) 18, this, false);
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
    public final SlideHelper blurHelper;
    public final BroadcastHelperHolder broadcastHelper1;
    public final BroadcastHelperHolder broadcastHelper2;
    public Intent cachedBatteryIntent;
    public final BroadcastHelperHolder broadcastHelper3;
    public final BroadcastHelperHolder broadcastHelper4;
    public final BroadcastHelperHolder broadcastHelper5;
    public final BroadcastHelperHolder broadcastHelper6;
    public final BroadcastHelperHolder broadcastHelper7;
    public final ConfigListener configListener;
    public final BroadcastHelperHolder broadcastHelper8;
    public Notification lastNotification;
    public final ThemeHolder appLoader;
    public boolean themeApplied;
    public String pendingThemeName;
    public final ArrayList loadedThemes;
    public boolean configApplied;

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
    }

    public MainActivity() {
        // Grid size is fixed at 4 × 4 when the activity is constructed. The fields are final, so
        // nothing can change it later.
        gridColumns = 4;
        gridRows = 4;
        iconWidth = 200.0F;
        iconHeight = 200.0F;
        pendingItems = new ArrayList<>();
        new HashMap<>();
        new ArrayList<>();
        // Bound to the main looper whatever thread builds the activity, so anything posted here
        // runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        isPaused = false;
        retryCount = 0;
        // -1 means no drag or drop position has been recorded yet.
        dragPosition = -1;
        dropPosition = -1;
        launcherSetupCallback = new LauncherSetupCallback(this);
        // -1 means no widget is selected.
        selectedWidgetId = -1;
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
        blurHelper = new SlideHelper(this, new HierarchyHolder(this));
        broadcastHelper1 = new BroadcastHelperHolder(this, (byte) 1);
        broadcastHelper2 = new BroadcastHelperHolder(this, (byte) 2);
        cachedBatteryIntent = null;
        broadcastHelper3 = new BroadcastHelperHolder(this, (byte) 3);
        broadcastHelper4 = new BroadcastHelperHolder(this, (byte) 4);
        broadcastHelper5 = new BroadcastHelperHolder(this, (byte) 5);
        broadcastHelper6 = new BroadcastHelperHolder(this, (byte) 6);
        broadcastHelper7 = new BroadcastHelperHolder(this, (byte) 7);
        configListener = new ConfigListener(this);
        broadcastHelper8 = new BroadcastHelperHolder(this, (byte) 8);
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
        for (StoredEntry entry : (List<StoredEntry>) FileExplorerApp.getInstance().entryDao().getAll()) {
            set.add(buildKey(entry.name, entry.flag));
        }
        return set;
    }

    // Returns the offer without an offer id of the "premium_monthly" product, else its first offer.
    public static StoreOffer getPremiumMonthlyOffer() {
        // The static list is read once, so replacing productDetailsList during the scan does not
        // affect this call.
        ArrayList products = productDetailsList;
        StoreOffer fallbackOffer = null;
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
                StoreProduct product = (StoreProduct) item;
                if ("premium_monthly".equals(product.productId)) {
                    ArrayList offers = product.offers;
                    // A matching product with null offers is passed over, and the scan continues
                    // with the next product.
                    if (offers != null) {
                        int offerCount = offers.size();
                        while (offerIndex < offerCount) {
                            Object offerItem = offers.get(offerIndex);
                            offerIndex++;
                            StoreOffer offer = (StoreOffer) offerItem;
                            // An offer with a null offerId wins as soon as it is seen, even if
                            // other offers come before it.
                            if (offer.offerId == null) {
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
}
