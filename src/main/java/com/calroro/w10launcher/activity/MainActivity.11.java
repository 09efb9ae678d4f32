package com.calroro.w10launcher.activity;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.LauncherParam;
import com.calroro.w10launcher.model.XMLParserObj;
import com.calroro.w10launcher.panel.AuroraPanelFrame;
import com.calroro.w10launcher.panel.PanelGridView;
import com.calroro.w10launcher.util.CustomViewPager;
import com.rd.PageIndicatorView;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.DragDismissLayout;
import desktop.Entity.ViewItem;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import unnamed.AppEntryWrapper;
import unnamed.AppGameTracker;
import unnamed.AppGridAdapter;
import unnamed.AppIconLoader;
import unnamed.AppSectionedGridAdapter;
import unnamed.ArgsTask;
import unnamed.BackgroundExecutor;
import unnamed.BackgroundTask;
import unnamed.BaseActivity;
import unnamed.ConfigFetcher;
import unnamed.ConfigSettings;
import unnamed.ConfigTask;
import unnamed.DrawClickRunnable;
import unnamed.DrawableFactory;
import unnamed.EventBus;
import unnamed.ExtrasHost;
import unnamed.FolderItem;
import unnamed.HandlerPost;
import unnamed.IconCache;
import unnamed.IconPickerAdapter;
import unnamed.ItemCallback;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.Logger;
import unnamed.Logger3;
import unnamed.MainActivityStateConsumer;
import unnamed.MainActivityTask;
import unnamed.MainThreadExecutor;
import unnamed.NotificationHelper;
import unnamed.OnDismissListener;
import unnamed.OnHomeChangeListener;
import unnamed.OnItemTouchListener;
import unnamed.OnScrollListener;
import unnamed.OutlineProvider;
import unnamed.PageAdapter;
import unnamed.PinDialog;
import unnamed.PreferenceStore;
import unnamed.RemoteConfigHelper;
import unnamed.RepositoryTask;
import unnamed.ScreenHost;
import unnamed.SearchPanelHelper;
import unnamed.ServiceCallable;
import unnamed.ShortcutTask;
import unnamed.SvgDrawableLoader;
import unnamed.TaskDispatcher;
import unnamed.TaskbarController;
import unnamed.ThemeDrawables;
import unnamed.TileColorUtils;
import unnamed.TileStyle;
import unnamed.UserRecord;
import unnamed.ViewFactory2;
import unnamed.ViewTransitions;
import unnamed.WidgetHostHelper;

public class MainActivity extends BaseActivity implements View.OnClickListener, OnHomeChangeListener, OnDismissListener, OnScrollListener, SensorEventListener, OnItemTouchListener, ExtrasHost {

    public SharedPreferences prefs;
    public volatile boolean isLoading;
    public SharedPreferences.Editor prefsEditor;
    public RelativeLayout actionCenterBlurLayout;
    public LinearLayout actionCenterPanel;
    public LinearLayout quickActionsLayout;
    public LinearLayout bottomPanel;
    public CustomViewPager pager;
    public PageAdapter homeScreenAdapter;
    public AppWidgetManager appWidgetManager;
    public Integer colorIndex2;
    public TextView clockText2;
    public RelativeLayout mainRelativeLayout;
    public TaskbarController appListAdapter2;
    public AppSectionedGridAdapter fontColorTargetA;
    public AppSectionedGridAdapter fontColorTargetB;
    public AppSectionedGridAdapter fontColorTargetC;
    public WidgetHostHelper widgetHelper;
    public TextView statusLabel;
    public LottieAnimationView bootAnimation;
    public AudioManager audioManager;
    public LottieAnimationView wifiAnim;
    public ImageView wallpaperView;
    public RecyclerView recyclerView;
    public LottieAnimationView bluetoothAnim;
    public FolderItem gridHelper;
    public LottieAnimationView airplaneAnim;
    public RemoteConfigHelper iconHelper;
    public FolderItem secondGridHelper;
    public View dragView;
    public SensorManager sensorManager;
    public Button folderButton;
    public LottieAnimationView locationAnim;
    public IconCache iconCache;
    public PageIndicatorView pageIndicator;
    public long lastUpdateTime;
    public LottieAnimationView flashAnim;
    public PanelGridView panelGrid;
    public boolean appsGamesIconPlaced;
    public DragDismissLayout actionCenterLayout;
    public LottieAnimationView rotationAnim;
    public PanelGridView bottomPanelGrid;
    public String currentPackage;
    public DragDismissLayout rightDismissLayout;
    public boolean editing;
    public boolean isDimmed;
    public Bitmap iconMaskBitmap;
    public NotificationHelper notificationHelper;
    public Bitmap cachedBitmap;
    public LinearLayout actionCenterLayout2;
    public LauncherParam launcherParam;
    public LinearLayout accentRow;
    public PopupWindow editPopup;
    public String lastThemeKey;
    public LinearLayout accentColorHex;
    public MainActivity activity;
    public AppGridAdapter themeManager;
    public boolean darkTheme = false;
    public boolean appsLoaded = false;
    public List recentItems = new ArrayList<>(10);
    public List appInfos = new ArrayList<>();
    public final ArrayList recentItems2 = new ArrayList<>(50);
    public final ThreadPoolExecutor executor = BackgroundExecutor.newExecutor(1, null);
    public boolean isFirstRun = true;
    public float lastSensorX = 0.0F;
    public float lastSensorY = 0.0F;
    public long lastSensorTime = 0L;
    public long lastShakeTime = 0L;
    public final ArrayList cachedIconDrawables = new ArrayList<>();
    public final Rect clipRect;
    public final Rect paddingRectBottom;
    public final ViewTransitions blurHelper;
    public final ArrayList cachedIcons2;
    public boolean themeIconsLoaded;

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

