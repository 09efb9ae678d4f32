/*
 * Pair values are passed around as plain longs: the static *_impl methods build, read, compare and
 * print a packed long. An instance only boxes one long so it can be used as an Object, and its
 * equals, hashCode and toString delegate to those methods.
 */
package unnamed;

/**
 * Two floats packed into one long: the first in the high 32 bits, the second in the low 32 bits.
 */
public final class PackedFloatPair {
    public final long packedValue;

    private PackedFloatPair(long value) {
        this.packedValue = value;
    }

    public static final PackedFloatPair box_impl(long v) {
        return new PackedFloatPair(v);
    }

    public static final float component1_impl(long j) {
        // The arithmetic shift followed by the int cast keeps exactly the high 32 bits, so sign
        // extension has no effect on the result.
        return Float.intBitsToFloat((int) (j >> 32));
    }

    public static final float component2_impl(long j) {
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static long constructor_impl(float v1, float v2) {
        int firstBits = Float.floatToRawIntBits(v1);
        int secondBits = Float.floatToRawIntBits(v2);
        // The mask matters for a negative second value: -1.0f has its sign bit set, so its int
        // bits are negative, and an unmasked widening would fill the high half with ones and
        // overwrite the first float.
        return constructor_impl_2((((long) secondBits) & 4294967295L) | (((long) firstBits) << 32));
    }

    public static long constructor_impl_2(long packedValue) {
        return packedValue;
    }

    public static boolean equals_impl(long j, Object obj) {
        // Compares raw bits, so 0.0f and -0.0f differ, while NaNs with identical bits are equal.
        return (obj instanceof PackedFloatPair) && j == ((PackedFloatPair) obj).unbox_impl();
    }

    public static final boolean equals_impl0(long j, long j2) {
        return j == j2;
    }

    public static final float getFirst_impl(long j) {
        return Float.intBitsToFloat((int) (j >> 32));
    }

    public static final float getSecond_impl(long j) {
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static int hashCode_impl(long j) {
        return Long.hashCode(j);
    }

    /**
     * For example, a pair built from 1f and 2f prints as "(1.0, 2.0)".
     */
    public static String toString_impl(long j) {
        return "(" + Float.intBitsToFloat((int) (j >> 32)) + ", " + Float.intBitsToFloat((int) (j & 4294967295L)) + ')';
    }

    @Override
    public boolean equals(Object obj) {
        return equals_impl(this.packedValue, obj);
    }

    @Override
    public int hashCode() {
        return hashCode_impl(this.packedValue);
    }

    @Override
    public String toString() {
        return toString_impl(this.packedValue);
    }

    public final long unbox_impl() {
        return this.packedValue;
    }
}
