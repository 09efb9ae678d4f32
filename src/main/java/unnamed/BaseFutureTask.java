/*
 * Completion goes through one synchronized method that accepts only the first of set, setError or
 * cancel; later calls return false and leave the outcome as it was. Readers block in get on the
 * object's monitor until that first write wakes them. The stored state is then turned into a
 * return value or into the exception that matches it.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed from outside: set gives its value, setError its failure. state is null while
 * pending, then the value, a Failure, or a CancelState. cancel() is the hook run on cancelling.
 */
public abstract class BaseFutureTask implements Future, ResultSink {
    /**
     * Stands for a null result, so that a task completed with null is told apart from the null
     * that means pending.
     */
    private static final Object NULL = new Object();
    public volatile Object state;

    static final class Failure {
        final Throwable error;

        Failure(Throwable error) {
            this.error = error;
        }
    }

    /**
     * First write wins: it returns false once completed, and notifyAll wakes every thread waiting
     * in either get.
     */
    private synchronized boolean complete(Object value) {
        if (this.state != null) {
            return false;
        }
        this.state = value;
        notifyAll();
        return true;
    }

    @Override
    public final boolean set(Object value) {
        return complete(value == null ? NULL : value);
    }

    @Override
    public final boolean setError(Throwable error) {
        return complete(new Failure(error));
    }

    public void cancel() {
    }

    /**
     * The cancel() hook runs only when this call is the one that completed the task, and it runs
     * outside the monitor.
     */
    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (!complete(new CancelState(mayInterruptIfRunning))) {
            return false;
        }
        cancel();
        return true;
    }

    @Override
    public final boolean isCancelled() {
        return this.state instanceof CancelState;
    }

    @Override
    public final boolean isDone() {
        return this.state != null;
    }

    @Override
    public final synchronized Object get() throws InterruptedException, ExecutionException {
        // The loop re-checks after each wakeup, so a spurious wakeup goes back to waiting.
        while (this.state == null) {
            wait();
        }
        return valueOf(this.state);
    }

    @Override
    public final synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, so each wakeup waits only the nanoseconds still left; a zero
        // or negative timeout throws TimeoutException at once if the task is still pending.
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (this.state == null) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return valueOf(this.state);
    }

    private static Object valueOf(Object state) throws ExecutionException {
        if (state instanceof CancelState) {
            throw new CancellationException();
        }
        if (state instanceof Failure) {
            throw new ExecutionException(((Failure) state).error);
        }
        return state == NULL ? null : state;
    }
}
