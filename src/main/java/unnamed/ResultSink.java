package unnamed;

/**
 * Receives the outcome of a piece of work: its value, or the exception that stopped it.
 */
public interface ResultSink {
    boolean set(Object value);

    boolean setError(Throwable error);

    default boolean setResult(Object value) {
        return set(value);
    }

    default void deliver(Object result) {
        set(result);
    }
}
