package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ObjectIterable {
    private final AtomicReference<ObjectIterable> sequenceRef;

    public OnceSequence(ObjectIterable sequence) {
        this.sequenceRef = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator<Object> iterator() {
        // getAndSet(null) hands the wrapped sequence to exactly one caller, even across threads.
        // Every later call logs an error and returns null instead of an iterator.
        ObjectIterable andSet = this.sequenceRef.getAndSet(null);
        if (andSet != null) {
            return andSet.iterator();
        }
        Logger.error("This sequence can be consumed only once.");
        return null;
    }
}
