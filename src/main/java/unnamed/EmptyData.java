package unnamed;

/** Output data that holds nothing; all failures share EMPTY. */
public final class EmptyData {
    public static final EmptyData EMPTY = new EmptyData();

    @Override
    public String toString() {
        return "Data {}";
    }
}
