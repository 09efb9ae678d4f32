/*
 * Unchecked wrapper that gathers several connection IOExceptions: the first one is the cause and
 * is passed each later one to attach as suppressed, while the most recent is tracked separately.
 */
package unnamed;

import java.io.IOException;

public final class RouteConnectException extends RuntimeException {
    private IOException firstException;
    private IOException lastException;

    public RouteConnectException(IOException cause) {
        super(cause);
        // With a single failure, the first and last exceptions are the same object.
        firstException = cause;
        lastException = cause;
    }

    public void addConnectException(IOException e) {
        SuppressedExceptions.addSuppressedIfPossible(firstException, e);
        lastException = e;
    }

    public IOException getFirstConnectException() {
        return this.firstException;
    }

    public IOException getLastConnectException() {
        return this.lastException;
    }
}
