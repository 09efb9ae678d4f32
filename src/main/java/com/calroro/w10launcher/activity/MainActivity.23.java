package com.calroro.w10launcher.activity;

import CustomTextClock.TextClock;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.appwidget.AppWidgetHost;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.LauncherParam;
import com.calroro.w10launcher.panel.PanelGridView;
import com.calroro.w10launcher.util.CustomViewPager;
import com.rd.PageIndicatorView;
import com.real.launcher.wp.ten.R;

import desktop.CustomViews.DragDismissLayout;
import desktop.Entity.ViewItem;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import unnamed.ActivityHelper;
import unnamed.AppDetailDao;
import unnamed.AppGridAdapter;
import unnamed.AppLaunchCallback;
import unnamed.AuroraSearchTabs;
import unnamed.BaseActivity;
import unnamed.ColorDefaults;
import unnamed.ComponentGraph;
import unnamed.ComponentHolder;
import unnamed.ContextHolder;
import unnamed.DaoQuery;
import unnamed.DaoTask;
import unnamed.DatabaseTask;
import unnamed.DesktopUtils;
import unnamed.DisplayObserver;
import unnamed.DragTracker;
import unnamed.EventTracker;
import unnamed.ExtrasHost;
import unnamed.GraphProvider;
import unnamed.HomeDataLoader;
import unnamed.HomeStateHolder;
import unnamed.ImageClientBuilder;
import unnamed.Interpolation;
import unnamed.LauncherHelper;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.ListEntry;
import unnamed.Logger;
import unnamed.MainActivityActionTask;
import unnamed.MainExecutor;
import unnamed.MenuHelper;
import unnamed.OnDismissListener;
import unnamed.OnHomeChangeListener;
import unnamed.OnItemTouchListener;
import unnamed.OnScrollListener;
import unnamed.PageAdapter;
import unnamed.PanelStateRunnable;
import unnamed.PendingTask;
import unnamed.PinHolder;
import unnamed.PlacementResult;
import unnamed.PreferenceStore;
import unnamed.PurchaseTracker;
import unnamed.QuickTileUtils;
import unnamed.RecycleBinListener;
import unnamed.StartTabsAnimatorListener;
import unnamed.StoreClient;
import unnamed.TaskDispatcher;
import unnamed.TaskbarAdapter;
import unnamed.ThemeHelper;
import unnamed.TileItem;
import unnamed.TypeHolder;
import unnamed.WidgetHost;

public class MainActivity extends BaseActivity implements View.OnClickListener, OnHomeChangeListener, OnDismissListener, OnScrollListener, SensorEventListener, OnItemTouchListener, ExtrasHost {

