package com.calroro.w10launcher.activity;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.depth.DepthWallpaperView;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.LauncherParam;
import com.real.launcher.wp.ten.R;
import desktop.CustomViews.ThreeDWallpaperView;
import desktop.CustomViews.VideoWallpaperView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import unnamed.ActivityLifecycleObserver;
import unnamed.AdPolicy;
import unnamed.AnimationHelper;
import unnamed.AppDao;
import unnamed.AppPrefs;
import unnamed.AppQueryTask;
import unnamed.AuroraDialogUtils;
import unnamed.BackgroundTask;
import unnamed.BaseActivity;
import unnamed.Consumer2;
import unnamed.ContextHelper;
import unnamed.DaoUpdateTask;
import unnamed.DesktopController;
import unnamed.DesktopUtils;
import unnamed.DragTracker;
import unnamed.EventBus;
import unnamed.ExtrasHost;
import unnamed.FolderItem;
import unnamed.HomeScreenAdapter;
import unnamed.HomeStateHolder;
import unnamed.IconLoaderConfig;
import unnamed.ImageClientBuilder;
import unnamed.Interpolators;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.LifecycleState;
import unnamed.Logger;
import unnamed.LongPressRunnable;
import unnamed.MainActivityTask;
import unnamed.MainActivityTask2;
import unnamed.MainSettingsCallback;
import unnamed.MathUtils;
import unnamed.MiscUtils;
import unnamed.MorePopupAdapter;
import unnamed.OnDismissListener;
import unnamed.OnHomeChangeListener;
import unnamed.OnItemTouchListener;
import unnamed.OnScrollListener;
import unnamed.PopupDismissListener;
import unnamed.RecentItem;
import unnamed.RoomHelper;
import unnamed.ScrollCallback;
import unnamed.SearchHelper;
import unnamed.StateSyncTask;
import unnamed.StringUtils;
import unnamed.SvgDrawableLoader;
import unnamed.TaskbarAdapter2;
import unnamed.ThemeUtils;
import unnamed.TypeToken;
import unnamed.UiUpdateTask;
import unnamed.WidgetHost;

