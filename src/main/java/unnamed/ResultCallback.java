package unnamed;

/**
 * Called with a result object and its Status2.
 */
public interface ResultCallback {
    void onResult(Object result, Status2 status);
}
