package unnamed;

/** A suspending function of one value: {@code call(continuation, value)} (SuspendEmitter). */
public interface SuspendBridge {
    Object call(Object continuation, Object value);
}
