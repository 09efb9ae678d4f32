/*
 * Helpers that throw at once with the given message: fail throws NullPointerException, the others
 * IllegalArgumentException and IllegalStateException.
 */
package unnamed;

public final class Errors {
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
