package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.Log;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.calroro.w10launcher.db.AppDatabase_Impl;
import com.calroro.w10launcher.model.AppDetail;
import com.calroro.w10launcher.model.XMLParserObj;
import com.real.launcher.wp.ten.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Runnable that, depending on kind, applies a theme's icon configuration, records a
// health-monitor log entry, or delivers a response to a sink.
public final class ConfigTask implements Runnable {
    /**
     * Field meanings depend on kind: each constructor stores its arguments in different slots, so
     * read them only through the matching run branch.
     */
    public final int index;
    public final byte kind;
    public final Object target;
    public final Object source;
    public final Object data;
    public final Object extra;
    public final Object flags;

    /**
     * Kind 0 applies a theme. drawableIds and blurEnabled are output arrays: run writes slot 0 of
     * each for the caller to read afterwards.
     */
    public ConfigTask(MainActivity mainActivity, int index, int[] drawableIds, Resources resources, boolean[] blurEnabled, int[] ids) {
        this.kind = (byte) 0;
        this.target = mainActivity;
        this.index = index;
        this.source = drawableIds;
        this.extra = resources;
        this.flags = blurEnabled;
        this.data = ids;
    }

    /**
     * Kind 2 passes a response through unchanged. The url lives in flags and the headers in
     * target, matching the argument order of deliver.
     */
    public ConfigTask(String url, ResponseSink responseSink, int responseCode, IOException error, byte[] body, Map headers) {
        this.kind = (byte) 2;
        this.source = responseSink;
        this.index = responseCode;
        this.data = error;
        this.extra = body;
        this.flags = url;
        this.target = headers;
    }

    /**
     * Kind 1 records a health-monitor log entry. priority must be 0..8 because it indexes a
     * nine-character string in run.
     */
    public ConfigTask(Logger2 logger, int priority, String message, Object arg1, Object arg2, Object arg3) {
        this.kind = (byte) 1;
        this.index = priority;
        this.source = message;
        this.data = arg1;
        this.extra = arg2;
        this.flags = arg3;
        this.target = logger;
    }

