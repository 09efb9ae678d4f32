package unnamed;

/** Gets a launch's state once its target and result are both there and it was not cancelled. */
public interface LaunchCallback {
    void deliver(LaunchState state);
}
