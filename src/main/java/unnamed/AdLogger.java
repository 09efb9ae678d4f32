/*
 * Every message goes to Logcat under the tag "Ads"; logError and logDebug just forward to error
 * and debug.
 */
package unnamed;

import android.util.Log;

public final class AdLogger {
    /**
     * No method here reads level or logLevel, so neither filters what is logged.
     */
    public static int level = Log.WARN;
    /**
     * Copies level once at class load; a later change to level does not reach it.
     */
    public static int logLevel = level;

    public static void error(String message, Throwable e) {
        Log.e("Ads", message, e);
    }

    public static void logError(String message, Throwable e) {
        error(message, e);
    }

    public static void warn(String message, Throwable e) {
        Log.w("Ads", message, e);
    }

    public static void logWarning(String message) {
        Log.w("Ads", message);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void logDebug(String message) {
        debug(message);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }
}
