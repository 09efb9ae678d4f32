/*
 * Iterates every element of every collection stored as a value in owner.map, in entry order, and
 * keeps owner.size in step on removal. entryIterator walks the map entries while valueIterator
 * walks the current entry's collection. valueIterator starts as EmptyIterator.INSTANCE, so the
 * first next() pulls in the first entry.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class NestedValueIterator implements Iterator<Object>
{
    public Collection currentCollection;
    public final Iterator entryIterator;
    public Iterator valueIterator;
    public final NestedMap owner;
    
    public NestedValueIterator(final NestedMap owner) {
        this.owner = owner;
        this.entryIterator = owner.map.entrySet().iterator();
        this.currentCollection = null;
        this.valueIterator = EmptyIterator.INSTANCE;
    }
    
    @Override
    public final boolean hasNext() {
        return this.entryIterator.hasNext() || this.valueIterator.hasNext();
    }
    
    @Override
    public final Object next() {
        if (!this.valueIterator.hasNext()) {
            final Map.Entry currentEntry = (Map.Entry)this.entryIterator.next();
            currentEntry.getKey();
            final Collection currentCollection = (Collection)currentEntry.getValue();
            this.currentCollection = currentCollection;
            this.valueIterator = ((Collection<Object>) currentCollection).iterator();
        }
        return this.valueIterator.next();
    }
    
    @Override
    public final void remove() {
        // Removing the last element of a collection also removes its map entry, and owner.size
        // drops by one for each removed element.
        this.valueIterator.remove();
        if (Objects.requireNonNull(this.currentCollection).isEmpty()) {
            this.entryIterator.remove();
        }
        this.owner.size--;
    }
}
