package unnamed;

/**
 * Told the value a supplier produced (TaskDispatcher kind 4), or the exception it failed with.
 */
public interface ValueListener {
    void onSuccess(Object value);

    void onError(Exception e);
}