    public static int[] pendingWidgetCell;
    public SharedPreferences prefs;
    public TextClock clockView;
    public HomeDataLoader homeDataLoader;
    public PurchaseTracker adView;
    public StoreClient billingClient;
    public LinearLayout bottomLayer;
    public List homeItems;
    public LauncherHelper folderAdapter;
    public LinearLayout actionCenterPanel;
    public DisplayObserver displayObserver;
    public CustomViewPager pager;
    public WidgetHost widgetHost;
    public PageAdapter homeScreenAdapter;
    public TextView statusLabel;
    public PanelStateRunnable dragController;
    public RecyclerView taskbarRecycler;
    public TaskbarAdapter taskbarAdapter;
    public TextView airplaneText;
    public ImageView avatarView;
    public boolean observerRegistered;
    public LottieAnimationView batteryAnimation;
    public LinearLayout adContainer;
    public LottieAnimationView weatherAnimation;
    public ThemeHelper themeHelper;
    public PageIndicatorView pageIndicator;
    public Sensor accelerometer;
    public long lastUpdateTime;
    public HomeStateHolder appWidgetHelper;
    public DragDismissLayout dismissLayout;
    public PanelGridView mainPanelGrid;
    public RecyclerView appsRecycler;
    public PanelGridView bottomPanelGrid;
    public String appliedFontPath2;
    public ScrollingPagerIndicator dotsIndicator;
    public Resources resources;
    public int blankDrawableId;
    public LinearLayout leftPanel;
    public Bitmap blurBitmap;
    public Bitmap iconMaskBitmap;
    public Bitmap cachedBitmap;
    public LauncherParam launcherParam;
    public LinearLayout startPanel;
    public MainActivity activity;
    public boolean isRunning;
    public ActivityHelper activityHelper;
    public LinearLayout bottomPanel;
    public boolean isTablet;
    public boolean colorApplied;
    public PorterDuffColorFilter tintFilter;
    public AppGridAdapter themeManager;
    public String pendingAction;
    public boolean backgroundChosen;
    public boolean widgetsLoaded;
    public final ArrayList pendingDrop = new ArrayList<>(50);
    public final ArrayList pendingItems = new ArrayList<>(20);
    public List appDetailItems = new ArrayList<>();
    public double purchasePrice = 0.0;
    public boolean appsLoaded = false;
    public boolean cortanaShown = false;
    public final ArrayList actionQueue = new ArrayList<>();
    public int currentPage = 0;
    public int dragStart = 0;
    public boolean isFirstRun = true;
    public boolean dragPending = false;
    public Point touchPoint = null;
    public long lastTouchTime = 0L;
    public long lastClickTime = 0L;
    public float lastMotionY = 0.0F;
    public final MainActivityActionTask panelListener = new MainActivityActionTask(this, (byte) 1);
    public final ArrayList cachedIcons = new ArrayList<>(20);
    public final Handler mainHandler;
    public boolean inDrag;
    public int frameCounter;
    public int taskbarGapIndex;
    public final ArrayList hiddenApps;
    public final ArrayList allApps;

