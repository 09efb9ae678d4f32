package unnamed;

import android.content.Context;

import com.calroro.w10launcher.activity.ThemeDetailActivity;

/**
 * The settings a theme writes when it is applied, under the keys the launcher reads them with (see
 * LauncherPrefs), and the gates of paid themes.
 */
public final class AppSettings {

    private AppSettings() {
    }

    public static void setLocalWallpaperPath(Context context, String path) {
        LauncherPrefs.setWallpaperPath(context, path);
    }

    /**
     * The drawable name folder icons take from the theme (read by getThemeFolderName).
     */
    public static void setFolderIconName(ThemeDetailActivity activity, String name) {
        LauncherPrefs.setThemeFolderName(activity, name);
    }

    /**
     * The package of an applied external theme; null clears it.
     */
    public static void setExternalTheme(Context context, String packageName) {
        LauncherPrefs.setPackageName(context, packageName);
    }

    public static void setOverrideColor(ThemeDetailActivity activity, String color) {
        LauncherPrefs.setSelectedColor(activity, color);
    }

    public static void setTextColor(Context context, String color) {
        LauncherPrefs.setStartMenuTextColor(context, color);
    }

    /**
     * Desktop clock and label color; it follows the text color as ColorsActivity keeps them.
     */
    public static void setLabelColor(Context context, String color) {
        LauncherPrefs.setTimeColor(context, color);
    }

    public static void setButtonColor(Context context, String color) {
        LauncherPrefs.setActionCenterButtonColor(context, color);
    }

    public static void setWidgetTextColor(ThemeDetailActivity activity, String color) {
        LauncherPrefs.setWidgetTextColor(activity, color);
    }

    public static void setWidgetBg1(ThemeDetailActivity activity, String color) {
        LauncherPrefs.setWidgetBg1(activity, color);
    }

    public static void setWidgetBg2(ThemeDetailActivity activity, String color) {
        LauncherPrefs.setWidgetBg2(activity, color);
    }

    public static void setWidgetEmptyColor(ThemeDetailActivity activity, String color) {
        LauncherPrefs.setWidgetEmpty(activity, color);
    }

    public static void setWidgetFillColor(ThemeDetailActivity activity, String color) {
        LauncherPrefs.setWidgetFill(activity, color);
    }

    public static void clearWidgetBackground(ThemeDetailActivity activity) {
        LauncherPrefs.clearWidgetBackPath(activity);
    }

    /**
     * Paid themes are locked for users without premium; no setting turns the lock off.
     */
    public static boolean isPremiumLockEnabled(Context context) {
        return true;
    }

    /**
     * A locked theme is unlocked through the reward dialog, not the free unlock dialog.
     */
    public static boolean isFreeUnlockEnabled(Context context) {
        return false;
    }
}
