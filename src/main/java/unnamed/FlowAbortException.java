/*
 * Cancellation exception that signals a flow needs no more elements and carries the collector it
 * was raised for.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FlowAbortException extends CancellationException {
    public final transient FlowCollector collector;
    
    public FlowAbortException(FlowCollector flowCollector) {
        super("Flow was aborted, no more elements needed");
        this.collector = flowCollector;
    }
    
    @Override
    public final Throwable fillInStackTrace() {
        // The trace is left empty, so no stack is captured on each throw.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
