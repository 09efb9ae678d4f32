package unnamed;

/** Told when it becomes the callback of a scroll job that is still running. */
public interface ScrollCallback {
    void onAttached(ScrollState state);
}
