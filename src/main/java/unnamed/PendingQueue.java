/*
 * Holds one process-wide, lock-free concurrent queue shared through a static field.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class PendingQueue {
    public static final ConcurrentLinkedQueue pending = new ConcurrentLinkedQueue();
}
