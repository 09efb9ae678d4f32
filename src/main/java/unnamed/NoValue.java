package unnamed;

/** Marks a removed slot of an av3. */
public final class NoValue {
    public static final Object SENTINEL = new Object();
}
