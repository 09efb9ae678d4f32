package unnamed;

public final class RangeHelper {
    /** value held between min and max, as a whole number. */
    public static int clamp(float value, float max, int min) {
        return (int) Math.max(min, Math.min(max, value));
    }
}
