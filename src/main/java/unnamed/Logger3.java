/*
 * Turns a message into a thrown exception, so none of these methods ever returns normally. Every
 * method except warn throws NullPointerException, and warn throws IllegalStateException.
 */
package unnamed;

public final class Logger3 {
    /**
     * Code after any call to these methods does not run; control leaves at the call.
     */
    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void logError(String message) {
        throw new NullPointerException(message);
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void error(String message) {
        throw new NullPointerException(message);
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }
}
