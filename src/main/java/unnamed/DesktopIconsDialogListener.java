/*
 * Applies the choices from a dialog of toggle buttons, one toggle per built-in desktop icon, when
 * the dialog is clicked. For each icon, onClick compares the toggle's checked state with the
 * matching shown flag in ToggleSettings and derives an add flag and a remove flag. It then calls
 * MainActivity.showPageTitle with the icon's key for every removal. After that it adds each new
 * icon through addShortcut on the pager's current page, except the recycle bin, which goes through
 * a task on the activity's executor. ToggleSettings also supplies the context, the free-slot
 * count, and the column and rows used for placement.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ToggleButton;

import com.calroro.w10launcher.activity.MainActivity;
import com.real.launcher.wp.ten.R;

import desktop.Entity.ViewItem;

/**
 * One instance holds the toggles and the settings object they are compared against. All fields are
 * final, so onClick always reads the same buttons the constructor was given.
 */
public final class DesktopIconsDialogListener implements DialogInterface.OnClickListener {
    /**
     * The thirteen toggles, one per icon, are read only through isChecked in onClick.
     */
    public final ToggleButton appLockedToggle;
    public final ToggleButton appsGamesToggle;
    public final ToggleButton boosterToggle;
    public final ToggleButton customiseToggle;
    public final ToggleButton dailyCheckinToggle;
    public final ToggleButton flashToggle;
    public final ToggleButton recycleBinToggle;
    public final ToggleButton spinWheelToggle;
    /**
     * Supplies the context, freeSlots, the per-icon shown flags, the shared column and the
     * per-icon rows that onClick reads.
     */
    public final ToggleSettings state;
    public final ToggleButton thisPcToggle;
    public final ToggleButton themeToggle;
    public final ToggleButton userToggle;
    public final ToggleButton wallpaperToggle;
    public final ToggleButton widgetSettingToggle;

    /**
     * Arguments are positional and their order differs from the field order: user, this PC,
     * recycle bin, theme, widget setting, wallpaper, customise, apps and games, app locked, flash,
     * booster, spin wheel, daily check-in. Swapping two arguments silently ties a toggle to
     * another icon's shown flag and key.
     */
    public DesktopIconsDialogListener(ToggleSettings toggleSettings, ToggleButton toggleButton, ToggleButton toggleButton2, ToggleButton toggleButton3, ToggleButton toggleButton4, ToggleButton toggleButton5, ToggleButton toggleButton6, ToggleButton toggleButton7, ToggleButton toggleButton8, ToggleButton toggleButton9, ToggleButton toggleButton10, ToggleButton toggleButton11, ToggleButton toggleButton12, ToggleButton toggleButton13) {
        this.state = toggleSettings;
        this.userToggle = toggleButton;
        this.thisPcToggle = toggleButton2;
        this.recycleBinToggle = toggleButton3;
        this.themeToggle = toggleButton4;
        this.widgetSettingToggle = toggleButton5;
        this.wallpaperToggle = toggleButton6;
        this.customiseToggle = toggleButton7;
        this.appsGamesToggle = toggleButton8;
        this.appLockedToggle = toggleButton9;
        this.flashToggle = toggleButton10;
        this.boosterToggle = toggleButton11;
        this.spinWheelToggle = toggleButton12;
        this.dailyCheckinToggle = toggleButton13;
    }

