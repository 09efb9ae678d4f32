/*
 * Adapts another iterable lazily: each iterator call wraps a fresh source iterator in a
 * KeySelectingIterator that uses the stored selector.
 */
package unnamed;

import java.util.Iterator;

public final class KeySelectingIterable implements ObjectIterable {
    private final ObjectIterable source;
    private final CloseHandler keySelector;

    public KeySelectingIterable(ObjectIterable source, CloseHandler keySelector) {
        // A null source or selector fails here with NullPointerException.
        source.getClass();
        keySelector.getClass();
        this.source = source;
        this.keySelector = keySelector;
    }

    @Override
    public Iterator<Object> iterator() {
        return new KeySelectingIterator(this.source.iterator(), this.keySelector);
    }
}
