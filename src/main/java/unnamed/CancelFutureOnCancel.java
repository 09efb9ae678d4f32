/*
 * Cancel handler that, when invoked with a non-null cause, cancels the wrapped Future without
 * interrupting a running task; a null cause leaves the Future untouched.
 */
package unnamed;

import java.util.concurrent.Future;

public final class CancelFutureOnCancel extends CancelHandler {

    private final Future<?> future;

    public CancelFutureOnCancel(Future<?> future) {
        super(null, future, (byte) 15);
        this.future = future;
    }

    @Override
    public void invoke(Throwable cause) {
        if (cause != null) future.cancel(false);
    }

    @Override
    public String toString() {
        return "CancelFutureOnCancel[" + future + ']';
    }
}
