package com.calroro.w10launcher.activity;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.airbnb.lottie.LottieAnimationView;
import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.db.AppDatabase;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.home.HomeScreenView;
import com.calroro.w10launcher.model.Attributes;
import com.real.launcher.wp.ten.R;
import com.rd.PageIndicatorView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import unnamed.ActiveSession;
import unnamed.ActivityWidgetView;
import unnamed.AdsHelper;
import unnamed.Analytics;
import unnamed.AppEntity;
import unnamed.AppStatusTask;
import unnamed.AppUpdateTask;
import unnamed.AuroraDialogUtils;
import unnamed.BackgroundExecutor;
import unnamed.BackgroundReceivers;
import unnamed.BaseActivity;
import unnamed.BatteryWidget;
import unnamed.CalendarWidgetView;
import unnamed.ClearTaskBarTask;
import unnamed.ConfirmCallback;
import unnamed.DatabaseTask;
import unnamed.ErrorLog;
import unnamed.ExtrasHost;
import unnamed.FolderItem;
import unnamed.HomeRepository;
import unnamed.HomeStateHolder;
import unnamed.IconCache2;
import unnamed.ItemLabels;
import unnamed.LauncherPanel;
import unnamed.LauncherPrefs;
import unnamed.LauncherUtils;
import unnamed.MainActivityActionTask;
import unnamed.MainBroadcastReceiver;
import unnamed.MaterialProgressDialog;
import unnamed.MusicWidgetView;
import unnamed.NoteWidgetView;
import unnamed.OnDismissListener;
import unnamed.OnHomeChangeListener;
import unnamed.OnItemTouchListener;
import unnamed.OnScrollListener;
import unnamed.PageAdapter;
import unnamed.PhotoWidgetView;
import unnamed.PinHolder;
import unnamed.PostLayoutTask;
import unnamed.PreferenceStore;
import unnamed.RecentItem;
import unnamed.RoomHelper;
import unnamed.StringHelper;
import unnamed.TaskBarApp;
import unnamed.TaskBarAppDao;
import unnamed.TaskBarInsertTask;
import unnamed.TaskDispatcher;
import unnamed.ThemeInfo;
import unnamed.ThemeInfoDao;
import unnamed.ThemeInfoInsertTask;
import unnamed.WidgetHost;

public class MainActivity extends BaseActivity implements View.OnClickListener, OnHomeChangeListener, OnDismissListener, OnScrollListener, SensorEventListener, OnItemTouchListener, ExtrasHost {

    public final byte menuStyle;
    public final byte dialogMode;
    public static final HashSet excludedPackages;
    public static final ThreadPoolExecutor cameraExecutor = BackgroundExecutor.newExecutor(1, null);
    public static int lastOrientation;
    public MainActivity activity;
    public boolean isDragging;
    public HomeStateHolder appWidgetHelper;
    public MaterialProgressDialog colorPalette;
    public final ConfirmCallback colorHelper = new ConfirmCallback((byte) 9);
    public final BackgroundReceivers backgroundReceivers;
    public final MainBroadcastReceiver backgroundReceiver;
    public GestureDetector gestureDetector;
    public HomeScreenView homeScreen;
    public LauncherPanel launcherPanel;

    public TextView airplaneText, brightnessModeText;
    public TextView clockLabel;
    public TextView statusLabel;
    public LinearLayout brightnessLayout, tileLayout, accentRow;
    public AppCompatSeekBar brightnessSeekBar;
    public LottieAnimationView batteryAnimation;
    public LottieAnimationView brightnessAnim;

    public ImageView wallpaperView;

    // Camera + brightness
    public CameraManager cameraManager;
    public String cameraId;

    public boolean darkTheme = false;
    public List recentItems = new ArrayList<>(10);

    public List appInfos = new ArrayList<>();
    public int itemCount, animIndex;

    public AdsHelper adsHelper;

    public LottieAnimationView startAnimation;
    public ActiveSession adLoader = null;
    public boolean hasPermission = false;
    public boolean isInitialized2 = false;

    // Home screen
    public PageAdapter homeScreenAdapter;
    public PageIndicatorView pageIndicator;

    // App widgets
    public AppWidgetManager appWidgetManager;
    public WidgetHost widgetHost;

    // App launch
    public final MainActivityActionTask hideRunnable = new MainActivityActionTask(this, (byte) 0);
    public final ArrayList actionQueue = new ArrayList<>();
    public final ThreadPoolExecutor executor = BackgroundExecutor.newExecutor(1, null);
    public final Object lock = new Object();

    // Drag state
    public boolean dragActive = false;
    public View dragView;
    /**
     * -1 means no drag index is set.
     */
    public int dragIndex = -1;
    public int dragStartIndex = -1;
    public Point touchPoint = null;
    public boolean isAddingWidget = false;
    public boolean gridDirty = false;
    public int selectedIndex = -1;

