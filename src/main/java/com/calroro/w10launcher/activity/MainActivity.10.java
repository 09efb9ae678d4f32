package com.calroro.w10launcher.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppConfigItem;
import com.calroro.w10launcher.model.AppConfigsResponse;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.panel.AuroraPanelFrame;
import com.calroro.w10launcher.panel.PanelGridView;
import com.calroro.w10launcher.util.CustomViewPager;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.DragDismissLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import net.cachapa.expandablelayout.ExpandableLayout;
import unnamed.AnimationHelper;
import unnamed.AppGridAdapter;
import unnamed.AppPrefs;
import unnamed.AppStatusRequest;
import unnamed.AuroraDresser;
import unnamed.BackgroundExecutor;
import unnamed.BaseActivity;
import unnamed.ColorDefaults;
import unnamed.ColorHelper;
import unnamed.ColumnFactory;
import unnamed.CommonUtils;
import unnamed.ConfigRequest;
import unnamed.ConfigStore;
import unnamed.ConfirmCallback;
import unnamed.ContextHelper;
import unnamed.DropCallback;
import unnamed.ExecutorTask;
import unnamed.ExtrasHost;
import unnamed.FolderItem;
import unnamed.HomeRepository;
import unnamed.HomeStateHolder;
import unnamed.JsonMapper;
import unnamed.JsonType;
import unnamed.LauncherPrefs;
import unnamed.LauncherSetupCallback;
import unnamed.Logger;
import unnamed.LoggingRunnable;
import unnamed.MoveItemTask;
import unnamed.NetworkRequest;
import unnamed.OnDismissListener;
import unnamed.OnHomeChangeListener;
import unnamed.OnItemTouchListener;
import unnamed.OnScrollListener;
import unnamed.PaddingHelper;
import unnamed.PageAdapter;
import unnamed.PendingHomeAction;
import unnamed.QueryCallable;
import unnamed.RequestErrorHandler;
import unnamed.ResultConsumer;
import unnamed.RetryConfig;
import unnamed.RetryRunnable;
import unnamed.ScreenHost;
import unnamed.StateQueryCallable;
import unnamed.StateResultConsumer;
import unnamed.ThemeResetTask;
import unnamed.ViewStyleUtils;
import unnamed.ViewTask;
import unnamed.ViewTransitions;

