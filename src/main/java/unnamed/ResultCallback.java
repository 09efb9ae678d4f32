package unnamed;

/**
 * Called with the success flag of an add; its one implementation is DesktopView's drop-to-page add.
 */
public interface ResultCallback {
    void onResult(boolean success);

    /** A result of any type, as ResultRegistry delivers it; an add's flag takes the other form. */
    default void onResult(Object result) {
        onResult(Boolean.TRUE.equals(result));
    }
}
