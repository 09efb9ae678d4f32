/*
 * Holds the throwable of a failed result; the static block builds one instance when the class
 * loads and discards it.
 */
package unnamed;

public final class FailedResult {
    public final Throwable exception;

    static {
        new FailedResult(new leftPanel("Failure occurred while trying to finish a future.", (byte) 3));
    }

    public FailedResult(Throwable th) {
        boolean enabled = FutureFlags.ENABLED;
        this.exception = th;
    }
}
