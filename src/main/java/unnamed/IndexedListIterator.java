package unnamed;

import java.util.ListIterator;

/**
 * A {@link ListIterator} base class for lists whose elements are accessed by index.
 */
public abstract class IndexedListIterator extends BaseIterator implements ListIterator {

    /**
     * The size of the list this iterator iterates over.
     */
    public final int size;

    /**
     * The index of the next element to read.
     */
    public int position;

    public IndexedListIterator(int size, int position) {
        super((byte) 7);

        Assertions.checkPositionIndex(position, size);
        this.size = size;
        this.position = position;
    }

    /**
     * Returns the element with the specified index. This method is called by
     * {@link #next()} and {@link #previous()}.
     */
    public abstract Object getItem(int index);

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            return this.getItem(this.position++);
        } else {
            Errors2.noSuchElement();
            return null;
        }
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            return this.getItem(--this.position);
        } else {
            Errors2.noSuchElement();
            return null;
        }

    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
