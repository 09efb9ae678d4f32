/*
 * Holds four int operands and a packed flag word, and matchesRelations checks up to four pairwise
 * comparisons, each against its own set of allowed results. Every check reads a fixed 3-bit group
 * of relationFlags and returns false on the first comparison whose result is not allowed.
 */
package unnamed;

public final class BitmaskComparator {
    public int relationFlags;
    public int verticalValue;
    public int horizontalValue;
    public int verticalRef;
    public int horizontalRef;

    // Each 3-bit group of the flags lists the accepted results (1 = greater, 2 = equal, 4 = less)
    // of one comparison; a group that is zero is not checked.
    public final boolean matchesRelations() {
        int flags = this.relationFlags;
        // Group at bits 0-2 compares verticalRef with verticalValue; e.g. flags 3 accepts greater
        // or equal, so verticalRef 5 against verticalValue 3 gives 1, and 1 & 3 passes.
        if ((flags & 7) != 0) {
            int value = this.verticalRef;
            int ref = this.verticalValue;
            if (((value > ref ? 1 : value == ref ? 2 : 4) & flags) == 0) {
                return false;
            }
        }
        // The later groups start at bits 4, 8 and 12, so bits 3, 7 and 11 are never read; the
        // result code is shifted into the group's position before masking.
        if ((flags & 112) != 0) {
            int value = this.verticalRef;
            int ref = this.horizontalValue;
            if (((value > ref ? 1 : value == ref ? 2 : 4) << 4 & flags) == 0) {
                return false;
            }
        }
        if ((flags & 1792) != 0) {
            int value = this.horizontalRef;
            int ref = this.verticalValue;
            if (((value > ref ? 1 : value == ref ? 2 : 4) << 8 & flags) == 0) {
                return false;
            }
        }
        if ((flags & 28672) != 0) {
            int value = this.horizontalRef;
            int ref = this.horizontalValue;
            if (((value > ref ? 1 : value == ref ? 2 : 4) << 12 & flags) == 0) {
                return false;
            }
        }
        return true;
    }
}
