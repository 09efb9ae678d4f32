/*
 * warn, fail and reportError each throw at once (fail an IllegalStateException, the other two an
 * IllegalArgumentException). Only logException passes to Logger.error.
 */
package unnamed;

public final class AppLog {
    public static void warn(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void logException(String tag, Throwable e) {
        Logger.error(tag, e);
    }
}