public class MainActivity extends BaseActivity
        implements View.OnClickListener,
        OnHomeChangeListener,
        OnDismissListener,
        OnScrollListener,
        SensorEventListener,
        OnItemTouchListener,
        ExtrasHost {
    public static boolean adsRemoved;
    public static boolean actionCenterOpen;
    public static final ThreadPoolExecutor backgroundExecutor;
    public volatile boolean isAnimating;
    public volatile boolean isHidden;
    public RelativeLayout actionCenterBlurLayout;
    public LinearLayout bottomLayer;
    public LinearLayout actionCenterPanel;
    public AppCompatSeekBar brightnessSeekBar;
    public LinearLayout batteryInfoLayout;
    public LinearLayout bottomPanel;
    public int currentHomeScreenId;
    public WidgetHost widgetHost;
    public HomeScreenAdapter homeScreenAdapter;
    public AppWidgetManager appWidgetManager;
    public Integer colorIndex2;
    public TextView batteryText;
    public RelativeLayout rootLayout;
    public LongPressRunnable dragRunnable;
    public TaskbarAdapter2 appListAdapter2;
    public TextView clockText;
    public RecyclerView appList4;
    public TextView actionCenterLabel;
    public TextView statusLabel;
    public AudioManager audioManager;
    public DragTracker dragHelper;
    public boolean customiseOpen;
    public boolean isCustomTheme;
    public LottieAnimationView batteryAnimation;
    public HomeStateHolder homeScreenState;
    public long lastUpdateTime;
    public boolean appsGamesIconPlaced;
    public ScrollingPagerIndicator dotsIndicator;
    public LinearLayout tileLayout;
    public Bitmap blurBitmap;
    public Bitmap iconMaskBitmap;
    public LinearLayout bottomTaskPanel;
    public LinearLayout actionCenterLayout;
    public AnimationHelper animHelper;
    public VideoWallpaperView videoWallpaperView;
    public Bitmap cachedBitmap;
    public LinearLayout tileFlex;
    public LinearLayout bluetoothPanel;
    public DesktopController desktopController;
    public Window activityWindow;
    public ThreeDWallpaperView threeDWallpaperView;
    public LauncherParam launcherParam;
    public LinearLayout profilePanel;
    public LinearLayout airplanePanel;
    public SearchHelper searchHelper;
    public DepthWallpaperView depthWallpaper;
    public RelativeLayout desktopLayout;
    public LinearLayout leftPanel;
    public IconLoaderConfig iconLoaderConfig;
    public ImageView wallpaperImage;
    public LinearLayout accentRow;
    public MainActivity activity;
    public int dragOffset;
    public boolean isRunning;
    public boolean colorApplied;
    public PorterDuffColorFilter tintFilter;
    public final ArrayList<Object> pendingItems = new ArrayList<>(20);
    public List<RecentItem> recentItems = new ArrayList<>(10);
    public boolean desktopTilesEnabled = true;
    public final ArrayList<Object> cortanaResults = new ArrayList<>(10);
    public final ContextHelper contextHelper = new ContextHelper(this, (byte) 3);
    public final Matrix wallpaperMatrix = new Matrix();
    public float wallpaperScale = 1.0F;
    //drag variables
    public boolean dragPending = false;
    public boolean dragStarted = false;
    public AppDetail draggedApp = null;
    public long downTime = 0L;
    public long lastMoveTime = 0L;
    public final Handler mainHandler;
    public boolean inDrag;
    public int frameCounter;
    public boolean isWindowFocused;

    public final void checkNetworkState(Boolean connected) {
        // Only the first call reads the running state and starts the sync work. The flag is set
        // before the work is posted, so repeated calls cannot start a second sync thread.
        if (!isWindowFocused) {
            isWindowFocused = true;
            isRunning = LauncherPrefs.isRunning(activity);

            if (isRunning && !isFinishing()) {
                runOnUiThread(new StateSyncTask(this, (byte) 0));
            }

            new Thread(new StateSyncTask(this, (byte) 1)).start();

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
            String accentHex = LauncherPrefs.getAccentColor(activity);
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
            accentColor = getAdjustedColor(accentColor);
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

        hideDragPreview();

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
            return new ArrayList<>(homeScreenAdapter.viewsByPage.values());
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
        adsRemoved = LauncherPrefs.isPremium(activity)
                || AdPolicy.isAdFree(this);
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
                queueAction(new MainSettingsCallback(this));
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
        rv.setAdapter(new MorePopupAdapter(activity, popupWindow));
        Interpolators.applyLayoutAnimation(rv, R.anim.w11_layout_anim_list);

        // Position above the recent apps button
        int yOffset = (int) LauncherUtils.dpToPx(60, activity);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, yOffset);

        popupWindow.setOnDismissListener(new PopupDismissListener(this, (byte) 3));
    }

    @Override
    public final void recreate() {
        ScrollCallback lifecycle = this.lifecycleRegistry;
        // A recreate request that arrives before RESUMED is not dropped. One observer replays it
        // later, and customiseOpen stops later requests from adding more observers.
        if (lifecycle.state.compareTo(LifecycleState.RESUMED) >= 0) {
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
                        new ImageClientBuilder((byte) 3).fromJson(paramsJson, new TypeToken<>(LauncherParam.class));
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
        boolean nightChanged = isCustomTheme != ThemeUtils.isDarkMode(this);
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
                ? new MorePopupAdapter(activity, app, -1, popupName, popup)
                : new MorePopupAdapter(activity, app, position, popupName, popup));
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

        File tempFile = LauncherUtils.clipboardFile;
        // Only a weak reference is kept in the static, so the popup can be collected after it is
        // dismissed.
        LauncherUtils.popupWindowRef = new WeakReference<>(popup);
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
        AppDao dao = FileExplorerApp.getInstance().appDao();
        String pkg = app.pkg;
        boolean isCurrentUser = app.isCurrentUser;
        RecentItem item = (RecentItem) RoomHelper.runQuery((AppDatabase_Impl) dao.database, true, false,
                new AppQueryTask((byte) 2, pkg, isCurrentUser));
        // When no row matches, nothing is written, but the UI is still refreshed with the full app
        // list.
        if (item != null) {
            item.flag = visibility;
            try {
                AppDao dao2 = FileExplorerApp.getInstance().appDao();
                RoomHelper.runQuery((AppDatabase_Impl) dao2.database, false, true, new DaoUpdateTask(dao2, item, (byte) 15));
            } catch (Exception e) {
                Logger.logException("MainActivity", e);
            }
        }
        // The list is read on the calling thread, and only the UI update is posted to the main
        // thread.
        runOnUiThread(new UiUpdateTask((byte) 11, this, FileExplorerApp.getInstance().appDao().getAll(), false));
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
            applyTaskbarColor(dragOffset);
        }
    }

}
