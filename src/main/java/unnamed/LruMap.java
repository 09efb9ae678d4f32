/*
 * LinkedHashMap that drops its eldest entry once an insertion pushes its size past 40, so it holds
 * at most 40 entries.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {
    public LruMap(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        return size() > 40;
    }
}
