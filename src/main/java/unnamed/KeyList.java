/*
 * Holds the varargs array itself, not a copy; count is its length, and get throws for indexes
 * outside 0 to count-1.
 */
package unnamed;

/** A fixed list of keys. */
public final class KeyList {
    public final Object[] keys;
    public final int count;

    public KeyList(Object... keys) {
        this.keys = keys;
        this.count = keys.length;
    }

    public Object get(int index) {
        return keys[index];
    }
}
