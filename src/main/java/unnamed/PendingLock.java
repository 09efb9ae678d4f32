package unnamed;

/** A pending lock step and what it runs for. */
public final class PendingLock {
    public Object target;

    public PendingLock(Object target) {
        this.target = target;
    }
}