        updatePanelEditUi();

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
            for (HomeScreenView hsv : (Collection<HomeScreenView>) homeScreenAdapter.homeScreenViews.values()) {
                hsv.updateGridMetrics();
                hsv.requestLayout();
                // Posted so the view has finished measuring first
                hsv.post(new TaskDispatcher(hsv, listener, (byte) 21));
            }
        }
    }

    public final void fetchRemoteConfig() {
        if (this.iconHelper == null) return;

        try {
            ThemeDrawables config = this.iconHelper.config;
            // The fetch interval is read in seconds and defaults to 43200, which is 12 hours.
            long cacheExpiration = ((ConfigSettings) config.settings).prefs.getLong("minimum_fetch_interval_in_seconds", 43200L);

            // These are chained Task continuations. onSuccessTask steps are skipped when an
            // earlier step fails. The completion listener runs either way. Only exceptions thrown
            // while building the chain reach the catch below.
            config.fetch(cacheExpiration)
                    .onSuccessTask(MainThreadExecutor.INSTANCE, new Logger3((byte) 16))
                    .onSuccessTask(this.iconHelper.executor, new ConfigFetcher(this.iconHelper))
                    .addOnCompleteListener(new ScreenHost(this, (byte) 5));
        } catch (Exception e) {
            Logger.error("MainActivity", e);
        }
    }

    public final void applyPanelTheme(boolean animate) {
        if (this.darkTheme) {
            setLayoutBackgroundDelayed(accentColorHex, LauncherUtils.getRippleOnDrawable(activity));
            // -1 is the ARGB int for opaque white.
            LauncherUtils.setLottieColor(this.flashAnim, -1);
            clockText2.setTextColor(-1);
            if (animate) {
                // Dark theme plays the animation from the "start" marker to "mid", and light theme
                // from "mid" to "end". Without animation the view jumps to the end state of the
                // matching range.
                this.flashAnim.g("start", "mid");
                this.flashAnim.f();
            } else {
                LottieAnimationView lottieAnimationView = this.flashAnim;
                lottieAnimationView.setMinAndMaxFrame("mid");
            }
        } else {
            setLayoutBackgroundDelayed(accentColorHex, LauncherUtils.getRippleOffDrawable(activity));
            LauncherUtils.setLottieColor(this.flashAnim, -1);
            clockText2.setTextColor(-1);
            if (animate) {
                this.flashAnim.g("mid", "end");
                this.flashAnim.f();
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
                UserRecord appEntry = (UserRecord) list.get(i);
                if (!IconPickerAdapter.isTaskbarGap(appEntry))
                {
                    UserRecord newAppEntry = new UserRecord();
                    newAppEntry.set(appEntry.label, appEntry.packageName, appEntry.className, appEntry.userSerial, appEntry.position, appEntry.iconUri);
                    arraylist.add(newAppEntry);
                }
            }
            FileExplorerApp.getRepository().execute(new RepositoryTask(new AppEntryWrapper(arraylist, (byte) 0), (byte) 15));
        } catch (Exception exception) {
            // A failed write is only logged, and the query below still runs.
            Logger.error("MainActivity", exception);
        }
        List list2;
        try {
            list2 = (List) ViewFactory2.performQuery(((AppDatabase_Impl) FileExplorerApp.getRepository().getDatabaseProvider().database), true, false, new ArgsTask((byte) 15));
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
        int base = getAdjustedColor(colorValue);

        if (prefs.getInt("color_pos", -1) != -1) {
            // With a saved color_pos, the color is blended toward dark and then adjusted a second
            // time.
            base = getAdjustedColor(LauncherUtils.blendWithDarkColor(base));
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
            accentRow.setBackground(DrawableFactory.createGlassBackground(24.0F, accentRow.getContext()));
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
            if (themeManager != null) {
                themeManager.updateColors();
                themeManager.refresh();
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
            AppGameTracker.lastItemKey = "launcher_apps_games";
            // The easter-egg path persists the icon as placed but keeps the in-memory flag false
            // before handing off to the background task.
            AppGameTracker.lastItemTime = 0L;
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
        boolean wantsSvg = SvgDrawableLoader.isSvgEnabled(activity);
        String iconPack = currentPackage;
        // A copy of recentItems is made so the background loader works on a fixed snapshot. It is
        // null when there is no icon pack or no recents.
        ArrayList recents = (iconPack == null || recentItems == null || recentItems.isEmpty())
                ? null : new ArrayList(recentItems);

        // The synchronous path is used only with SVG off and no icon-pack recents. A resource id
        // of 0 falls through to the async loader.
        if (!wantsSvg && recents == null) {
            int resId = findIconResource(packageName, lowerService);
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

}
