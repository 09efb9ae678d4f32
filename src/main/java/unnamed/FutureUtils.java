/*
 * Waits for a FutureWrapper without declaring checked exceptions. A finished future is read at
 * once and its failure cause is rethrown. An unfinished one is bridged to a ConsentSession: a
 * DeferredTask listener completes the session, a CancelHandler ties the session to the job, and
 * the session's getResult() is returned.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public abstract class FutureUtils {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("WorkerWrapper");

    public static final Object awaitFuture(final FutureWrapper future, final WorkTask job, ContinuationBase ex) {
        try {
            try {
                // Only a finished future is read here, so get() returns without waiting.
                if (future.isDone()) {
                    boolean interrupted = false;
                    // Retry get() until it is not interrupted, then restore the interrupt flag
                    while (true) {
                        Object result;
                        try {
                            result = future.get();
                        } catch (InterruptedException e) {
                            interrupted = true;
                            continue;
                        } catch (Throwable th) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            throw th;
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        return result;
                    }
                }
            } catch (ExecutionException exx) {
                // The caller sees the future's own failure, not the ExecutionException wrapper.
                Throwable throwableCause = exx.getCause();
                throw rethrow(throwableCause);
            }
            ConsentSession consentSession = new ConsentSession(1, ContinuationUtils.intercepted(ex));
            consentSession.initCancellability();
            DeferredTask deferredTask = new DeferredTask(future, consentSession, (byte) 22);
            SameThreadExecutor direct = SameThreadExecutor.INSTANCE;
            future.addListener(deferredTask, direct);
            // Cancelling the session runs a CancelHandler holding both the job and the future.
            consentSession.invokeOnCancellation(new CancelHandler(job, future, (byte) 15));
            return consentSession.getResult();
        } catch (Throwable th2) {
            // Errors from either path, including ones already rethrown above, leave unchanged.
            throw rethrow(th2);
        }
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        // The cast to T is erased, so nothing is checked at runtime and the original throwable
        // propagates; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) ex;
    }
}
