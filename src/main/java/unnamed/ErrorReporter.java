/*
 * Each method throws instead of returning, so a call ends the caller's path: state errors as
 * IllegalStateException, null failures as NullPointerException.
 */
package unnamed;

public final class ErrorReporter {
    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }
}
