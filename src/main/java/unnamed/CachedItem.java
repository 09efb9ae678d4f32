/*
 * Pairs a key with a main-axis size, printed by toString, and exposes a shared ItemFactory as
 * DEFAULT_FACTORY.
 */
package unnamed;

public final class CachedItem {
    public static final ItemFactory DEFAULT_FACTORY = new ItemFactory((byte)19);
    public int mainAxisSize;
    public Object key;

    @Override
    public final String toString() {
        Object key = this.key;
        int mainAxisSize = this.mainAxisSize;
        return "CachedItem(key=" + key + ", mainAxisSize=" + mainAxisSize + ")";
    }
}