    @Override
    public final void run() {
        // Every case ends in return, so no branch falls through into the next.
        switch (this.kind) {
            case 0:
                int[] drawableIds = (int[]) this.source;
                MainActivity mainActivity = (MainActivity) this.target;
                ArrayList allApps = mainActivity.allApps2;
                ArrayList themeIcons = mainActivity.cachedIcons2;
                // Runs only when this DAO is available; the theme loop below works the same either
                // way.
                if (FileExplorerApp.getInstance().getRecentAppsDao() != null) {
                    ViewFactory2.query((AppDatabase_Impl) FileExplorerApp.getInstance().getRecentAppsDao().database, false, true, new TypedFunction((byte) 3));
                }
                if (FileExplorerApp.getInstance().getIconDao() != null) {
                    ViewFactory2.query((AppDatabase_Impl) FileExplorerApp.getInstance().getIconDao().database, false, true, new TypedFunction((byte) 0));
                }
                // Nothing is applied unless both the theme icon list and the app list are
                // non-empty.
                if (themeIcons != null && !themeIcons.isEmpty() && allApps != null && !allApps.isEmpty()) {
                    // The loops count over snapshots while reading themeIcons directly. The i <
                    // themeIcons.size() check on the inner match guards against that list
                    // shrinking meanwhile.
                    ArrayList themeIconsCopy = new ArrayList(themeIcons);
                    ArrayList appsCopy = new ArrayList(allApps);
                    for (int i = 0; i < themeIconsCopy.size(); i++) {
                        for (int i2 = 0; i2 < appsCopy.size(); i2++) {
                            // Section headers are skipped. An app matches when the theme entry's
                            // pkgName contains "pkg/activity", so one entry can match several
                            // apps.
                            if (i < themeIcons.size() && i2 < appsCopy.size() && !((ListEntry) appsCopy.get(i2)).isSection() && ((XMLParserObj) themeIcons.get(i)).pkgName.contains(((AppDetail) appsCopy.get(i2)).pkg + "/" + ((AppDetail) appsCopy.get(i2)).activityInfoName)) {
                                String iconName = ((XMLParserObj) themeIcons.get(i)).iconName;
                                String pkg = ((AppDetail) appsCopy.get(i2)).pkg;
                                String activityInfoName = ((AppDetail) appsCopy.get(i2)).activityInfoName;
                                MainActivity.saveThemeResource(iconName, mainActivity.screenWidth, pkg, activityInfoName);
                                DeferredOwner iconDao = FileExplorerApp.getInstance().getIconDao();
                                String label = ((AppDetail) appsCopy.get(i2)).label;
                                // An icon record is inserted only when none exists yet for this
                                // app label, so rerunning a theme adds no duplicate rows.
                                if (((List) ViewFactory2.query((AppDatabase_Impl) iconDao.database, true, false, new LabelQuery(label, (byte) 25))).isEmpty()) {
                                    IconRecord[] iconRecordArr = new IconRecord[1];
                                    String fontPath = mainActivity.appliedFontPath2;
                                    String recordIconName = ((XMLParserObj) themeIcons.get(i)).iconName;
                                    String recordLabel = ((AppDetail) appsCopy.get(i2)).label;
                                    IconRecord iconRecord = new IconRecord();
                                    iconRecord.fontPath = fontPath;
                                    iconRecord.iconName = recordIconName;
                                    iconRecord.label = recordLabel;
                                    iconRecord.type = "AppIcon";
                                    iconRecordArr[0] = iconRecord;
                                    // A failed insert is logged and swallowed, so the desktop
                                    // items below are still updated for this app.
                                    try {
                                        DeferredOwner insertDao = FileExplorerApp.getInstance().getIconDao();
                                        ViewFactory2.query((AppDatabase_Impl) insertDao.database, false, true, new UserUpdateTask(insertDao, iconRecordArr, (byte) 8));
                                    } catch (Exception e) {
                                        Logger.error("MainActivity", e);
                                    }
                                }
                                // The desktop update runs for every matched app, whether or not a
                                // record was just inserted.
                                DesktopUtils.updateItemsForPages(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, ((AppDetail) appsCopy.get(i2)).label, "AppIcon", this.index);
                            }
                        }
                        // This chain is tested once per theme entry after the app scan. Matching
                        // uses contains and the first hit wins, so adding a key that contains an
                        // earlier key would be caught by the earlier branch.
                        if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.user")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.user", "");
                            DesktopUtils.updateItemsByType(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, "computer.user", mainActivity.getString(R.string.user), "SystemIcon", this.index);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.this.pc")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.this.pc", "");
                            DesktopUtils.updateItemsByType(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, "computer.this.pc", mainActivity.getString(R.string.this_pc), "SystemIcon", this.index);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.recycle.bin")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.recycle.bin", "");
                            DesktopUtils.updateItemsByType(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, "computer.recycle.bin", mainActivity.getString(R.string.recycle_bin), "SystemIcon", this.index);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.network")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.network", "");
                            DesktopUtils.updateItemsByType(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, "computer.network", mainActivity.getString(R.string.network), "SystemIcon", this.index);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.theme")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.theme", "");
                            DesktopUtils.updateItemsByType(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, "computer.theme", mainActivity.getString(R.string.theme1), "SystemIcon", this.index);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("launcher_widget_setting")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "launcher_widget_setting", "");
                            DesktopUtils.updateItemsByType(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, "launcher_widget_setting", mainActivity.getString(R.string.launcher_settings), "SystemIcon", this.index);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("launcher_wallpaper")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "launcher_wallpaper", "");
                            DesktopUtils.updateItemsByType(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, "launcher_wallpaper", mainActivity.getString(R.string.wallpapers), "SystemIcon", this.index);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("launcher_app_locked")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "launcher_app_locked", "");
                            DesktopUtils.updateItemsByType(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, "launcher_app_locked", mainActivity.getString(R.string.locked_apps), "LockedAppFolderIcon", this.index);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("launcher_flash")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "launcher_flash", "");
                            DesktopUtils.updateItemsByType(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, "launcher_flash", mainActivity.getString(R.string.flashlight), "SystemIcon", this.index);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("launcher_booster")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "launcher_booster", "");
                            DesktopUtils.updateItemsByType(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, "launcher_booster", mainActivity.getString(R.string.booster), "SystemIcon", this.index);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.normal.startmenu")) {
                            // Start-menu, taskbar and notification keys only set the icon image;
                            // they do not update desktop items.
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.normal.startmenu", "");
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.selected.startmenu")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.selected.startmenu", "");
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.taskbar.arrow")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.taskbar.arrow", "");
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.taskbar.people")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.taskbar.people", "");
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.taskbar.cortana")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.taskbar.cortana", "");
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.notification")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.notification", "");
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.new.notification")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.new.notification", "");
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.recent.apps.icon")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.recent.apps.icon", "");
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.desktop.newfolder")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.desktop.newfolder", "");
                            // The new-folder icon is saved both for desktop folders and in
                            // launcher prefs as the theme folder name.
                            DesktopUtils.setAppFolderTheme(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName);
                            LauncherPrefs.setThemeFolderName(mainActivity.activity, ((XMLParserObj) themeIcons.get(i)).iconName);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.taskbar.height")) {
                            // For value-style keys, iconName holds the setting value, such as a
                            // height or colour, rather than an icon.
                            mainActivity.prefsEditor.putString("taskbar_height", ((XMLParserObj) themeIcons.get(i)).iconName);
                            mainActivity.prefsEditor.apply();
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.taskbar.background")) {
                            // The drawable is looked up by name in the stored package. Android
                            // returns 0 when no such resource exists, and that 0 is still saved as
                            // the string "0".
                            drawableIds[0] = ((Resources) this.extra).getIdentifier(((XMLParserObj) themeIcons.get(i)).iconName, "drawable", LauncherPrefs.getStoredPackageName(mainActivity.activity));
                            mainActivity.prefsEditor.putString("taskbar_drawable_id", String.valueOf(drawableIds[0]));
                            mainActivity.prefsEditor.apply();
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "computer.taskbar.background", "");
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.taskbar.color")) {
                            mainActivity.prefsEditor.putString("taskbar_color", ((XMLParserObj) themeIcons.get(i)).iconName);
                            mainActivity.prefsEditor.apply();
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.menu.color")) {
                            mainActivity.prefsEditor.putString("startmenu_color", ((XMLParserObj) themeIcons.get(i)).iconName);
                            mainActivity.prefsEditor.apply();
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.desktop.apps.color")) {
                            String appColor = ((XMLParserObj) themeIcons.get(i)).iconName;
                            SharedPreferences.Editor editor = PreferenceStore.get(mainActivity.activity.getApplicationContext()).edit();
                            editor.putString("desktop_app_color", appColor);
                            editor.apply();
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.time.color")) {
                            LauncherPrefs.setTimeColor(mainActivity.activity, ((XMLParserObj) themeIcons.get(i)).iconName);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.menu.apps.color")) {
                            LauncherPrefs.setStartMenuTextColor(mainActivity.activity, ((XMLParserObj) themeIcons.get(i)).iconName);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.action.center.button.color")) {
                            LauncherPrefs.setActionCenterButtonColor(mainActivity.activity, ((XMLParserObj) themeIcons.get(i)).iconName);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.blur.radius")) {
                            String blurRadius = ((XMLParserObj) themeIcons.get(i)).iconName;
                            SharedPreferences.Editor editor = PreferenceStore.get(mainActivity.activity.getApplicationContext()).edit();
                            editor.putString("blur_radius", blurRadius);
                            editor.apply();
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.blur.downsample")) {
                            String downSample = ((XMLParserObj) themeIcons.get(i)).iconName;
                            SharedPreferences.Editor editor = PreferenceStore.get(mainActivity.activity.getApplicationContext()).edit();
                            editor.putString("down_sample", downSample);
                            editor.apply();
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.scale.fit")) {
                            String scaleType = ((XMLParserObj) themeIcons.get(i)).iconName;
                            SharedPreferences.Editor editor = PreferenceStore.get(mainActivity.activity.getApplicationContext()).edit();
                            editor.putString("scale_type", scaleType);
                            editor.apply();
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.blur.enable") && ((XMLParserObj) themeIcons.get(i)).iconName.equals("true")) {
                            ((boolean[]) this.flags)[0] = true;
                        }
                    }
                }
                // Recent items are appended to the existing lists, so those lists gain entries
                // each time this runs.
                mainActivity.recentItems.addAll(FileExplorerApp.getInstance().getRecentAppsDao().getRecentApps());
                ThemedIconUtils.refreshThemeAsync(mainActivity.getApplicationContext(), new MainActivityTask(mainActivity, (byte) 16));
                mainActivity.recentItems2.addAll((List) ViewFactory2.query((AppDatabase_Impl) FileExplorerApp.getInstance().getIconDao().database, true, false, new TypedFunction((byte) 1)));
                Activity activity = mainActivity.activity;
                // The UI update is posted only while the activity is alive. Otherwise the data
                // work above stands and only a warning is logged.
                if (activity != null && !activity.isFinishing() && !mainActivity.activity.isDestroyed()) {
                    mainActivity.runOnUiThread(new ActionTask2(this, (byte) 12));
                    return;
                } else {
                    Log.w("MainActivity", "Activity finishing/destroyed, skipping theme UI update");
                    return;
                }
            case 1:
                Logger2 logger = (Logger2) this.target;
                int priority = this.index;
                String message = (String) this.source;
                Object arg1 = this.data;
                Object arg2 = this.extra;
                Object arg3 = this.flags;
                ConfigStore configStore = ((AppComponents) logger.components).config;
                AppComponents.ensureReady(configStore);
                // Entries are dropped unless the persisted config is initialized; that case ends
                // in the error-level log line at the bottom.
                if (configStore.initialized) {
                    // A level of 0 means not yet computed. It is set once to 'C' in the main
                    // process or 'c' otherwise, and reused afterwards.
                    if (logger.level == 0) {
                        ProcessCheck processCheck = ((AppComponents) logger.components).processCheck;
                        // Lazily determine whether this is the app's main process
                        if (processCheck.isMainProcess == null) {
                            // The null check is repeated inside the lock, so concurrent callers
                            // compute the process flag only once.
                            synchronized (processCheck) {
                                if (processCheck.isMainProcess == null) {
                                    AppComponents appComponents = (AppComponents) processCheck.components;
                                    ApplicationInfo applicationInfo = appComponents.context.getApplicationInfo();
                                    String currentProcessName = ProcessUtils.currentProcessName();
                                    if (applicationInfo != null) {
                                        String processName = applicationInfo.processName;
                                        processCheck.isMainProcess = processName != null && processName.equals(currentProcessName);
                                    }
                                    // This is still null only when applicationInfo was null. The
                                    // process is then treated as main, and the failure is logged
                                    // once.
                                    if (processCheck.isMainProcess == null) {
                                        processCheck.isMainProcess = Boolean.TRUE;
                                        Logger2 processLogger = appComponents.logger;
                                        AppComponents.ensureActive(processLogger);
                                        processLogger.errorLog.log("My process not in the list of running processes");
                                    }
                                }
                            }
                        }
                        Boolean mainProcess = processCheck.isMainProcess;
                        char c = 'C';
                        if (!mainProcess.booleanValue()) {
                            c = 'c';
                        }
                        logger.level = c;
                    }
                    // A negative window is replaced by 161000 both on the logger and for this
                    // entry, after resetting the process check.
                    long windowMillis = logger.windowMillis;
                    if (windowMillis < 0) {
                        ((AppComponents) logger.components).processCheck.reset();
                        logger.windowMillis = 161000L;
                        windowMillis = 161000;
                    }
                    // Index 2 gives 'V' and 6 gives 'E'. A priority outside 0..8 throws
                    // StringIndexOutOfBoundsException.
                    char charAt = "01VDIWEA?".charAt(priority);
                    char level = logger.level;
                    // Priority 6, level 'C' and window 161000 give the prefix "2EC161000:",
                    // followed by the formatted message.
                    String entry = "2" + charAt + level + windowMillis + ":" + Logger2.format(true, message, arg1, arg2, arg3);
                    // Entries are capped at 1024 characters before being stored.
                    if (entry.length() > 1024) {
                        entry = entry.substring(0, 1024);
                    }
                    HealthMonitor healthMonitor = configStore.monitor;
                    // With no monitor attached, the entry is built and then discarded.
                    if (healthMonitor != null) {
                        ConfigStore store = (ConfigStore) healthMonitor.store;
                        store.ensureOpen();
                        // The start time is recorded the first time an entry arrives with no
                        // stored start.
                        if (((ConfigStore) healthMonitor.store).prefs().getLong("health_monitor:start", 0L) == 0) {
                            healthMonitor.initStartTime();
                        }
                        long count = store.prefs().getLong("health_monitor:count", 0L);
                        // The first entry is always kept, and the count starts at 1.
                        if (count <= 0) {
                            SharedPreferences.Editor editor = store.prefs().edit();
                            editor.putString("health_monitor:value", entry);
                            editor.putLong("health_monitor:count", 1L);
                            editor.apply();
                            return;
                        }
                        BufferWriter randomSource = ((AppComponents) store.components).random;
                        AppComponents.ensureReady(randomSource);
                        // Masking with Long.MAX_VALUE clears the sign bit, so the sample lies in
                        // 0..Long.MAX_VALUE.
                        long sample = randomSource.random().nextLong() & Long.MAX_VALUE;
                        long newCount = count + 1;
                        // With count 3, newCount is 4 and the threshold is Long.MAX_VALUE / 4, so
                        // the new entry replaces the stored one about 25% of the time. Each of the
                        // four entries seen so far is equally likely to be the one kept.
                        SharedPreferences.Editor editor = store.prefs().edit();
                        // Reservoir sampling: keep the new entry with probability 1/newCount
                        if (sample < Long.MAX_VALUE / newCount) {
                            editor.putString("health_monitor:value", entry);
                        }
                        editor.putLong("health_monitor:count", newCount);
                        editor.apply();
                        return;
                    }
                    return;
                }
                // Priority 6 is Android's error level.
                Log.println(6, logger.tag(), "Persisted config not initialized. Not logging error/warn");
                return;
            // Kind 2, and any other kind value, delivers the stored response to the sink.
            default:
                ((ResponseSink) this.source).deliver((String) this.flags, this.index, (Throwable) this.data, (byte[]) this.extra, (Map) this.target);
                return;
        }
    }
}