    /**
     * The button index i is ignored, so any button routed to this listener applies the toggles in
     * the same way.
     */
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ToggleSettings toggleSettings = this.state;
        // The context is cast to MainActivity for every add and remove. It must be that activity,
        // or the first cast throws ClassCastException.
        Context context = toggleSettings.context;
        // A negative free-slot count aborts before any icon changes, while zero still proceeds.
        // The early return also skips the dismissDialog call at the end of the method.
        if (toggleSettings.freeSlots < 0) {
            MiscUtils.makeToastText(context, context.getString(R.string.shortcut_limit), 1).show();
            return;
        }
        // An icon is added when newly checked and removed when newly unchecked
        boolean addUser;
        boolean removeUser;
        // Example: checked and not shown gives add; unchecked and shown gives remove; checked and
        // shown, or unchecked and not shown, gives neither. Add and remove are therefore never
        // both true for one icon.
        if (this.userToggle.isChecked() && !toggleSettings.userShown) {
            addUser = true;
            removeUser = false;
        } else {
            addUser = false;
            removeUser = !this.userToggle.isChecked() && toggleSettings.userShown;
        }
        boolean addThisPc;
        boolean removeThisPc;
        if (this.thisPcToggle.isChecked() && !toggleSettings.thisPcShown) {
            addThisPc = true;
            removeThisPc = false;
        } else {
            addThisPc = false;
            removeThisPc = !this.thisPcToggle.isChecked() && toggleSettings.thisPcShown;
        }
        boolean addRecycleBin;
        boolean removeRecycleBin;
        if (this.recycleBinToggle.isChecked() && !toggleSettings.recycleBinShown) {
            addRecycleBin = true;
            removeRecycleBin = false;
        } else {
            addRecycleBin = false;
            removeRecycleBin = !this.recycleBinToggle.isChecked() && toggleSettings.recycleBinShown;
        }
        boolean addTheme;
        boolean removeTheme;
        if (this.themeToggle.isChecked() && !toggleSettings.themeShown) {
            addTheme = true;
            removeTheme = false;
        } else {
            addTheme = false;
            removeTheme = !this.themeToggle.isChecked() && toggleSettings.themeShown;
        }
        boolean addWidgetSetting;
        boolean removeWidgetSetting;
        if (this.widgetSettingToggle.isChecked() && !toggleSettings.widgetSettingShown) {
            addWidgetSetting = true;
            removeWidgetSetting = false;
        } else {
            addWidgetSetting = false;
            removeWidgetSetting = !this.widgetSettingToggle.isChecked() && toggleSettings.widgetSettingShown;
        }
        boolean addWallpaper;
        boolean removeWallpaper;
        if (this.wallpaperToggle.isChecked() && !toggleSettings.wallpaperShown) {
            addWallpaper = true;
            removeWallpaper = false;
        } else {
            addWallpaper = false;
            removeWallpaper = !this.wallpaperToggle.isChecked() && toggleSettings.wallpaperShown;
        }
        boolean addCustomise;
        boolean removeCustomise;
        // This uses an explicit third branch instead of a single remove expression. For each of
        // the four checked and shown combinations, the outcome is the same as for the icons above.
        if (this.customiseToggle.isChecked() && !toggleSettings.customiseShown) {
            addCustomise = true;
            removeCustomise = false;
        } else if (!this.customiseToggle.isChecked() && toggleSettings.customiseShown) {
            addCustomise = false;
            removeCustomise = true;
        } else {
            addCustomise = false;
            removeCustomise = false;
        }
        boolean addAppsGames;
        boolean removeAppsGames;
        if (this.appsGamesToggle.isChecked() && !toggleSettings.appsGamesShown) {
            addAppsGames = true;
            removeAppsGames = false;
        } else if (!this.appsGamesToggle.isChecked() && toggleSettings.appsGamesShown) {
            addAppsGames = false;
            removeAppsGames = true;
        } else {
            addAppsGames = false;
            removeAppsGames = false;
        }
        boolean addAppLocked;
        boolean removeAppLocked;
        if (this.appLockedToggle.isChecked() && !toggleSettings.appLockedShown) {
            addAppLocked = true;
            removeAppLocked = false;
        } else if (!this.appLockedToggle.isChecked() && toggleSettings.appLockedShown) {
            addAppLocked = false;
            removeAppLocked = true;
        } else {
            addAppLocked = false;
            removeAppLocked = false;
        }
        boolean addFlash;
        boolean removeFlash;
        if (this.flashToggle.isChecked() && !toggleSettings.flashShown) {
            addFlash = true;
            removeFlash = false;
        } else if (!this.flashToggle.isChecked() && toggleSettings.flashShown) {
            addFlash = false;
            removeFlash = true;
        } else {
            addFlash = false;
            removeFlash = false;
        }
        boolean addBooster;
        boolean removeBooster;
        if (this.boosterToggle.isChecked() && !toggleSettings.boosterShown) {
            addBooster = true;
            removeBooster = false;
        } else if (!this.boosterToggle.isChecked() && toggleSettings.boosterShown) {
            addBooster = false;
            removeBooster = true;
        } else {
            addBooster = false;
            removeBooster = false;
        }
        boolean addSpinWheel;
        boolean removeSpinWheel;
        if (this.spinWheelToggle.isChecked() && !toggleSettings.spinWheelShown) {
            addSpinWheel = true;
            removeSpinWheel = false;
        } else if (!this.spinWheelToggle.isChecked() && toggleSettings.spinWheelShown) {
            addSpinWheel = false;
            removeSpinWheel = true;
        } else {
            addSpinWheel = false;
            removeSpinWheel = false;
        }
        boolean addDailyCheckin;
        boolean removeDailyCheckin;
        if (this.dailyCheckinToggle.isChecked() && !toggleSettings.dailyCheckinShown) {
            addDailyCheckin = true;
            removeDailyCheckin = false;
        } else {
            addDailyCheckin = false;
            removeDailyCheckin = !this.dailyCheckinToggle.isChecked() && toggleSettings.dailyCheckinShown;
        }
        // All removals run before any addition. Each passes the same key that the add path gives
        // as the ViewItem's fourth constructor argument, for example computer.user for the user
        // icon.
        if (removeUser) {
            ((MainActivity) context).showPageTitle("computer.user");
        }
        if (removeThisPc) {
            ((MainActivity) context).showPageTitle("computer.this.pc");
        }
        if (removeRecycleBin) {
            ((MainActivity) context).showPageTitle("computer.recycle.bin");
        }
        if (removeTheme) {
            ((MainActivity) context).showPageTitle("computer.theme");
        }
        // Launcher-feature icons use underscore keys with a launcher_ prefix, while the system
        // icons above use dotted computer. keys. For each icon, the key here equals the one used
        // further down when it is added.
        if (removeWidgetSetting) {
            ((MainActivity) context).showPageTitle("launcher_widget_setting");
        }
        if (removeWallpaper) {
            ((MainActivity) context).showPageTitle("launcher_wallpaper");
        }
        if (removeCustomise) {
            ((MainActivity) context).showPageTitle("launcher_customise");
        }
        if (removeAppsGames) {
            ((MainActivity) context).showPageTitle("launcher_apps_games");
        }
        if (removeAppLocked) {
            ((MainActivity) context).showPageTitle("launcher_app_locked");
        }
        if (removeFlash) {
            ((MainActivity) context).showPageTitle("launcher_flash");
        }
        if (removeBooster) {
            ((MainActivity) context).showPageTitle("launcher_booster");
        }
        if (removeSpinWheel) {
            ((MainActivity) context).showPageTitle("launcher_spin_wheel");
        }
        if (removeDailyCheckin) {
            ((MainActivity) context).showPageTitle("launcher_daily_checkin");
        }
        // When a stored package name exists, the long ViewItem constructor places the icon at
        // ToggleSettings.column and at that icon's own row, with the flags true and false.
        // Otherwise only the page index is passed. The page is always the pager's current item at
        // click time.
        if (addUser) {
            // LauncherPrefs.getStoredPackageName is called again for each icon being added, rather
            // than once for the whole click.
            if (LauncherPrefs.getStoredPackageName(context) != null) {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.user), "SystemIcon", "user", "computer.user", true, false, toggleSettings.column, toggleSettings.userRow, ((MainActivity) context).pager.getCurrentItem()));
            } else {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.user), "SystemIcon", "user", "computer.user", ((MainActivity) context).pager.getCurrentItem()));
            }
        }
        // This PC uses thisPcRow. Every icon on the long-constructor path has its own row field
        // but shares the single column.
        if (addThisPc) {
            if (LauncherPrefs.getStoredPackageName(context) != null) {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.this_pc), "SystemIcon", "this_pc", "computer.this.pc", true, false, toggleSettings.column, toggleSettings.thisPcRow, ((MainActivity) context).pager.getCurrentItem()));
            } else {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.this_pc), "SystemIcon", "this_pc", "computer.this.pc", ((MainActivity) context).pager.getCurrentItem()));
            }
        }
        // The recycle bin is not added inline. A RecycleBinShortcutTask holding this listener is
        // wrapped in a TaskDispatcher and handed to runOnExecutor. The task's byte is 0 when a
        // stored package name was found and 1 otherwise. The dispatcher's byte 23 is the same in
        // both branches.
        if (addRecycleBin) {
            if (LauncherPrefs.getStoredPackageName(context) != null) {
                MainActivity mainActivity = (MainActivity) context;
                RecycleBinShortcutTask task = new RecycleBinShortcutTask(this, (byte) 0);
                mainActivity.runOnExecutor(new TaskDispatcher(mainActivity, task, (byte) 23));
            } else {
                MainActivity mainActivity2 = (MainActivity) context;
                RecycleBinShortcutTask task2 = new RecycleBinShortcutTask(this, (byte) 1);
                mainActivity2.runOnExecutor(new TaskDispatcher(mainActivity2, task2, (byte) 23));
            }
        }
        // Unlike the other icons, the theme label is the fixed text Theme rather than a string
        // resource, so it does not change with the device language.
        if (addTheme) {
            if (LauncherPrefs.getStoredPackageName(context) != null) {
                MainActivity mainActivity3 = (MainActivity) context;
                mainActivity3.addShortcut(new ViewItem("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme", true, false, toggleSettings.column, toggleSettings.themeRow, mainActivity3.pager.getCurrentItem()));
            } else {
                MainActivity mainActivity4 = (MainActivity) context;
                mainActivity4.addShortcut(new ViewItem("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme", mainActivity4.pager.getCurrentItem()));
            }
        }
        if (addWidgetSetting) {
            if (LauncherPrefs.getStoredPackageName(context) != null) {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.launcher_settings), "SystemIcon", "widget_setting", "launcher_widget_setting", true, false, toggleSettings.column, toggleSettings.widgetSettingRow, ((MainActivity) context).pager.getCurrentItem()));
            } else {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.launcher_settings), "SystemIcon", "widget_setting", "launcher_widget_setting", ((MainActivity) context).pager.getCurrentItem()));
            }
        }
        if (addWallpaper) {
            if (LauncherPrefs.getStoredPackageName(context) != null) {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.wallpapers), "SystemIcon", "widget_wallpaper", "launcher_wallpaper", true, false, toggleSettings.column, toggleSettings.wallpaperRow, ((MainActivity) context).pager.getCurrentItem()));
            } else {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.wallpapers), "SystemIcon", "widget_wallpaper", "launcher_wallpaper", ((MainActivity) context).pager.getCurrentItem()));
            }
        }
        // Customise and apps and games always use the short constructor with no stored-package
        // check. They therefore never receive the column or a row from ToggleSettings.
        if (addCustomise) {
            ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.customize), "SystemIcon", "customise_desktop_icon", "launcher_customise", ((MainActivity) context).pager.getCurrentItem()));
        }
        if (addAppsGames) {
            ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.explore_title), "SystemIcon", "apps_games_desktop_icon", "launcher_apps_games", ((MainActivity) context).pager.getCurrentItem()));
        }
        // Locked apps is the only added icon whose type string is LockedAppFolderIcon instead of
        // SystemIcon.
        if (addAppLocked) {
            if (LauncherPrefs.getStoredPackageName(context) != null) {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.locked_apps), "LockedAppFolderIcon", "locked_app_folder", "launcher_app_locked", true, false, toggleSettings.column, toggleSettings.appLockedRow, ((MainActivity) context).pager.getCurrentItem()));
            } else {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.locked_apps), "LockedAppFolderIcon", "locked_app_folder", "launcher_app_locked", ((MainActivity) context).pager.getCurrentItem()));
            }
        }
        // Flash, booster, spin wheel and daily check-in follow the same two-constructor pattern as
        // user, each with its own row field.
        if (addFlash) {
            if (LauncherPrefs.getStoredPackageName(context) != null) {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.flashlight), "SystemIcon", "widget_flash", "launcher_flash", true, false, toggleSettings.column, toggleSettings.flashRow, ((MainActivity) context).pager.getCurrentItem()));
            } else {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.flashlight), "SystemIcon", "widget_flash", "launcher_flash", ((MainActivity) context).pager.getCurrentItem()));
            }
        }
        if (addBooster) {
            if (LauncherPrefs.getStoredPackageName(context) != null) {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.booster), "SystemIcon", "widget_booster", "launcher_booster", true, false, toggleSettings.column, toggleSettings.boosterRow, ((MainActivity) context).pager.getCurrentItem()));
            } else {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.booster), "SystemIcon", "widget_booster", "launcher_booster", ((MainActivity) context).pager.getCurrentItem()));
            }
        }
        if (addSpinWheel) {
            if (LauncherPrefs.getStoredPackageName(context) != null) {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.spin_wheel), "SystemIcon", "ic_spin_wheel", "launcher_spin_wheel", true, false, toggleSettings.column, toggleSettings.spinWheelRow, ((MainActivity) context).pager.getCurrentItem()));
            } else {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.spin_wheel), "SystemIcon", "ic_spin_wheel", "launcher_spin_wheel", ((MainActivity) context).pager.getCurrentItem()));
            }
        }
        if (addDailyCheckin) {
            if (LauncherPrefs.getStoredPackageName(context) != null) {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.daily_checkin_title), "SystemIcon", "ic_daily_checkin", "launcher_daily_checkin", true, false, toggleSettings.column, toggleSettings.dailyCheckinRow, ((MainActivity) context).pager.getCurrentItem()));
            } else {
                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.daily_checkin_title), "SystemIcon", "ic_daily_checkin", "launcher_daily_checkin", ((MainActivity) context).pager.getCurrentItem()));
            }
        }
        // Dismissal runs only after all removals and additions. A failure here is logged under the
        // DesktopIconsDialog tag and not rethrown, so icon changes already made stay in place.
        try {
            LauncherUtils.dismissDialog(dialogInterface);
        } catch (Exception e) {
            Logger.logError("DesktopIconsDialog", e);
        }
    }
}
