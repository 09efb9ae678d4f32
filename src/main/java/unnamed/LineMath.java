package unnamed;

/** Line helpers of the board drawings. */
public final class LineMath {

    /** A point of a line shrunk toward {@code center} by t (1 = full length, 0 = at the centre). */
    public static float shrinkToward(float value, float target, float t, float center) {
        return center + (value - target) * t;
    }
}
