/*
 * Writes a throwable to the error log, with its message as the text, or "null" when it has none.
 */
package unnamed;

import android.util.Log;

public final class LogUtils {
    public static void logError(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
