/*
 * Routes throwables to Logger at error level, using the caller's tag or the fixed tag ErrorLogger;
 * INSTANCE and instance are the same object.
 */
package unnamed;

public final class ErrorLogger {
    public static final ErrorLogger INSTANCE = new ErrorLogger();
    public static final ErrorLogger instance = INSTANCE;

    public static void log(String tag, Throwable e) {
        Logger.error(tag, e);
    }

    public static void logError(Throwable e, StringBuilder message, String tag) {
        message.append(e.getMessage());
        android.util.Log.e(tag, message.toString(), e);
    }

    public void log(Throwable e) {
        Logger.error("ErrorLogger", e);
    }

    public void report(Throwable e) {
        log(e);
    }
}
