package unnamed;

/** Ends a call that must not continue. */
public final class c21 {
    public static void fail() {
        throw new IllegalStateException();
    }
}
