package unnamed;

/**
 * An open-addressing set of ints: elements in slots, one metadata byte per slot packed eight to
 * a long (a byte below 128 marks an occupied slot, its low 7 bits a hash part).
 */
public final class IntHashSet {
    public int[] elements = new int[8];
    public long[] metadata = new long[] {0x8080808080808080L, 0x8080808080808080L};

    public boolean contains(int element) {
        for (int i = 0; i < elements.length; i++) {
            long slot = (metadata[i >> 3] >> ((i & 7) << 3)) & 0xffL;
            if (slot < 128L && elements[i] == element) {
                return true;
            }
        }
        return false;
    }
}
