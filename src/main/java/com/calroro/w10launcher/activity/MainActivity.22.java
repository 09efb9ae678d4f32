package com.calroro.w10launcher.activity;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.StartMenuApp;
import com.calroro.w10launcher.util.CustomViewPager;
import com.rd.PageIndicatorView;
import com.real.launcher.wp.ten.R;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import unnamed.DragTracker;
import unnamed.TaskDispatcher;
import unnamed.LauncherSetupCallback;
import unnamed.AppDetailAction;
import unnamed.ItemsByPageQuery;
import unnamed.AppItemsCallback;
import unnamed.TransitionRunnable;
import unnamed.ReceiverRegistry;
import unnamed.ActivityCallback;
import unnamed.InstallResultCallback;
import unnamed.ContextHelper;
import unnamed.DbRunner;
import unnamed.PinDialog;
import unnamed.ColorDefaults;
import unnamed.PreferenceStore;
import unnamed.ThemeDrawables;
import unnamed.UpdateAppItemTask;
import unnamed.ImageRequest;
import unnamed.MainBroadcastReceiver;
import unnamed.BaseActivity;
import unnamed.LauncherUtils;
import unnamed.AppQuery;
import unnamed.ItemLabels;
import unnamed.TaskRunnable2;
import unnamed.AppItemDao;
import unnamed.ColumnFactory;
import unnamed.PositionRunnable;
import unnamed.AppItemEntity;
import unnamed.OnItemTouchListener;
import unnamed.BackgroundExecutor;
import unnamed.MiscUtils;
import unnamed.AdsHelper;
import unnamed.OnHomeChangeListener;
import unnamed.UpdateAppEntityTask;
import unnamed.PageAdapter;
import unnamed.BackgroundTask2;
import unnamed.HomeItemDao;
import unnamed.AppEntity;
import unnamed.ScreenContext;
import unnamed.ExtrasHost;
import unnamed.SvgDrawableLoader;
import unnamed.Logger;
import unnamed.UpdateStartMenuTask;
import unnamed.PageIndicatorBinding;
import unnamed.ViewTransitions;
import unnamed.StartMenuEntity;
import unnamed.AnimationHelper;
import unnamed.LauncherPrefs;
import unnamed.OnDismissListener;
import unnamed.OnScrollListener;
import unnamed.NetworkStateCallback;
import unnamed.PinnedAppsLoader;
import unnamed.NetworkStateCallable;
import unnamed.BitFormatter;
import unnamed.BrightnessObserver;

/**
 * Launcher home activity. It serves as the click, scroll, sensor and item-touch listener for its
 * own views.
 */