    public int activePointerId = -1;
    public Sensor accelerometer; // G-sensor
    public float lastTouchY;
    public ImageView dragImage = null;
    public float dimAlphaTarget = 0.0F;
    public int dragCount2 = 0;
    public float oldestTime = 0.0F;
    public long lastUpdateTime;
    /**
     * Per-key count of tiles placed so far, used by placeTile to pick the next cell.
     */
    public final SparseIntArray colorIndex = new SparseIntArray();

    public int dragState;
    public List appList2;
    public List bluetoothList;
    public List appList3;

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
            for (AppEntity entity : (List<AppEntity>) db.getThemeAppIconDao().getAll()) {
                if (!excludedPackages.contains(entity.packageName)) {
                    String activityName = entity.activityName;
                    if (activityName != null && !activityName.isEmpty() && !ItemLabels.contains(entity.activityName)) {
                        legacyApps.add(entity);
                    }
                }
            }
            RoomHelper.run((AppDatabase_Impl) db.getThemeAppIconDao().db, false, true, new DatabaseTask((byte) 0));
            ArrayList toolKeys = AuroraDialogUtils.readList(activity, AuroraDialogUtils.toolShortcutKeys);
            for (int i = 0; i < toolKeys.size(); i++) {
                String key = (String) toolKeys.get(i);
                AppEntity entity = new AppEntity();
                entity.setValues(key, resolveLabel(key, key), key, key, false, true);
                db.getThemeAppIconDao().insertAll(new AppEntity[]{entity});
            }
            for (int i = 0; i < legacyApps.size(); i++) {
                AppEntity legacy = (AppEntity) legacyApps.get(i);
                // Kept rows are re-inserted with position 0, after the shortcut entries from the
                // key list.
                legacy.position = 0;
                db.getThemeAppIconDao().insertAll(new AppEntity[]{legacy});
            }
            ArrayList legacyThemeItems = new ArrayList<>();
            // Same read, run, insert, re-insert order as the icon table, but the keep test here is
            // only that ItemLabels does not contain the activity name.
            for (ThemeInfo info : (List<ThemeInfo>) db.getThemeInfoDao().getAll()) {
                if (!ItemLabels.contains(info.activityName)) {
                    legacyThemeItems.add(info);
                }
            }
            RoomHelper.run((AppDatabase_Impl) db.getThemeInfoDao().db, false, true, new DatabaseTask((byte) 4));
            ArrayList gameKeys = AuroraDialogUtils.readList(activity, AuroraDialogUtils.gameShortcutKeys);
            for (int i = 0; i < gameKeys.size(); i++) {
                String key = (String) gameKeys.get(i);
                ThemeInfo info = new ThemeInfo();
                String resolved = resolveLabel(key, key);
                // Label, activity name and key all take the raw key; only packageName receives the
                // value from resolveLabel.
                info.label = key;
                info.packageName = resolved;
                info.activityName = key;
                info.key = key;
                info.hidden = false;
                info.pinned = true;
                ThemeInfoDao themeInfoDao = db.getThemeInfoDao();
                RoomHelper.run((AppDatabase_Impl) themeInfoDao.db, false, true, new ThemeInfoInsertTask(themeInfoDao, info, (byte) 0));
            }
            for (int i = 0; i < legacyThemeItems.size(); i++) {
                ThemeInfo legacy = (ThemeInfo) legacyThemeItems.get(i);
                legacy.position = 0;
                ThemeInfoDao themeInfoDao = db.getThemeInfoDao();
                RoomHelper.run((AppDatabase_Impl) themeInfoDao.db, false, true, new ThemeInfoInsertTask(themeInfoDao, legacy, (byte) 0));
            }
            ArrayList legacyTaskBarItems = new ArrayList<>();
            for (TaskBarApp bar : (List<TaskBarApp>) db.getTaskBarAppDao().getAll()) {
                if (!ItemLabels.contains(bar.activityName)) {
                    legacyTaskBarItems.add(bar);
                }
            }
            RoomHelper.run((AppDatabase_Impl) db.getTaskBarAppDao().db, false, true, new ClearTaskBarTask((byte) 29));
            ArrayList appKeys = AuroraDialogUtils.readList(activity, AuroraDialogUtils.appShortcutKeys);
            for (int i = 0; i < appKeys.size(); i++) {
                String key = (String) appKeys.get(i);
                TaskBarApp bar = new TaskBarApp();
                String barResolved = resolveLabel(key, key);
                bar.label = key;
                bar.packageName = barResolved;
                bar.activityName = key;
                bar.key = key;
                bar.hidden = false;
                bar.pinned = true;
                TaskBarAppDao taskBarAppDao = db.getTaskBarAppDao();
                RoomHelper.run((AppDatabase_Impl) taskBarAppDao.db, false, true, new TaskBarInsertTask(taskBarAppDao, bar, (byte) 0));
            }
            for (int i = 0; i < legacyTaskBarItems.size(); i++) {
                TaskBarApp legacy = (TaskBarApp) legacyTaskBarItems.get(i);
                legacy.position = 0;
                TaskBarAppDao taskBarAppDao = db.getTaskBarAppDao();
                RoomHelper.run((AppDatabase_Impl) taskBarAppDao.db, false, true, new TaskBarInsertTask(taskBarAppDao, legacy, (byte) 0));
            }
            // The cached lists are reloaded only after all three tables have been rebuilt.
            appList2 = db.getThemeAppIconDao().getAll();
            bluetoothList = db.getThemeInfoDao().getAll();
            appList3 = db.getTaskBarAppDao().getAll();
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
            brightnessAnim.g("start", "mid");
            brightnessAnim.f();
            setLayoutBackgroundDelayed(brightnessLayout, LauncherUtils.getRippleOffDrawable(activity));
        } else if (getBrightnessMode() == 0) {
            Settings.System.putInt(getContentResolver(), "screen_brightness_mode", 1);
            brightnessModeText.setText(activity.getString(R.string.auto));
            brightnessModeText.setTextColor(Color.WHITE);
            LauncherUtils.tintLottieView(brightnessAnim, Color.WHITE);
            brightnessSeekBar.setEnabled(false);
            brightnessAnim.g("mid", "end");
            brightnessAnim.f();
            setLayoutBackgroundDelayed(brightnessLayout, LauncherUtils.getRippleOnDrawable(activity));
            brightnessLayout.setBackground(LauncherUtils.getSelectedTileBackground(activity));
        }
    }

    public final void addDefaultShortcuts() {
        AppEntity appEntity = new AppEntity();
        appEntity.setValues("", "calendar", "", "", false, true);
        // Each insert has its own try, so one failure does not stop the rest.
        try {
            FileExplorerApp.getDatabase().getThemeAppIconDao().insertAll(new AppEntity[]{appEntity});
        } catch (Exception e) {
            ErrorLog.error("MainActivity", e);
        }
        // Calendar and camera are always inserted with an empty package; the other entries are
        // inserted only when their package is installed.
        if (LauncherUtils.isPackageInstalled(activity, "com.google.android.gm")) {
            AppEntity appEntity3 = new AppEntity();
            appEntity3.setValues("", "gmail", "com.google.android.gm", "com.google.android.gm.GmailActivity", false, true);
            try {
                FileExplorerApp.getDatabase().getThemeAppIconDao().insertAll(new AppEntity[]{appEntity3});
            } catch (Exception e3) {
                ErrorLog.error("MainActivity", e3);
            }
        }
        if (LauncherUtils.isPackageInstalled(activity, "com.android.vending")) {
            AppEntity appEntity4 = new AppEntity();
            appEntity4.setValues("", "store", "com.android.vending", "com.android.vending.AssetBrowserActivity", false, true);
            try {
                FileExplorerApp.getDatabase().getThemeAppIconDao().insertAll(new AppEntity[]{appEntity4});
            } catch (Exception e4) {
                ErrorLog.error("MainActivity", e4);
            }
        }
        AppEntity appEntity5 = new AppEntity();
        appEntity5.setValues("", "camera", "", "", false, true);
        try {
            FileExplorerApp.getDatabase().getThemeAppIconDao().insertAll(new AppEntity[]{appEntity5});
        } catch (Exception e5) {
            ErrorLog.error("MainActivity", e5);
        }
        if (LauncherUtils.isPackageInstalled(activity, "com.skype.raider")) {
            AppEntity appEntity6 = new AppEntity();
            appEntity6.setValues("", "skype", "com.skype.raider", "com.skype.raider.Main", false, true);
            try {
                FileExplorerApp.getDatabase().getThemeAppIconDao().insertAll(new AppEntity[]{appEntity6});
            } catch (Exception e6) {
                ErrorLog.error("MainActivity", e6);
            }
        }
        if (LauncherUtils.isPackageInstalled(activity, "com.google.android.apps.photos")) {
            AppEntity appEntity7 = new AppEntity();
            appEntity7.setValues("", "photos", "com.google.android.apps.photos", "com.google.android.apps.photos.home.HomeActivity", false, true);
            try {
                FileExplorerApp.getDatabase().getThemeAppIconDao().insertAll(new AppEntity[]{appEntity7});
            } catch (Exception e7) {
                ErrorLog.error("MainActivity", e7);
            }
        }
        if (LauncherUtils.isPackageInstalled(activity, "com.facebook.katana")) {
            AppEntity appEntity8 = new AppEntity();
            appEntity8.setValues("", "fb", "com.facebook.katana", "com.facebook.katana.LoginActivity", false, true);
            try {
                FileExplorerApp.getDatabase().getThemeAppIconDao().insertAll(new AppEntity[]{appEntity8});
            } catch (Exception e8) {
                ErrorLog.error("MainActivity", e8);
            }
        }
        if (LauncherUtils.isPackageInstalled(activity, "com.whatsapp")) {
            AppEntity appEntity9 = new AppEntity();
            appEntity9.setValues("", "whatsapp", "com.whatsapp", "com.whatsapp.Main", false, true);
            try {
                FileExplorerApp.getDatabase().getThemeAppIconDao().insertAll(new AppEntity[]{appEntity9});
            } catch (Exception e9) {
                ErrorLog.error("MainActivity", e9);
            }
        }
    }

    public final Integer getViewIdAt(float x, float y) {
        PageAdapter adapter = this.homeScreenAdapter;
        if (adapter != null) {
            int[] location = new int[2];
            for (Map.Entry entry : (Set<Map.Entry>) adapter.pageViews.entrySet()) {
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
        HomeRepository.logItemMove(this, folderItem, i, homeScreenView.getGrid()
                .cellAt(nextIndex), homeScreenView.getGrid(), null, homeScreenView.getPage(), folderItem.slot, homeScreenView.getGrid(), null);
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
                RecentItem info = (RecentItem) appInfos.get(i);
                boolean isMatch = false;

                if (attrs.isCurrentUser == info.currentUser) {
                    // An item matches only when the current-user flags agree. Without a package it
                    // matches by name. With a package it needs the same package and the same
                    // infoName, where null and "" count as equal.
                    if (attrs.pkg == null || attrs.pkg.isEmpty()) {
                        // If pkg is empty or null, compare by name
                        isMatch = attrs.name.equals(info.name);
                    } else {
                        // Otherwise, compare by pkg and infoName
                        boolean pkgMatches = attrs.pkg.equals(info.pkg);
                        boolean infoNameMatches = (attrs.infoName == null ? "" : attrs.infoName)
                                .equals(info.infoName == null ? "" : info.infoName);

                        isMatch = pkgMatches && infoNameMatches;
                    }
                }

                if (isMatch) {
                    indexArray.add(((RecentItem) appInfos.get(i)).index);
                    found = true;
                }

                // maxIndex is the largest index among all non-null items, not only the matches. It
                // starts at 0, so it is never negative, and it stays 0 for an empty list.
                if (((RecentItem) appInfos.get(i)).index > maxIndex) {
                    maxIndex = ((RecentItem) appInfos.get(i)).index;
                }
            }
        }

        // Additional: match by special folder names
        if (!found && (attrs.name.equals("User") || attrs.name.equals("This PC") || attrs.name.equals("Recycle Bin") || attrs.name.equals("Network"))) {
            for (int i = 0; i < appInfos.size(); i++) {
                if (appInfos.get(i) != null && (((RecentItem) appInfos.get(i)).name.equals("User") || ((RecentItem) appInfos.get(i)).name.equals("This PC") || ((RecentItem) appInfos.get(i)).name.equals("Recycle Bin") || ((RecentItem) appInfos.get(i)).name.equals("Network"))) {
                    indexArray.add(((RecentItem) appInfos.get(i)).index);
                    found = true;
                }
            }
        }

        final int finalMaxIndex = maxIndex;
        final boolean finalFound = found;
        final List<Integer> finalIndexArray = indexArray;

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
            SparseArray cache = IconCache2.cache;
            // IconCache2.cache is a SparseArray, which is not synchronized itself; access is
            // guarded by locking the array.
            synchronized (cache) {
                cache.remove(widgetId);
            }
        } else {
            // Clean up the widget based on its type, held in widgetId here
            switch (widgetId) {
                case 10007:
                    // Stop and release the media player
                    if (adLoader != null) {
                        MediaPlayer mediaPlayer5 = adLoader.mediaPlayer;
                        if (mediaPlayer5 != null) {
                            mediaPlayer5.release();
                            adLoader.mediaPlayer = null;
                        }
                        adLoader.callback = null;
                        adLoader.stop();
                        adLoader = null;
                    }
                    break;
                case 100018:
                    // Stop and release appWidgetHelper
                    if (appWidgetHelper != null) {
                        MediaPlayer mediaPlayer2 = appWidgetHelper.mediaPlayer;
                        if (mediaPlayer2 != null) {
                            mediaPlayer2.release();
                            appWidgetHelper.mediaPlayer = null;
                        }
                        appWidgetHelper.reset();
                        appWidgetHelper = null;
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
}
