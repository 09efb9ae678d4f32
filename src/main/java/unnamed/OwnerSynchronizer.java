/*
 * Wraps a CancellableTask so a thread can be recorded as its exclusive owner, while toString shows
 * the wrapped task.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnerSynchronizer extends AbstractOwnableSynchronizer
        implements Runnable {
    public final CancellableTask lock;

    public OwnerSynchronizer(CancellableTask lock) {
        this.lock = lock;
    }

    // Intentionally empty; the object only records its owner thread.
    @Override
    public final void run() {
    }

    /**
     * Passing null clears the recorded owner.
     */
    public final void setOwnerThread(Thread t) {
        setExclusiveOwnerThread(t);
    }

    @Override
    public final String toString() {
        return lock.toString();
    }
}
