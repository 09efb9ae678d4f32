package unnamed;

public final class TextJoiner {
    /**
     * A builder that already holds first + second, for appending the rest.
     */
    public static StringBuilder builder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
