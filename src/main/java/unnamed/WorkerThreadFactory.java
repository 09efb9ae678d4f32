/*
 * Creates the minimum-priority threads of a background pool, each named by a prefix chosen from
 * kind and a number from this factory's own counter.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Background worker threads, named by kind (10: the acrylic backgrounds of AcrylicUtils). */
public final class WorkerThreadFactory implements ThreadFactory {
    public final byte kind;
    public final AtomicInteger counter = new AtomicInteger(1);

    public WorkerThreadFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement hands out the value before adding one, so the first thread gets number
        // 1, the next 2, and so on.
        Thread thread = new Thread(runnable, (kind == 10 ? "W11Acrylic #" : "Worker #") + counter.getAndIncrement());
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
