/*
 * Immutable key of a sequence number, timestamp and string whose equality and hash ignore the
 * string, so keys that differ only in their string are equal.
 */
package unnamed;

public final class CacheKey {
    public final long timestamp;
    public final int sequence;
    public final String key;

    public CacheKey(int i, long timestamp, String str) {
        this.timestamp = timestamp;
        this.key = str;
        this.sequence = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        return cacheKey.timestamp == this.timestamp && cacheKey.sequence == this.sequence;
    }

    @Override
    public final int hashCode() {
        // Keeps only the low 32 bits of the timestamp.
        return (int) this.timestamp;
    }
}
