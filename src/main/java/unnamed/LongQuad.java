/*
 * Immutable holder of four long values whose equality and hash both cover all four fields.
 */
package unnamed;

public final class LongQuad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public LongQuad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object obj) {
        // An object is equal to itself at once, and anything that is not a LongQuad is unequal.
        // Otherwise the fields are compared in order, first to fourth, through
        // FloatComparer.equal, stopping at the first mismatch.
        if (this != obj) {
            if (obj instanceof LongQuad) {
                LongQuad other = (LongQuad) obj;
                int seed = Constants2.seed;
                if (FloatComparer.equal(this.first, other.first)) {
                    if (FloatComparer.equal(this.second, other.second)) {
                        if (FloatComparer.equal(this.third, other.third)) {
                        } else {
                            return false;
                        }
                        if (FloatComparer.equal(this.fourth, other.fourth)) {
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int seed = Constants2.seed;
        // Combines the hashes in order: first times 31, then second and third through Hashing.mix
        // with factor 31, with fourth's hash added last without further mixing.
        return Long.hashCode(this.fourth) + Hashing.mix(Hashing.mix(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third);
    }
}
