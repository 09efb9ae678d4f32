package unnamed;

/**
 * Single-method callback that is given a cache entry and an item state together.
 */
public interface ResultCallback2 {
    void onResult(
            CacheEntry cacheEntry,
            ItemState itemState
    );
}
