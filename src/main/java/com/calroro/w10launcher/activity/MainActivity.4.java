package com.calroro.w10launcher.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.depth.DepthEffects;
import com.calroro.w10launcher.depth.DepthWallpaperView;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.util.CustomViewPager;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.DragDismissLayout;
import desktop.CustomViews.ParallaxView;
import desktop.CustomViews.ThreeDWallpaperView;
import desktop.CustomViews.VideoWallpaperView;
import desktop.Entity.ViewItem;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import net.cachapa.expandablelayout.ExpandableLayout;

import unnamed.AppDetailCallback;
import unnamed.AppEntity;
import unnamed.AppEntityUpdateTask;
import unnamed.AppExecutors;
import unnamed.AppListItem;
import unnamed.AppSectionedGridAdapter;
import unnamed.AppearanceUtils;
import unnamed.AppsBackgroundDialog;
import unnamed.BackgroundExecutor;
import unnamed.BaseActivity;
import unnamed.DatabaseHolder;
import unnamed.DeskPanelLayer;
import unnamed.DispatchTask3;
import unnamed.DisplayObserver;
import unnamed.DocumentTarget;
import unnamed.DragController;
import unnamed.DropPositionCallback;
import unnamed.EventListener;
import unnamed.ExtrasHost;
import unnamed.FolderAdapter;
import unnamed.FolderCreatedCallback;
import unnamed.FolderInsertTask;
import unnamed.FolderItem;
import unnamed.GpidStore;
import unnamed.GridPosition;
import unnamed.HomeRepository;
import unnamed.ItemPlacementTask;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.Logger;
import unnamed.MainActivityTask2;
import unnamed.MaterialProgressDialog;
import unnamed.MathUtils;
import unnamed.MiscUtils;
import unnamed.OnDismissListener;
import unnamed.OnHomeChangeListener;
import unnamed.OnItemTouchListener;
import unnamed.OnScrollListener;
import unnamed.PageAdapter;
import unnamed.PanelController;
import unnamed.PanelHideListener;
import unnamed.PlaylistDialogState;
import unnamed.PreferenceStore;
import unnamed.ScreenContext;
import unnamed.SearchSuggestionAdapter;
import unnamed.SvgDrawableLoader;
import unnamed.SyncedPreference;
import unnamed.UiRunnable;
import unnamed.ViewFactory2;
import unnamed.ViewHolderBase;
import unnamed.ViewPoolCounter;
import unnamed.ViewTransitions;
import unnamed.WallpaperPalette;
import unnamed.WidgetHost;

