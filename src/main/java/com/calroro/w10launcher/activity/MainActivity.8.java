package com.calroro.w10launcher.activity;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuffColorFilter;
import android.hardware.SensorEventListener;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.background.WallpapersActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.util.CustomViewPager;
import com.game.studio.launcherwidgets.ui.WidgetGalleryActivity;
import com.welrovan.watchfacekit.ui.WatchFacePickerActivity;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.rd.PageIndicatorView;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.DragDismissLayout;
import java.util.ArrayList;
import java.util.Collections;
import unnamed.ActivityWidgetView;
import unnamed.AppEntity;
import unnamed.AppSectionedGridAdapter;
import unnamed.BaseActivity;
import unnamed.BatteryWidget;
import unnamed.CalendarWidgetView;
import unnamed.DefaultValues;
import unnamed.DragItemInfo;
import unnamed.DragTracker;
import unnamed.ErrorLogger;
import unnamed.EventListener;
import unnamed.EventLogger;
import unnamed.ExtrasHost;
import unnamed.GestureDao;
import unnamed.GestureQuery;
import unnamed.GestureState;
import unnamed.HomeStateHolder;
import unnamed.HostAnimator;
import unnamed.HostAppList;
import unnamed.LauncherConfig;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.MainActivityTask;
import unnamed.MiscUtils;
import unnamed.MusicWidgetView;
import unnamed.NoteWidgetView;
import unnamed.OnDismissListener;
import unnamed.OnHomeChangeListener;
import unnamed.OnItemTouchListener;
import unnamed.OnScrollListener;
import unnamed.OverlayHelper;
import unnamed.PageAdapter;
import unnamed.PhotoWidgetView;
import unnamed.QuickTileUtils;
import unnamed.StyleCustomizer;
import unnamed.ThrottleGate;
import unnamed.TileColorUtils;
import unnamed.TileItem;
import unnamed.TileLabelView;
import unnamed.UiTaskRunnable;
import unnamed.ViewFactory2;
import unnamed.WidgetAddedCallback;
import unnamed.WidgetIdConstants;
import unnamed.WidgetPlacementTask;
import unnamed.WorldClockView;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        OnHomeChangeListener, OnDismissListener, OnScrollListener, SensorEventListener, OnItemTouchListener, ExtrasHost {

    /**
     * Shared by all instances and consumed by addWidget. Set it right before the widget flow that
     * should land at a chosen spot.
     */
    public static int[] pendingDropCoords;
    public final Handler mainHandler;
    public final ThrottleGate colorHelper    = new ThrottleGate((byte)9);
    public final ArrayList iconPaths     = new ArrayList<>();
    public long lastUpdateTime;
    public boolean desktopTilesEnabled  = true;
    public boolean dragPending          = false;
    public boolean dragActive           = false;
    public int     dragStartIndex       = -1;
    public Point   touchPoint           = null;
    public boolean isAddingWidget       = false;
    public ImageView dragImage          = null;
    public float   dimAlpha             = 0;
    public float   dimAlphaTarget       = 0;
    public int     dragCount2         = 0;
    public boolean dimmed;
    public long    lastBackTime;
    public boolean inDrag;
    public View    dragView;
    public float   dragOffsetX;
    public float   pivotX              = 0;
    public float   pivotY              = 0;
    public boolean   isFlinging           = false;
    public String lastQuery = "";
    public int frameCounter;
    public boolean openedFromCustomise;
    public MainActivity activity;
    public DragTracker dragTracker;
    public GestureState gestureState;
    public PageAdapter homeScreenAdapter;
    public HomeStateHolder homeState;
    public HostAnimator hostAnimator;
    public HostAppList hostAppList;
    public AppSectionedGridAdapter appGridAdapter;
    public OverlayHelper overlayHelper;
    public RelativeLayout desktopLayout;
    public TextView clockLabel;
    public TextView clockView2;
    public TextView dataText;
    public LinearLayout leftPanel;
    public RecyclerView appList4;
    public LinearLayout bottomLayer;
    public LinearLayout fragmentTwoLayout;
    public LinearLayout brightnessLayout;
    public RelativeLayout rootLayout;
    public ImageButton backButton;
    public ImageView actionCenterIcon;
    public CameraManager cameraManager;
    public String cameraId;
    public CustomViewPager pager;
    public HomeScreenView homeScreen;
    public TextView statusLabel;
    public ImageView wallpaperImage;
    public PorterDuffColorFilter tintFilter;
    public PageIndicatorView pageIndicator;
    public DragDismissLayout dragDismissLayout;
    public LottieAnimationView firstLottieView;
    public LottieAnimationView secondLottieView;
    public LottieAnimationView thirdLottieView;

    public final void dispatchNewIntent(Intent intent) {
        // Battery status is updated first, then each widget type receives the same intent in this
        // fixed order.
        updateBatteryStatus(intent);
        ThrottleGate helper = colorHelper;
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
                    scheduleAction(200, appWidgetId, true, new WidgetAddedCallback(this));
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
            GestureDao dao = FileExplorerApp.getInstance().gestureDao();

            // Swipe down → Expand status bar
            AppEntity existingDown = (AppEntity) ViewFactory2.performQuery(
                    (AppDatabase_Impl) dao.database, true, false, new GestureQuery("Swipe down", (byte)9));
            // Inserted only when no row exists for the gesture, so a user's own binding is kept
            // and repeated calls add nothing.
            if (existingDown == null) {
                AppEntity down = new AppEntity();
                down.gesture = "Swipe down";
                down.type = "function";
                down.action = "Expand status bar";
                dao.insert(new AppEntity[]{down});
            }

            // Swipe up → Open app drawer
            AppEntity existingUp = (AppEntity) ViewFactory2.performQuery(
                    (AppDatabase_Impl) dao.database, true, false, new GestureQuery("Swipe up", (byte)9));
            if (existingUp == null) {
                AppEntity up = new AppEntity();
                up.gesture = "Swipe up";
                up.type = "function";
                up.action = "Open app drawer";
                dao.insert(new AppEntity[]{up});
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
                openCustomiseSection(2);
                break;
            case "themes":
                openCustomiseSection(0);
                break;
            case "fonts":
                openCustomiseSection(3);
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
                openCustomiseSection(4);
                break;
            case "profile":
                openCustomiseSection(5);
                break;
            case "styles":
                openedFromCustomise = false;
                PathInterpolator interpolator = StyleCustomizer.pathInterpolator;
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
        if (calendar != null && calendar.getLeftArrow() != null) calendar.getLeftArrow().mutate().setTint(color);
        if (calendar != null && calendar.getRightArrow()!=null) calendar.getRightArrow().mutate().setTint(color);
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
        updateEdgeScroll(rawX);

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
                putTouchOrigin(intent,touchPos);
                LauncherUtils.startActivityForResultSafe(19, intent,this);
                break;
            case "Theme":
                intent=new Intent(MainActivity.this, ThemesNewActivity.class);
                intent.putExtra("tab_pos", 0);
                putTouchOrigin(intent,touchPos);
                LauncherUtils.startActivityForResultSafe(20,intent,this);
                break;
            case "Lock screen":
                intent=new Intent(MainActivity.this, ThemesActivity.class);
                intent.putExtra("tab_pos", 1);
                putTouchOrigin(intent,touchPos);
                // Lock screen is the only branch started without a result code, so it never
                // returns through activity results.
                LauncherUtils.startActivitySafe(this, intent);
                break;
            case "Wallpapers":
                intent=new Intent(MainActivity.this, WallpapersActivity.class);
                putTouchOrigin(intent,touchPos);
                LauncherUtils.startActivityForResultSafe(22,intent,this);
                break;
            case "WatchFaces":
                DefaultValues defaults = WidgetIdConstants.defaults;
                intent=new Intent(MainActivity.this, WatchFacePickerActivity.class);
                LauncherUtils.startActivityForResultSafe(78,intent,this);
                break;
            case "More Apps":
                intent=new Intent(MainActivity.this, ThemesActivity.class);
                intent.putExtra("tab_pos", 2);
                putTouchOrigin(intent,touchPos);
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
        float offsetY = pivotY * 10 * maxYPx;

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

}
