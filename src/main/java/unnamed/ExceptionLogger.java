/*
 * Passes the throwable, message builder and tag straight to ErrorLogger.logError.
 */
package unnamed;

public final class ExceptionLogger {
    public static void logWithPrefix(Throwable e, StringBuilder message, String tag) {
        ErrorLogger.logError(e, message, tag);
    }
}
