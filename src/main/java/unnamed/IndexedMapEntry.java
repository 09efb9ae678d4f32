/*
 * Map entry view over one slot of two parallel arrays: the key and value are read from keys and
 * values at the same fixed index on each call, so the entry reflects later writes to either array.
 * setValue writes straight into the shared values array and returns the value it replaced.
 */
package unnamed;

import java.util.Map;

/**
 * An Entry that is backed by a parallel keys and values array.
 */
public final class IndexedMapEntry implements Map.Entry, KeyedEntry {
    private final Object[] keys;
    private final Object[] values;
    private final int index;

    public IndexedMapEntry(
            Object[] keys,
            Object[] values,
            int index
    ) {
        this.keys = keys;
        this.values = values;
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    public final Object[] getKeys() {
        return keys;
    }

    public final Object[] getValues() {
        return values;
    }

    @Override
    public Object getKey() {
        return this.keys[this.index];
    }

    @Override
    public Object getValue() {
        return this.values[this.index];
    }

    @Override
    public Object setValue(Object newValue) {
        Object old = this.values[this.index];

        this.values[this.index] = newValue;

        return old;
    }
}
