package unnamed;

/**
 * Animation curves of the game boards: progress 0..1 in, scale out.
 */
public final class Easing {

    /** Overshoots past 1 before settling (a claimed box pops in). */
    public static float popScale(float t) {
        float x = t - 1f;
        return x * x * (3f * x + 2f) + 1f;
    }

    /** Fast start, slow end (a played edge grows out). */
    public static float growScale(float t) {
        float x = 1f - t;
        return 1f - x * x;
    }
}
