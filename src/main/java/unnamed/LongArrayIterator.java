/*
 * Iterates a long array in index order.
 */
package unnamed;

import java.util.Objects;

public final class LongArrayIterator extends LongIteratorBase {

    private final long[] array;
    private int index;

    public LongArrayIterator(long[] array) {
        this.array = (long[]) Objects.requireNonNull(array);
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public long nextLong() {
        // Past the end, index is restored so hasNext stays false, the error is logged, and 0 is
        // returned instead of throwing.
        try {
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            --index;
            Logger.q(e.getMessage());
            return 0L;
        }
    }
}
