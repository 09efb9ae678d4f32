/*
 * Read-only map entry that also carries prev and next links, so entries can be chained into a
 * doubly linked list. The links stay mutable while the key and value are fixed.
 */
package unnamed;

import java.util.Map;

public final class LinkedMapEntry implements Map.Entry {
    public LinkedMapEntry prev;
    public LinkedMapEntry next;
    public final Object key;
    public final EntryValue value;

    public LinkedMapEntry(Object key, EntryValue value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Equal when the keys match by equals() and both entries hold the very same value object. A
     * null key throws NullPointerException here and in hashCode.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (other instanceof LinkedMapEntry) {
            LinkedMapEntry entry = (LinkedMapEntry) other;
            if (this.key.equals(entry.key)) {
                return this.value == entry.value;
            }
        }

        return false;
    }

    public Object getKey() {
        return this.key;
    }

    public Object getValue() {
        return this.value;
    }

    public int hashCode() {
        return this.key.hashCode() ^ this.value.hashCode();
    }

    /**
     * Always throws, so the value is fixed at construction.
     */
    public Object setValue(Object newValue) {
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    public String toString() {
        return this.key + "=" + this.value;
    }
}
