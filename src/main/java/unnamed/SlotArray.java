/*
 * Ten int slots with a bitmask of which were set; setValue ignores indices outside 0 to 9, and
 * getValue returns slot 4 or 0xFFFF if unset.
 */
package unnamed;

public final class SlotArray {
    public int mask;
    public final int[] values = new int[10];

    public final int getValue() {
        int index = 4;
        return (mask & (1 << index)) != 0 ? values[index] : 0xFFFF;
    }

    public final void setValue(int i, int i2) {
        if (i >= 0 && i < this.values.length) {
            this.mask = (1 << i) | this.mask;
            this.values[i] = i2;
        }
    }
}
