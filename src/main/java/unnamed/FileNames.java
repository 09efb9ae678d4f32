package unnamed;

public final class FileNames {
    /** indexedKey(3, "num_pct") is "num_pct3". */
    public static String indexedKey(int index, String prefix) {
        return prefix + index;
    }
}
