package unnamed;

/**
 * The state of a cancelled BaseFutureTask; mayInterrupt tells whether the running work may be
 * interrupted.
 */
public final class CancelState {
    public final boolean mayInterrupt;

    public CancelState(boolean mayInterrupt) {
        this.mayInterrupt = mayInterrupt;
    }
}
