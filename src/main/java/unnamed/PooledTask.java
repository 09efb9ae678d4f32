/*
 * Keeps an enter/exit state for a task under one static lock, next to a shared pool with eight
 * slots. acquire moves the state from 0 to 1 and hands the task to Scheduler. release resets the
 * state to 0 and, if it was still 1, gives the task back to the pool. Calls must alternate, since
 * a second acquire without a release throws.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PooledTask extends PoolableBase {
    public static final long TIMEOUT_NANOS = 60000000000L;
    public static final char CHECK_INTERVAL_MS = 60000;
    public static PooledTask head;

    public static final MidiPlayer pool;

    static {
        MidiPlayer midiPlayer = new MidiPlayer((byte) 12, false);
        midiPlayer.slots = new PooledTask[8];
        pool = midiPlayer;
    }

    public static final ReentrantLock poolLock = new ReentrantLock();
    public static final Condition poolNotEmpty = poolLock.newCondition();

    public byte state;
    public int slot = -1;
    public long timestamp;

    public final void acquire() {
        // Returns without locking or changing state when count is 0 and nothing is pending.
        if (this.count == 0 && !this.pending) {
            return;
        }
        poolLock.lock();
        try {
            if (this.state != 0) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            this.state = 1;
            Scheduler.schedule(this);
        } finally {
            poolLock.unlock();
        }
    }

    public final boolean release() {
        poolLock.lock();
        try {
            byte prevState = this.state;
            this.state = 0;
            if (prevState == 1) {
                pool.recycle(this);
                return false;
            }
            // True only when the state was 2; false when it was 0, and after recycling from 1.
            return prevState == 2;
        } finally {
            poolLock.unlock();
        }
    }

    public void onReset() {
    }
}