    public final void updateAppPanels(PlacementResult result) {
        List<TileItem> items = new ArrayList<>();
        List<TileItem> final_hidden_apps = new ArrayList<>();

        for (Object entry : result.tiles) {
            TileItem model = (TileItem) entry;
            // Tiles with the hidden flag go to the bottom grid and all others to the main grid,
            // each in their original order.
            if (QuickTileUtils.isFlagSet(model.isHidden)) {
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
        if (backgroundDrawable != null && !LauncherPrefs.isAuroraTheme(this)) {
            bottomLayer.setBackground(backgroundDrawable);
            refreshBackground();
        } else {
            setTaskbarColor(taskbarColor);
        }

        try {
            // A stored colour that Color.parseColor rejects is reset to the default, so the next
            // call succeeds. This call leaves the clock colours unchanged.
            int color = Color.parseColor(LauncherPrefs.getClockTextColor(this));
            ((TextClock) this.findViewById(R.id.clock)).setTextColor(color);
            clockView.setTextColor(color);
        } catch (Exception e) {
            Logger.logError("MainActivity", e);
            LauncherPrefs.setClockTextColor(activity, ColorDefaults.DEFAULT_TEXT_COLOR);
        }

        String accentColor = LauncherPrefs.getTaskbarColor(activity);
        if (!accentColor.isEmpty()) {
            applyTaskbarBackground(createTileBackground(accentColor));
        } else {
            // The fallback drops the first character of the stored preference, so "#1E1E1E"
            // becomes "1E1E1E" before it is turned into a tile background.
            applyTaskbarBackground(createTileBackground(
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
        AppDetailDao dao = FileExplorerApp.getInstance().getAppDetailDao();
        String pkg = info.pkg;
        boolean isCurrentUser = info.isCurrentUser;
        List data = (List) DatabaseTask.run((AppDatabase_Impl) dao.database, true, false,
                new DaoQuery((byte) 9, pkg, isCurrentUser));
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null) {
                ((DragTracker) data.get(i)).enabled = flag;
                // A failed write is logged and the loop goes on, so some matching rows may change
                // while others do not.
                try {
                    AppDetailDao updateDao = FileExplorerApp.getInstance().getAppDetailDao();
                    DragTracker entry = (DragTracker) data.get(i);
                    DatabaseTask.run((AppDatabase_Impl) updateDao.database, false, true,
                            new DaoTask(updateDao, entry, (byte) 29));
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
                if (homeScreen.popupView != null) {
                    homeScreen.dismissPopup();
                }
                MenuHelper menu = homeScreen.menuHelper;
                if (menu != null && menu.popup != null) {
                    menu.dismiss();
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

            if (LauncherPrefs.isAuroraTheme(this)) {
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

    public final void initBilling() {
        Context appCtx = getApplicationContext();
        ComponentGraph billingGraph;
        synchronized (ComponentHolder.class) {
            billingGraph = ComponentHolder.component;
            // The shared graph is built once under the class lock; later calls and other threads
            // reuse it.
            if (billingGraph == null) {
                Context baseContext = appCtx.getApplicationContext();
                // Uses the application context when one is available, else the context given.
                ContextHolder holder = new ContextHolder(baseContext != null ? baseContext : appCtx);
                billingGraph = ComponentHolder.component = new ComponentGraph(holder);
            }
        }
        billingClient = (StoreClient) ((GraphProvider) billingGraph.provider).get();
        PendingTask infoTask = billingClient.requestInfo();

        folderAdapter = new LauncherHelper(this);

        AppLaunchCallback billingListener = new AppLaunchCallback(this, (byte) 14);
        infoTask.addListener(MainExecutor.INSTANCE, billingListener);
    }

    public final void loadLauncherParams() {

        // Resource ids are looked up in the package named by appliedFontPath2. getIdentifier
        // returns 0 when the name is missing.
        int blankId = blankDrawableId = resources.getIdentifier("blank", "drawable", appliedFontPath2);
        blurBitmap = DesktopUtils.toBitmap(activity, DesktopUtils.getThemeDrawable(activity, appliedFontPath2, blankId), true);

        String getType = PreferenceStore.from(activity.getApplicationContext()).getString("launcher_params", "");
        if (getType != null && !getType.isEmpty()) {
            LauncherParam tmpModelOne = (LauncherParam)
                    new ImageClientBuilder((byte) 3)
                            .parse(PreferenceStore.from(activity.getApplicationContext()).getString("launcher_params", ""), new TypeHolder<>(LauncherParam.class));

            // When the stored value is empty or doesn't parse, launcherParam and both bitmaps keep
            // their previous values, and updateIconBackground still runs.
            if (tmpModelOne != null) {
                launcherParam = tmpModelOne;
                int iconMaskId = resources.getIdentifier(tmpModelOne.icon_mask, "drawable", appliedFontPath2);
                int frontPanelId = resources.getIdentifier(tmpModelOne.front_panel, "drawable", appliedFontPath2);

                iconMaskBitmap = DesktopUtils.toBitmap(activity, DesktopUtils.getThemeDrawable(activity, appliedFontPath2, iconMaskId), true);

                cachedBitmap = DesktopUtils.toBitmap(activity, DesktopUtils.getThemeDrawable(activity, appliedFontPath2, frontPanelId), true);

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

        List items = pendingItems;
        items.clear();

        // User
        items.add(new ViewItem(getString(R.string.user),
                "SystemIcon", "user", "computer.user", false, null, -1, pager.getCurrentItem()));

        // This PC
        items.add(new ViewItem(getString(R.string.this_pc),
                "SystemIcon", "this_pc", "computer.this.pc", false, null, -1, pager.getCurrentItem()));

        RecycleBinListener recycleCallback = new RecycleBinListener(this, (byte) 0);

        runOnExecutor(new TaskDispatcher(this, recycleCallback, (byte) 23));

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
                if (((ListEntry) entry).isSection()) continue;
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
            adView.release();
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
                taskbarAdapter.observable.notifyInserted(target, 1);
                return;
            }
            if (target != current) {
                DragTracker moved = (DragTracker) appDetailItems.remove(current);
                appDetailItems.add(target, moved);
                // The old index is passed to notifyMoved before the field is overwritten.
                taskbarAdapter.observable.notifyMoved(taskbarGapIndex, target);
                taskbarGapIndex = target;
            }
        }
    }
}
