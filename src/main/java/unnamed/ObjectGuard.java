package unnamed;

/** Checks on arguments and values the code cannot go on without. */
public final class ObjectGuard {
    private ObjectGuard() {
    }

    public static void check(Object value) {
        if (value == null) throw new NullPointerException();
    }
}
