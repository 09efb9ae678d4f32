package unnamed;

/**
 * Reports a required view that an inflated layout lacks, as generated view bindings do.
 */
public final class BindingErrors {

    public static void report(String message) {
        throw new NullPointerException(message);
    }
}
