/*
 * Runs as a background task over a shared ToggleSettings. It reads the current pager page, marks
 * each known desktop icon found on it, counts the page's empty cells and copies the marks into the
 * toggle states. Only then does it post ActionRunnable kind 22 with this holder, whose thirteen
 * toggles the UI step sets. The context in the settings must be a MainActivity, since its pager is
 * read and its UI thread is used.
 */
package unnamed;

import android.app.Activity;
import android.widget.ToggleButton;

import com.calroro.w10launcher.FileExplorerApp;
import com.calroro.w10launcher.activity.MainActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Loads, off the UI thread, which desktop icons the current page shows and how many empty cells
 * it has, then sets the dialog's toggles on the UI thread (ActionRunnable kind 22).
 */
public final class ToggleGroupHolder implements Runnable {
    public final ToggleSettings settings;
    /**
     * The toggles follow the order of the Enabled flags: user, this PC, recycle bin, theme, widget
     * setting, wallpaper, customise, apps and games, app locked, flash, booster, spin wheel and
     * daily check-in.
     */
    public final ToggleButton firstToggle;
    public final ToggleButton secondToggle;
    public final ToggleButton thirdToggle;
    public final ToggleButton fourthToggle;
    public final ToggleButton fifthToggle;
    public final ToggleButton sixthToggle;
    public final ToggleButton seventhToggle;
    public final ToggleButton eighthToggle;
    public final ToggleButton ninthToggle;
    public final ToggleButton tenthToggle;
    public final ToggleButton eleventhToggle;
    public final ToggleButton twelfthToggle;
    public final ToggleButton thirteenthToggle;

    public ToggleGroupHolder(ToggleSettings settings, ToggleButton user, ToggleButton thisPc, ToggleButton recycleBin,
                             ToggleButton theme, ToggleButton widgetSetting, ToggleButton wallpaper, ToggleButton customise,
                             ToggleButton appsGames, ToggleButton appLocked, ToggleButton flash, ToggleButton booster,
                             ToggleButton spinWheel, ToggleButton dailyCheckin) {
        this.settings = settings;
        this.firstToggle = user;
        this.secondToggle = thisPc;
        this.thirdToggle = recycleBin;
        this.fourthToggle = theme;
        this.fifthToggle = widgetSetting;
        this.sixthToggle = wallpaper;
        this.seventhToggle = customise;
        this.eighthToggle = appsGames;
        this.ninthToggle = appLocked;
        this.tenthToggle = flash;
        this.eleventhToggle = booster;
        this.twelfthToggle = spinWheel;
        this.thirteenthToggle = dailyCheckin;
    }

    @Override
    public final void run() {
        ToggleSettings s = this.settings;
        int page = ((MainActivity) s.context).pager.getCurrentItem();
        // Only Desktop rows of the current page with type SystemIcon or LockedAppFolderIcon are
        // read, so icons on other pages do not count.
        List<ViewItemEntity> items = FileExplorerApp.getDatabase().viewItemDao()
                .getAllPageDataByTypes("Desktop", page, Arrays.asList("SystemIcon", "LockedAppFolderIcon"));
        for (ViewItemEntity item : items) {
            // A null package becomes the empty string, because a switch on a null String throws
            // NullPointerException; the empty string matches no case.
            String pkg = item.pkg == null ? "" : item.pkg;
            // Flags are only ever set to true here, so they rely on starting false; unknown
            // packages are skipped and duplicates change nothing.
            switch (pkg) {
                case "computer.user": s.userShown = true; break;
                case "computer.this.pc": s.thisPcShown = true; break;
                case "computer.recycle.bin": s.recycleBinShown = true; break;
                case "computer.theme": s.themeShown = true; break;
                case "launcher_widget_setting": s.widgetSettingShown = true; break;
                case "launcher_wallpaper": s.wallpaperShown = true; break;
                case "launcher_customise": s.customiseShown = true; break;
                case "launcher_apps_games": s.appsGamesShown = true; break;
                case "launcher_app_locked": s.appLockedShown = true; break;
                case "launcher_flash": s.flashShown = true; break;
                case "launcher_booster": s.boosterShown = true; break;
                case "launcher_spin_wheel": s.spinWheelShown = true; break;
                case "launcher_daily_checkin": s.dailyCheckinShown = true; break;
            }
        }
        // Icons already on the page hold their cells; only the empty placeholders are free.
        s.freeSlots = FileExplorerApp.getDatabase().viewItemDao().getEmptySlots("Desktop", page, "AppEmpty").size();
        // Each toggle opens in the state the page already has. All flags are set before the UI
        // step is posted, so that step reads finished values.
        s.firstEnabled = s.userShown;
        s.secondEnabled = s.thisPcShown;
        s.thirdEnabled = s.recycleBinShown;
        s.fourthEnabled = s.themeShown;
        s.fifthEnabled = s.widgetSettingShown;
        s.sixthEnabled = s.wallpaperShown;
        s.seventhEnabled = s.customiseShown;
        s.eighthEnabled = s.appsGamesShown;
        s.ninthEnabled = s.appLockedShown;
        s.tenthEnabled = s.flashShown;
        s.eleventhEnabled = s.boosterShown;
        s.twelfthEnabled = s.spinWheelShown;
        s.thirteenthEnabled = s.dailyCheckinShown;
        ((Activity) s.context).runOnUiThread(new ActionRunnable(this, (byte) 22));
    }
}
