/*
 * Gathers launcher settings as static getters and setters. Most read a key straight from the
 * shared settings file with a fixed default, some delegate to LauncherPrefs, and the direct
 * setters write with apply(). The discount getters pair a value key with a date key and use the
 * value only on the day that date records, comparing against todayMidnight.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * Named settings of the launcher, read and written in the settings file PreferenceStore returns
 * under the same keys LauncherPrefs and the screens use. Where LauncherPrefs already reads a value
 * for a Context, the getter goes through it.
 */
public final class LauncherSettings {

    /**
     * The class has only static members, so it is never instantiated.
     */
    private LauncherSettings() {
    }

    private static SharedPreferences prefs(Context context) {
        // Every direct read and write here goes through this method, passing the application
        // context rather than whatever Context the caller has.
        return PreferenceStore.getPreferences(context.getApplicationContext());
    }

    private static void putBoolean(Context context, String key, boolean value) {
        // apply() writes to disk in the background; a read right afterwards in this process
        // already sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    private static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Today's local midnight in milliseconds, the day stamp the discount keys are saved with.
     */
    private static long todayMidnight() {
        // Uses local time in the default time zone; for example, 15:42:10.500 becomes 00:00:00.000
        // of the same date, so every call made on one day returns the same value.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // Applied theme

    public static String getPkgName(Context context) {
        // Delegates to LauncherPrefs, as do the other getters for values it already reads.
        return LauncherPrefs.getStoredPackageName(context);
    }

    public static String getThemeFolderName(Context context) {
        return LauncherPrefs.getThemeFolderName(context);
    }

    /**
     * Comma-separated icon names of the applied local theme, "" when none.
     */
    public static String getLauncherThemeIcons(Context context) {
        // Reads its own theme_prefs file, not the file that prefs(context) returns.
        return context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).getString("local_launcher_theme_icons", "");
    }

    /**
     * A paid theme counts as unlocked on the day check-in unlocked it, or once a reward unlocked it.
     */
    public static boolean isThemeUnlocked(Context context, String themeId) {
        // A null or empty id is never unlocked.
        if (themeId == null || themeId.isEmpty()) return false;
        SharedPreferences prefs = prefs(context);
        // The theme counts as unlocked when its id equals either the stored check-in id or the
        // stored reward id for themes.
        return themeId.equals(prefs.getString("checkin_theme_unlocked_id", ""))
                || themeId.equals(prefs.getString("reward_unlocked_id_Theme", ""));
    }

    // Colors

    public static String getSelectedColor(Context context) {
        return LauncherPrefs.getSelectedColor(context);
    }

    public static void setSelectedColor(Context context, String color) {
        // Written straight to the selectedColor key, while the getter reads through LauncherPrefs.
        putString(context, "selectedColor", color);
    }

    public static String getTimeColor(Context context) {
        return LauncherPrefs.getTimeColor(context);
    }

    public static void setTimeColor(Context context, String color) {
        // This setter delegates, unlike setSelectedColor.
        LauncherPrefs.setTimeColor(context, color);
    }

    /**
     * The stored "#rrggbb" string, unlike LauncherPrefs which returns the parsed color.
     */
    public static String getActionCenterButtonColor(Context context) {
        // Falls back to ColorDefaults.actionCenterButtonColor when nothing is stored.
        return prefs(context).getString("action_center_button_color", ColorDefaults.actionCenterButtonColor);
    }

    public static void setActionCenterButtonColor(Context context, String color) {
        LauncherPrefs.setActionCenterButtonColor(context, color);
    }

    // Desktop

    public static int getPageCount(Context context) {
        // Returns one page when no count has been stored.
        return prefs(context).getInt("page_count", 1);
    }

    public static void setPageCount(Context context, int count) {
        // Written through LauncherPrefs, though the getter reads page_count directly.
        LauncherPrefs.setPageCount(context, count);
    }

    /**
     * Icon size choice: 0 small, 1 medium, 2 large.
     */
    public static int getGridPos(Context context) {
        // Defaults to 1, medium.
        return prefs(context).getInt("grid_pos", 1);
    }

    public static void setRefreshGrid(Context context, boolean refresh) {
        putBoolean(context, "refresh_grid", refresh);
    }

    /**
     * Stored as a float, so any getter other than getFloat on this key throws ClassCastException.
     */
    public static void setScreenDensity(Context context, float density) {
        // Same (misspelt) key that LauncherPrefs.getScreenDensity reads.
        prefs(context).edit().putFloat("screenDesntiy", density).apply();
    }

    /**
     * True until the page's first portrait layout has been saved.
     */
    public static boolean getPortFirstTime(Context context, String desktopNo) {
        // The key is built per page: desktopNo 2 gives isPortFirstTime2, and a page with nothing
        // saved reads true.
        return prefs(context).getBoolean("isPortFirstTimeappend_desktop_no".replace("append_desktop_no", desktopNo), true);
    }

    public static void setPortFirstTime(Context context, String desktopNo, boolean firstTime) {
        // Must build the same key as the getter, or the flag would never be cleared.
        putBoolean(context, "isPortFirstTimeappend_desktop_no".replace("append_desktop_no", desktopNo), firstTime);
    }

    public static boolean getLandFirstTime(Context context, String desktopNo) {
        // The landscape counterpart, keyed isLandFirstTime plus desktopNo, also reads true until
        // saved.
        return prefs(context).getBoolean("isLandFirstTimeappend_desktop_no".replace("append_desktop_no", desktopNo), true);
    }

    public static void setLandFirstTime(Context context, String desktopNo, boolean firstTime) {
        putBoolean(context, "isLandFirstTimeappend_desktop_no".replace("append_desktop_no", desktopNo), firstTime);
    }

    public static String getWallpaperPath(Context context) {
        return LauncherPrefs.getWallpaperPath(context);
    }

    public static boolean isVideoWallpaperActive(Context context) {
        // These wallpaper mode flags, like the three below them, default to false when unset.
        return prefs(context).getBoolean("is_video_active", false);
    }

    public static boolean isParallaxActive(Context context) {
        return prefs(context).getBoolean("is_parallax_active", false);
    }

    public static boolean is3DWallpaperActive(Context context) {
        return prefs(context).getBoolean("is_3d_active", false);
    }

    public static boolean getMotionEffectEnabled(Context context) {
        return prefs(context).getBoolean("isMotionEffectEnabled", false);
    }

    public static String getParticleEffect(Context context) {
        // Returns null when no particle effect has been stored.
        return prefs(context).getString("particle_effect", null);
    }

    public static void setLauncherParamsJson(Context context, String params) {
        // Saves the params string through LauncherPrefs.
        LauncherPrefs.setLauncherParams(context, params);
    }

    // Widgets

    public static void setNotesWidgetText(Context context, String pageNo, String text) {
        // The text is saved per notes widget page.
        LauncherPrefs.saveNotesWidgetPage(context, pageNo, text);
    }

    public static void setMaterialNotesWidgetText(Context context, String widgetId, String pageNo, String text) {
        LauncherPrefs.saveMaterialNotesWidget(context, widgetId, pageNo, text);
    }

    public static long getMusicWidgetId(Context context) {
        // Returns -1 when no music widget id is stored.
        return prefs(context).getLong("music_widget_data", -1L);
    }

    public static void setMusicWidgetId(Context context, long id) {
        prefs(context).edit().putLong("music_widget_data", id).apply();
    }

    public static String getMusicWidgetFolder(Context context) {
        // Returns null until a folder is saved with saveMusicWidgetFolder.
        return prefs(context).getString("music_widget_folder_path", null);
    }

    public static void saveMusicWidgetFolder(Context context, String folderUri) {
        putString(context, "music_widget_folder_path", folderUri);
    }

    public static void setWeatherDate(Context context, String date) {
        putString(context, "weather_date", date);
    }

    public static String getWeatherUnit(Context context) {
        return LauncherPrefs.getWeatherUnit(context);
    }

    // Start menu, apps and user

    public static boolean getRecentAppsEnabled(Context context) {
        return LauncherPrefs.isRecentAppsEnabled(context);
    }

    public static boolean getShowHiddenApps(Context context) {
        return prefs(context).getBoolean("isShowHiddenApp", false);
    }

    public static boolean getCreateAppsShortcutEnable(Context context) {
        return prefs(context).getBoolean("createAppShortcutEnable", false);
    }

    public static boolean getIsLifeAtGlanceSaved(Context context) {
        return prefs(context).getBoolean("isLifeAtGlanceSaved", false);
    }

    public static void setIsLifeAtGlanceSaved(Context context, boolean saved) {
        putBoolean(context, "isLifeAtGlanceSaved", saved);
    }

    public static boolean getIsLifeAtGlanceUpdated(Context context) {
        return prefs(context).getBoolean("isLifeAtGlanceUpdated", false);
    }

    public static void setIsLifeAtGlanceUpdated(Context context, boolean updated) {
        putBoolean(context, "isLifeAtGlanceUpdated", updated);
    }

    public static String getUserName(Context context) {
        // An unset name reads as empty, while an unset picture path reads as null.
        return prefs(context).getString("username", "");
    }

    public static void setUserName(Context context, String name) {
        putString(context, "username", name);
    }

    public static String getUserPicPath(Context context) {
        return prefs(context).getString("user_pic_path", null);
    }

    public static String getAppPin(Context context) {
        // Read through LauncherPrefs, but setAppPin writes the hideAppPin key directly.
        return LauncherPrefs.getHideAppPin(context);
    }

    public static void setAppPin(Context context, String pin) {
        putString(context, "hideAppPin", pin);
    }

    /**
     * The file explorer's list/grid choice, shared with FileExplorerFragment.
     */
    public static boolean getIsListView(Context context) {
        // Returns list view when nothing is stored.
        return prefs(context).getBoolean("wfm_list_view", true);
    }

    // Ads and premium offers

    public static boolean getIsAdEnabled(Context context) {
        // Ads are enabled until they are turned off.
        return prefs(context).getBoolean("isAdEnabled", true);
    }

    public static void setIsAdEnabled(Context context, boolean enabled) {
        putBoolean(context, "isAdEnabled", enabled);
    }

    public static boolean getIsAdRemoved(Context context) {
        return prefs(context).getBoolean("isAdRemoved", false);
    }

    public static int getAdCount(Context context) {
        // The count starts at 0 when unset.
        return prefs(context).getInt("adCount", 0);
    }

    /**
     * 0 until the premium dialog has been shown once.
     */
    public static long getPremiumDialogFirstShown(Context context) {
        return prefs(context).getLong("premium_dialog_first_shown", 0L);
    }

    public static void setPremiumDialogFirstShown(Context context, long time) {
        // Stored as a raw long; the caller chooses what time it records.
        prefs(context).edit().putLong("premium_dialog_first_shown", time).apply();
    }

    public static int getLastCheckinClaimDay(Context context) {
        // Returns 0 when no claim day has been stored.
        return prefs(context).getInt("last_checkin_claim_day", 0);
    }

    /**
     * The check-in discount percentage, valid only on the day it was saved; 0 otherwise.
     */
    public static int getActiveCheckinDiscount(Context context) {
        SharedPreferences prefs = prefs(context);
        // The discount counts only when the stored date equals today's midnight; a date saved as
        // yesterday's midnight differs by a day, so 0 is returned. The saver must store the same
        // midnight value for a match.
        return prefs.getLong("checkin_discount_date", 0L) == todayMidnight() ? prefs.getInt("checkin_discount", 0) : 0;
    }

    /**
     * The spin-wheel discount LauncherPrefs.saveSpinWheelDiscount stored, valid only on that day.
     */
    public static int getActiveSpinWheelDiscount(Context context) {
        SharedPreferences prefs = prefs(context);
        // Applies the same same-day check as the check-in discount, on the spin_wheel keys.
        return prefs.getLong("spin_wheel_discount_date", 0L) == todayMidnight() ? prefs.getInt("spin_wheel_discount", 0) : 0;
    }
}
