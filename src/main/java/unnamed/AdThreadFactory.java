/*
 * Creates worker threads named "AdWorker(WebViewStartup) #n", numbering from 1 through an atomic
 * counter so concurrent calls never reuse a number; each thread is a FactoryThread given this
 * factory and the runnable.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdThreadFactory implements ThreadFactory {
    public final int priority;
    public final AtomicInteger counter = new AtomicInteger(1);

    public AdThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int i = this.counter.getAndIncrement();
        String str = "AdWorker(WebViewStartup) #" + i;
        return new FactoryThread(this, runnable, str, runnable);
    }
}
