/*
 * Applies a parsed theme to the launcher. It first runs write transactions on the theme-info and
 * theme-icon databases. It then walks the activity's cached theme entries. An entry naming an
 * installed app's component saves an icon resource, adds a ThemeAppIcon row if none exists for
 * that label, and updates desktop items. An entry with a reserved key sets a system icon or a
 * preference value. Finally it reloads both theme tables into the activity's lists, starts an
 * async theme refresh and, while the activity is alive, posts a UI step, with source[0] holding
 * the taskbar drawable id and flags[0] the blur switch.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.Log;

import androidx.room.util.DBUtil;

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
     * Passed unchanged as the last argument to each DesktopUtils.updateItemsForPages and
     * updateItemsByType call in run.
     */
    public final int index;
    /**
     * Selects the branch in run. The only constructor sets 0 and run handles only case 0, so any
     * other value makes run do nothing.
     */
    public final byte kind;
    /**
     * The MainActivity whose cached lists, screen width, preferences editor and activity reference
     * run reads and writes.
     */
    public final Object target;
    /**
     * Caller's int array. run writes the resolved taskbar background drawable id into element 0,
     * so it needs at least one element whenever a computer.taskbar.background entry is present.
     */
    public final Object source;
    public final Object data;
    /**
     * Resources used only to turn the taskbar background drawable name into an id.
     */
    public final Object extra;
    /**
     * Caller's boolean array. Element 0 is set to true only when a computer.blur.enable entry has
     * iconName "true". Nothing here sets it to false, so otherwise its starting value stands.
     */
    public final Object flags;

    /**
     * Stores the arguments for a later run and fixes kind to 0. The arrays are kept by reference,
     * so writes made in run are visible to whoever passed them in.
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
     * Runs the whole theme application in sequence: database writes, matching and preference
     * updates, reload, then the UI post. The blocking database calls inside make it unsuitable for
     * direct use on the UI thread's critical path.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int[] drawableIds = (int[]) this.source;
                MainActivity mainActivity = (MainActivity) this.target;
                ArrayList allApps = mainActivity.allApps2;
                ArrayList themeIcons = mainActivity.cachedIcons2;
                // Each DAO is checked for null before its write transaction (read-only false, in
                // transaction true) with TypedFunction codes 3 and 0. These finish before any row
                // is inserted below.
                if (FileExplorerApp.getDatabase().themeInfoDao() != null) {
                    DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase().themeInfoDao().database, false, true, new TypedFunction((byte) 3));
                }
                if (FileExplorerApp.getDatabase().themeAppIconDao() != null) {
                    DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase().themeAppIconDao().database, false, true, new TypedFunction((byte) 0));
                }
                // When either list is null or empty, nothing is matched or applied, but the reload
                // and UI steps further down still run.
                if (themeIcons != null && !themeIcons.isEmpty() && allApps != null && !allApps.isEmpty()) {
                    // The copies fix the loop bounds. themeIcons itself is still read by index,
                    // which is why the match test checks i against its current size.
                    ArrayList themeIconsCopy = new ArrayList(themeIcons);
                    ArrayList appsCopy = new ArrayList(allApps);
                    // Every theme entry is tested against every app. One entry can therefore match
                    // several apps, and each match repeats the save, the insert check and the
                    // desktop update.
                    for (int i = 0; i < themeIconsCopy.size(); i++) {
                        for (int i2 = 0; i2 < appsCopy.size(); i2++) {
                            // Section rows are skipped. The match is a substring test on pkg + "/"
                            // + activity name: an entry pkgName of com.example/com.example.Main
                            // matches pkg com.example with activity com.example.Main, and it would
                            // also match inside a longer string.
                            if (i < themeIcons.size() && i2 < appsCopy.size() && !((ListItem) appsCopy.get(i2)).isSection() && ((XMLParserObj) themeIcons.get(i)).pkgName.contains(((AppDetail) appsCopy.get(i2)).pkg + "/" + ((AppDetail) appsCopy.get(i2)).activityInfoName)) {
                                String iconName = ((XMLParserObj) themeIcons.get(i)).iconName;
                                String pkg = ((AppDetail) appsCopy.get(i2)).pkg;
                                String activityInfoName = ((AppDetail) appsCopy.get(i2)).activityInfoName;
                                // Saves the theme icon resource for this app component, scaled by
                                // the activity's screen width.
                                MainActivity.saveThemeResource(iconName, mainActivity.screenWidth, pkg, activityInfoName);
                                AppRepository iconDao = FileExplorerApp.getDatabase().themeAppIconDao();
                                String label = ((AppDetail) appsCopy.get(i2)).label;
                                // Read-only lookup by label with LabelQuery code 25. A row is
                                // inserted only when the lookup returns empty, so a later match
                                // with the same label adds no second row and the first row's icon
                                // name is kept.
                                if (((List) DBUtil.performBlocking((AppDatabase_Impl) iconDao.database, true, false, new LabelQuery(label, (byte) 25))).isEmpty()) {
                                    ThemeAppIcon[] iconRecordArr = new ThemeAppIcon[1];
                                    String fontPath = mainActivity.appliedFontPath2;
                                    String recordIconName = ((XMLParserObj) themeIcons.get(i)).iconName;
                                    String recordLabel = ((AppDetail) appsCopy.get(i2)).label;
                                    ThemeAppIcon iconRecord = new ThemeAppIcon();
                                    // The theme package column is filled from appliedFontPath2,
                                    // the same value passed first to the DesktopUtils calls.
                                    iconRecord.themePkg = fontPath;
                                    iconRecord.themResIdName = recordIconName;
                                    iconRecord.label = recordLabel;
                                    iconRecord.type = "AppIcon";
                                    iconRecordArr[0] = iconRecord;
                                    // An insert failure is only logged; the loop goes on and the
                                    // desktop update below still runs.
                                    try {
                                        AppRepository insertDao = FileExplorerApp.getDatabase().themeAppIconDao();
                                        DBUtil.performBlocking((AppDatabase_Impl) insertDao.database, false, true, new UserUpdateTask(insertDao, iconRecordArr, (byte) 8));
                                    } catch (Exception e) {
                                        Logger.error("MainActivity", e);
                                    }
                                }
                                // Runs for every match, whether or not a row was inserted above.
                                DesktopUtils.updateItemsForPages(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, ((AppDetail) appsCopy.get(i2)).label, "AppIcon", this.index);
                            }
                        }
                        // After the app loop, each entry is checked against the reserved keys in
                        // this order and takes at most the first branch whose key its pkgName
                        // contains. Its iconName is either the resource name to save or the raw
                        // value to store. The keys from here to launcher_booster also relabel
                        // desktop items with a localized title.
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
                            // Only this key uses the LockedAppFolderIcon item type; the other
                            // relabelled keys use SystemIcon.
                            DesktopUtils.updateItemsByType(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, "launcher_app_locked", mainActivity.getString(R.string.locked_apps), "LockedAppFolderIcon", this.index);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("launcher_flash")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "launcher_flash", "");
                            DesktopUtils.updateItemsByType(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, "launcher_flash", mainActivity.getString(R.string.flashlight), "SystemIcon", this.index);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("launcher_booster")) {
                            MainActivity.saveThemeResource(((XMLParserObj) themeIcons.get(i)).iconName, mainActivity.screenWidth, "launcher_booster", "");
                            DesktopUtils.updateItemsByType(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName, "launcher_booster", mainActivity.getString(R.string.booster), "SystemIcon", this.index);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.normal.startmenu")) {
                            // Start menu, taskbar, notification and recent-apps keys only save the
                            // resource; no desktop items are touched.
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
                            // The new-folder icon is also applied to app folders and kept in
                            // LauncherPrefs as the theme folder name.
                            DesktopUtils.setAppFolderTheme(mainActivity.appliedFontPath2, ((XMLParserObj) themeIcons.get(i)).iconName);
                            LauncherPrefs.setThemeFolderName(mainActivity.activity, ((XMLParserObj) themeIcons.get(i)).iconName);
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.taskbar.height")) {
                            // Height, taskbar color and start-menu color go through the activity's
                            // prefsEditor, each storing iconName as the raw string. apply writes
                            // asynchronously.
                            mainActivity.prefsEditor.putString("taskbar_height", ((XMLParserObj) themeIcons.get(i)).iconName);
                            mainActivity.prefsEditor.apply();
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.taskbar.background")) {
                            // getIdentifier returns 0 when the stored package has no drawable of
                            // that name. In that case 0 is what lands in source[0] and in the
                            // taskbar_drawable_id preference.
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
                            // Desktop app color, blur radius, downsample and scale type are
                            // written through a PreferenceStore editor rather than prefsEditor,
                            // each as the raw iconName string.
                            SharedPreferences.Editor editor = PreferenceStore.get(mainActivity.activity.getApplicationContext()).edit();
                            editor.putString("desktop_app_color", appColor);
                            editor.apply();
                        } else if (((XMLParserObj) themeIcons.get(i)).pkgName.contains("computer.time.color")) {
                            // Time, start-menu text and action-center button colors are stored
                            // through LauncherPrefs helpers.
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
                // The reload runs whether or not matching ran. Theme-info rows are appended after
                // whatever recentItems already holds, not put in its place.
                mainActivity.recentItems.addAll(FileExplorerApp.getDatabase().themeInfoDao().getAll());
                // Starts the asynchronous theme refresh, passing MainActivityTask code 16.
                ThemedIconUtils.refreshThemeAsync(mainActivity.getApplicationContext(), new MainActivityTask(mainActivity, (byte) 16));
                // Read-only query with TypedFunction code 1 on the theme-icon database; its result
                // list is appended to recentItems2.
                mainActivity.recentItems2.addAll((List) DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase().themeAppIconDao().database, true, false, new TypedFunction((byte) 1)));
                Activity activity = mainActivity.activity;
                // The UI step is posted only while the activity is non-null, not finishing and not
                // destroyed. It receives this task, whose source[0] and flags[0] hold the values
                // set above. Otherwise only a warning is logged, and the database and preference
                // writes already made remain.
                if (activity != null && !activity.isFinishing() && !mainActivity.activity.isDestroyed()) {
                    mainActivity.runOnUiThread(new ActionTask2(this, (byte) 12));
                    return;
                } else {
                    Log.w("MainActivity", "Activity finishing/destroyed, skipping theme UI update");
                    return;
                }
        }
    }
}