public class MainActivity extends BaseActivity
        implements View.OnClickListener, OnHomeChangeListener, OnDismissListener,
        OnScrollListener, SensorEventListener, OnItemTouchListener, ExtrasHost {

    private static final String TAG = "MainActivity";
    private static final int SIGNAL_NONE = 0;

    public int homeScreenPosition;
    public SharedPreferences prefs;
    public ExpandableLayout cortanaExpandableLayout;
    public ImageView signalIcon;
    public LinearLayout taskbarLayout;
    public CustomViewPager pager;
    public PageAdapter homeScreenAdapter;
    public TextView rotateLabel;
    public TextView statusLabel;
    public AppGridAdapter appGridAdapter;
    public HomeScreenView currentHomeScreen;
    public FolderItem gridHelper;
    public TextView clockLabel;
    public RelativeLayout rootLayout;
    public View draggedView;
    public TextView brightnessLabel;
    public ImageView avatarView;
    public LottieAnimationView startAnimation;
    public ImageView thumbnailView;
    public AudioManager audioManager;
    public LottieAnimationView rotateAnimation;
    public ImageView backgroundImage;
    public RecyclerView appList;
    public LottieAnimationView actionCenterAnim;
    public HomeStateHolder appWidgetHelper;
    public long lastBackTime;
    public DragDismissLayout dismissLayout;
    public PanelGridView panelGrid;
    public DragDismissLayout actionCenterLayout;
    public DragDismissLayout hiddenIconsLayout;
    public LottieAnimationView[] animationViews;
    public DragDismissLayout bottomDismiss;
    public int[] animationIds;
    public int animIndex;
    public LinearLayout tileLayout;
    public boolean editing;
    public LinearLayout rotateButton;
    public boolean auroraPanelStyle;
    public ColumnFactory columnFactory;
    public LinearLayout notificationsLayout;
    public LinearLayout leftPanel;
    public ImageView wallpaperImage;
    public Bitmap wallpaperBitmap;
    public long lastStatusCheckTime;
    public LinearLayout brightnessRow;
    public MainActivity activity;
    public AnimationHelper animHelper;
    public boolean backgroundChosen;
    public boolean isResumed = false;
    public final ConfirmCallback colorHelper = new ConfirmCallback((byte) 9);
    public boolean darkTheme = false;
    public boolean desktopTilesEnabled = true;
    public final ContextHelper contextHelper = new ContextHelper(this, (byte) 3);
    public final ThreadPoolExecutor executor = BackgroundExecutor.newExecutor(1, null);
    public int currentPageIndex = 0;
    public final Matrix wallpaperMatrix = new Matrix();
    public boolean dragActive = false;
    public AppDetail draggedApp = null;
    /**
     * The floating drag image overlaid on the root content view.
     */
    public ImageView dragImage = null;
    public float dimAlphaTarget = 0.0F;
    public int dragCount;
    public final LauncherSetupCallback actionCenterCallback;
    public final ArrayList hiddenApps;
    public boolean configPending;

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
                AuroraPanelFrame.styleButton((TextView) findViewById(R.id.tv_panel_reset), false);
                AuroraPanelFrame.styleButton((TextView) findViewById(R.id.tv_panel_add), false);
                AuroraPanelFrame.styleButton((TextView) findViewById(R.id.tv_panel_done), true);
                return;
            }
            if (editing) {
                findViewById(R.id.tv_panel_reset).setBackground(ViewStyleUtils.getButtonBackground(activity));
                findViewById(R.id.tv_panel_add).setBackground(ViewStyleUtils.getButtonBackground(activity));
                findViewById(R.id.tv_panel_done).setBackground(ViewStyleUtils.getActiveButtonBackground(activity));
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
        boolean aurora = LauncherPrefs.isAuroraStyleEnabled(this);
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
        AuroraDresser dresser = new AuroraDresser(layout, (byte) 0);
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
                    wi.cellX, wi.cellY,
                    wi.spanX, wi.spanY,
                    wi.minSpanX, wi.minSpanY
                };
            }
            dst.widgetHost.placeAt(wi, rx, ry);
            dst.onWidgetDropped(wi);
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
                wi.isFolder, wi.label, wi.id, toPage, portrait, fromPage, rx, ry, cb));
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
            HashSet tags = Logger.tags;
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
                && (!getWallpaperViews().isEmpty() || ViewTransitions.hasActiveVideo(this));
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

        new Thread(new ThemeResetTask(this, prefs, editor, fromUser, (byte) 0))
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

        ConfigRequest request = new ConfigRequest(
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
            File rootDir = ViewStyleUtils.rootDir;
            Settings.System.putInt(context.getContentResolver(), "accelerometer_rotation", 0);
            setPanelButtonBackground(rotateButton, ViewStyleUtils.getButtonBackground(this.activity));
            ViewStyleUtils.setLottieColor(this.rotateAnimation, -1);
            rotateLabel.setTextColor(-1);
            this.rotateAnimation.g("start", "mid");
            this.rotateAnimation.f();
            return;
        }
        File rootDir = ViewStyleUtils.rootDir;
        Settings.System.putInt(context.getContentResolver(), "accelerometer_rotation", 1);
        setPanelButtonBackground(rotateButton, ViewStyleUtils.getActiveButtonBackground(this.activity));
        ViewStyleUtils.setLottieColor(this.rotateAnimation, -1);
        rotateLabel.setTextColor(-1);
        this.rotateAnimation.g("mid", "end");
        this.rotateAnimation.f();
    }

    /**
     * Raises the alpha of a panel colour; with blur active only dark colours are changed.
     */
    public final int adjustPanelColor(int color) {
        if (isDarkModeActive()) {
            // Luminance is measured on the opaque colour, so the existing alpha does not affect
            // the test. Example: 0x80101010 is dark, so its alpha rises to 208, giving 0xD0101010.
            if (ColorHelper.luminance(0xff000000 | color) < 0.2) {
                return ColorHelper.setAlpha(color, Math.max(Color.alpha(color), 208));
            }
            return color;
        }
        // Without blur every colour gets at least 245 alpha. A higher alpha already present is
        // kept.
        return ColorHelper.setAlpha(color, Math.max(Color.alpha(color), 245));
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
        NetworkRequest request = new AppStatusRequest(0, url, new ScreenHost(this, (byte) 10),
                new ScreenHost(this, (byte) 11), (byte) 0);
        request.retryPolicy = new RetryConfig(8000, 0);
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
            AppConfigsResponse response = (AppConfigsResponse) new JsonMapper((byte) 3)
                    .parseJson(source, new JsonType<>(AppConfigsResponse.class));
            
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
}
