/*
 * Read-only view over a long array with an explicit logical size. get, equals, hashCode and
 * toString all look only at the first size elements, so any trailing array slots are ignored.
 */
package unnamed;

import java.io.Serializable;

public final class LongArrayList implements Serializable {
    public static final LongArrayList EMPTY;


    static {
        LongArrayList empty = new LongArrayList(new long[0], 0);

        EMPTY = empty;
    }

    public final long[] values;
    public final int size;

    public LongArrayList(long[] values, int size) {
        super();
        // The array reference is stored as given, not copied.
        this.values = values;
        this.size = size;
    }

    public final long get(int index) {
        Assertions.checkIndex(index, this.size);
        return this.values[index];
    }

    @Override
    public final boolean equals(Object that) {
        if (that == this) {
            return true;
        }
        if (!(that instanceof LongArrayList)) {
            return false;
        }
        LongArrayList other = (LongArrayList) that;
        // Equality needs the same size and matching elements up to it; arrays {1,2,9} and {1,2},
        // both with size 2, are equal.
        if (other.size == this.size) {
            int i = 0;
            while (i < this.size) {
                if (this.get(i) != other.get(i)) {
                    return false;
                }
                ++i;
            }

            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        int i = 0;

        while (i < this.size) {
            // Same recurrence as List.hashCode; for values {3,4}: 1*31+3 is 34, then 34*31+4 is
            // 1058.
            hash = hash * 31 + Long.hashCode(this.values[i]);
            ++i;
        }

        return hash;
    }

    @Override
    public final String toString() {
        String result = "[]";
        if (this.size != 0) {
            // Starting capacity assumes five characters per element; the builder grows if that is
            // not enough.
            StringBuilder builder = new StringBuilder(this.size * 5);
            builder.append('[').append(this.values[0]);

            int i = 1;
            while (i < this.size) {
                builder.append(", ").append(this.values[i]);
                ++i;
            }

            result = builder.append(']').toString();
        }

        return result;
    }
}
