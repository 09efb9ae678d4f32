/*
 * Small string builders that place an int between text pieces, with the prefix always first.
 */
package unnamed;

public final class StringHelper {
    public static StringBuilder builder(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static String numbered(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(int first, int second, String prefix, String middle) {
        // concat(1, 2, "a", "-") gives "a1-2": prefix, first, middle, second.
        return prefix + first + middle + second;
    }
}
