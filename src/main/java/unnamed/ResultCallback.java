package unnamed;

/**
 * Called with the success flag of an add; its one implementation is DesktopView's drop-to-page add.
 */
public interface ResultCallback {
    void onResult(boolean success);
}
