/*
 * Throwing helpers that never return normally: fail and failArgument throw
 * IllegalArgumentException, and the six others throw IllegalStateException, each carrying the
 * given message, so callers can use them as a terminal branch.
 */
package unnamed;

public final class ContinuationChecker {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reject(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * warn throws like the rest; it does not log and continue.
     */
    public static void warn(String message) {
        throw new IllegalStateException(message);
    }
}
