package unnamed;

/** Places tried in turn when a pool ball is spotted again. */
public final class PoolMath {
    private PoolMath() {
    }

    /** Along the long string line from start, a step further each attempt, every other one moved by shift of a step. */
    public static float spotCandidate(int attempt, float step, float shift, float start) {
        return start + step * attempt + (attempt % 2) * shift * step;
    }
}
