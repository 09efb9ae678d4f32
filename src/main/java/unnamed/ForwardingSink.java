/*
 * Wraps another Sink and passes write, flush, timeout and close straight to it, so subclasses can
 * override only the calls they change.
 */
package unnamed;

import java.util.Objects;

/**
 * A sink which forwards calls to another. Useful for subclassing.
 */
public abstract class ForwardingSink implements Sink {
    private final Sink delegate;

    public ForwardingSink(Sink delegate) {
        // A null delegate fails here, at construction, rather than on the first forwarded call.
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    /**
     * Returns the sink to which this instance is delegating calls.
     */
    public final Sink delegate() {
        return delegate;
    }

    /**
     * Returns the same delegate as delegate().
     */
    public final Sink _deprecated_delegate() {
        return delegate;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        // A null source is rejected before the delegate sees it; byteCount is passed on unchecked.
        Objects.requireNonNull(source);
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(getClass().getSimpleName())
                .append('(')
                .append(delegate)
                .append(')')
                .toString();
    }
}
