package unnamed;

public final class RangeHelper {
    /** value held between min and max. */
    public static float clamp(float value, float max, int min) {
        return Math.max(min, Math.min(max, value));
    }
}
