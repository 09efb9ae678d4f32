package unnamed;

/**
 * Told that a user step (such as naming the user) finished, so the action waiting on it goes on.
 */
public interface SuccessCallback {
    void onSuccess();
}
