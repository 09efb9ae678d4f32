package unnamed;

/**
 * Values that stand for enum constants are stored as ordinal + 1, with 0 for none; this gives the
 * ordinal back.
 */
public final class EnumUtils {
    private EnumUtils() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }
}
