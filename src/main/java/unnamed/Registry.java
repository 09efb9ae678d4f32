package unnamed;

/** A callback without arguments that yields a value; notifyChanged runs it only for its effect. */
public interface Registry {
    Object get();

    default void notifyChanged() {
        get();
    }
}
