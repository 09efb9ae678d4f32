/*
 * Keeps the launcher's dark, light or system appearance and the default colors that follow from
 * it. getAppearanceMode reads the mode from preferences and treats any unknown value as dark, and
 * isDarkMode resolves "system" against the device's night flag. updateConfiguration rewrites the
 * shared ColorDefaults fields for the resolved mode. applyThemeColors records those fields before
 * a mode change, so user colors that still equal the old defaults are moved to the new ones.
 * setAppearance and the appearance dialog drive that path, and setAppearance then gives AppCompat
 * the matching night mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowInsetsControllerCompat;

import com.real.launcher.wp.ten.R;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public abstract class AppearanceUtils {
    public static final int ALPHA_OPAQUE = 0;

    /**
     * Closes the stream and swallows IOException; null is ignored, so this can be called on a
     * stream that never opened.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 and returns the byte count; for example,
     * 2500 bytes take reads of 1024, 1024 and 452. The streams are closed only when closeStreams
     * is true, and then even if a read or write fails. Any exception, checked IOException
     * included, is rethrown unchanged through sneakyRethrow rather than wrapped.
     */
    public static long copyStream(InputStream input, OutputStream output, boolean closeStreams) {
        try {
            byte[] buffer = new byte[1024];
            long total = 0;

            try {
                int len;
                while ((len = input.read(buffer, 0, buffer.length)) != -1) {
                    total += len;
                    output.write(buffer, 0, len);
                }
                return total;
            } finally {
                if (closeStreams) {
                    closeQuietly(input);
                    closeQuietly(output);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    public static void applyStatusBarStyle(Activity toolHost) {
        // Light bars (dark icons) are used whenever the appearance is not dark, so "system"
        // follows the device's own night setting.
        boolean light = !isDarkMode(toolHost);
        Window window = toolHost.getWindow();
        View decorView = toolHost.getWindow().getDecorView();
        WindowInsetsControllerCompat statusBarCompat = new WindowInsetsControllerCompat(window, decorView);

        statusBarCompat.setAppearanceLightStatusBars(light);
        statusBarCompat.setAppearanceLightNavigationBars(light);
    }

    public static String getAppearanceMode(Context context) {
        // A missing preference counts as dark, and any stored value other than "light" or "system"
        // is also returned as "dark", so callers only ever see those three strings.
        String mode = PreferenceStore.getPreferences(context.getApplicationContext()).getString("appearance", "dark");
        return !"light".equals(mode) && !"system".equals(mode) ? "dark" : mode;
    }

    public static boolean isDarkMode(Context context) {
        String mode = getAppearanceMode(context);
        switch (mode) {
            case "system":
                // 48 masks the night bits of uiMode and 32 means night yes, so this is dark only
                // when the device itself is in night mode.
                return (Resources.getSystem().getConfiguration().uiMode & 48) == 32;
            case "light":
                return false;
            default:
                return true;
        }
    }

    /**
     * Records the four current default colors, runs updateAppTheme, then recomputes the defaults
     * from the mode that holds afterwards. If the taskbar default changed, each stored color that
     * still equals its old default is moved to the new default, so colors the user picked by hand
     * are kept.
     */
    public static void applyThemeColors(Context context, Runnable updateAppTheme) {
        String oldTaskbarColor = ColorDefaults.taskbarColor;
        String oldStartMenuColor = ColorDefaults.panelColor;
        String oldStartMenuTextColor = ColorDefaults.textColor;
        String oldActionCenterAccentColor = ColorDefaults.accentColor;
        updateAppTheme.run();
        updateConfiguration(context, isDarkMode(context));
        if (!oldTaskbarColor.equalsIgnoreCase(ColorDefaults.taskbarColor)) {
            SharedPreferences prefs = PreferenceStore.getPreferences(context);
            String customTaskbarColor = prefs.getString("taskbar_color", "");
            String customStartMenuColor = prefs.getString("startmenu_color", "");
            String customTaskbarImage = prefs.getString("taskbar_drawable_id", "");
            boolean noCustomTheme = LauncherPrefs.getThemeFolderName(context) == null;
            // The taskbar counts as untouched only when no theme folder is set, no taskbar image
            // is chosen (empty or "0"), and its stored color is empty or equal to the old default.
            boolean resetTaskbarColor = noCustomTheme && (customTaskbarImage == null || customTaskbarImage.isEmpty() || customTaskbarImage.equals("0")) && (customTaskbarColor == null || customTaskbarColor.isEmpty() || oldTaskbarColor.equalsIgnoreCase(customTaskbarColor));
            // The start menu color is compared on its last six hex digits, so a "#77" alpha prefix
            // doesn't stop a match.
            boolean resetStartMenuColor = noCustomTheme && (customStartMenuColor == null || customStartMenuColor.isEmpty() || colorsMatch(oldStartMenuColor, customStartMenuColor));
            SharedPreferences.Editor edit = prefs.edit();
            // These two rewrites check only the stored color, not the theme-folder or image
            // conditions computed above.
            if (oldTaskbarColor.equalsIgnoreCase(customTaskbarColor)) {
                edit.putString("taskbar_color", ColorDefaults.taskbarColor);
            }

            if (colorsMatch(oldStartMenuColor, customStartMenuColor)) {
                edit.putString("startmenu_color", ColorDefaults.panelColor);
            }

            edit.apply();
            // Text colors follow the surface they sit on, so each is reset only when that panel or
            // taskbar counts as untouched and the text still has the old default.
            if (resetStartMenuColor && oldStartMenuTextColor.equalsIgnoreCase(LauncherPrefs.getStartMenuTextColor(context))) {
                LauncherPrefs.setStartMenuTextColor(context, ColorDefaults.textColor);
            }

            if (resetTaskbarColor && oldStartMenuTextColor.equalsIgnoreCase(LauncherPrefs.getTimeColor(context))) {
                LauncherPrefs.setTimeColor(context, ColorDefaults.textColor);
            }

            // With no stored action-center color the default is the new accent, so the comparison
            // then holds only if the accent did not change.
            String actionCenterAccentColor = PreferenceStore.getPreferences(context.getApplicationContext()).getString("action_center_button_color", ColorDefaults.accentColor);
            if (oldActionCenterAccentColor.equalsIgnoreCase(actionCenterAccentColor)) {
                LauncherPrefs.setActionCenterButtonColor(context, ColorDefaults.accentColor);
            }
        }

    }

    /**
     * In dark mode the defaults come from fixed values, and the panel is the taskbar color behind
     * a "#77" alpha prefix: "#1A2B3C" gives "#771A2B3C". In light mode the colors are read from
     * resources through a context whose night bits are forced off. A RuntimeException there is
     * logged and leaves all four defaults as empty strings.
     */
    public static void updateConfiguration(Context context, boolean isDarkMode) {
        Context c;
        Configuration config;
        config = new Configuration(context.getResources().getConfiguration());
        // -49 is ~48, which clears the night bits before setting 32 (night yes) or 16 (night no).
        config.uiMode = config.uiMode & -49 | (isDarkMode ? 32 : 16);
        if (isDarkMode) {
            ColorDefaults.taskbarColor = ColorDefaults.defaultTaskbarColor;
            ColorDefaults.panelColor = "#77" + ColorDefaults.defaultTaskbarColor.substring(1);
            ColorDefaults.textColor = ColorDefaults.defaultTextColor;
            ColorDefaults.accentColor = ColorDefaults.defaultColor;
        } else {
            try {
                c = context.createConfigurationContext(config);
                ColorDefaults.taskbarColor = toHexColor(c.getColor(R.color.w11p_taskbar));
                ColorDefaults.panelColor = "#77" + toHexColor(c.getColor(R.color.w11p_panel)).substring(1);
                ColorDefaults.textColor = toHexColor(c.getColor(R.color.w11p_text));
                ColorDefaults.accentColor = toHexColor(c.getColor(R.color.w11p_accent));
            } catch (RuntimeException e) {
                Logger.error("Appearance", (Throwable) e);
                ColorDefaults.taskbarColor = "";
                ColorDefaults.panelColor = "";
                ColorDefaults.textColor = "";
                ColorDefaults.accentColor = "";
            }
        }

    }

    /**
     * Drops the alpha byte and formats six upper-case hex digits, so 0x801A2B3C becomes "#1A2B3C";
     * Locale.US keeps the digits ASCII.
     */
    public static String toHexColor(int intColor) {
        return String.format(Locale.US, "#%06X", 16777215 & intColor);
    }

    /**
     * Compares only the last six characters, ignoring case, so "#771A2B3C" matches "#1a2b3c". If
     * either string is shorter than seven characters, or the second is null, the result is false.
     * The first string must not be null.
     */
    public static boolean colorsMatch(String startMenuColor1, String startMenuColor2) {
        if (startMenuColor2 != null && startMenuColor2.length() >= 7 && startMenuColor1.length() >= 7) {
            return startMenuColor1.substring(startMenuColor1.length() - 6).equalsIgnoreCase(startMenuColor2.substring(startMenuColor2.length() - 6));
        } else {
            return false;
        }
    }

    /**
     * Does nothing when the mode is unchanged. Otherwise the color migration runs with a task
     * built from the new mode, and then AppCompat's default night mode is set: -1 follows the
     * system, 1 is light and 2 is dark.
     */
    public static void setAppearance(Context context, String mode) {
        context = context.getApplicationContext();
        if (!mode.equals(getAppearanceMode(context))) {
            applyThemeColors(context, new PackageAddedTask(context, mode, (byte) 1));
            byte nightMode;
            switch (mode) {
                case "system":
                    nightMode = -1;
                    break;
                case "light":
                    nightMode = 1;
                    break;
                default:
                    nightMode = 2;
            }

            AppCompatDelegate.setDefaultNightMode(nightMode);
        }

    }

    public static final WhitePoint WHITE_POINT_C = new WhitePoint(0.31006f, 0.31616f);
    public static final WhitePoint WHITE_POINT_D50 = new WhitePoint(0.34567f, 0.3585f);
    public static final WhitePoint WHITE_POINT_D60 = new WhitePoint(0.32168f, 0.33767f);
    public static final WhitePoint WHITE_POINT_D65 = new WhitePoint(0.31271f, 0.32902f);
    public static final float[] WHITE_POINT_XYZ = {0.964212f, 1.0f, 0.825188f};

    /**
     * Java erases T, so the cast is unchecked and the original throwable, checked or not, escapes
     * without being wrapped. The RuntimeException return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Shows a single-choice list of the three modes with the current one checked.
     * DialogClickHandler2 handles the pick and receives the values array and the runnable, and
     * Cancel just closes the dialog.
     */
    public static void showAppearanceDialog(ToolHost toolHost, Runnable adapter) {
        EventBus.logEvent("appearance");
        String[] appearanceValues = {"dark", "light", "system"};
        String[] appearanceLabels = new String[appearanceValues.length];
        String currentAppearance = getAppearanceMode(toolHost);
        // Stays 0 (dark) unless a value matches, though getAppearanceMode only returns one of the
        // three listed.
        int selectedIndex = 0;

        for(int i = 0; i < appearanceValues.length; ++i) {
            int labelRes;
            switch (appearanceValues[i]) {
                case "light":
                    labelRes = R.string.appearance_light;
                    break;
                case "system":
                    labelRes = R.string.appearance_system;
                    break;
                default:
                    labelRes = R.string.appearance_dark;
            }

            // The labels array runs parallel to appearanceValues, so an index from the list maps
            // straight back to a mode string.
            appearanceLabels[i] = toolHost.getString(labelRes);
            if (appearanceValues[i].equals(currentAppearance)) {
                selectedIndex = i;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(toolHost, R.style.AlertDialogCustom));
        builder.setTitle(R.string.appearance);
        builder.setSingleChoiceItems(appearanceLabels, selectedIndex, new DialogClickHandler2(toolHost, appearanceValues, adapter, (byte) 0));
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    public static boolean isDarkTheme(Context context) {
        return isDarkMode(context);
    }

    public static boolean isLightTheme(Context context) {
        return !isDarkMode(context);
    }

    /** The appearance (dark or not) a screen was built with, to tell later whether it changed. */
    public static boolean isCustomTheme(Context context) {
        return isDarkMode(context);
    }

    /** The dark wallpaper goes with the dark appearance. */
    public static boolean isDarkWallpaper(Context context) {
        return isDarkMode(context);
    }

    /** Makes the screen's resources follow the chosen appearance (day/night) before its views are inflated. */
    public static void applyTheme(Activity activity) {
        Resources resources = activity.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.uiMode = config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK
                | (isDarkMode(activity) ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        // Updates the activity's Resources in place, so later lookups through them use the chosen
        // night mode.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** The appearance choice (dark, light, system); then runs after a change, if given. */
    public static void openAppearance(ToolHost activity, Runnable then) {
        showAppearanceDialog(activity, then);
    }
}
