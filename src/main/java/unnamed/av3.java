package unnamed;

/**
 * Items by long id, in id order; a removed slot holds NoValue.SENTINEL and sets dirty until the
 * array is compacted.
 */
public final class av3 {
    public long[] keys = new long[0];
    public Object[] items = new Object[0];
    public int count;
    public boolean dirty;

    public av3(Object unused) {
    }

    public int size() {
        compact();
        return count;
    }

    /** The item in slot index (not by id). */
    public Object get(int index) {
        compact();
        return items[index];
    }

    private void compact() {
        if (!dirty) {
            return;
        }
        int kept = 0;
        for (int i = 0; i < count; i++) {
            if (items[i] != NoValue.SENTINEL) {
                keys[kept] = keys[i];
                items[kept] = items[i];
                kept++;
            }
        }
        for (int i = kept; i < count; i++) {
            items[i] = null;
        }
        count = kept;
        dirty = false;
    }
}