public class MainActivity extends BaseActivity
        implements View.OnClickListener, OnHomeChangeListener, OnDismissListener, OnScrollListener,
        SensorEventListener, OnItemTouchListener, ExtrasHost {

    public int columnCount;
    public SharedPreferences prefs;
    public int pageIndex2;
    public CustomViewPager pager;
    public PageAdapter homeScreenAdapter;
    /**
     * Backdrop set by takeMenuBackdrop. It is null when blur is off or the capture failed.
     */
    public ScreenContext cachedWallpaper;
    public AppWidgetManager appWidgetManager;
    /**
     * Start-menu rows from the database, as left by loadStartMenuApps2 after uninstalled packages
     * are removed.
     */
    public List bluetoothList;
    public TextView statusLabel;
    public RelativeLayout rootLayout;
    public TextView dataText;
    public HomeScreenView homeScreen;
    public LottieAnimationView batteryAnimation;
    public PageIndicatorView pageIndicator;
    public Sensor accelerometer;
    public long lastUpdateTime;
    public AdsHelper adsHelper;
    public GridView appGrid;
    public LottieAnimationView[] animationViews;
    public LinearLayout accentColorLayout;
    public LinearLayout locationLayout;
    public AnimationHelper animHelper;
    public LinearLayout airplaneLayout;
    public BrightnessObserver brightnessObserver;
    public TextView clearAllText;
    public LinearLayout tileLayout;
    public RelativeLayout rootLayout2;
    public Bitmap backgroundBitmap;
    /**
     * Last Cortana icon result. Its key is compared in updateCortanaIcon to skip reloads.
     */
    public ThemeDrawables adCallback;
    public ImageView actionCenterIcon;
    public LinearLayout brightnessRow;
    public Bitmap blurBitmap;
    public long lastBackTime;
    /**
     * Incremented by updateCortanaIcon to number each icon load.
     */
    public int pageIndex;
    public EditText searchBox;
    public LinearLayout bluetoothLayout;
    public MainActivity activity;
    public int dragCount;
    public final ArrayList allApps = new ArrayList<>(100);
    public List appDetailItems = new ArrayList<>();
    public List recentItems = new ArrayList<>(10);
    public boolean isPasscodeShown = false;
    public boolean hasPermission = false;
    public boolean isInitialized2 = false;
    public String enteredPassword = "";
    public final ContextHelper contextHelper = new ContextHelper(this, (byte) 3);
    public final ArrayList animatedViews = new ArrayList<>();
    public final ReceiverRegistry backgroundReceivers;
    public final MainBroadcastReceiver backgroundReceiver;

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
                        .e0()
                        .into((CircleImageView) findViewById(R.id.profile_icon));
            } catch (Exception e) {
                Logger.log("MainActivity", e);
            }
        }

        // Load user name
        if (LauncherPrefs.getUserName(this) != null && !LauncherPrefs.getUserName(this).isEmpty()) {
            TextView userName = findViewById(R.id.tv_username_password);
            userName.setText(LauncherPrefs.getUserName(this));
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

        if (!LauncherPrefs.isBlurEnabled(this) || wallpaper == null) return;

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

        Bitmap bitmap = ViewTransitions.captureBackdrop(this, getWallpaperViews(), excludes);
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
                if (ItemLabels.isSpecialPackage(app.pkg)) {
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
        bluetoothList = FileExplorerApp.getDatabase().startMenuDao().getAll();
        ArrayList startMenuApps = new ArrayList<>(bluetoothList.size());

        Iterator it = bluetoothList.iterator();

        while (it.hasNext()) {

            StartMenuEntity startMenuEntity = (StartMenuEntity) it.next();

            if (!LauncherUtils.isAppInstalled(activity, startMenuEntity.pkg)) {

                // Removing through the iterator keeps bluetoothList matching the rows left in the
                // database after the delete.
                it.remove();
                FileExplorerApp.getDatabase().startMenuDao().delete(startMenuEntity.pkg, startMenuEntity.userId);

            } else {

                startMenuApps.add(new StartMenuApp(
                        startMenuEntity.activityInfoName,
                        resolveLabel(startMenuEntity.pkg, startMenuEntity.label),
                        startMenuEntity.pkg,
                        startMenuEntity.isCurrentUser,
                        startMenuEntity.isPinned,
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

        HomeItemDao tileEntity = FileExplorerApp.getDatabase().homeItemDao();
        String pkg = app.pkg;
        boolean isCurrentUser = app.isCurrentUser;
        // Reads every home row for the package and user, so an app placed several times has all
        // its rows updated.
        List tileItems = (List) DbRunner.run((AppDatabase_Impl) tileEntity.database, true, false,
                new ItemsByPageQuery((byte) 6, pkg, isCurrentUser));

        for (int i = 0; i < tileItems.size(); i++) {

            AppEntity existingItem = (AppEntity) tileItems.get(i);

            if (existingItem != null) {

                existingItem.isPinned = isWallpaper;

                // Each row is written separately. A failed write is logged and the remaining rows
                // are still updated.
                try {
                    HomeItemDao tileEntity2 = FileExplorerApp.getDatabase().homeItemDao();
                    AppEntity item = (AppEntity) tileItems.get(i);
                    DbRunner.run((AppDatabase_Impl) tileEntity2.database, false, true,
                            new UpdateAppEntityTask(tileEntity2, item, (byte) 0));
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

        for (HomeScreenView screen : (Collection<HomeScreenView>) adapter.views.values()) {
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

        String assistantId = SvgDrawableLoader.getLocalIconPath(this);

        if (assistantId != null) {
            currentKey = "local:" + assistantId;
        } else {
            String appId = LauncherPrefs.getAssistantPackage(this);
            // A package-based key needs a non-empty recentItems. The item count is part of the
            // key, so appId "a.b" with three items gives "pkg:a.b:3", and adding an item changes
            // the key and forces a new load.
            if (appId != null && recentItems != null && !recentItems.isEmpty()) {
                currentKey = ColumnFactory.concat("pkg:", appId, ":")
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

        AppItemDao repo = FileExplorerApp.getDatabase().appItemDao();
        String activityInfoName = app.activityInfoName;
        String userId = app.userId;

        AppItemEntity entity = (AppItemEntity) DbRunner.run(
                (AppDatabase_Impl) repo.database,
                true,
                false,
                new AppQuery(activityInfoName, userId, (byte) 1));

        if (entity != null) {

            entity.isPinned = isPinned;

            try {

                AppItemDao repo2 = FileExplorerApp.getDatabase().appItemDao();

                DbRunner.run(
                        (AppDatabase_Impl) repo2.database,
                        false,
                        true,
                        new UpdateAppItemTask(
                                repo2,
                                entity,
                                (byte) 1));

            } catch (Exception e) {
                Logger.log("MainActivity", e);
            }
        }

        launchPendingAttributes(new AppItemsCallback(this));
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

        int totalPages = homeScreenAdapter.config.pageCount;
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
            if (screen.findFreeOrigin(size[0], size[1]) == null) {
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
        PinnedAppsLoader l = new PinnedAppsLoader(this, (byte) 1);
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

    /**
     * Persists the pinned state of a Start-menu tile, then reloads the Start-menu apps.
     *
     * @param item     the Start-menu tile item being toggled
     * @param isPinned new pinned state
     */
    public final void setStartMenuFlag(AppDetail item, boolean isPinned) {

        PageIndicatorBinding binding = FileExplorerApp.getDatabase().startMenuDao();
        String activityInfoName = item.activityInfoName;
        String userId = item.userId;

        StartMenuEntity entity = (StartMenuEntity) DbRunner.run(
                (AppDatabase_Impl) binding.database,
                true,
                false,
                new AppQuery(activityInfoName, userId, (byte) 7));

        // When no row is found nothing is written, but the Start-menu reload below still runs.
        // That reload queries the database on the calling thread.
        if (entity != null) {

            entity.isPinned = isPinned;

            try {

                PageIndicatorBinding binding2 = FileExplorerApp.getDatabase().startMenuDao();

                DbRunner.run(
                        (AppDatabase_Impl) binding2.database,
                        false,
                        true,
                        new UpdateStartMenuTask(
                                binding2,
                                entity,
                                (byte) 1));

            } catch (Exception e) {
                Logger.log("MainActivity", e);
            }
        }

        loadStartMenuApps2(new ActivityCallback(this));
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
}
