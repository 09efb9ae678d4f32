package unnamed;

import java.util.LinkedHashMap;

/** Entries by key, in the order they were stored. */
public final class ResultCache {
    public final LinkedHashMap entries = new LinkedHashMap();

    public CacheEntry lookup(CacheKey key) {
        return (CacheEntry) entries.get(key);
    }

    /** The entry stored under a key with the same key string, or null. */
    public CacheEntry locate(CacheKey key) {
        for (Object k : entries.keySet()) {
            if (key.key != null && key.key.equals(((CacheKey) k).key)) {
                return (CacheEntry) entries.get(k);
            }
        }
        return null;
    }
}
