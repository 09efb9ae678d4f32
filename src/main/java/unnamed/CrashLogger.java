/*
 * Passes the tag and throwable straight to Logger.error, adding nothing.
 */
package unnamed;

public final class CrashLogger {
    public static void log(String tag, Throwable e) {
        Logger.error(tag, e);
    }
}