public class MainActivity extends BaseActivity implements
        View.OnClickListener,
        OnHomeChangeListener,
        OnDismissListener,
        OnScrollListener, SensorEventListener, OnItemTouchListener,
        ExtrasHost {

    public static int pendingWidgetId;
    public static AppWidgetProviderInfo pendingWidgetInfo;
    public int rowHeightPx;
    public TelephonyManager telephonyManager;
    public ImageView batteryIcon;
    public DeskPanelLayer deskPanelLayer;
    public ExpandableLayout cortanaExpandableLayout;
    public boolean isExpanded;
    public ImageView signalIcon;
    public ViewPoolCounter viewPoolCounter;
    public LinearLayout bottomPanel;
    public List appList2;
    public ImageView calendarIcon;
    public FolderAdapter folderAdapter;
    public DisplayObserver displayObserver;
    public AppCompatSeekBar brightnessSeekBar;
    public LinearLayout batteryInfoLayout;
    public AppCompatSeekBar volumeSeekBar;
    public LinearLayout brightnessRow;
    public boolean isSearchActive;
    public CustomViewPager pager;
    public WidgetHost widgetHost;
    public PageAdapter homeScreenAdapter;
    public MaterialProgressDialog colorPalette;
    public AppWidgetManager appWidgetManager;
    public DragController dragController;
    public TextView clockView2;
    public AppSectionedGridAdapter fontColorTargetA;
    public AppSectionedGridAdapter fontColorTargetB;
    public RecyclerView appList4;
    public MaterialProgressDialog colorTask;
    public LottieAnimationView loadingAnimation;
    public HomeScreenView homeScreen;
    public float toastTopOffset;
    public LottieAnimationView progressAnimation;
    public PanelController panelController;
    public long lastUpdateTime;
    public DragDismissLayout dismissLayout;
    public DragDismissLayout actionCenterLayout;
    public String appliedFontPath2;
    public DragDismissLayout hiddenIconsLayout;
    public LottieAnimationView[] lottieViews;
    public DragDismissLayout bottomDismiss;
    public LinearLayout bottomLayer;
    public LinearLayout leftPanel;
    public ParallaxView parallaxView;
    public VideoWallpaperView videoWallpaperView;
    public SearchSuggestionAdapter cortanaAdapter;
    public Window activityWindow;
    public ThreeDWallpaperView threeDWallpaperView;
    public DepthWallpaperView depthWallpaper;
    public ImageView wallpaperImage;
    public Bitmap bgBitmap;
    public MainActivity activity;
    public List appDetailItems = new ArrayList<>();
    public String purchaseItemId = null;
    public final ArrayList appList = new ArrayList<>();
    public volatile ArrayList appItems = new ArrayList<>();
    public boolean appsLoaded = false;
    public List recentItems = new ArrayList<>(10);
    public final ArrayList actionQueue = new ArrayList<>();
    public int currentPageIndex = 0;
    public float wallpaperScale = 1.0f;
    public float wallpaperShift = 0f;

    // ── Drag-to-desktop state ────────────────────────────────────────────────
    public boolean dragPending = false;
    public boolean dragActive = false;
    public ImageView dragImage = null;
    public float dimAlpha = 0.0f;
    public float dimAlphaTarget = 0.0f;

    public final ArrayList iconCache = new ArrayList<>();
    public final ArrayList cachedIcons = new ArrayList<>(20);
    public final ArrayList allApps2;
    public final ViewTransitions blurHelper;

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
                && sHome.getFreeCellCount() >= items.size();

        int pending = 0;
        for (int i = 0; i < items.size(); i++) {
            FolderItem vi = items.get(i);
            GridPosition target = vi.position;

            if (sPinMode) {
                FolderItem srcView = v.findSourceItem(vi);
                // Items with no source container are skipped and are not counted in pending.
                if (srcView == null) continue; // no source container

                FolderItem displaced = sHome.placeItem(target, vi);
                // A null displaced item with the item still absent from the source page means
                // placement did not happen. The item goes back to v and is not counted.
                if (displaced == null && !sHome.getItems().contains(vi)) {
                    // Placement failed: put the item back into the source view.
                    v.placeItem(target, vi);
                    continue;
                }

                HomeRepository.moveItem(this, vi, sourcePage, vi.position,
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
                addWidgetFallback(pendingWidgetId);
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
            if (((AppEntity) appList2.get(i)).pkg.equals(packageName)) {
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
        ((AppEntity) appList2.get(position)).userId = ((AppDetail) actionQueue.get(position)).userId;
        ((AppEntity) appList2.get(position)).label = ((AppDetail) actionQueue.get(position)).label;
        ((AppEntity) appList2.get(position)).pkg = ((AppDetail) actionQueue.get(position)).pkg;
        ((AppEntity) appList2.get(position)).activityInfoName =
                ((AppDetail) actionQueue.get(position)).activityInfoName;
        ((AppEntity) appList2.get(position)).isLocked = ((AppDetail) actionQueue.get(position)).isLocked;
        ((AppEntity) appList2.get(position)).isCurrentUser = ((AppDetail) actionQueue.get(position)).isCurrentUser;

        // Update database
        try {
            PlaylistDialogState repository = FileExplorerApp.getInstance().getRepository();
            AppEntity current = (AppEntity) appList2.get(position);
            ViewFactory2.runInTransaction((AppDatabase_Impl) repository.database,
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
                AppListItem entry = (AppListItem) obj;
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
            if (LauncherPrefs.getThemePackage(activity) != null && LauncherPrefs.getThemeResIdName(activity) != null) {
                folder.themeResIdName = LauncherPrefs.getThemeResIdName(activity);
                folder.themePackage = LauncherPrefs.getThemePackage(activity);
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
        Bitmap blurred = ViewTransitions.blurBitmap(this, getWallpaperViews(), allViews);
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
        new AppsBackgroundDialog(this, items, new DocumentTarget(
                (byte) 9, this, targetView, false)).show();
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
                appliedFontPath2 != null || SvgDrawableLoader.useSvgIcons(activity) || LauncherPrefs.isAuroraGlass(activity)) {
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
            SyncedPreference syncCallback = new SyncedPreference(this, app, ib);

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
        launchWithCallback(app, new DropPositionCallback(this, desktopView, relX, relY));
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
            WallpaperPalette.bitmapRef = new WeakReference<>(bitmap);
            WallpaperPalette.paletteRequested = true;
            float[] hsv = WallpaperPalette.computePalette(bitmap);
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
            ViewHolderBase h = RecyclerView.M(c);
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

}
