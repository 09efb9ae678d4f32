package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Completes a pending request: drops its key, marks it done and signals once none are left. */
public final class PendingRequestCallback implements ResultCallback3 {
    /** 0 when the result is a success value, otherwise a failure. */
    public final byte mode;

    public final String key;
    public final AtomicBoolean done;

    public PendingRequestCallback(String key, AtomicBoolean done, byte mode) {
        this.mode = mode;
        this.key = key;
        this.done = done;
    }

    @Override
    public void onResult(Object result) {
        // Both outcomes end the same way: drop the key, set done, and call onIdle whenever the map
        // is left empty.
        if (mode == 0) {
            RequestResult r = (RequestResult) result;
            HashMap pending = PendingRequests.pending;
            pending.remove(key);
            done.set(true);
            if (pending.size() == 0) PendingRequests.onIdle();
        } else {
            Throwable t = (Throwable) result;
            HashMap pending = PendingRequests.pending;
            pending.remove(key);
            done.set(true);
            if (pending.size() == 0) PendingRequests.onIdle();
        }
    }
}
