/*
 * Sends messages to logcat at debug level under the tag "DebugLogger".
 */
package unnamed;

import android.util.Log;

public final class DebugLogger {
    public static int tag;

    public static void log(String message) {
        Log.d("DebugLogger", message);
    }
}
