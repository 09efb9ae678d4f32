package unnamed;

/**
 * Receives the exception from a failed operation.
 */
public interface ErrorCallback2 {
    void onError(Exception e);
}
