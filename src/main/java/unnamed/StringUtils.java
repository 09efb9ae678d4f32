/*
 * Float and StringBuilder helpers; clamp passes its four ints unchanged to Interpolation.clamp.
 */
package unnamed;

public final class StringUtils {
    public static float interpolate(float target, float from, float factor, float base) {
        // interpolate(10, 4, 0.5, 1) gives (10 − 4) × 0.5 + 1 = 4.
        return (target - from) * factor + base;
    }

    public static int clamp(int limit, int size, int value, int min) {
        return Interpolation.clamp(limit, size, value, min);
    }

    /**
     * Returns the builder's whole text, including anything it held before the two appends.
     */
    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth);
    }
}
