/*
 * Shows a non-cancelable dialog of toggle rows where the user picks which built-in system
 * shortcuts appear on the desktop page currently shown by the activity's pager, then removes or
 * adds shortcuts to match when OK is pressed. showDialog first reads theme icon names from the
 * activity's themeInfo list. A background thread then queries the database for shortcuts already
 * on that page and for its empty slots, and sets the toggles on the UI thread. Every toggle click
 * moves the shared freeShortcutSpace counter, and the OK handler goes ahead only while that
 * counter is zero or more, comparing each toggle with its presence flag. The context is cast to
 * MainActivity throughout, so it must be one.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import androidx.appcompat.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Arrays;
import java.util.List;

public class DesktopShortcutDialog {
    /**
     * Presence flags: the background query sets one to true when the matching shortcut is already
     * on the current page. The OK handler compares each flag with its toggle, so add or delete is
     * decided by the change from this starting state, not by the toggle alone.
     */
    boolean isUserPresent = false,isThisPcPresent = false,isRecycleBinPresent=false,
    isNetworkPresent=false, isThemesPresent=false, isSettingPresent=false, isWallpaperPresent=false,
            isLockedAppsPresent=false, isHiddenAppsPresent=false, isFlashPresent=false, isBoosterPresent=false,
            isDailyBonusPresent=false,isSpinWheelPresent=false,isDailyCheckinPresent=false;
    /**
     * Icon names from the active theme, found by the package-name scan in showDialog. They are
     * passed to DesktopItem only when a theme package is set; otherwise the DesktopItem
     * constructor without theme arguments is used.
     */
    private String userIconName,thisPcIconName,recycleBinIconName,networkIconName,themeIconName,
            launcherSettingsIconName,wallpaperIconName,lockedAppsIconName, flashIconName,boosterIconName,
            dailyBonusIconName,spinWheelIconName,dailyCheckinIconName;
    /**
     * Read once per showDialog call and passed as the theme package to every themed DesktopItem
     * the OK handler creates.
     */
    private String themePkgName;
    /**
     * Remaining room on the page. It starts as the number of "AppEmpty" slots, drops by one for
     * each toggle turned on and rises by one for each toggle turned off. Example: 2 empty slots
     * and three new items switched on gives 2 - 3 = -1, so OK is refused; with 0 slots, switching
     * User off (+1) and This PC on (-1) gives 0, which is allowed.
     */
    private int freeShortcutSpace;
    /**
     * Held for the dialog's lifetime and cast to MainActivity for themeInfo, pager, addShortcut,
     * removeSysIconShortcut, checkIfEmpty and setFlags.
     */
    private final Activity context;

    public DesktopShortcutDialog(Activity context) {
        this.context = context;
        freeShortcutSpace = 0;
    }

    /**
     * Builds, wires and shows the dialog. It inflates views and shows a dialog, so it must run on
     * the main thread; the database work is moved to a worker thread inside it.
     */
    public void showDialog() {
        // Reset before the worker thread writes the real empty-slot count at the query below.
        freeShortcutSpace = 0;
        themePkgName= LauncherSettings.getPkgName(context);
        // The ContextThemeWrapper applies the custom alert style to the Material dialog.
        MaterialAlertDialogBuilder builder3 = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, StyleResources.AlertDialogCustom));
        View view = LayoutInflater.from(context).inflate(LayoutResources2.desktop_shortcuts_dialog_layout, null);
        builder3.setTitle("Select Desktop Icons");//set title
        // Back presses and outside taps do not close it, so only the Cancel and OK buttons end the
        // dialog.
        builder3.setCancelable(false);
        builder3.setView(view);

        ToggleButton cb_this_pc = view.findViewById(ViewIds.cb_this_pc),
        cb_user = view.findViewById(ViewIds.cb_user),
                cb_recycle_bin = view.findViewById(ViewIds.cb_recycle_bin),
                cb_theme = view.findViewById(ViewIds.cb_theme),
                cb_settings = view.findViewById(ViewIds.cb_settings),
                cb_wallpaper = view.findViewById(ViewIds.cb_wallpaper),
                cb_locked_apps = view.findViewById(ViewIds.cb_locked_apps),
                cb_flash = view.findViewById(ViewIds.cb_flash),
                cb_booster = view.findViewById(ViewIds.cb_booster),
                cb_spin_wheel = view.findViewById(ViewIds.cb_spin_wheel),
                cb_daily_checkin = view.findViewById(ViewIds.cb_daily_checkin);

        // Each row forwards its taps to its toggle further down, so the whole row acts as the
        // touch target.
        RelativeLayout  rl_user = view.findViewById(ViewIds.rl_user),
        rl_this_pc = view.findViewById(ViewIds.rl_this_pc),
                rl_recycle_bin = view.findViewById(ViewIds.rl_recycle_bin),
                rl_theme = view.findViewById(ViewIds.rl_theme),
                rl_settings = view.findViewById(ViewIds.rl_settings),
                rl_wallpaper = view.findViewById(ViewIds.rl_wallpaper),
                rl_locked_apps = view.findViewById(ViewIds.rl_locked_apps),
                rl_flash = view.findViewById(ViewIds.rl_flash),
                rl_booster = view.findViewById(ViewIds.rl_booster),
                rl_spin_wheel = view.findViewById(ViewIds.rl_spin_wheel),
                rl_daily_checkin = view.findViewById(ViewIds.rl_daily_checkin);

        // With ads removed, the spin wheel and daily check-in rows are hidden, but their toggles
        // still get set from the query. An existing shortcut therefore stays checked, and OK
        // leaves it in place.
        if (LauncherSettings.getIsAdRemoved(context)){
            rl_spin_wheel.setVisibility(View.GONE);
            rl_daily_checkin.setVisibility(View.GONE);
        }

        // Runs only when a theme package is set. Each themeInfo entry is tested against the keys
        // in order and goes to the first key its package name contains. If several entries match
        // one key, the last one wins. A name with no matching entry keeps its earlier value, which
        // is null on first use.
        if (themePkgName!=null){
            for (int i = 0; i < ((MainActivity) context).themeInfo.size(); i++) {
            // These key strings are the same ids later passed to removeSysIconShortcut and to
            // DesktopItem, which ties theme icons, removal and creation to one identifier per
            // shortcut.
            if (((MainActivity)context).themeInfo.get(i).getPkgName().contains("computer.user")){
                userIconName = ((MainActivity)context).themeInfo.get(i).getIconName();
            }
            else if (((MainActivity)context).themeInfo.get(i).getPkgName().contains("computer.this.pc")){
                thisPcIconName = ((MainActivity)context).themeInfo.get(i).getIconName();
            }
            else if (((MainActivity)context).themeInfo.get(i).getPkgName().contains("computer.recycle.bin")){
                recycleBinIconName = ((MainActivity)context).themeInfo.get(i).getIconName();
            }
            else if (((MainActivity)context).themeInfo.get(i).getPkgName().contains("computer.network")){
                networkIconName = ((MainActivity)context).themeInfo.get(i).getIconName();
            }
            else if (((MainActivity)context).themeInfo.get(i).getPkgName().contains("computer.theme")){
                themeIconName = ((MainActivity)context).themeInfo.get(i).getIconName();
            }
            else if (((MainActivity)context).themeInfo.get(i).getPkgName().contains("launcher_widget_setting")){
                launcherSettingsIconName = ((MainActivity)context).themeInfo.get(i).getIconName();
            }
            else if (((MainActivity)context).themeInfo.get(i).getPkgName().contains("launcher_wallpaper")){
                wallpaperIconName = ((MainActivity)context).themeInfo.get(i).getIconName();
            }
            else if (((MainActivity)context).themeInfo.get(i).getPkgName().contains("launcher_app_locked")){
                lockedAppsIconName = ((MainActivity)context).themeInfo.get(i).getIconName();
            }
            else if (((MainActivity)context).themeInfo.get(i).getPkgName().contains("launcher_flash")){
                flashIconName = ((MainActivity)context).themeInfo.get(i).getIconName();
            }
            else if (((MainActivity)context).themeInfo.get(i).getPkgName().contains("launcher_booster")){
                boosterIconName = ((MainActivity)context).themeInfo.get(i).getIconName();
            }
            else if (((MainActivity)context).themeInfo.get(i).getPkgName().contains("launcher_daily_bonus")){
                dailyBonusIconName = ((MainActivity)context).themeInfo.get(i).getIconName();
            }
            else if (((MainActivity)context).themeInfo.get(i).getPkgName().contains("launcher_spin_wheel")){
                spinWheelIconName = ((MainActivity)context).themeInfo.get(i).getIconName();
            }
            else if (((MainActivity)context).themeInfo.get(i).getPkgName().contains("launcher_daily_checkin")){
                dailyCheckinIconName = ((MainActivity)context).themeInfo.get(i).getIconName();
            }
        }
        }

        // Database reads run off the main thread, and the results are pushed back to the views
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only these two entry types are fetched. The locked-apps folder is stored as
                // "LockedAppFolderIcon", and every other built-in shortcut here is "SystemIcon".
                List<String> names = Arrays.asList("SystemIcon", "LockedAppFolderIcon");
                // Fetches entries of the listed types from the "Desktop" area on the page index
                // the pager shows right now.
                List<ViewItemEntity> shortCuts = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataByTypes("Desktop", ((MainActivity)context).pager.getCurrentItem(), names);
                for (ViewItemEntity sh : shortCuts) {
                String label = sh.label;
                String type = sh.type;
                // Entries are matched by label, case-insensitively against the localized string,
                // plus type. A shortcut whose stored label differs from the current localized
                // string is not detected as present.
                if (label.equalsIgnoreCase(context.getString(StringResources.user)) && type.equalsIgnoreCase("SystemIcon")) {
                    isUserPresent = true;
                }
                else if (label.equalsIgnoreCase(context.getString(StringResources.this_pc)) && type.equalsIgnoreCase("SystemIcon")) {
                    isThisPcPresent = true;
                }
                else if (label.equalsIgnoreCase(context.getString(StringResources.recycle_bin)) && type.equalsIgnoreCase("SystemIcon")) {
                    isRecycleBinPresent = true;
                }
                else if (label.equalsIgnoreCase("Theme") && type.equalsIgnoreCase("SystemIcon")) {
                    isThemesPresent = true;
                }
                else if (label.equalsIgnoreCase(context.getString(StringResources.launcher_settings)) && type.equalsIgnoreCase("SystemIcon")) {
                    isSettingPresent = true;
                }
                else if (label.equalsIgnoreCase(context.getString(StringResources.wallpapers)) && type.equalsIgnoreCase("SystemIcon")) {
                    isWallpaperPresent = true;
                }
                else if (label.equalsIgnoreCase(context.getString(StringResources.locked_apps)) && type.equalsIgnoreCase("LockedAppFolderIcon")) {
                    isLockedAppsPresent = true;
                }
                else if (label.equalsIgnoreCase(context.getString(StringResources.flashlight)) && type.equalsIgnoreCase("SystemIcon")) {
                    isFlashPresent = true;
                }
                else if (label.equalsIgnoreCase(context.getString(StringResources.booster)) && type.equalsIgnoreCase("SystemIcon")) {
                    isBoosterPresent = true;
                }
                else if (label.equalsIgnoreCase(context.getString(StringResources.spin_wheel)) && type.equalsIgnoreCase("SystemIcon")) {
                    isSpinWheelPresent = true;
                }
                else if (label.equalsIgnoreCase(context.getString(StringResources.daily_checkin_title)) && type.equalsIgnoreCase("SystemIcon")) {
                    isDailyCheckinPresent = true;
                }
            }

                // Empty positions on the same page are stored as entries of type "AppEmpty", so
                // their count is the room available for new shortcuts.
                List<ViewItemEntity>list=FileExplorerApp.getDatabase().viewItemDao().getEmptySlots("Desktop",((MainActivity)context).pager.getCurrentItem(),"AppEmpty");
                // Sets the counter from the query on the worker thread, replacing the zero set at
                // the start of showDialog.
                freeShortcutSpace =list.size();

                ((MainActivity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // setChecked does not fire the OnClickListener, so loading the initial states
                    // leaves freeShortcutSpace equal to the empty-slot count.
                    cb_user.setChecked(isUserPresent);
                    cb_this_pc.setChecked(isThisPcPresent);
                    cb_recycle_bin.setChecked(isRecycleBinPresent);
                    cb_theme.setChecked(isThemesPresent);
                    cb_settings.setChecked(isSettingPresent);
                    cb_wallpaper.setChecked(isWallpaperPresent);
                    cb_locked_apps.setChecked(isLockedAppsPresent);
                    cb_flash.setChecked(isFlashPresent);
                    cb_booster.setChecked(isBoosterPresent);
                    cb_spin_wheel.setChecked(isSpinWheelPresent);
                    cb_daily_checkin.setChecked(isDailyCheckinPresent);
                }
            });
        }
        }).start();

        // A ToggleButton flips its state before its click listener runs, so isChecked here gives
        // the new state: now checked takes a slot, now unchecked frees one. Every listener below
        // follows the same rule.
        cb_this_pc.setOnClickListener(view12 -> {
        if (cb_this_pc.isChecked())
            freeShortcutSpace--;
        else
            freeShortcutSpace++;
    });
        cb_user.setOnClickListener(view1 -> {
        if (cb_user.isChecked())
            freeShortcutSpace--;
        else
            freeShortcutSpace++;
    });
        cb_recycle_bin.setOnClickListener(view1 -> {
        if (cb_recycle_bin.isChecked())
            freeShortcutSpace--;
        else
            freeShortcutSpace++;
    });
        cb_theme.setOnClickListener(view1 -> {
        if (cb_theme.isChecked())
            freeShortcutSpace--;
        else
            freeShortcutSpace++;
    });
        cb_settings.setOnClickListener(view1 -> {
        if (cb_settings.isChecked())
            freeShortcutSpace--;
        else
            freeShortcutSpace++;
    });
        cb_wallpaper.setOnClickListener(view1 -> {
        if (cb_wallpaper.isChecked())
            freeShortcutSpace--;
        else
            freeShortcutSpace++;
    });
        cb_locked_apps.setOnClickListener(view1 -> {
        if (cb_locked_apps.isChecked())
            freeShortcutSpace--;
        else
            freeShortcutSpace++;
    });
        cb_flash.setOnClickListener(view1 -> {
        if (cb_flash.isChecked())
            freeShortcutSpace--;
        else
            freeShortcutSpace++;
    });
        cb_booster.setOnClickListener(view1 -> {
        if (cb_booster.isChecked())
            freeShortcutSpace--;
        else
            freeShortcutSpace++;
    });
        cb_spin_wheel.setOnClickListener(view1 -> {
        if (cb_spin_wheel.isChecked())
            freeShortcutSpace--;
        else
            freeShortcutSpace++;
    });
        cb_daily_checkin.setOnClickListener(view1 -> {
        if (cb_daily_checkin.isChecked())
            freeShortcutSpace--;
        else
            freeShortcutSpace++;
    });

        // performClick flips the toggle and runs its listener, so a row tap updates the counter
        // exactly as a direct toggle tap does.
        rl_spin_wheel.setOnClickListener(v -> cb_spin_wheel.performClick());
        rl_daily_checkin.setOnClickListener(v -> cb_daily_checkin.performClick());
        rl_user.setOnClickListener(view13 -> cb_user.performClick());
        rl_this_pc.setOnClickListener(view13 -> cb_this_pc.performClick());
        rl_recycle_bin.setOnClickListener(v -> cb_recycle_bin.performClick());
        rl_theme.setOnClickListener(v -> cb_theme.performClick());
        rl_settings.setOnClickListener(v -> cb_settings.performClick());
        rl_wallpaper.setOnClickListener(v -> cb_wallpaper.performClick());
        rl_locked_apps.setOnClickListener(v -> cb_locked_apps.performClick());
        rl_flash.setOnClickListener(v -> cb_flash.performClick());
        rl_booster.setOnClickListener(v -> cb_booster.performClick());

        // Cancel leaves every shortcut unchanged; any exception from dismiss is caught and
        // printed.
        builder3.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try{dialog.dismiss();}catch(Exception e){e.printStackTrace();}
        }
    });

        // Applies the selection. Each toggle is compared with its presence flag from the query,
        // and the matching removal or addition is sent to the activity.
        builder3.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A negative counter means more shortcuts were switched on than free slots plus slots
            // freed by switching others off. In that case only the limit toast is shown and no
            // shortcut changes.
            if (freeShortcutSpace>=0){
                boolean addUser=false,deleteUser=false,addThisPc=false,deleteThisPc=false,addRecycleBin=false,deleteRecycleBin=false,addTheme= false,
                        deleteTheme=false,addSettings=false,deleteSettings=false,addWallpaper=false,deleteWallpaper=false, addLocked=false,
                        deleteLocked=false, addFlash=false,deleteFlash=false,addBooster=false,deleteBooster=false,addSpinWheel=false,deleteSpinWheel=false,
                        addDailyCheckin=false,deleteDailyCheckin=false;

                // For each item: checked but absent means add, unchecked but present means delete,
                // and an unchanged state does nothing. Example: User present and toggled off gives
                // deleteUser; This PC absent and toggled on gives addThisPc.
                if (cb_user.isChecked() && !isUserPresent) addUser=true;
                else if (!cb_user.isChecked() && isUserPresent) deleteUser=true;
                if (cb_this_pc.isChecked() && !isThisPcPresent) addThisPc=true;
                else if (!cb_this_pc.isChecked() && isThisPcPresent) deleteThisPc=true;

                if (cb_recycle_bin.isChecked() && !isRecycleBinPresent) addRecycleBin=true;
                else if (!cb_recycle_bin.isChecked() && isRecycleBinPresent) deleteRecycleBin=true;

                if (cb_theme.isChecked() && !isThemesPresent) addTheme=true;
                else if (!cb_theme.isChecked() && isThemesPresent) deleteTheme=true;

                if (cb_settings.isChecked() && !isSettingPresent) addSettings=true;
                else if (!cb_settings.isChecked() && isSettingPresent) deleteSettings=true;

                if (cb_wallpaper.isChecked() && !isWallpaperPresent) addWallpaper=true;
                else if (!cb_wallpaper.isChecked() && isWallpaperPresent) deleteWallpaper=true;

                if (cb_locked_apps.isChecked() && !isLockedAppsPresent) addLocked=true;
                else if (!cb_locked_apps.isChecked() && isLockedAppsPresent) deleteLocked=true;

                if (cb_flash.isChecked() && !isFlashPresent) addFlash=true;
                else if (!cb_flash.isChecked() && isFlashPresent) deleteFlash=true;
                if (cb_booster.isChecked() && !isBoosterPresent) addBooster=true;
                else if (!cb_booster.isChecked() && isBoosterPresent) deleteBooster=true;

                if (cb_spin_wheel.isChecked() && !isSpinWheelPresent) addSpinWheel=true;
                else if (!cb_spin_wheel.isChecked() && isSpinWheelPresent) deleteSpinWheel=true;

                if (cb_daily_checkin.isChecked() && !isDailyCheckinPresent) addDailyCheckin=true;
                else if (!cb_daily_checkin.isChecked() && isDailyCheckinPresent) deleteDailyCheckin=true;

                // All removals are issued before any addition. The first argument is the label
                // used when the shortcut was created, and the second is its key.
                if (deleteUser)((MainActivity)context).removeSysIconShortcut(context.getString(StringResources.user),"computer.user");
                if (deleteThisPc)((MainActivity)context).removeSysIconShortcut(context.getString(StringResources.this_pc),"computer.this.pc");
                if (deleteRecycleBin)((MainActivity)context).removeSysIconShortcut(context.getString(StringResources.recycle_bin),"computer.recycle.bin");
                if (deleteTheme)((MainActivity)context).removeSysIconShortcut("Theme","computer.theme");
                if (deleteSettings)((MainActivity)context).removeSysIconShortcut(context.getString(StringResources.launcher_settings),"launcher_widget_setting");
                if (deleteWallpaper)((MainActivity)context).removeSysIconShortcut(context.getString(StringResources.wallpapers),"launcher_wallpaper");
                if (deleteLocked)((MainActivity)context).removeSysIconShortcut(context.getString(StringResources.locked_apps),"launcher_app_locked");
                if (deleteFlash)((MainActivity)context).removeSysIconShortcut(context.getString(StringResources.flashlight),"launcher_flash");
                if (deleteBooster)((MainActivity)context).removeSysIconShortcut(context.getString(StringResources.booster),"launcher_booster");
                if (deleteSpinWheel)((MainActivity)context).removeSysIconShortcut(context.getString(StringResources.spin_wheel),"launcher_spin_wheel");
                if (deleteDailyCheckin)((MainActivity)context).removeSysIconShortcut(context.getString(StringResources.daily_checkin_title),"launcher_daily_checkin");

                // The theme package is read again from settings here. If one is set, the themed
                // constructor gets themePkgName and the icon name from the scan; otherwise the
                // plain constructor is used. Both place the item on the page the pager currently
                // shows.
                if (addUser){
                    if (LauncherSettings.getPkgName(context)!=null)
                        ((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.user),"SystemIcon","user", "computer.user",true,false,themePkgName,userIconName, ((MainActivity)context).pager.getCurrentItem()),null);
                    else ((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.user),"SystemIcon","user", "computer.user", ((MainActivity)context).pager.getCurrentItem()),null);
                }

                if (addThisPc){
                    if (LauncherSettings.getPkgName(context)!=null)((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.this_pc),"SystemIcon","this_pc", "computer.this.pc",true,false,themePkgName,thisPcIconName, ((MainActivity)context).pager.getCurrentItem()),null);
                    else ((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.this_pc),"SystemIcon","this_pc", "computer.this.pc", ((MainActivity)context).pager.getCurrentItem()),null);
                }
                // The recycle bin shortcut is created inside the checkIfEmpty callback, which
                // picks the empty or filled icon name, or the themed "rec_empty" and "rec_fill"
                // icon names when a theme package is set.
                if (addRecycleBin){
                    if (LauncherSettings.getPkgName(context)!=null){
                        ((MainActivity)context).checkIfEmpty(new ResultCallback() {
                            @Override
                            public void onResult(boolean isEmpty) {
                                if (isEmpty)((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.recycle_bin),"SystemIcon","recycle_bin", "computer.recycle.bin",true,false,themePkgName,"rec_empty", ((MainActivity)context).pager.getCurrentItem()),null);
                                else ((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.recycle_bin),"SystemIcon","recycle_bin_filled", "computer.recycle.bin",true,false,themePkgName,"rec_fill", ((MainActivity)context).pager.getCurrentItem()),null);
                            }
                        });
                    }
                    else {
                        ((MainActivity)context).checkIfEmpty(new ResultCallback() {
                            @Override
                            public void onResult(boolean isEmpty) {
                                if (isEmpty) ((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.recycle_bin),"SystemIcon","recycle_bin", "computer.recycle.bin", ((MainActivity)context).pager.getCurrentItem()),null);
                                else ((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.recycle_bin),"SystemIcon","recycle_bin_filled", "computer.recycle.bin", ((MainActivity)context).pager.getCurrentItem()),null);
                            }
                        });
                    }
                }

                // Theme keeps the literal label "Theme" so that a later query and removal match it
                // without the string resources.
                if (addTheme){
                    if (LauncherSettings.getPkgName(context)!=null)((MainActivity)context).addShortcut(new DesktopItem("Theme","SystemIcon","themes_desktop_icon", "computer.theme",true,false,themePkgName,themeIconName, ((MainActivity)context).pager.getCurrentItem()),null);
                    else ((MainActivity)context).addShortcut(new DesktopItem("Theme","SystemIcon","themes_desktop_icon", "computer.theme", ((MainActivity)context).pager.getCurrentItem()),null);
                }
                if (addSettings){
                    if (LauncherSettings.getPkgName(context)!=null)((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.launcher_settings),"SystemIcon","widget_setting", "launcher_widget_setting",true,false,themePkgName,launcherSettingsIconName, ((MainActivity)context).pager.getCurrentItem()),null);
                    else ((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.launcher_settings),"SystemIcon","widget_setting", "launcher_widget_setting", ((MainActivity)context).pager.getCurrentItem()),null);
                }
                if (addWallpaper){
                    if (LauncherSettings.getPkgName(context)!=null)((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.wallpapers),"SystemIcon","widget_wallpaper", "launcher_wallpaper",true,false,themePkgName,wallpaperIconName, ((MainActivity)context).pager.getCurrentItem()),null);
                    else ((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.wallpapers),"SystemIcon","widget_wallpaper", "launcher_wallpaper", ((MainActivity)context).pager.getCurrentItem()),null);
                }
                // Created with the "LockedAppFolderIcon" type, which is the type the presence
                // query looks for.
                if (addLocked){
                    if (LauncherSettings.getPkgName(context)!=null)((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.locked_apps),"LockedAppFolderIcon","locked_app_folder", "launcher_app_locked",true,false,themePkgName,lockedAppsIconName, ((MainActivity)context).pager.getCurrentItem()),null);
                    else ((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.locked_apps),"LockedAppFolderIcon","locked_app_folder", "launcher_app_locked", ((MainActivity)context).pager.getCurrentItem()),null);

                }
                if (addFlash){
                    if (LauncherSettings.getPkgName(context)!=null)((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.flashlight),"SystemIcon","widget_flash", "launcher_flash",true,false,themePkgName,flashIconName, ((MainActivity)context).pager.getCurrentItem()),null);
                    else ((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.flashlight),"SystemIcon","widget_flash", "launcher_flash", ((MainActivity)context).pager.getCurrentItem()),null);
                }
                if (addBooster){
                    if (LauncherSettings.getPkgName(context)!=null)((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.booster),"SystemIcon","widget_booster", "launcher_booster",true,false,themePkgName,boosterIconName, ((MainActivity)context).pager.getCurrentItem()),null);
                    else ((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.booster),"SystemIcon","widget_booster", "launcher_booster", ((MainActivity)context).pager.getCurrentItem()),null);
                }
                if (addSpinWheel){
                    if (LauncherSettings.getPkgName(context)!=null)((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.spin_wheel),"SystemIcon","ic_spin_wheel", "launcher_spin_wheel",true,false,themePkgName,spinWheelIconName, ((MainActivity)context).pager.getCurrentItem()),null);
                    else ((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.spin_wheel),"SystemIcon","ic_spin_wheel", "launcher_spin_wheel", ((MainActivity)context).pager.getCurrentItem()),null);
                }
                if (addDailyCheckin){
                    if (LauncherSettings.getPkgName(context)!=null)((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.daily_checkin_title),"SystemIcon","ic_daily_checkin", "launcher_daily_checkin",true,false,themePkgName,dailyCheckinIconName, ((MainActivity)context).pager.getCurrentItem()),null);
                    else ((MainActivity)context).addShortcut(new DesktopItem(context.getString(StringResources.daily_checkin_title),"SystemIcon","ic_daily_checkin", "launcher_daily_checkin", ((MainActivity)context).pager.getCurrentItem()),null);
                }
                // Reached only on the accepted path; a failure in dismiss is caught and printed so
                // that the changes already issued are not affected.
                try{dialog.dismiss();}catch(Exception e){e.printStackTrace();}
            }

            else Toast.makeText(context, context.getString(StringResources.shortcut_limit), Toast.LENGTH_LONG).show();

        }
    });

        // The dismiss listener is attached after show and runs whenever the dialog closes, whether
        // by Cancel or OK, so the activity's setFlags runs each time.
        Dialog alertDialog = builder3.create();
        alertDialog.show();
        alertDialog.setOnDismissListener(dialog -> ((MainActivity)context).setFlags());
    }

}
