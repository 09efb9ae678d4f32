package unnamed;

/** Null checks on values the code cannot go on without. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void require(Object value) {
        if (value == null) throw new NullPointerException();
    }
}
