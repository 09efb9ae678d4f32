/*
 * Counts active blockers and, once close is called, refuses new ones, spins until the count drops
 * to zero, then invokes the close action once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a close action once, after every outstanding blocker has been released.
 */
public final class ReferenceCloser {
    
    private final Producer closeAction;
    private final AtomicInteger blockers;
    private final AtomicBoolean closeInitiated;

    public ReferenceCloser(Producer closeAction) {
        closeAction.getClass();
        this.closeAction = closeAction;
        this.blockers = new AtomicInteger(0);
        this.closeInitiated = new AtomicBoolean(false);
    }

    private final boolean isClosed() {
        return this.closeInitiated.get();
    }

    /**
     * The check and the increment share the lock that close uses, so no blocker is added after
     * close sets the flag; false means nothing was counted.
     */
    public final boolean block$room_runtime() {
        synchronized(this) {
            boolean blocked;
            if (!this.isClosed()) {
                this.blockers.incrementAndGet();
                blocked = true;
            } else {
                blocked = false;
            }

            return blocked;
        }
    }

    public final void close$room_runtime() {
        synchronized(this) {
            // Only the first close call passes; later calls return at once, even while the first
            // is still waiting.
            if (!this.closeInitiated.compareAndSet(false, true)) {
                return;
            }

            UnitValue unit = UnitValue.INSTANCE;
        }

        // The wait holds no lock, so unblock can still decrement the count while this thread
        // spins.
        AtomicInteger blockers = this.blockers;
        // Wait until all blockers have been released.
        while (blockers.get() != 0) {
        }
        this.closeAction.invoke();
    }

    public final void unblock$room_runtime() {
        synchronized(this) {
            this.blockers.decrementAndGet();
            UnitValue unit;
            // A negative count means more unblock than block calls, and the count stays
            // decremented after the throw.
            if (this.blockers.get() < 0) {
                throw (new IllegalStateException("Unbalanced call to unblock() detected."));
            } else {
                unit = UnitValue.INSTANCE;
            }
        }
    }
}
