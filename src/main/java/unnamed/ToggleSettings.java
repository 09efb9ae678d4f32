package unnamed;

import android.content.Context;

/**
 * State of the desktop icons dialog (LongPressMenu, action 8). ToggleGroupHolder fills which icons
 * the current page shows and how many empty cells it has; the toggles' listeners count the cells
 * a choice needs; DesktopIconsDialogListener adds or removes the icons on OK.
 */
public final class ToggleSettings {
    public final Context context;
    public int status;
    /** The applied theme package (LauncherPrefs.getStoredPackageName), or null. */
    public String column;
    /** The theme's icon names of the icons, read from the theme info rows. */
    public String userRow;
    public String thisPcRow;
    public String themeRow;
    public String widgetSettingRow;
    public String wallpaperRow;
    public String appLockedRow;
    public String flashRow;
    public String boosterRow;
    public String spinWheelRow;
    public String dailyCheckinRow;
    /** Empty cells left on the page; each icon switched on takes one. */
    public int freeSlots;
    public boolean userShown;
    public boolean thisPcShown;
    public boolean recycleBinShown;
    public boolean themeShown;
    public boolean widgetSettingShown;
    public boolean wallpaperShown;
    public boolean customiseShown;
    public boolean appsGamesShown;
    public boolean appLockedShown;
    public boolean flashShown;
    public boolean boosterShown;
    public boolean spinWheelShown;
    public boolean dailyCheckinShown;
    /** The toggles' states, in ToggleGroupHolder's order. */
    public boolean firstEnabled;
    public boolean secondEnabled;
    public boolean thirdEnabled;
    public boolean fourthEnabled;
    public boolean fifthEnabled;
    public boolean sixthEnabled;
    public boolean seventhEnabled;
    public boolean eighthEnabled;
    public boolean ninthEnabled;
    public boolean tenthEnabled;
    public boolean eleventhEnabled;
    public boolean twelfthEnabled;
    public boolean thirteenthEnabled;

    public ToggleSettings(Context context) {
        this.context = context;
    }
}
