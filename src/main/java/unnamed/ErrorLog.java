/*
 * Forwards a tagged throwable to Logger at error or warning level.
 */
package unnamed;

public final class ErrorLog {
    public static void error(String tag, Throwable e) {
        Logger.error(tag, e);
    }

    public static void warn(String tag, Throwable e) {
        Logger.warn(tag, e);
    }
}
