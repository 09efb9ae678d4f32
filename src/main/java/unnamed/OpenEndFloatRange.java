/*
 * Models a half-open float interval from start up to, but excluding, the end. Membership,
 * emptiness, equality and hashing all follow that half-open rule.
 */
package unnamed;

public final class OpenEndFloatRange implements Range<Float> {
    private final float _endExclusive;
    private final float _start;

    public OpenEndFloatRange(float f, float f2) {
        this._start = f;
        this._endExclusive = f2;
    }

    @Override
    public boolean contains(Comparable comparable) {
        // Any Number is narrowed to float before the check. A non-Number argument throws
        // ClassCastException.
        return contains(((Number) comparable).floatValue());
    }

    private final boolean lessThanOrEquals(float f, float f2) {
        return f <= f2;
    }

    public boolean contains(float f) {
        // The end is excluded: for 1.0..<2.0, 1.0 is contained but 2.0 is not.
        return f >= this._start && f < this._endExclusive;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OpenEndFloatRange) {
            // Two empty ranges are equal regardless of their bounds
            return isEmpty() && ((OpenEndFloatRange) obj).isEmpty() ? true : this._start == ((OpenEndFloatRange) obj)._start && this._endExclusive == ((OpenEndFloatRange) obj)._endExclusive;
        }
        return false;
    }

    @Override
    public Float getEndExclusive() {
        return Float.valueOf(this._endExclusive);
    }

    @Override
    public Float getStart() {
        return Float.valueOf(this._start);
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            // Every empty range gets the same hash, which keeps hashing consistent with equals
            // treating any two empty ranges as equal.
            return -1;
        }
        return (Float.hashCode(this._start) * 31) + Float.hashCode(this._endExclusive);
    }

    @Override
    public boolean isEmpty() {
        // The negated less-than makes a NaN bound count as empty, and start equal to end is empty
        // too.
        return !(this._start < this._endExclusive);
    }

    @Override
    public String toString() {
        return this._start + "..<" + this._endExclusive;
    }
}
