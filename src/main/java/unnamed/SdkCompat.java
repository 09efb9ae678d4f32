/*
 * Groups static one-line wrappers around newer platform calls: system bar appearance, SDK
 * extension versions, process exit history and the IPC size hint.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Build;
import android.os.IBinder;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import java.util.List;

/**
 * Abstracts the calls to potentially unsupported SDK APIs
 */
abstract public class SdkCompat {

    static public void setLightStatusBarsAppearance(
            WindowInsetsController insetsController, int statusBars) {
        // The mask limits the change to the light status bar flag, so passing 0 clears it and
        // passing the flag sets it, leaving other appearance bits alone; the navigation bar method
        // below works the same way.
        insetsController.setSystemBarsAppearance(statusBars, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    static public void setLightNavigationBarsAppearance(
            WindowInsetsController insetsController, int navBars) {
        insetsController.setSystemBarsAppearance(navBars, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    static public int getSdkExtension31Version() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    static public int getSdkExtension34Version() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.UPSIDE_DOWN_CAKE);
    }

    static public List<android.app.ApplicationExitInfo> getProcessExitReasons(ActivityManager am, String packageName) {
        // A pid of 0 matches every process of the package, and the limit of 1 returns at most the
        // newest exit record.
        return am.getHistoricalProcessExitReasons(packageName, 0, 1);
    }

    static public void querySuggestedMaxIpcSize() {
        IBinder.getSuggestedMaxIpcSizeBytes();
    }
}
