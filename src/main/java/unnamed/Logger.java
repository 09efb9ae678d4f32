/*
 * Sends throwables to the Android log, using the exception message as the text. error and its
 * aliases log at error level, while warn and warning log at warning level.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

public final class Logger {
    public static final HashSet<String> loggedTags = new HashSet<>();
    /**
     * tags refers to the same set object as loggedTags, so a change made through either name shows
     * in both.
     */
    public static final HashSet<String> tags = loggedTags;

    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public static void logError(String tag, Throwable e) {
        error(tag, e);
    }

    public static void logException(String tag, Throwable e) {
        error(tag, e);
    }

    public static void log(String tag, Throwable e) {
        error(tag, e);
    }

    public static void report(String tag, Throwable e) {
        error(tag, e);
    }

    public static void warn(String tag, Throwable e) {
        Log.w(tag, String.valueOf(e.getMessage()), e);
    }

    public static void warning(String tag, Throwable e) {
        warn(tag, e);
    }
}
