/*
 * Joins two strings, or a prefix and an int, by plain concatenation.
 */
package unnamed;

public final class StringUtil {
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * withPrefix(3, "p") is "p3".
     */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
