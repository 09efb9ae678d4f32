/*
 * Forwards each cancellation callback, with its segment and index, unchanged to the wrapped
 * continuation's own invokeOnCancellation.
 */
package unnamed;

public final class CancelHandlerAdapter implements CancellationWaiter {
    public final CancellableContinuation cont;

    public CancelHandlerAdapter(CancellableContinuation continuation) {
        this.cont = continuation;
    }

    @Override
    public void invokeOnCancellation(Segment segment, int index) {
        this.cont.invokeOnCancellation(segment, index);
    }
}
