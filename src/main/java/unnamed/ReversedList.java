/*
 * A reversed, read-only view of another ImmutableSequence. No elements are copied, because each
 * position is mapped to its mirror in the original. Index lookups swap first and last occurrence
 * for the same reason. Reversing the view returns the original instead of wrapping it again.
 */
package unnamed;

public final class ReversedList extends ImmutableSequence {
    public final transient ImmutableSequence original;

    public ReversedList(ImmutableSequence original) {
        super((byte) 0);
        this.original = original;
    }

    @Override
    public final boolean contains(Object o) {
        return this.original.contains(o);
    }

    @Override
    public final Object get(int i) {
        // Checks against the original's size, so an out-of-range index fails before the mirrored
        // index is computed.
        PointMath.checkElementIndex(i, this.original.size());
        // Example: with size 5, index 0 reads original index 4, and index 4 reads original index
        // 0.
        return this.original.get((this.original.size() - 1) - i);
    }

    @Override
    public final int indexOf(Object o) {
        // The first match in reversed order is the last match in the original. Example: in an
        // original of [a, b, a], lastIndexOf(a) is 2, which maps to 0.
        int lastIndex = this.original.lastIndexOf(o);
        if (lastIndex >= 0) {
            return (this.original.size() - 1) - lastIndex;
        }
        return -1;
    }

    @Override
    public final ImmutableSequence reverse() {
        return this.original;
    }

    @Override
    public final ImmutableSequence subList(int from, int to) {
        PointMath.checkPositionIndexes(from, to, this.original.size());
        // The range [from, to) mirrors to [size - to, size - from) in the original, which is then
        // reversed. Example: with size 5, subList(1, 3) takes the original's subList(2, 4)
        // reversed.
        return this.original.subList(this.original.size() - to, this.original.size() - from).reverse();
    }

    @Override
    public final int lastIndexOf(Object o) {
        // Mirrors indexOf: the original's first match becomes the last match here.
        int firstIndex = this.original.indexOf(o);
        if (firstIndex >= 0) {
            return (this.original.size() - 1) - firstIndex;
        }
        return -1;
    }

    @Override
    public final int size() {
        return this.original.size();
    }
}
